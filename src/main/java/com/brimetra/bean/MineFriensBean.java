/*
 * Holds a list of person records as three nested plain objects. The outer object wraps a DataBean,
 * which wraps a list of RowsBean entries, and each entry carries five string fields. There is no
 * logic. Each getter returns whatever its setter last stored, or null before any set.
 */
package com.brimetra.bean;

import java.util.List;

public class MineFriensBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Not initialised, so getRows returns null, not an empty list, until setRows is called;
         * callers should check for null before iterating.
         */
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {

            private String code_id;
            private String name;
            private String sex;
            /**
             * Kept as text; any date parsing or formatting is left to the caller.
             */
            private String birthday;
            private String relation;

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

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }

            public String getBirthday() {
                return birthday;
            }

            public void setBirthday(String birthday) {
                this.birthday = birthday;
            }

            public String getRelation() {
                return relation;
            }

            public void setRelation(String relation) {
                this.relation = relation;
            }
        }
    }
}
