/*
 * Holds an order_sn string, a double amount and a note string. Being a primitive double, amount
 * defaults to 0.0 rather than null, so an unset amount cannot be told apart from a zero one.
 */
package com.brimetra.bean;

public class JsOrderBean {
    private String order_sn;
    private double amount;
    private String note;

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
