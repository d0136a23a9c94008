/*
 * Holds one page of list data: a data object with a total and a list of rows. Each row carries a
 * cover image, title, browse and comments values, publisher and special_id. Every value is a
 * String, so any number must be parsed by the caller.
 */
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

        /**
         * Stored as text, so any numeric use needs a parse, and that parse throws on null or
         * non-digit content.
         */
        private String total;
        /**
         * Stays null until set, so callers that iterate the rows should allow for a missing list
         * as well as an empty one.
         */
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
            private String cover_img;
            private String title;
            /**
             * browse and comments are Strings like every other row field, so they stay null when
             * never set and need parsing before any arithmetic.
             */
            private String browse;
            private String comments;
            private String release_people;

            private String special_id;

            public String getSpecial_id() {
                return special_id;
            }

            public void setSpecial_id(String special_id) {
                this.special_id = special_id;
            }

            public String getCover_img() {
                return cover_img;
            }

            public void setCover_img(String cover_img) {
                this.cover_img = cover_img;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBrowse() {
                return browse;
            }

            public void setBrowse(String browse) {
                this.browse = browse;
            }

            public String getComments() {
                return comments;
            }

            public void setComments(String comments) {
                this.comments = comments;
            }

            public String getRelease_people() {
                return release_people;
            }

            public void setRelease_people(String release_people) {
                this.release_people = release_people;
            }
        }
    }
}
