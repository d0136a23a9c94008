/*
 * Wraps a paged response: code and msg strings plus a data object holding a total as text and a
 * list of rows typed as MainAllListBean.DataBean.DoctorListBean.
 */
package com.brimetra.bean;

import java.util.List;

public class DoctorBean {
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
         * Kept as a String, so any arithmetic on the total needs parsing first, and a missing
         * value stays null.
         */
        private String total;
        /**
         * Reuses the row type from MainAllListBean instead of declaring its own, so a change to
         * that class changes what each row here holds.
         */
        private List<MainAllListBean.DataBean.DoctorListBean> rows;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<MainAllListBean.DataBean.DoctorListBean> getRows() {
            return rows;
        }

        public void setRows(List<MainAllListBean.DataBean.DoctorListBean> rows) {
            this.rows = rows;
        }
    }
}
