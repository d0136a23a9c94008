/*
 * Carries a response whose data holds a total and a list of rows, each row a title, an amount, a
 * type and a creation time, all Strings with plain accessors and no checks.
 */
package com.brimetra.bean;

import java.util.List;

public class BillingDetailsBean {
    private String code;
    private String msg;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * total and rows are set independently, so total can differ from rows.size(), for example
         * total "25" beside a list of 10; nothing here reconciles them.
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
            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Fields sit between accessor pairs; where a field is declared does not change how its
             * getter and setter behave.
             */
            private String amount;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            /**
             * type is a free String with no mapping here, and amount is not parsed either, so any
             * meaning of type and any numeric use of amount are left to callers.
             */
            private String type;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            private String create_time;

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

        }
    }
}
