/*
 * Models one reservation list as a text total plus rows, where each row holds a physiatry entry's
 * image, name, store, amount, pay time and status as strings. The class stores references only and
 * derives nothing, so each value reads exactly as set, and any field never set reads as null.
 */
package com.brimetra.bean;

import java.util.List;

public class ReservationBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The total is held separately from rows, and replacing rows leaves it untouched. The two
         * can disagree, for example "12" with 5 rows.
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
         * Returns the stored list itself, not a copy, and null when setRows was never called.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            /**
             * The image is kept as given, with no check that it is a valid address.
             */
            private String physiatry_image;
            private String physiatry_name;
            private String store_name;
            /**
             * The amount is text. Convert it, for example with BigDecimal, before adding amounts,
             * since string concatenation would turn "5" and "3" into "53".
             */
            private String order_amount;
            /**
             * The pay time is held as text. Parse it before comparing two times, because nothing
             * here fixes a format.
             */
            private String pay_time;
            private String status;

            /**
             * The code_id is kept apart from the other fields, and nothing checks it for
             * uniqueness across rows.
             */
            private String code_id;

            public String getCode_id() {
                return code_id;
            }

            public void setCode_id(String code_id) {
                this.code_id = code_id;
            }

            public String getPhysiatry_image() {
                return physiatry_image;
            }

            public void setPhysiatry_image(String physiatry_image) {
                this.physiatry_image = physiatry_image;
            }

            public String getPhysiatry_name() {
                return physiatry_name;
            }

            public void setPhysiatry_name(String physiatry_name) {
                this.physiatry_name = physiatry_name;
            }

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
            }

            public String getOrder_amount() {
                return order_amount;
            }

            public void setOrder_amount(String order_amount) {
                this.order_amount = order_amount;
            }

            public String getPay_time() {
                return pay_time;
            }

            public void setPay_time(String pay_time) {
                this.pay_time = pay_time;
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
