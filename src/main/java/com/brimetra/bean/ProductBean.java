/*
 * Holds a page of products as nested objects. The outer object wraps a DataBean with a total
 * string and a list of RowsBean products. Each product has product_name, product_cover,
 * product_price, product_id and collect_id strings plus a boolean check flag. The check flag is
 * the only non-string field in the file and is not tied to any other field, so whatever code sets
 * it decides its meaning.
 */
package com.brimetra.bean;

import java.io.Serializable;
import java.util.List;

public class ProductBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String total;
        private List<RowsBean> rows;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Serializable while DataBean and ProductBean are not, so single rows can be serialized on
         * their own.
         */
        public static class RowsBean implements Serializable {
            private String product_name;
            private String product_cover;
            private String product_price;

            private String collect_id;
            private String product_id;
            /**
             * A primitive boolean, so it starts false for every new row and can never be null. Its
             * getter uses the is-prefix convention for booleans, isCheck rather than getCheck.
             */
            private boolean check;

            public String getCollect_id() {
                return collect_id;
            }

            public void setCollect_id(String collect_id) {
                this.collect_id = collect_id;
            }

            public String getProduct_id() {
                return product_id;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getProduct_cover() {
                return product_cover;
            }

            public void setProduct_cover(String product_cover) {
                this.product_cover = product_cover;
            }

            public String getProduct_price() {
                return product_price;
            }

            public void setProduct_price(String product_price) {
                this.product_price = product_price;
            }
        }
    }
}
