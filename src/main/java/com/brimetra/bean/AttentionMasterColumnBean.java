package com.brimetra.bean;

import java.util.List;

public class AttentionMasterColumnBean {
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
        private List<RowsBean> rows;

        public List<RowsBean> getRows() {
            return rows;
        }

        public void setRows(List<RowsBean> rows) {
            this.rows = rows;
        }

        public static class RowsBean {
            private String master_name;

            public String getMaster_name() {
                return master_name;
            }

            public void setMaster_name(String master_name) {
                this.master_name = master_name;
            }

            private String master_avatar;

            public String getMaster_avatar() {
                return master_avatar;
            }

            public void setMaster_avatar(String master_avatar) {
                this.master_avatar = master_avatar;
            }

            private String master_title;

            public String getMaster_title() {
                return master_title;
            }

            public void setMaster_title(String master_title) {
                this.master_title = master_title;
            }

            private String master_introduce;

            public String getMaster_introduce() {
                return master_introduce;
            }

            public void setMaster_introduce(String master_introduce) {
                this.master_introduce = master_introduce;
            }

            private String master_id;

            public String getMaster_id() {
                return master_id;
            }

            public void setMaster_id(String master_id) {
                this.master_id = master_id;
            }
        }
    }
}
