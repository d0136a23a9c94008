/*
 * Wraps orderInfo under data and reuses WechatPayBean.DataBean for it. Its field set and its
 * "package" key mapping therefore follow that class, and a change there changes this one too.
 */
package com.brimetra.bean;

public class VideoOrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        //微信支付的参数，和 WechatPayBean 的 data 同样的键
        private WechatPayBean.DataBean orderInfo;

        public WechatPayBean.DataBean getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(WechatPayBean.DataBean orderInfo) {
            this.orderInfo = orderInfo;
        }
    }
}
