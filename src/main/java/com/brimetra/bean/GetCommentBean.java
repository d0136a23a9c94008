/*
 * Wraps a response whose data holds a single comment: its content and three rating strings named
 * effect, attitude and level.
 */
package com.brimetra.bean;

public class GetCommentBean {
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

    /**
     * Has the same four fields as DoctorDetailInfoBean.DataBean.CommentListBean, minus that type's
     * user name, avatar and time, but the two types are unrelated, so values must be copied field
     * by field to move between them.
     */
    public static class DataBean {
        private String content;
        private String effect;
        private String attitude;
        private String level;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getEffect() {
            return effect;
        }

        public void setEffect(String effect) {
            this.effect = effect;
        }

        public String getAttitude() {
            return attitude;
        }

        public void setAttitude(String attitude) {
            this.attitude = attitude;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }
    }
}
