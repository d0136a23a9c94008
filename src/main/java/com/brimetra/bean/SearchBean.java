/*
 * Groups three search result lists under one data object. The element types are reused from the
 * classes nested in MainAllListBean.DataBean rather than defined here, so any change to those
 * classes changes what each list holds.
 */
package com.brimetra.bean;

import java.util.List;

public class SearchBean {

    private Datas data;

    public Datas getData() {
        return data;
    }

    public void setData(Datas data) {
        this.data = data;
    }

    public static class Datas {

        /**
         * Each list is independent and may be null on its own, so one search result can fill some
         * lists and leave others unset.
         */
        private List<MainAllListBean.DataBean.DoctorListBean> doctorList;
        private List<MainAllListBean.DataBean.StoreListBean> storeList;
        /**
         * The field and accessor names say goods while the element type is HotShop. When renaming,
         * keep both in step.
         */
        private List<MainAllListBean.DataBean.HotShop> goodsList;

        public List<MainAllListBean.DataBean.DoctorListBean> getDoctorList() {
            return doctorList;
        }

        public void setDoctorList(List<MainAllListBean.DataBean.DoctorListBean> doctorList) {
            this.doctorList = doctorList;
        }

        public List<MainAllListBean.DataBean.StoreListBean> getStoreList() {
            return storeList;
        }

        public void setStoreList(List<MainAllListBean.DataBean.StoreListBean> storeList) {
            this.storeList = storeList;
        }

        public List<MainAllListBean.DataBean.HotShop> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<MainAllListBean.DataBean.HotShop> goodsList) {
            this.goodsList = goodsList;
        }
    }
}
