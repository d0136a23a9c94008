/*
 * Carries a response whose data is a list of rows, each row being the parent class's row plus one
 * extra master_id string.
 */
package com.brimetra.bean;

import java.util.List;

public class AttentionMasterColumnBean {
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
         * The element type is this subclass, so each row read here exposes both the inherited
         * fields and getMaster_id.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        //关注的大师：大师专栏的一行，另带 master_id
        public static class RowsBean extends MasterColumnBean.DataBean.RowsBean {
            /**
             * The only field this row adds; every other field and accessor comes from
             * MasterColumnBean.DataBean.RowsBean, so changes there change this row as well.
             */
            private String master_id;

            public String getMaster_id() {
                return master_id;
            }

            public void setMaster_id(String master_id) {
                this.master_id = master_id;
            }
        }
    }
}
