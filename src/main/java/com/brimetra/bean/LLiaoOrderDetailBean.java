/*
 * Holds the detail of one order inside a wrapper: a single nested DataBean with twelve text
 * fields, each with a plain getter and setter. Store, item, payment and status values are all kept
 * as Strings and passed through untouched. Parsing amounts, times or status values is left to
 * whoever reads them.
 */
package com.brimetra.bean;

public class LLiaoOrderDetailBean {

    /**
     * Null until setData is called, so callers must guard before reading any order field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Every field starts null, and each setter replaces only its own field.
         */
        private String store_name;
        private String store_phone;
        private String store_address;
        private String distance;
        private String physiatry_image;
        private String physiatry_name;
        /**
         * Held as text, so leading zeros survive: "007" stays "007", while converting it to an int
         * would give 7.
         */
        private String verification_code;
        /**
         * order_amount is text, so "9.90" and "9.9" differ as strings though equal as numbers.
         * Compare amounts only after parsing.
         */
        private String order_amount;
        private String pay_type;
        /**
         * order_sn is an opaque string here, so any equality test on it must use equals rather
         * than ==.
         */
        private String order_sn;
        /**
         * pay_time has no format enforced. Ordering orders by it is correct only if the stored
         * text happens to sort lexically in time order.
         */
        private String pay_time;
        /**
         * status is free text, and no set of allowed values is checked here. Any branching on it
         * lives with the caller, which must also expect null.
         */
        private String status;

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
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

        public String getPhysiatry_image() {
            return physiatry_image;
        }

        public void setPhysiatry_image(String physiatry_image) {
            this.physiatry_image = physiatry_image;
        }

        public String getPhysiatry_name() {
            return physiatry_name;
        }

        public void setPhysiatry_name(String physiatry_name) {
            this.physiatry_name = physiatry_name;
        }

        public String getVerification_code() {
            return verification_code;
        }

        public void setVerification_code(String verification_code) {
            this.verification_code = verification_code;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
