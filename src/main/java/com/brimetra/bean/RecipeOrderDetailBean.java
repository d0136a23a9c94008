/*
 * Carries the detail of one recipe order: order, payment and delivery fields as strings, plus a
 * list of store entries that each hold their own contact and distance strings. A reader calls
 * getData, then the detail getters, then getStoresList for the nested entries, and each step can
 * return null when its value was never set. No value is validated or converted, so amounts, codes
 * and distances all stay text.
 */
package com.brimetra.bean;

import java.util.List;

public class RecipeOrderDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String recipe_type;
        private String recipe_name;
        /**
         * Held as a String, so a code such as "007" keeps its leading zeros, which a numeric type
         * would drop.
         */
        private String verification_code;
        /**
         * The amount is text. Parse it before comparing or adding, because "100" sorts before "20"
         * as a string.
         */
        private String pay_amount;
        private String pay_type;
        private String order_sn;
        private String create_time;
        private String status;
        /**
         * The delivery fields are independent strings. This class requires none of them, so any of
         * them may read as null.
         */
        private String delivery_sn;
        private String delivery_company;
        private String receiver_name;
        /**
         * Held as text, so a leading "+" or "0" in the number survives as it was set.
         */
        private String receiver_phone;
        private String receiver_detail_address;
        /**
         * A null list means it was never set, which is distinct from an empty list. Callers that
         * loop over it must guard against null.
         */
        private List<StoresListBean> storesList;

        public String getRecipe_type() {
            return recipe_type;
        }

        public void setRecipe_type(String recipe_type) {
            this.recipe_type = recipe_type;
        }

        public String getRecipe_name() {
            return recipe_name;
        }

        public void setRecipe_name(String recipe_name) {
            this.recipe_name = recipe_name;
        }

        public String getVerification_code() {
            return verification_code;
        }

        public void setVerification_code(String verification_code) {
            this.verification_code = verification_code;
        }

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDelivery_sn() {
            return delivery_sn;
        }

        public void setDelivery_sn(String delivery_sn) {
            this.delivery_sn = delivery_sn;
        }

        public String getDelivery_company() {
            return delivery_company;
        }

        public void setDelivery_company(String delivery_company) {
            this.delivery_company = delivery_company;
        }

        public String getReceiver_name() {
            return receiver_name;
        }

        public void setReceiver_name(String receiver_name) {
            this.receiver_name = receiver_name;
        }

        public String getReceiver_phone() {
            return receiver_phone;
        }

        public void setReceiver_phone(String receiver_phone) {
            this.receiver_phone = receiver_phone;
        }

        public String getReceiver_detail_address() {
            return receiver_detail_address;
        }

        public void setReceiver_detail_address(String receiver_detail_address) {
            this.receiver_detail_address = receiver_detail_address;
        }

        /**
         * Returns the stored list reference, not a copy, so changes made through it also change
         * this object's list.
         */
        public List<StoresListBean> getStoresList() {
            return storesList;
        }

        public void setStoresList(List<StoresListBean> storesList) {
            this.storesList = storesList;
        }

        /**
         * Declared as a static nested class, so entries can be created without an outer DataBean
         * instance.
         */
        public static class StoresListBean {
            private String store_name;
            private String store_address;
            private String store_phone;
            /**
             * The distance is text with no unit fixed here. Parse it before sorting, since string
             * order puts "10" before "9".
             */
            private String distance;

            /**
             * Nothing here checks code_id for uniqueness across the list, so duplicate entries are
             * kept as given.
             */
            private String code_id;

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

            public String getStore_address() {
                return store_address;
            }

            public void setStore_address(String store_address) {
                this.store_address = store_address;
            }

            public String getStore_phone() {
                return store_phone;
            }

            public void setStore_phone(String store_phone) {
                this.store_phone = store_phone;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }
        }
    }
}
