/*
 * Wraps a response whose data holds a list of rows typed as
 * MainAllListBean.DataBean.StoreListBean, with no total.
 */
package com.brimetra.bean;

import java.util.List;

public class HospitalFragmentBean {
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
         * Because this reuses the nested type from MainAllListBean, a change to that class changes
         * these rows too; getRows returns the stored list itself.
         */
        private List<MainAllListBean.DataBean.StoreListBean> rows;

        public List<MainAllListBean.DataBean.StoreListBean> getRows() {
            return rows;
        }

        public void setRows(List<MainAllListBean.DataBean.StoreListBean> rows) {
            this.rows = rows;
        }
    }
}
