/*
 * Wraps a paged list whose rows reuse MainAllListBean.DataBean.StoreListBean. Each row therefore
 * has that type's store fields and its boolean check, which starts false.
 */
package com.brimetra.bean;

import java.util.List;

public class MedicineBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String total;
        /**
         * Typed through the nested class's full path, so changing that class alters these rows
         * too. total is text and is not tied to rows.size().
         */
        private List<MainAllListBean.DataBean.StoreListBean> rows;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<MainAllListBean.DataBean.StoreListBean> getRows() {
            return rows;
        }

        public void setRows(List<MainAllListBean.DataBean.StoreListBean> rows) {
            this.rows = rows;
        }
    }
}
