/*
 * Carries a response whose data is a single booking record: store name, address and phone, doctor
 * name, visit and expiry times, pay type, project, patient name, order amount, status and
 * verification code. Every field is a String reached through a plain getter and setter with no
 * checks, conversion or derived values, and each stays null until set.
 */
package com.brimetra.bean;

public class BookingDetailsBean {
    private String code;
    private String msg;
    /**
     * getData returns whatever was set, null included, so reading the fields of a missing booking
     * needs a null check first.
     */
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

    public static class DataBean {
        private String store_name;
        private String address;
        private String doctor_name;
        /**
         * Times are kept as given; nothing here parses or compares see_doctor_time and
         * expire_time, so any ordering or expiry check belongs to callers.
         */
        private String see_doctor_time;
        private String expire_time;
        private String pay_type;
        private String project;
        private String patient_name;
        /**
         * order_amount is text; to sum or compare it, callers parse it and must cope with null or
         * non-numeric values.
         */
        private String order_amount;
        /**
         * Neither status nor pay_type is mapped to any meaning in this class; both pass through
         * exactly as set.
         */
        private String status;
        private String verification_code;
        private String store_phone;

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDoctor_name() {
            return doctor_name;
        }

        public void setDoctor_name(String doctor_name) {
            this.doctor_name = doctor_name;
        }

        public String getSee_doctor_time() {
            return see_doctor_time;
        }

        public void setSee_doctor_time(String see_doctor_time) {
            this.see_doctor_time = see_doctor_time;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getPay_type() {
            return pay_type;
        }

        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }

        public String getProject() {
            return project;
        }

        public void setProject(String project) {
            this.project = project;
        }

        public String getPatient_name() {
            return patient_name;
        }

        public void setPatient_name(String patient_name) {
            this.patient_name = patient_name;
        }

        public String getOrder_amount() {
            return order_amount;
        }

        public void setOrder_amount(String order_amount) {
            this.order_amount = order_amount;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getVerification_code() {
            return verification_code;
        }

        public void setVerification_code(String verification_code) {
            this.verification_code = verification_code;
        }

        public String getStore_phone() {
            return store_phone;
        }

        public void setStore_phone(String store_phone) {
            this.store_phone = store_phone;
        }
    }
}
