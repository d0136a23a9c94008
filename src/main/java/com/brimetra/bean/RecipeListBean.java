/*
 * Holds one recipe list as a data object with a text total and a list of rows, where each row is a
 * flat set of strings for one recipe. Nothing here computes or converts a value, so counts and
 * prices reach callers as text, and any field that was never set reads as null.
 */
package com.brimetra.bean;

import java.util.List;

public class RecipeListBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The total is kept as text and is separate from rows: setting rows leaves it unchanged,
         * so a total of "37" can sit beside a list of 10 rows.
         */
        private String total;
        private List<RowsBean> rows;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself, not a copy, and returns null if setRows was never
         * called, so check for null before iterating.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        /**
         * Stores the caller's list reference, so later changes to that list show through getRows.
         */
        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            private String cover_img;
            private String usable_disease;
            /**
             * The price is text. Parse it before doing arithmetic, and expect null when the row
             * carried no price.
             */
            private String recipe_price;

            private String recipe_id;
            private String recipe_name;
            private String recipe_subject;

            public String getRecipe_id() {
                return recipe_id;
            }

            public void setRecipe_id(String recipe_id) {
                this.recipe_id = recipe_id;
            }

            public String getRecipe_name() {
                return recipe_name;
            }

            public void setRecipe_name(String recipe_name) {
                this.recipe_name = recipe_name;
            }

            public String getRecipe_subject() {
                return recipe_subject;
            }

            public void setRecipe_subject(String recipe_subject) {
                this.recipe_subject = recipe_subject;
            }

            public String getCover_img() {
                return cover_img;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public String getUsable_disease() {
                return usable_disease;
            }

            public void setUsable_disease(String usable_disease) {
                this.usable_disease = usable_disease;
            }

            public String getRecipe_price() {
                return recipe_price;
            }

            public void setRecipe_price(String recipe_price) {
                this.recipe_price = recipe_price;
            }
        }
    }
}
