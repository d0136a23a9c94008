/*
 * Holds one item's detail: the display fields also found in a StoreSayBean row, plus video,
 * content and a list of comment entries. Each comment entry has an avatar, user name, content and
 * creation time. There is no special_id here, so this object alone does not identify the item.
 */
package com.brimetra.bean;

import java.util.List;

public class StoreSayDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * video and cover_img are independent Strings and either may be null, so a view that shows
         * the video or falls back to the image must check each one.
         */
        private String video;
        private String cover_img;
        private String title;
        private String browse;
        private String comments;
        private String release_people;
        private String content;
        /**
         * A null list and an empty list are different values here, and display code should treat
         * both as having no comments.
         */
        private List<CommentListBean> commentList;

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        /**
         * One comment entry. create_time is kept as the text received, not as a parsed date, so
         * sorting or reformatting it is left to the caller.
         */
        public static class CommentListBean {

            private String avatar;
            private String user_name;
            /**
             * This is the comment's own text and is separate from the outer DataBean field of the
             * same name.
             */
            private String content;
            private String create_time;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
