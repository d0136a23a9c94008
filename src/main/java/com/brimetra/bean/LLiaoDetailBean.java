/*
 * Holds one detail record inside a wrapper. The outer class carries a single nested DataBean, and
 * DataBean keeps fourteen text fields, each with its own getter and setter. No method touches any
 * field but its own, so values pass through unchanged, with no check or conversion.
 */
package com.brimetra.bean;

import java.io.Serializable;

/**
 * The wrapper does not implement Serializable, though its nested DataBean does. Only the inner
 * object can go through Java serialization on its own.
 */
public class LLiaoDetailBean {

    /**
     * Stays null until setData is called, so a chain such as getData().getStore_name() needs a
     * null check first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Implements Serializable without an explicit serialVersionUID, so the runtime derives one
     * from the class shape. Adding, removing or retyping a field changes that id, and older
     * serialized copies can no longer be read back.
     */
    public static class DataBean implements Serializable {

        /**
         * Every field is a String and starts as null, so each getter returns null for any field
         * never set.
         */
        private String code_id;
        private String store_name;
        private String store_image;
        private String store_phone;
        private String store_address;
        /**
         * Distance and price are held as text. Compared as strings, "10" orders before "9", so
         * sorting or arithmetic needs the caller to parse them first.
         */
        private String distance;
        private String flag;
        /**
         * flag and collectId are independent strings. Nothing here links their values, and either
         * may be null while the other is set.
         */
        private String collectId;
        private String physiatry_name;
        private String physiatry_banner;
        /**
         * Stored exactly as given. "9.90" and "9.9" are unequal strings even though they parse to
         * the same number.
         */
        private String physiatry_price;
        private String physiatry_introduce;
        private String usable_disease;
        private String buy_explain;

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_image() {
            return store_image;
        }

        public void setStore_image(String store_image) {
            this.store_image = store_image;
        }

        public String getStore_phone() {
            return store_phone;
        }

        public void setStore_phone(String store_phone) {
            this.store_phone = store_phone;
        }

        public String getStore_address() {
            return store_address;
        }

        public void setStore_address(String store_address) {
            this.store_address = store_address;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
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

        public String getPhysiatry_name() {
            return physiatry_name;
        }

        public void setPhysiatry_name(String physiatry_name) {
            this.physiatry_name = physiatry_name;
        }

        public String getPhysiatry_banner() {
            return physiatry_banner;
        }

        public void setPhysiatry_banner(String physiatry_banner) {
            this.physiatry_banner = physiatry_banner;
        }

        public String getPhysiatry_price() {
            return physiatry_price;
        }

        public void setPhysiatry_price(String physiatry_price) {
            this.physiatry_price = physiatry_price;
        }

        public String getPhysiatry_introduce() {
            return physiatry_introduce;
        }

        public void setPhysiatry_introduce(String physiatry_introduce) {
            this.physiatry_introduce = physiatry_introduce;
        }

        public String getUsable_disease() {
            return usable_disease;
        }

        public void setUsable_disease(String usable_disease) {
            this.usable_disease = usable_disease;
        }

        public String getBuy_explain() {
            return buy_explain;
        }

        public void setBuy_explain(String buy_explain) {
            this.buy_explain = buy_explain;
        }
    }
}
