package com.brimetra.bean;

import java.util.List;

public class StoreSayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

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

            private String special_id;

            public String getSpecial_id() {
                return special_id;
            }

            public void setSpecial_id(String special_id) {
                this.special_id = special_id;
            }
        }
    }
}
