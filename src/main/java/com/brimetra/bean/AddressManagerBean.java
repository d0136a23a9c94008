/*
 * Holds a response with a code, a message and a data object whose list carries address entries,
 * each a set of string fields for the recipient, the region parts and the detail line. Values go
 * in and out only through plain setters and getters, with no checks, defaults or derived values,
 * so every field stays null until its setter runs. Only the innermost ListBean is Serializable, so
 * a single entry can go through Java serialization while the wrapper and DataBean cannot.
 */
package com.brimetra.bean;

import java.io.Serializable;
import java.util.List;

public class AddressManagerBean {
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
         * The list is stored and returned by reference with no copy, so changes a caller makes to
         * the returned list show up in this bean; it is null, not empty, until setList runs.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * No serialVersionUID is declared, so the JVM computes one from the class shape, and
         * adding, removing or renaming a field makes previously serialized entries unreadable.
         */
        public static class ListBean implements Serializable {
            private String code_id;
            private String receive_name;
            private String receive_number;
            private String province;
            private String city;
            private String region;
            private String detail_address;
            /**
             * Kept as a String like every other field; nothing here parses or compares it, so
             * callers decide which value marks the default entry and must handle null.
             */
            private String default_status;

            public String getCode_id() {
                return code_id;
            }

            public void setCode_id(String code_id) {
                this.code_id = code_id;
            }

            public String getReceive_name() {
                return receive_name;
            }

            public void setReceive_name(String receive_name) {
                this.receive_name = receive_name;
            }

            public String getReceive_number() {
                return receive_number;
            }

            public void setReceive_number(String receive_number) {
                this.receive_number = receive_number;
            }

            public String getProvince() {
                return province;
            }

            public void setProvince(String province) {
                this.province = province;
            }

            public String getCity() {
                return city;
            }

            public void setCity(String city) {
                this.city = city;
            }

            public String getRegion() {
                return region;
            }

            public void setRegion(String region) {
                this.region = region;
            }

            public String getDetail_address() {
                return detail_address;
            }

            public void setDetail_address(String detail_address) {
                this.detail_address = detail_address;
            }

            public String getDefault_status() {
                return default_status;
            }

            public void setDefault_status(String default_status) {
                this.default_status = default_status;
            }
        }
    }
}
