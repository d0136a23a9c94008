/*
 * Wraps a response whose data holds a list of ListBean items, each an image, a code_id and a name.
 */
package com.brimetra.bean;

import java.io.Serializable;
import java.util.List;

public class FeatureBean {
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
         * Typed with the outer ListBean, which sits beside DataBean rather than inside it, so
         * other classes can name it as FeatureBean.ListBean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }
    }

    /**
     * Implements Serializable, so a single item can go through Java serialization on its own; its
     * three String fields are all serializable as well.
     */
    public static class ListBean implements Serializable {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        private String code_id;
        private String name;

        public String getCode_id() {
            return code_id;
        }

        public void setCode_id(String code_id) {
            this.code_id = code_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
