/*
 * Unlike most list beans nearby, this one keeps the response's code and msg beside data, so
 * callers can check the outcome before reading rows. Nesting runs from the outer object to
 * DataBean to RowsBean. Each level holds references only and converts nothing, so every count,
 * price, quantity and time stays text, and any field that was never set reads as null.
 */
package com.brimetra.bean;

import java.util.List;

/**
 * One page of the after-sale (退款/售后) list from /api/order/getOrderApplyList: the total count and
 * the rows of that page. Each row's code_id is the apply id the detail screen asks for.
 */
public class RefundAfterBean {

    /**
     * The code is a String. Compare it with equals against the expected text, or parse it before
     * any numeric check.
     */
    private String code;
    /**
     * The message is stored as given and may be null when the response carried none.
     */
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The total is independent of rows. Setting rows does not change it, so a total of "42"
         * can come with a page of 10 rows.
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
         * Returns the same list that setRows stored, not a copy, or null if it was never set.
         */
        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            /**
             * Nothing here ties code_id to order_no or checks either one for duplicates.
             */
            private String code_id;
            /**
             * Any text is accepted as the status. Compare it with equals, not ==.
             */
            private String status;
            private String order_no;
            private String product_cover;
            private String product_name;
            private String product_attr;
            /**
             * Price and quantity are separate strings. A line total needs both parsed, so "12.50"
             * and "3" give 37.50, and BigDecimal avoids the rounding a double can add.
             */
            private String product_price;
            private String product_quantity;
            /**
             * The time stays text in whatever format it was set. Parse it before comparing two
             * rows.
             */
            private String create_time;

            public String getCode_id() {
                return code_id;
            }

            public void setCode_id(String code_id) {
                this.code_id = code_id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getProduct_cover() {
                return product_cover;
            }

            public void setProduct_cover(String product_cover) {
                this.product_cover = product_cover;
            }

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getProduct_attr() {
                return product_attr;
            }

            public void setProduct_attr(String product_attr) {
                this.product_attr = product_attr;
            }

            public String getProduct_price() {
                return product_price;
            }

            public void setProduct_price(String product_price) {
                this.product_price = product_price;
            }

            public String getProduct_quantity() {
                return product_quantity;
            }

            public void setProduct_quantity(String product_quantity) {
                this.product_quantity = product_quantity;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
