/*
 * Wraps a paged list of entries. DataBean pairs a text total with rows of Bean, and Bean holds six
 * text fields. Bean is declared directly in the outer class, beside DataBean rather than inside
 * it, so it is referred to as MessageCenterBean.Bean.
 */
package com.brimetra.bean;

import java.util.List;

public class MessageCenterBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * total is text and separate from rows, and nothing keeps it equal to getRows().size().
         */
        private String total;
        private List<Bean> rows;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<Bean> getRows() {
            return rows;
        }

        public void setRows(List<Bean> rows) {
            this.rows = rows;
        }
    }

    /**
     * A static nested class, so a Bean can be created without any MessageCenterBean or DataBean
     * instance.
     */
    public static class Bean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * create_time has no format enforced. Ordering by it as text is correct only if the
         * strings sort in time order.
         */
        private String create_time;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }


        private String massage_label;
        /**
         * association_info and association_id are independent strings, so either may be null while
         * the other is set.
         */
        private String association_info;
        private String association_id;

        public String getMassage_label() {
            return massage_label;
        }

        public void setMassage_label(String massage_label) {
            this.massage_label = massage_label;
        }

        public String getAssociation_info() {
            return association_info;
        }

        public void setAssociation_info(String association_info) {
            this.association_info = association_info;
        }

        public String getAssociation_id() {
            return association_id;
        }

        public void setAssociation_id(String association_id) {
            this.association_id = association_id;
        }
    }
}
