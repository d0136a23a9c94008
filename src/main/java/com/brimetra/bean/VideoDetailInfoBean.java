/*
 * Carries two Strings under data, flag and collectId. Any test of flag is a string comparison, and
 * collectId is camelCase, unlike the underscore names in the list beans.
 */
package com.brimetra.bean;

public class VideoDetailInfoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String flag;
        private String collectId;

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
    }
}
