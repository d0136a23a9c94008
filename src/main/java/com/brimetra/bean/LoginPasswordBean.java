/*
 * Holds a response code and a nested DataBean with one token string, each exposed by a plain
 * getter and setter.
 */
package com.brimetra.bean;

public class LoginPasswordBean {

    /**
     * There is no msg field here, unlike LoginActivityBean, so only code and data are carried.
     */
    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * token is stored as given with no check, and stays null until setToken is called.
         */
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }
}
