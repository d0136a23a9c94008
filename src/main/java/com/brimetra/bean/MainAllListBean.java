/*
 * Defines a response envelope with code, msg and data, plus three Serializable record types nested
 * in DataBean: a store entry, a doctor entry and a product entry. DataBean itself has no fields or
 * accessors, so the envelope's data holds nothing readable. The nested types serve as shared
 * shapes, and the store entry is reused as the row type of MedicineBean. All values are Strings
 * except the store entry's check flag.
 */
package com.brimetra.bean;

import java.io.Serializable;

public class MainAllListBean {
    /**
     * code and msg are plain Strings, null until set. Compare code with equals, not ==.
     */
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
     * DataBean declares no fields, only nested classes, so an instance has no state. getData()
     * tells a caller only whether it is null.
     */
    public static class DataBean {
        /**
         * Also used by MedicineBean.DataBean as its row type. Adding, renaming or removing a field
         * here changes those rows too.
         */
        public static class StoreListBean implements Serializable {
            /**
             * code_id, store_id and collect_id are separate strings with no relation enforced. Any
             * of them may be null independently.
             */
            private String code_id;
            private String store_id;
            private String collect_id;
            private String store_name;
            private String store_image;
            private String banner;
            private String doctor;
            private String distance;
            private String project;
            /**
             * The only non-String field in the file. As a primitive boolean it starts false and
             * can never be null, unlike every other field.
             */
            private boolean check;

            public String getCode_id() {
                return code_id;
            }

            public void setCode_id(String code_id) {
                this.code_id = code_id;
            }

            public String getStore_id() {
                return store_id;
            }

            public void setStore_id(String store_id) {
                this.store_id = store_id;
            }

            public String getCollect_id() {
                return collect_id;
            }

            public void setCollect_id(String collect_id) {
                this.collect_id = collect_id;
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

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            public String getDoctor() {
                return doctor;
            }

            public void setDoctor(String doctor) {
                this.doctor = doctor;
            }

            public String getDistance() {
                return distance;
            }

            public void setDistance(String distance) {
                this.distance = distance;
            }

            public String getProject() {
                return project;
            }

            public void setProject(String project) {
                this.project = project;
            }

            /**
             * Named isCheck, following the JavaBeans rule for boolean getters, so property-based
             * tools see a property called check.
             */
            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }

        /**
         * Serializable with no explicit serialVersionUID, like its siblings. The runtime derives
         * an id from the class shape, so any field change makes older serialized copies
         * unreadable.
         */
        public static class DoctorListBean implements Serializable {
            private String code_id;
            private String doctor_name;
            private String doctor_avatar;
            private String doctor_label;
            private String doctor_good_at;
            /**
             * Score and charge are Strings, and as text "10" sorts before "9.5". Rank or total
             * them only after parsing.
             */
            private String doctor_score;
            private String doctor_video_charge;
            /**
             * doctor_state is free text, with no allowed values checked here, and it may be null.
             */
            private String doctor_state;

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

            public String getDoctor_good_at() {
                return doctor_good_at;
            }

            public void setDoctor_good_at(String doctor_good_at) {
                this.doctor_good_at = doctor_good_at;
            }

            public String getDoctor_score() {
                return doctor_score;
            }

            public void setDoctor_score(String doctor_score) {
                this.doctor_score = doctor_score;
            }

            public String getDoctor_video_charge() {
                return doctor_video_charge;
            }

            public void setDoctor_video_charge(String doctor_video_charge) {
                this.doctor_video_charge = doctor_video_charge;
            }

            public String getDoctor_state() {
                return doctor_state;
            }

            public void setDoctor_state(String doctor_state) {
                this.doctor_state = doctor_state;
            }
        }

        /**
         * Carries the same four fields as MainDataBean's SeckillListBean, but the two types are
         * distinct and cannot be assigned to each other.
         */
        public static class HotShop implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * price is text, so "12.00" and "12" are unequal strings even though they are the same
             * amount.
             */
            private String price;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            private String product_cover;

            public String getProduct_cover() {
                return product_cover;
            }

            public void setProduct_cover(String product_cover) {
                this.product_cover = product_cover;
            }

            private String code_id;

            public String getCode_id() {
                return code_id;
            }

            public void setCode_id(String code_id) {
                this.code_id = code_id;
            }
        }
    }
}
