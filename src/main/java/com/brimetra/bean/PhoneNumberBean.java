/*
 * Wraps a DataBean holding one token string. getToken returns exactly what setToken stored, with
 * no checks, or null before it is set.
 */
package com.brimetra.bean;

public class PhoneNumberBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
