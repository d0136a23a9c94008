/*
 * Holds one page of list data under data: a total and rows, each row with physiatry name, image
 * and price, collect_id, physiatry_id and a check flag. Only RowsBean is Serializable, so a single
 * row can go through Java serialization but the wrappers cannot.
 */
package com.brimetra.bean;

import java.io.Serializable;
import java.util.List;

public class VideoBean {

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
         * Serialization works because every field is a String or a boolean. A field of a
         * non-serializable type would make writing a row fail with NotSerializableException.
         */
        public static class RowsBean implements Serializable {
            private String physiatry_name;
            private String physiatry_image;
            /**
             * The price is text, so totals or comparisons must parse it and handle null or
             * non-numeric values.
             */
            private String physiatry_price;

            private String collect_id;
            private String physiatry_id;
            /**
             * Defaults to false for every new row until setCheck is called, and the flag lives in
             * the row object itself.
             */
            private boolean check;

            public String getCollect_id() {
                return collect_id;
            }

            public void setCollect_id(String collect_id) {
                this.collect_id = collect_id;
            }

            public String getPhysiatry_id() {
                return physiatry_id;
            }

            public void setPhysiatry_id(String physiatry_id) {
                this.physiatry_id = physiatry_id;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }

            public String getPhysiatry_name() {
                return physiatry_name;
            }

            public void setPhysiatry_name(String physiatry_name) {
                this.physiatry_name = physiatry_name;
            }

            public String getPhysiatry_image() {
                return physiatry_image;
            }

            public void setPhysiatry_image(String physiatry_image) {
                this.physiatry_image = physiatry_image;
            }

            public String getPhysiatry_price() {
                return physiatry_price;
            }

            public void setPhysiatry_price(String physiatry_price) {
                this.physiatry_price = physiatry_price;
            }
        }
    }
}
