/*
 * Holds a parsed response: data carries a total and a list of Rows, each with a title, a cover
 * image path, a creation time, browse and code_id, all kept as strings. Rows sits directly under
 * MasterLectureBean rather than inside DataBean.
 */
package com.brimetra.base;

import java.util.List;

public class MasterLectureBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Kept as a string, so any numeric use needs parsing by the caller.
         */
        private String total;
        private List<Rows> rows;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<Rows> getRows() {
            return rows;
        }

        public void setRows(List<Rows> rows) {
            this.rows = rows;
        }
    }

    /**
     * Static, so Rows instances need no enclosing MasterLectureBean.
     */
    public static class Rows {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        private String cover_img;

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        private String create_time;

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        private String browse;

        public String getBrowse() {
            return browse;
        }

        public void setBrowse(String browse) {
            this.browse = browse;
        }


        private String code_id;

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }
    }
}
