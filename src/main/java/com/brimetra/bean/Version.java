/*
 * Holds a version record under data: version_id, apk_url, upgrade_prompt and type, all as Strings.
 */
package com.brimetra.bean;

public class Version {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored as text, so comparing it with an installed version needs a parse or a fixed
         * format. A plain String comparison puts "10" before "9".
         */
        private String version_id;
        private String apk_url;
        private String upgrade_prompt;
        private String type;

        public String getVersion_id() {
            return version_id;
        }

        public void setVersion_id(String version_id) {
            this.version_id = version_id;
        }

        public String getApk_url() {
            return apk_url;
        }

        public void setApk_url(String apk_url) {
            this.apk_url = apk_url;
        }

        public String getUpgrade_prompt() {
            return upgrade_prompt;
        }

        public void setUpgrade_prompt(String upgrade_prompt) {
            this.upgrade_prompt = upgrade_prompt;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
