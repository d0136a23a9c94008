/*
 * Holds a parsed response whose data carries a list of call entries, each with a start time and a
 * call length, both kept as raw strings.
 */
package com.brimetra.adapter;

import java.util.List;

public class VideoJiuzhenBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            private String start_time;
            /**
             * Read by VideoRecordAdapter, which parses it with Long.parseLong and shows the raw
             * text when parsing fails.
             */
            private String call_time;

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getCall_time() {
                return call_time;
            }

            public void setCall_time(String call_time) {
                this.call_time = call_time;
            }
        }
    }
}
