/*
 * Wraps a list of rows, each holding five text fields with plain accessors. DataBean carries only
 * the list, with no total field, so the only count available is rows.size().
 */
package com.brimetra.bean;

import java.util.List;

public class MasterColumnBean {

    /**
     * Null until setData runs, so callers must check it before calling getRows().
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null until setRows runs. getRows() returns that same list, so edits made through it
         * change this bean.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Does not implement Serializable. It has a code_id like the other row types but is
         * unrelated to them by type.
         */
        public static class RowsBean {
            private String master_name;

            public String getMaster_name() {
                return master_name;
            }

            public void setMaster_name(String master_name) {
                this.master_name = master_name;
            }

            private String master_avatar;

            public String getMaster_avatar() {
                return master_avatar;
            }

            public void setMaster_avatar(String master_avatar) {
                this.master_avatar = master_avatar;
            }

            private String master_title;

            public String getMaster_title() {
                return master_title;
            }

            public void setMaster_title(String master_title) {
                this.master_title = master_title;
            }

            private String master_introduce;

            public String getMaster_introduce() {
                return master_introduce;
            }

            public void setMaster_introduce(String master_introduce) {
                this.master_introduce = master_introduce;
            }


            /**
             * Like the other row fields, code_id starts null and is set independently of the rest.
             */
            private String code_id;

            public String getCode_id() {
                return code_id;
            }

            public void setCode_id(String code_id) {
                this.code_id = code_id;
            }
        }
    }
}
