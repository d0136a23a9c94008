/*
 * Holds the detail of one store in a data object whose type, StoreData, implements Serializable
 * while the outer wrapper does not, so only the inner object can go through Java serialization.
 * Every field is a String, and since String is itself Serializable, StoreData serializes without
 * extra work.
 */
package com.brimetra.bean;

import java.io.Serializable;

public class StoreDetailBean {

    private StoreData data;

    public StoreData getData() {
        return data;
    }

    public void setData(StoreData data) {
        this.data = data;
    }

    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or
     * removing a field changes that value, and copies serialized earlier then fail to load with
     * InvalidClassException.
     */
    public static class StoreData implements Serializable {

        private String code_id;
        /**
         * The flag and collectId fields sit side by side, but nothing here keeps them consistent
         * with each other.
         */
        private String flag;
        private String collectId;
        private String store_name;
        /**
         * The doctor value is a single string, not a list. Any splitting is left to callers.
         */
        private String doctor;
        /**
         * The province, city and area fields stay separate from store_address, and nothing here
         * joins them into one line.
         */
        private String province;
        private String city;
        private String area;
        private String store_address;
        /**
         * The projects value is one string, stored as given and not parsed.
         */
        private String projects;

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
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

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getDoctor() {
            return doctor;
        }

        public void setDoctor(String doctor) {
            this.doctor = doctor;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getStore_address() {
            return store_address;
        }

        public void setStore_address(String store_address) {
            this.store_address = store_address;
        }

        public String getProjects() {
            return projects;
        }

        public void setProjects(String projects) {
            this.projects = projects;
        }
    }
}
