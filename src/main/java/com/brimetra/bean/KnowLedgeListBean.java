/*
 * Wraps a paged list response: code and msg strings around data that holds a total as text and
 * rows, each with a title, a cover image, release_people, browse, create_time and code_id. Every
 * value is a String and stays null until set.
 */
package com.brimetra.bean;

import java.util.List;

public class KnowLedgeListBean {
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
         * total is text, so any comparison with rows.size() needs Integer.parseInt first, and that
         * call throws on null or non-numeric input.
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

        /**
         * Fields sit between the accessors rather than at the top; declaration order has no effect
         * on how the getters see them.
         */
        public static class RowsBean {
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

            private String release_people;

            public String getRelease_people() {
                return release_people;
            }

            public void setRelease_people(String release_people) {
                this.release_people = release_people;
            }

            /**
             * browse is a String; summing or sorting by it needs parsing, since "100" sorts before
             * "99" as text.
             */
            private String browse;

            public String getBrowse() {
                return browse;
            }

            public void setBrowse(String browse) {
                this.browse = browse;
            }

            /**
             * create_time has no format enforced here, so ordering it as text matches time order
             * only when every value uses one fixed-width layout.
             */
            private String create_time;

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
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
}
