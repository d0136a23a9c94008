/*
 * Wraps a DataBean whose single field, order_info, is a string. The getter returns it as stored,
 * or null if setOrder_info was never called.
 */
package com.brimetra.bean;

public class OrderRechargeBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String order_info;

        public String getOrder_info() {
            return order_info;
        }

        public void setOrder_info(String order_info) {
            this.order_info = order_info;
        }
    }
}
