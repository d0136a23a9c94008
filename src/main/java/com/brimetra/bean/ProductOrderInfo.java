/*
 * Wraps a single order-info string under a data object; getData returns null until setData runs,
 * and getOrderInfo stays null until its own setter is called.
 */
package com.brimetra.bean;

public class ProductOrderInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String orderInfo;

        public String getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(String orderInfo) {
            this.orderInfo = orderInfo;
        }
    }
}
