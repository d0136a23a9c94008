/*
 * Holds a page of orders as nested plain objects, each order carrying its own list of products.
 * The outer object wraps a DataBean with a total and a list of RowsBean orders, and each order
 * holds a list of ProductListBean items. Every leaf field is a string, so totals, amounts, prices
 * and quantities reach callers as text and must be parsed before any arithmetic. ProductListBean
 * is also the item type of OrderDetailNextBean's goodsList, so changes here reach that class too.
 */
package com.brimetra.bean;

import java.io.Serializable;
import java.util.List;

public class MineShopOrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Held as its own string beside rows and not computed from the list, so nothing here keeps
         * it equal to rows.size().
         */
        private String total;
        private List<RowsBean> rows;

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        /**
         * Serializable while the enclosing DataBean and MineShopOrderBean are not, so a single
         * order can be serialized on its own. That only works when its productList is null or a
         * serializable List implementation.
         */
        public static class RowsBean implements Serializable {
            private String status;
            private String create_time;

            private String order_sn;
            private String pay_amount;
            /**
             * Null until set. Each entry is a ProductListBean, which must stay Serializable for
             * this order to serialize.
             */
            private List<ProductListBean> productList;

            public String getOrder_sn() {
                return order_sn;
            }

            public void setOrder_sn(String order_sn) {
                this.order_sn = order_sn;
            }

            public String getPay_amount() {
                return pay_amount;
            }

            public void setPay_amount(String pay_amount) {
                this.pay_amount = pay_amount;
            }

            public List<ProductListBean> getProductList() {
                return productList;
            }

            public void setProductList(List<ProductListBean> productList) {
                this.productList = productList;
            }

            /**
             * Serializable because both RowsBean here and OrderDetailNextBean.DataBean hold lists
             * of it and are themselves Serializable. Without the interface, serializing either
             * would throw NotSerializableException once its list holds an entry.
             */
            public static class ProductListBean implements Serializable {

                private String code_id;
                private String product_id;
                private String product_name;
                private String product_cover;
                private String product_price;
                private String product_attr;
                /**
                 * Text, not a number, so price times quantity needs both fields parsed first; for
                 * example, "2" and "9.90" give 19.80 only after parsing.
                 */
                private String product_quantity;

                public String getCode_id() {
                    return code_id;
                }

                public void setCode_id(String code_id) {
                    this.code_id = code_id;
                }

                public String getProduct_id() {
                    return product_id;
                }

                public void setProduct_id(String product_id) {
                    this.product_id = product_id;
                }

                public String getProduct_name() {
                    return product_name;
                }

                public void setProduct_name(String product_name) {
                    this.product_name = product_name;
                }

                public String getProduct_cover() {
                    return product_cover;
                }

                public void setProduct_cover(String product_cover) {
                    this.product_cover = product_cover;
                }

                public String getProduct_price() {
                    return product_price;
                }

                public void setProduct_price(String product_price) {
                    this.product_price = product_price;
                }

                public String getProduct_attr() {
                    return product_attr;
                }

                public void setProduct_attr(String product_attr) {
                    this.product_attr = product_attr;
                }

                public String getProduct_quantity() {
                    return product_quantity;
                }

                public void setProduct_quantity(String product_quantity) {
                    this.product_quantity = product_quantity;
                }
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
