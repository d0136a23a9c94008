/*
 * Holds one store's detail reply as plain getters and setters around a single "data" object. That
 * object carries the store's text fields and four lists: doctors, physiatry items, recipes and
 * store products. Nothing is checked or converted, so every value comes back exactly as it was
 * set, including null for anything never set. Field names use the reply's own underscore spelling,
 * except collectId, doctorList and the other lists.
 */
package com.brimetra.bean;

import java.util.List;

/**
 * The wrapper has only the data object and no result code or message field.
 */
public class StoreDetailBeanV6 {

    /**
     * Null until setData is called; readers must check it before use.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer instance.
     */
    public static class DataBean {

        /**
         * Every scalar field is a String, numbers and flags included, so any parsing or formatting
         * is left to the reader of the bean.
         */
        private String code_id;
        private String banner;
        private String store_name;
        private String store_address;
        private String store_phone;
        private String projects;
        private String store_introduce;
        private String store_quality;
        /**
         * flag and collectId are stored as given, with no meaning attached here.
         */
        private String flag;
        private String collectId;
        /**
         * All four lists default to null, not empty; a reply that lacks one leaves that getter
         * returning null.
         */
        private List<DoctorListBean> doctorList;
        private List<PhysiatryListBean> physiatryList;
        private List<RecipeListBean> recipeList;
        private List<StoreProductListBean> storeProductList;

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public String getBanner() {
            return banner;
        }

        public void setBanner(String banner) {
            this.banner = banner;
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

        public String getProjects() {
            return projects;
        }

        public void setProjects(String projects) {
            this.projects = projects;
        }

        public String getStore_introduce() {
            return store_introduce;
        }

        public void setStore_introduce(String store_introduce) {
            this.store_introduce = store_introduce;
        }

        public String getStore_quality() {
            return store_quality;
        }

        public void setStore_quality(String store_quality) {
            this.store_quality = store_quality;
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

        /**
         * Returns the stored list itself, so changes made through it change this bean.
         */
        public List<DoctorListBean> getDoctorList() {
            return doctorList;
        }

        /**
         * Keeps the caller's list reference without copying it.
         */
        public void setDoctorList(List<DoctorListBean> doctorList) {
            this.doctorList = doctorList;
        }

        public List<PhysiatryListBean> getPhysiatryList() {
            return physiatryList;
        }

        public void setPhysiatryList(List<PhysiatryListBean> physiatryList) {
            this.physiatryList = physiatryList;
        }

        public List<RecipeListBean> getRecipeList() {
            return recipeList;
        }

        public void setRecipeList(List<RecipeListBean> recipeList) {
            this.recipeList = recipeList;
        }

        public List<StoreProductListBean> getStoreProductList() {
            return storeProductList;
        }

        public void setStoreProductList(List<StoreProductListBean> storeProductList) {
            this.storeProductList = storeProductList;
        }

        /**
         * One doctor entry: name, avatar and label as display text, plus the doctor's id.
         */
        public static class DoctorListBean {
            private String doctor_name;
            private String doctor_avatar;
            private String doctor_label;

            /**
             * Kept as a String like the other ids, so it can be compared or passed on without
             * parsing.
             */
            private String doctor_id;

            public String getDoctor_id() {
                return doctor_id;
            }

            public void setDoctor_id(String doctor_id) {
                this.doctor_id = doctor_id;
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
        }

        /**
         * One physiatry item, with the same name, image, price and id shape as a doctor entry.
         */
        public static class PhysiatryListBean {
            private String physiatry_name;
            private String physiatry_image;
            /**
             * The price stays as text, so a value such as "50.00" is returned unchanged with no
             * rounding.
             */
            private String physiatry_price;

            private String physiatry_id;

            public String getPhysiatry_id() {
                return physiatry_id;
            }

            public void setPhysiatry_id(String physiatry_id) {
                this.physiatry_id = physiatry_id;
            }

            public String getPhysiatry_name() {
                return physiatry_name;
            }

            public void setPhysiatry_name(String physiatry_name) {
                this.physiatry_name = physiatry_name;
            }

            public String getPhysiatry_image() {
                return physiatry_image;
            }

            public void setPhysiatry_image(String physiatry_image) {
                this.physiatry_image = physiatry_image;
            }

            public String getPhysiatry_price() {
                return physiatry_price;
            }

            public void setPhysiatry_price(String physiatry_price) {
                this.physiatry_price = physiatry_price;
            }
        }

        /** A recipe the store offers; the same fields as a row of the recipe list. */
        public static class RecipeListBean extends com.brimetra.bean.RecipeListBean.DataBean.RowsBean {

        }

        /**
         * One store product. Unlike the other entries it has no id field, only name, cover and
         * price.
         */
        public static class StoreProductListBean {
            private String product_name;
            private String product_cover;
            /**
             * Text like the physiatry price; whoever shows it adds any currency sign.
             */
            private String product_price;

            public String getProduct_name() {
                return product_name;
            }

            public void setProduct_name(String product_name) {
                this.product_name = product_name;
            }

            public String getProduct_cover() {
                return product_cover;
            }

            public void setProduct_cover(String product_cover) {
                this.product_cover = product_cover;
            }

            public String getProduct_price() {
                return product_price;
            }

            public void setProduct_price(String product_price) {
                this.product_price = product_price;
            }
        }
    }
}
