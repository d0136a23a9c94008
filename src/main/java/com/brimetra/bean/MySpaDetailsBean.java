/*
 * Holds one detail record as nested plain objects. The outer object wraps a DataBean with a start
 * time and a list of StoreListBean entries, and each entry describes a store by name, image,
 * location parts and address. There is no logic, so callers read the fields and combine them as
 * they need.
 */
package com.brimetra.bean;

import java.util.List;

public class MySpaDetailsBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Stored as text; no parsing or validation happens here, so the time format is whatever
         * the setter received.
         */
        private String start_time;
        /**
         * Null until setStoreList is called, and it may hold any number of stores, including none.
         */
        private List<StoreListBean> storeList;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public List<StoreListBean> getStoreList() {
            return storeList;
        }

        public void setStoreList(List<StoreListBean> storeList) {
            this.storeList = storeList;
        }

        public static class StoreListBean {

            private String store_name;
            private String store_image;
            /**
             * Province, city, area and store_address are separate fields. A caller that wants one
             * address line must join them itself and handle any that are null.
             */
            private String province;
            private String city;
            private String area;
            private String store_address;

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
        }
    }
}
