/*
 * Holds payment parameters under data (appid, partnerid, prepayid, package, noncestr, timestamp
 * and sign) plus code_id, order_id and recipe_order_id. Gson's SerializedName maps the key
 * "package" to packageValue because package is a Java reserved word and cannot be a field name.
 */
package com.brimetra.bean;

import com.google.gson.annotations.SerializedName;

public class WechatPayBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * Without this annotation Gson would look for a key named packageValue and leave the field
         * null. The getter and setter keep the Java name; only the JSON key differs.
         */
        @SerializedName("package")
        private String packageValue;
        private String noncestr;
        /**
         * Kept as text, so it can be handed on exactly as received with no number conversion.
         */
        private String timestamp;
        private String sign;
        /**
         * These three ids share the object with the payment fields, and any of them that is not
         * set stays null.
         */
        private String code_id;
        private String order_id;
        private String recipe_order_id;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public void setPackageValue(String packageValue) {
            this.packageValue = packageValue;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getRecipe_order_id() {
            return recipe_order_id;
        }

        public void setRecipe_order_id(String recipe_order_id) {
            this.recipe_order_id = recipe_order_id;
        }
    }
}
