/*
 * Holds a list of recommended doctors inside a data wrapper and, unlike the paged list beans,
 * carries no total count. Each entry is a flat set of strings for one doctor. Nothing is parsed or
 * checked, so score and state arrive as text, and unset fields read as null.
 */
package com.brimetra.bean;

import java.util.List;

public class RecommendDoctorBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A null value means the list was never set, which differs from an empty list. Guard
         * against it before iterating.
         */
        private List<DoctorListBean> doctorList;

        /**
         * Returns the stored reference itself, so edits to the returned list change this object's
         * list.
         */
        public List<DoctorListBean> getDoctorList() {
            return doctorList;
        }

        public void setDoctorList(List<DoctorListBean> doctorList) {
            this.doctorList = doctorList;
        }

        public static class DoctorListBean {

            private String code_id;//医生 id
            /**
             * The avatar is stored exactly as given. Nothing here checks that it is a well-formed
             * or reachable address.
             */
            private String doctor_avatar;
            private String doctor_name;
            private String doctor_label;
            private String doctor_good_at;
            /**
             * The score is text. Parse it before ranking, since "4.5" sorts after "10" as a
             * string.
             */
            private String doctor_score;
            /**
             * Any string is accepted and no set of allowed values is enforced here. Compare it
             * with equals.
             */
            private String doctor_state;

            public String getCode_id() {
                return code_id;
            }

            public void setCode_id(String code_id) {
                this.code_id = code_id;
            }

            public String getDoctor_avatar() {
                return doctor_avatar;
            }

            public void setDoctor_avatar(String doctor_avatar) {
                this.doctor_avatar = doctor_avatar;
            }

            public String getDoctor_name() {
                return doctor_name;
            }

            public void setDoctor_name(String doctor_name) {
                this.doctor_name = doctor_name;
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

            public String getDoctor_score() {
                return doctor_score;
            }

            public void setDoctor_score(String doctor_score) {
                this.doctor_score = doctor_score;
            }

            public String getDoctor_state() {
                return doctor_state;
            }

            public void setDoctor_state(String doctor_state) {
                this.doctor_state = doctor_state;
            }
        }
    }
}
