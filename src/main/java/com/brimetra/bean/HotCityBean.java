/*
 * Wraps a response whose data holds a list of List_ entries, each a code_id and a city name.
 */
package com.brimetra.bean;

import java.util.List;

public class HotCityBean {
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
         * List_ is declared beside DataBean, not inside it, and its trailing underscore keeps its
         * simple name from clashing with java.util.List imported above.
         */
        private List<List_> list;

        public List<List_> getList() {
            return list;
        }

        public void setList(List<List_> list) {
            this.list = list;
        }
    }

    /**
     * Unlike KeShiBean.List_, this one does not implement Serializable.
     */
    public static class List_ {
        private String code_id;
        private String city;

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }
}
