/*
 * Pairs a product_id with a content string in one flat object, without the nested DataBean wrapper
 * the other classes here use.
 */
package com.brimetra.bean;

public class OrderShopEvaluationBean {

    private String product_id;
    private String content;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
