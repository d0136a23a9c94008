/*
 * Holds one order record whose fields include a diagnosis and a drug name, as a single DataBean of
 * eighteen string fields. The fields cover status and identifiers, delivery info, amounts,
 * receiver contact and address parts, and separate cost fields. Unlike OrderDetailNextBean, it
 * carries no goods list and stores pay_amount instead of total_amount, plus medicine_cost,
 * consult_fee and tisanes_cost. Every getter returns what its setter stored, or null.
 */
package com.brimetra.bean;

/**
 * Not Serializable, unlike OrderDetailNextBean, so it cannot go where a Serializable value is
 * required unless both this class and its DataBean take the interface.
 */
public class PrescriptionBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String status;
        private String order_sn;
        private String delivery_sn;
        private String delivery_company;
        private String create_time;
        private String pay_amount;
        private String freight_amount;
        private String receiver_name;
        private String receiver_phone;
        /**
         * The receiver address is split across four fields, each possibly null, so a caller
         * building one line must join them and skip null parts.
         */
        private String receiver_province;
        private String receiver_city;
        private String receiver_region;
        private String receiver_detail_address;
        private String diagnosis;
        /**
         * Held as one string, so several names, if present, arrive in whatever text form the
         * setter was given; nothing here splits them.
         */
        private String drug_name;
        private String medicine_cost;
        private String consult_fee;
        private String tisanes_cost;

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

        public String getPay_amount() {
            return pay_amount;
        }

        public void setPay_amount(String pay_amount) {
            this.pay_amount = pay_amount;
        }

        public String getFreight_amount() {
            return freight_amount;
        }

        public void setFreight_amount(String freight_amount) {
            this.freight_amount = freight_amount;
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

        public String getDiagnosis() {
            return diagnosis;
        }

        public void setDiagnosis(String diagnosis) {
            this.diagnosis = diagnosis;
        }

        public String getDrug_name() {
            return drug_name;
        }

        public void setDrug_name(String drug_name) {
            this.drug_name = drug_name;
        }

        public String getMedicine_cost() {
            return medicine_cost;
        }

        public void setMedicine_cost(String medicine_cost) {
            this.medicine_cost = medicine_cost;
        }

        public String getConsult_fee() {
            return consult_fee;
        }

        public void setConsult_fee(String consult_fee) {
            this.consult_fee = consult_fee;
        }

        public String getTisanes_cost() {
            return tisanes_cost;
        }

        public void setTisanes_cost(String tisanes_cost) {
            this.tisanes_cost = tisanes_cost;
        }
    }
}
