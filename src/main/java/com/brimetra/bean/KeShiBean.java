/*
 * Wraps a response whose data holds a list of List_ entries, each a code_id and a category_name.
 */
package com.brimetra.bean;

import java.io.Serializable;
import java.util.List;

public class KeShiBean {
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
         * Null until setList runs and returned by reference, so a caller must guard against null
         * before iterating.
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
     * Serializable, so one entry can be written with Java serialization; its id field is code_id,
     * whereas the category rows in ConsultHomeKeShiBean use category_id.
     */
    public static class List_ implements Serializable {
        private String code_id;
        private String category_name;

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }
    }
}
