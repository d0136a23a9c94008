/*
 * Holds one detail response: code and msg strings wrap a data object with profile fields,
 * counters, a flag, a collectId and a list of comments. Every field, counts and score included, is
 * a String, so display code can show the values directly but must parse them before any
 * arithmetic. Each CommentListBean row carries a user name, an avatar, a text, a creation time and
 * three rating strings. Getters hand back the stored references, and each field is null until its
 * setter is called.
 */
package com.brimetra.bean;

import java.util.List;

public class DoctorDetailInfoBean {
    private String code;
    private String msg;
    /**
     * Null until set, so each read of data needs a null check before any field under it.
     */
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
        private String code_id;
        private String doctor_name;
        private String doctor_avatar;
        private String doctor_label;
        /**
         * The score arrives as text; a value like "4.5" must go through Double.parseDouble before
         * any numeric comparison, and a null or empty string makes that call throw.
         */
        private String doctor_score;
        private String doctor_state;
        private String doctor_good_at;
        private String doctor_introduce;
        private String doctor_video_charge;
        private String category_name;
        /**
         * consultCount and collectCount are also strings; compared as text, "10" sorts before "9",
         * so parse them to integers before sorting or adding.
         */
        private String consultCount;
        private String collectCount;
        private String flag;
        private String collectId;
        /**
         * getCommentList returns this list itself, so adding to it from outside changes this bean;
         * it is null, not empty, when it was never set.
         */
        private List<CommentListBean> commentList;

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getDoctor_avatar() {
            return doctor_avatar;
        }

        public void setDoctor_avatar(String doctor_avatar) {
            this.doctor_avatar = doctor_avatar;
        }

        public String getDoctor_label() {
            return doctor_label;
        }

        public void setDoctor_label(String doctor_label) {
            this.doctor_label = doctor_label;
        }

        public String getDoctor_score() {
            return doctor_score;
        }

        public void setDoctor_score(String doctor_score) {
            this.doctor_score = doctor_score;
        }

        public String getDoctor_state() {
            return doctor_state;
        }

        public void setDoctor_state(String doctor_state) {
            this.doctor_state = doctor_state;
        }

        public String getDoctor_good_at() {
            return doctor_good_at;
        }

        public void setDoctor_good_at(String doctor_good_at) {
            this.doctor_good_at = doctor_good_at;
        }

        public String getDoctor_introduce() {
            return doctor_introduce;
        }

        public void setDoctor_introduce(String doctor_introduce) {
            this.doctor_introduce = doctor_introduce;
        }

        public String getDoctor_video_charge() {
            return doctor_video_charge;
        }

        /**
         * The video charge is a String, so a money value like "30.00" keeps its exact text but
         * needs parsing into a decimal type before any sum.
         */
        public void setDoctor_video_charge(String doctor_video_charge) {
            this.doctor_video_charge = doctor_video_charge;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getConsultCount() {
            return consultCount;
        }

        public void setConsultCount(String consultCount) {
            this.consultCount = consultCount;
        }

        public String getCollectCount() {
            return collectCount;
        }

        public void setCollectCount(String collectCount) {
            this.collectCount = collectCount;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getCollectId() {
            return collectId;
        }

        public void setCollectId(String collectId) {
            this.collectId = collectId;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        /**
         * Fields are declared between the accessors rather than at the top; in Java the order of
         * declaration has no effect here, so each getter still sees its field.
         */
        public static class CommentListBean {
            private String avatar;

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            private String user_name;

            public String getUser_name() {
                return user_name;
            }

            public void setUser_name(String user_name) {
                this.user_name = user_name;
            }

            private String content;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            /**
             * create_time is plain text with no format enforced here, so sorting comments by it as
             * text gives time order only if every value uses the same fixed-width layout.
             */
            private String create_time;

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            /**
             * effect, attitude and level are three separate rating strings per comment; none is
             * validated, so a caller expecting a number must parse the text and handle bad values.
             */
            private String effect;

            public String getEffect() {
                return effect;
            }

            public void setEffect(String effect) {
                this.effect = effect;
            }

            private String attitude;

            public String getAttitude() {
                return attitude;
            }

            public void setAttitude(String attitude) {
                this.attitude = attitude;
            }

            private String level;

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

        }
    }
}
