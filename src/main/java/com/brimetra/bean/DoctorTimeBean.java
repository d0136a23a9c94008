/*
 * Wraps a response whose data holds a list of entries, each pairing a time string with a week
 * string.
 */
package com.brimetra.bean;

import java.util.List;

public class DoctorTimeBean {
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
         * Null until setList runs, and getList returns the same reference, so callers treat a
         * missing list and an empty one as different cases.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * time and week are separate unvalidated strings, so nothing here ties a given time to
             * a given week beyond their sharing one entry.
             */
            private String time;
            private String week;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getWeek() {
                return week;
            }

            public void setWeek(String week) {
                this.week = week;
            }
        }
    }
}
