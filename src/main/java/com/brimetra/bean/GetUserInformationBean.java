/*
 * Wraps one user's profile response: identity and contact fields, a birthday, a three-part
 * location, payment status and balance, a start and end time pair, recuperates and doctors
 * strings, and a consultFlag. All sixteen data fields are Strings, so nothing here parses dates or
 * numbers, and each stays null until its setter runs.
 */
package com.brimetra.bean;

public class GetUserInformationBean {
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

    public static class DataBean {
        private String code_id;
        private String user_name;
        private String avatar;
        /**
         * phone is kept as a String, which preserves leading zeros and a plus sign that a numeric
         * type would drop.
         */
        private String phone;
        /**
         * user_type is free text; compare it to an expected value with equals, since == on Strings
         * checks identity rather than content.
         */
        private String user_type;
        private String birthday;
        /**
         * province_name, city_name and area_name are three separate strings; no check keeps them
         * consistent, so a city can be set without its province.
         */
        private String province_name;
        private String city_name;
        private String area_name;
        /**
         * pay_status and balance are strings; balance must be parsed into a decimal type before
         * any money arithmetic, and a null value makes that parse throw.
         */
        private String pay_status;
        private String balance;
        /**
         * start_time and end_time are unvalidated text, so nothing in this class ensures that the
         * end follows the start.
         */
        private String start_time;
        private String end_time;
        private String recuperates;
        private String doctors;
        /**
         * consultFlag also appears in ConsultHomeKeShiBean.DataBean; the two are separate fields,
         * so setting one does not update the other.
         */
        private String consultFlag;

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUser_type() {
            return user_type;
        }

        public void setUser_type(String user_type) {
            this.user_type = user_type;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getRecuperates() {
            return recuperates;
        }

        public void setRecuperates(String recuperates) {
            this.recuperates = recuperates;
        }

        public String getDoctors() {
            return doctors;
        }

        public void setDoctors(String doctors) {
            this.doctors = doctors;
        }

        public String getConsultFlag() {
            return consultFlag;
        }

        public void setConsultFlag(String consultFlag) {
            this.consultFlag = consultFlag;
        }
    }
}
