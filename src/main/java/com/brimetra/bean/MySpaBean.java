/*
 * Holds a page of entries as nested plain objects. The outer object wraps a DataBean with a total
 * string and a list of RowsBean rows, and each row has four string fields. Getters return what the
 * matching setter stored, or null before it is set.
 */
package com.brimetra.bean;

import java.util.List;

public class MySpaBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A string held apart from rows, not derived from the list's size.
         */
        private String total;
        private List<RowsBean> rows;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            private String code_id;
            private String recuperate_name;
            private String end_time;
            /**
             * Free text with no set of allowed values enforced here; whatever is stored is
             * returned unchanged.
             */
            private String status;

            public String getCode_id() {
                return code_id;
            }

            public void setCode_id(String code_id) {
                this.code_id = code_id;
            }

            public String getRecuperate_name() {
                return recuperate_name;
            }

            public void setRecuperate_name(String recuperate_name) {
                this.recuperate_name = recuperate_name;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
