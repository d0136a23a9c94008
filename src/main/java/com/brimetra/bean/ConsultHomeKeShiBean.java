/*
 * Holds a three-level response: a top level with code and msg strings and a data object, which
 * carries two flag strings and a list of categories, each an id and name pair. Every value, the
 * flags included, is a String, so callers compare text rather than numbers or booleans. Getters
 * return the stored references, and every field is null until its setter runs.
 */
package com.brimetra.bean;

import java.util.List;

public class ConsultHomeKeShiBean {
    private String code;
    private String msg;
    /**
     * Null until setData runs, so a caller reading data.categoryList must check both levels for
     * null.
     */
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
        private String consultFlag;
        private String prescriptionFlag;
        /**
         * getCategoryList returns this same list, not a copy, so edits made through it change this
         * object.
         */
        private List<CategoryListBean> categoryList;

        public String getConsultFlag() {
            return consultFlag;
        }

        public void setConsultFlag(String consultFlag) {
            this.consultFlag = consultFlag;
        }

        public String getPrescriptionFlag() {
            return prescriptionFlag;
        }

        public void setPrescriptionFlag(String prescriptionFlag) {
            this.prescriptionFlag = prescriptionFlag;
        }

        public List<CategoryListBean> getCategoryList() {
            return categoryList;
        }

        public void setCategoryList(List<CategoryListBean> categoryList) {
            this.categoryList = categoryList;
        }

        public static class CategoryListBean {
            private String category_id;
            private String category_name;

            public String getCategory_id() {
                return category_id;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public String getCategory_name() {
                return category_name;
            }

            public void setCategory_name(String category_name) {
                this.category_name = category_name;
            }
        }
    }
}
