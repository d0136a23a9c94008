/*
 * Wraps a DataBean carrying two string identifiers, code_id and order_no, with no checks on their
 * content. The getters only return what the setters stored, or null before a set.
 */
package com.brimetra.bean;

public class NewChartBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String code_id;
        private String order_no;

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }
    }
}
