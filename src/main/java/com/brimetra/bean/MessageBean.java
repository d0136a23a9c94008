/*
 * Wraps one list of message entries, each carrying content, create_time, is_from, name and avatar
 * as strings with plain accessors. Unlike the paged wrappers, there is no total field.
 */
package com.brimetra.bean;

import java.util.List;

public class MessageBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stays null until setList runs, and the getter returns the stored list itself.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * create_time is text with no format enforced. Sorting entries by it is correct only
             * if the strings sort lexically in time order.
             */
            private String create_time;

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            /**
             * is_from is a String, so any test on it compares text, and the caller must expect
             * null.
             */
            private String is_from;

            public String getIs_from() {
                return is_from;
            }

            public void setIs_from(String is_from) {
                this.is_from = is_from;
            }

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }


        }
    }
}
