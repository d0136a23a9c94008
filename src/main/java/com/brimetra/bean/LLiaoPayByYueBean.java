/*
 * Wraps the result of one request in a nested DataBean that holds two identifier strings, order_id
 * and recipe_order_id. Each has a plain getter and setter, with no link enforced between them.
 */
package com.brimetra.bean;

public class LLiaoPayByYueBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Both ids start null and are set independently, so either may be null while the other is
         * present.
         */
        private String order_id;
        private String recipe_order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getRecipe_order_id() {
            return recipe_order_id;
        }

        public void setRecipe_order_id(String recipe_order_id) {
            this.recipe_order_id = recipe_order_id;
        }
    }
}
