/*
 * Holds two independent lists in one data object: banner entries that each carry only a url, and
 * entries keyed by physiatry_id with name, image, price, store name and distance. There is no
 * total, so nothing here supports paging. Each list reads as null until set, and no value is
 * parsed.
 */
package com.brimetra.bean;

import java.util.List;

public class StoreLLFWBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each list may be null on its own. A missing banner list says nothing about the other
         * list.
         */
        private List<BannerListBean> bannerList;
        private List<PhysiatryListsBean> physiatryLists;

        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        /**
         * Returns the stored reference, not a copy, so edits through it change this object's list.
         */
        public List<PhysiatryListsBean> getPhysiatryLists() {
            return physiatryLists;
        }

        public void setPhysiatryLists(List<PhysiatryListsBean> physiatryLists) {
            this.physiatryLists = physiatryLists;
        }

        /**
         * Each banner entry holds a single url string with no check that it is well formed.
         */
        public static class BannerListBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class PhysiatryListsBean {

            /**
             * The physiatry_id is text, and nothing here checks it for uniqueness within the list.
             */
            private String physiatry_id;
            private String physiatry_name;
            private String physiatry_image;
            /**
             * The price is text. Parse it before adding or comparing, because "100" sorts before
             * "20" as a string.
             */
            private String physiatry_price;
            /**
             * Each entry carries its own store name, and nothing ties all entries in the list to
             * one store.
             */
            private String store_name;
            /**
             * The distance is text with no unit fixed here. Convert it to a number before sorting
             * entries by distance.
             */
            private String distance;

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

            public String getStore_name() {
                return store_name;
            }

            public void setStore_name(String store_name) {
                this.store_name = store_name;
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
