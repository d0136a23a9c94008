/*
 * Holds the details of one order as a serializable wrapper around a DataBean. The DataBean carries
 * status, identifiers, delivery info, amounts, a note, receiver contact and address parts, and a
 * list of goods. The goods list reuses MineShopOrderBean.DataBean.RowsBean.ProductListBean, so one
 * item type serves both the order list and this detail record, and any field added there appears
 * here as well. There is no logic; each getter returns the value its setter stored, or null.
 */
package com.brimetra.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable together with its DataBean, so a whole instance can be serialized at once. This
 * depends on ProductListBean staying Serializable and on goodsList being null or a serializable
 * List.
 */
public class OrderDetailNextBean implements Serializable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String status;
        private String order_sn;
        /**
         * Delivery number and company are separate strings, and each is null if never set, so
         * callers showing them should check both.
         */
        private String delivery_sn;
        private String delivery_company;
        private String create_time;
        /**
         * Total and freight are kept as separate strings and nothing here relates one to the
         * other, so any sum or difference is the caller's job after parsing. For example, adding
         * "30.00" and "5.00" gives 35.00 only once both are parsed, while joining the strings
         * gives "30.005.00".
         */
        private String total_amount;
        private String freight_amount;
        private String note;
        private String receiver_name;
        private String receiver_phone;
        /**
         * The receiver address is split into province, city, region and detail fields. A caller
         * joins them for display and must handle any null part.
         */
        private String receiver_province;
        private String receiver_city;
        private String receiver_region;
        private String receiver_detail_address;
        private List<MineShopOrderBean.DataBean.RowsBean.ProductListBean> goodsList;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public void setTotal_amount(String total_amount) {
            this.total_amount = total_amount;
        }

        public String getFreight_amount() {
            return freight_amount;
        }

        public void setFreight_amount(String freight_amount) {
            this.freight_amount = freight_amount;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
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

        public String getReceiver_province() {
            return receiver_province;
        }

        public void setReceiver_province(String receiver_province) {
            this.receiver_province = receiver_province;
        }

        public String getReceiver_city() {
            return receiver_city;
        }

        public void setReceiver_city(String receiver_city) {
            this.receiver_city = receiver_city;
        }

        public String getReceiver_region() {
            return receiver_region;
        }

        public void setReceiver_region(String receiver_region) {
            this.receiver_region = receiver_region;
        }

        public String getReceiver_detail_address() {
            return receiver_detail_address;
        }

        public void setReceiver_detail_address(String receiver_detail_address) {
            this.receiver_detail_address = receiver_detail_address;
        }

        public List<MineShopOrderBean.DataBean.RowsBean.ProductListBean> getGoodsList() {
            return goodsList;
        }

        public void setGoodsList(List<MineShopOrderBean.DataBean.RowsBean.ProductListBean> goodsList) {
            this.goodsList = goodsList;
        }
    }
}
