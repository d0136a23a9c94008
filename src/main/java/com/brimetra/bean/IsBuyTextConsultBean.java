/*
 * Wraps a response whose data holds a flag string alongside a consult_id and an order_no.
 */
package com.brimetra.bean;

public class IsBuyTextConsultBean {
    private String code;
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
         * flag is a String, so a check must use equals on the exact text; a null flag makes
         * flag.equals throw, so put the expected literal on the left of the call.
         */
        private String flag;
        private String consult_id;
        /**
         * order_no stays text, which keeps any leading zeros.
         */
        private String order_no;

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getConsult_id() {
            return consult_id;
        }

        public void setConsult_id(String consult_id) {
            this.consult_id = consult_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }
    }
}
