/*
 * Carries a room identifier, user credentials and a push id in one data object, storing each
 * string as given with no checks. Each field reads as null until it is set.
 */
package com.brimetra.bean;

public class SendVideoBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String roomId;
        private String userId;
        /**
         * The token sits in a plain field and is returned as is. Since toString is not overridden,
         * printing the object shows only its identity, not the token.
         */
        private String userToken;
        /**
         * Unlike the camel-case fields above, this one is spelled with an underscore, and its
         * getter and setter follow that spelling.
         */
        private String push_id;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserToken() {
            return userToken;
        }

        public void setUserToken(String userToken) {
            this.userToken = userToken;
        }

        public String getPush_id() {
            return push_id;
        }

        public void setPush_id(String push_id) {
            this.push_id = push_id;
        }
    }
}
