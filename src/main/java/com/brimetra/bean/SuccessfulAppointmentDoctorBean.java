/*
 * Wraps a single code_id inside a data object, and that is the only value this result carries.
 * WechatPayBean.DataBean also has a field with this name.
 */
package com.brimetra.bean;

public class SuccessfulAppointmentDoctorBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String code_id;

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }
    }
}
