/*
 * Carries a response whose data holds a total and a list of consultation rows, each with an id,
 * doctor name, avatar and label, text status, flag, creation time and friend name. Rows_ is
 * declared beside DataBean, not inside it, so code names it ConsultBean.Rows_. All fields are
 * Strings with plain accessors and stay null until set.
 */
package com.brimetra.bean;

import java.util.List;

public class ConsultBean {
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
        private String total;
        /**
         * The list is kept by reference; setRows does not copy, so a caller that later mutates the
         * list it passed in also changes this bean.
         */
        private List<Rows_> rows;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<Rows_> getRows() {
            return rows;
        }

        public void setRows(List<Rows_> rows) {
            this.rows = rows;
        }
    }

    public static class Rows_ {
        /**
         * code_id is the row's identifier as text; it is not checked for presence or uniqueness
         * here, so duplicates or nulls pass through unchanged.
         */
        private String code_id;
        private String doctor_name;
        private String doctor_avatar;
        private String doctor_label;
        /**
         * text_status and flag are unparsed Strings; no values or combinations are defined here,
         * so how they are shown is decided by callers.
         */
        private String text_status;
        private String flag;
        private String create_time;
        private String friend_name;

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getDoctor_avatar() {
            return doctor_avatar;
        }

        public void setDoctor_avatar(String doctor_avatar) {
            this.doctor_avatar = doctor_avatar;
        }

        public String getDoctor_label() {
            return doctor_label;
        }

        public void setDoctor_label(String doctor_label) {
            this.doctor_label = doctor_label;
        }

        public String getText_status() {
            return text_status;
        }

        public void setText_status(String text_status) {
            this.text_status = text_status;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getFriend_name() {
            return friend_name;
        }

        public void setFriend_name(String friend_name) {
            this.friend_name = friend_name;
        }
    }
}
