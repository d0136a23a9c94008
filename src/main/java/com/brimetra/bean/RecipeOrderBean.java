/*
 * Models a list of recipe orders as a data wrapper with a text total and a list of rows, where
 * each row is a flat set of strings for one order. The class only stores and returns references
 * and derives nothing, so amounts, times and status values reach callers exactly as they were set,
 * and unset fields read as null.
 */
package com.brimetra.bean;

import java.util.List;

public class RecipeOrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The total is held apart from rows. Replacing rows does not update it, so the total can
         * differ from rows.size(), for example "25" against 10 rows.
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
         * Returns the list that was passed to setRows, not a copy, and returns null before any
         * call, so later edits made by the caller show up here.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            private String order_sn;
            private String recipe_name;
            private String recipe_type;
            /**
             * The amount stays a String. Parse it, for example into BigDecimal, before summing,
             * because "9.90" and "10" cannot be added as text.
             */
            private String pay_amount;
            private String create_time;
            /**
             * Any text is accepted. Compare it with equals rather than ==, since two equal strings
             * need not be the same object.
             */
            private String status;

            /**
             * The order_id is kept separate from order_sn. Nothing here links the two or checks
             * either one for uniqueness.
             */
            private String order_id;

            public String getOrder_id() {
                return order_id;
            }

            public void setOrder_id(String order_id) {
                this.order_id = order_id;
            }

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getRecipe_name() {
                return recipe_name;
            }

            public void setRecipe_name(String recipe_name) {
                this.recipe_name = recipe_name;
            }

            public String getRecipe_type() {
                return recipe_type;
            }

            public void setRecipe_type(String recipe_type) {
                this.recipe_type = recipe_type;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public void setPay_amount(String pay_amount) {
                this.pay_amount = pay_amount;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
