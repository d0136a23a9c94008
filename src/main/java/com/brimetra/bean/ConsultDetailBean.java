/*
 * Carries a response whose data describes one consultation: the doctor, category and video charge,
 * statuses and flag, purchase and order details, timing values, prescription, inquiry and comment
 * markers with their ids, the patient's name, sex and birthday, and a list of session entries.
 * DataBean and its ConsultListBean entries are Serializable while the outer wrapper is not, so the
 * data object can be serialized without the code and msg around it. Every value is a String with a
 * plain getter and setter, no checks or derived values, and is null until set.
 */
package com.brimetra.bean;

import java.io.Serializable;
import java.util.List;

public class ConsultDetailBean {
    private String code;
    private String msg;
    /**
     * The wrapper itself is not Serializable; only the object held here can go through Java
     * serialization.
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

    /**
     * Serializing this object succeeds only if the runtime List held in consultList is itself
     * serializable; otherwise writeObject throws NotSerializableException. No serialVersionUID is
     * declared, so adding or removing a field changes the computed one and old serialized copies
     * no longer load.
     */
    public static class DataBean implements Serializable {
        private String code_id;
        private String doctor_id;
        private String doctor_name;
        private String doctor_avatar;
        private String doctor_label;
        private String doctor_good_at;
        private String category_name;
        private String doctor_video_charge;
        /**
         * status, text_status and flag are separate Strings with no link enforced between them;
         * setting one leaves the others unchanged.
         */
        private String status;
        private String text_status;
        private String flag;
        private String buy_type;
        private String order_no;
        /**
         * expire_time, call_time and residue_time are stored as text; nothing here computes
         * residue_time from the others, so a caller that updates one must update any related value
         * itself.
         */
        private String expire_time;
        private String call_time;
        private String residue_time;
        /**
         * Each marker travels beside its id, is_prescription with prescription_id and is_inquiry
         * with inquiry_id, but the class does not require an id to be present when its marker is
         * set.
         */
        private String is_prescription;
        private String prescription_id;
        private String is_inquiry;
        private String inquiry_id;
        private String is_comment;
        private String friend_id;
        /**
         * name, sex and birthday are stored as given; birthday is not parsed, so any age computed
         * from it is the caller's work and must handle null or odd formats.
         */
        private String name;
        private String sex;
        private String birthday;
        /**
         * Entries are stored by reference; a null list and an empty list are both possible and
         * distinct, so iterate only after a null check.
         */
        private List<ConsultListBean> consultList;

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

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

        public String getDoctor_good_at() {
            return doctor_good_at;
        }

        public void setDoctor_good_at(String doctor_good_at) {
            this.doctor_good_at = doctor_good_at;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getDoctor_video_charge() {
            return doctor_video_charge;
        }

        public void setDoctor_video_charge(String doctor_video_charge) {
            this.doctor_video_charge = doctor_video_charge;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getText_status() {
            return text_status;
        }

        public void setText_status(String text_status) {
            this.text_status = text_status;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getBuy_type() {
            return buy_type;
        }

        public void setBuy_type(String buy_type) {
            this.buy_type = buy_type;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(String expire_time) {
            this.expire_time = expire_time;
        }

        public String getCall_time() {
            return call_time;
        }

        public void setCall_time(String call_time) {
            this.call_time = call_time;
        }

        public String getResidue_time() {
            return residue_time;
        }

        public void setResidue_time(String residue_time) {
            this.residue_time = residue_time;
        }

        public String getIs_prescription() {
            return is_prescription;
        }

        public void setIs_prescription(String is_prescription) {
            this.is_prescription = is_prescription;
        }

        public String getPrescription_id() {
            return prescription_id;
        }

        public void setPrescription_id(String prescription_id) {
            this.prescription_id = prescription_id;
        }

        public String getIs_inquiry() {
            return is_inquiry;
        }

        public void setIs_inquiry(String is_inquiry) {
            this.is_inquiry = is_inquiry;
        }

        public String getInquiry_id() {
            return inquiry_id;
        }

        public void setInquiry_id(String inquiry_id) {
            this.inquiry_id = inquiry_id;
        }

        public String getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(String is_comment) {
            this.is_comment = is_comment;
        }

        public String getFriend_id() {
            return friend_id;
        }

        public void setFriend_id(String friend_id) {
            this.friend_id = friend_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public List<ConsultListBean> getConsultList() {
            return consultList;
        }

        public void setConsultList(List<ConsultListBean> consultList) {
            this.consultList = consultList;
        }

        /**
         * Each entry is one session with its consult_id and start and end times as Strings;
         * end_time may be unset while create_time is set, and nothing here orders entries by time.
         */
        public static class ConsultListBean implements Serializable {
            private String consult_id;
            private String create_time;
            private String end_time;

            public String getConsult_id() {
                return consult_id;
            }

            public void setConsult_id(String consult_id) {
                this.consult_id = consult_id;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }
    }
}
