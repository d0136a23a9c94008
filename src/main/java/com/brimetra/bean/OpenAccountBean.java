/*
 * Holds one record as nested serializable objects. The outer object wraps a DataBean with two
 * string fields, sm and xz, and a list of List_ entries. Each List_ entry has a name, a code_id,
 * an amount and its own list of Recuperate entries. List_ and Recuperate are nested directly in
 * OpenAccountBean rather than in DataBean, so other code refers to them as OpenAccountBean.List_
 * and OpenAccountBean.Recuperate.
 */
package com.brimetra.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Each of the four classes in this file implements Serializable, so the whole tree can be
 * serialized as long as every list assigned is a serializable implementation or null.
 */
public class OpenAccountBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String sm;
        private String xz;
        private List<List_> list;

        public String getSm() {
            return sm;
        }

        public void setSm(String sm) {
            this.sm = sm;
        }

        public String getXz() {
            return xz;
        }

        public void setXz(String xz) {
            this.xz = xz;
        }

        public List<List_> getList() {
            return list;
        }

        public void setList(List<List_> list) {
            this.list = list;
        }
    }

    public static class List_ implements Serializable {
        private String name;

        private String code_id;
        /**
         * A string, so a caller must parse it before any arithmetic; a null or non-numeric value
         * is not caught here.
         */
        private String amount;
        private List<Recuperate> recuperateList;

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<Recuperate> getRecuperateList() {
            return recuperateList;
        }

        public void setRecuperateList(List<Recuperate> recuperateList) {
            this.recuperateList = recuperateList;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Recuperate implements Serializable {

        private String recuperate_name;
        private String remark;

        public String getRecuperate_name() {
            return recuperate_name;
        }

        public void setRecuperate_name(String recuperate_name) {
            this.recuperate_name = recuperate_name;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
