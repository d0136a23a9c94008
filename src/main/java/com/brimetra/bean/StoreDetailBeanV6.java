package com.brimetra.bean;

import java.util.List;

public class StoreDetailBeanV6 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String code_id;
        private String banner;
        private String store_name;
        private String store_address;
        private String store_phone;
        private String projects;
        private String store_introduce;
        private String store_quality;
        private String flag;
        private String collectId;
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

        public List<DoctorListBean> getDoctorList() {
            return doctorList;
        }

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

        public static class DoctorListBean {

            private String doctor_id;

            public String getDoctor_id() {
                return doctor_id;
            }

            public void setDoctor_id(String doctor_id) {
                this.doctor_id = doctor_id;
            }
        }

        public static class PhysiatryListBean {

            private String physiatry_id;

            public String getPhysiatry_id() {
                return physiatry_id;
            }

            public void setPhysiatry_id(String physiatry_id) {
                this.physiatry_id = physiatry_id;
            }
        }

        public static class RecipeListBean {

        }

        public static class StoreProductListBean {

        }
    }
}
