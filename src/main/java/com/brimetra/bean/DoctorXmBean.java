/*
 * Wraps a response whose data carries a list of priced items, each with a code_id, a project name
 * and a price, all held as strings.
 */
package com.brimetra.bean;

import java.util.List;

public class DoctorXmBean {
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
         * Returned by reference from getList and null until set, so callers check for null before
         * iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String code_id;
            private String project;
            /**
             * The price stays text, so "9.9" and "9.90" are unequal as strings; parse both into a
             * decimal type before summing or comparing.
             */
            private String price;

            public String getCode_id() {
                return code_id;
            }

            public void setCode_id(String code_id) {
                this.code_id = code_id;
            }

            public String getProject() {
                return project;
            }

            public void setProject(String project) {
                this.project = project;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
