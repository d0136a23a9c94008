/*
 * Wraps a response whose data holds rows, each a doctor entry with an id, a name, an avatar, two
 * label strings, a good-at text, a score and a visit value. Unlike DoctorBean, it declares its own
 * row type and carries no total, so callers cannot learn the full count from this object. All
 * values are strings and stay null until set.
 */
package com.brimetra.bean;

import java.util.List;

public class FocusPhysicianBeanB {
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
        /**
         * getRows returns the list itself, so callers that remove rows for display also change
         * this bean's data.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            private String doctor_id;
            private String doctor_name;
            private String doctor_avatar;
            /**
             * doctor_label and label are two distinct fields with no link enforced between them;
             * setting one leaves the other unchanged.
             */
            private String doctor_label;
            private String doctor_good_at;
            /**
             * Held as text: a score like "4.8" needs Double.parseDouble before sorting, and that
             * call throws on null or empty input.
             */
            private String doctor_score;
            private String label;
            /**
             * visit is stored exactly as given, with no check on its content.
             */
            private String visit;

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

            public String getDoctor_score() {
                return doctor_score;
            }

            public void setDoctor_score(String doctor_score) {
                this.doctor_score = doctor_score;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getVisit() {
                return visit;
            }

            public void setVisit(String visit) {
                this.visit = visit;
            }
        }
    }
}
