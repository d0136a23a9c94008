/*
 * Holds a page of orders as nested plain objects. The outer object wraps a DataBean with a total
 * string and a list of RowsBean rows. Each row carries status, create_time, diagnosis, drug_name,
 * code_id, order_sn and pay_amount as strings. Six of these share names with
 * PrescriptionBean.DataBean fields, but the two classes are independent, so a field added to one
 * does not appear in the other.
 */
package com.brimetra.bean;

import java.util.List;

public class ProductOrderBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * A string kept apart from rows and not computed from them. Parse it before using it as a
         * count; nothing here keeps it equal to rows.size().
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

        public static class RowsBean {
            private String status;
            private String create_time;
            private String diagnosis;
            private String drug_name;

            private String code_id;
            private String order_sn;
            /**
             * Text, so it must be parsed before summing across rows; for example, "10.00" and
             * "2.50" sum to 12.50 only after parsing.
             */
            private String pay_amount;

            public String getCode_id() {
                return code_id;
            }

            public void setCode_id(String code_id) {
                this.code_id = code_id;
            }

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

            public String getDiagnosis() {
                return diagnosis;
            }

            public void setDiagnosis(String diagnosis) {
                this.diagnosis = diagnosis;
            }

            public String getDrug_name() {
                return drug_name;
            }

            public void setDrug_name(String drug_name) {
                this.drug_name = drug_name;
            }
        }
    }
}
