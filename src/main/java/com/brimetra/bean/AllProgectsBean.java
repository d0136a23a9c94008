/*
 * Carries a response whose data holds three lists: business entries and physiatry entries, each a
 * named group with a nested child list, and a flat list of project entries. Each leaf at either
 * depth pairs a code_id with a name; no method links or searches across the lists, so a lookup by
 * code_id has to walk them. Accessors only store and return values, leaving fields and lists null
 * until set.
 */
package com.brimetra.bean;

import java.util.List;

public class AllProgectsBean {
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
         * The three lists are independent; setting one never touches the others, and any of them
         * may be null while the rest are filled.
         */
        private List<BusinessListBean> businessList;
        private List<ProjectListBean> projectList;
        private List<PhysiatryListBean> physiatryList;

        public List<BusinessListBean> getBusinessList() {
            return businessList;
        }

        public void setBusinessList(List<BusinessListBean> businessList) {
            this.businessList = businessList;
        }

        public List<ProjectListBean> getProjectList() {
            return projectList;
        }

        public void setProjectList(List<ProjectListBean> projectList) {
            this.projectList = projectList;
        }

        public List<PhysiatryListBean> getPhysiatryList() {
            return physiatryList;
        }

        public void setPhysiatryList(List<PhysiatryListBean> physiatryList) {
            this.physiatryList = physiatryList;
        }

        /**
         * A group has two levels, its own name and then sonList with the children. A group with no
         * children has a null or empty sonList, and callers must accept both.
         */
        public static class BusinessListBean {
            private String name;
            private List<SonListBeanX> sonList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<SonListBeanX> getSonList() {
                return sonList;
            }

            public void setSonList(List<SonListBeanX> sonList) {
                this.sonList = sonList;
            }

            /**
             * SonListBeanX and SonListBeanXX declare the same two fields but are distinct types,
             * so a child from one list cannot be placed in the other list without copying its
             * fields.
             */
            public static class SonListBeanX {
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

        /**
         * Project entries have no child list, unlike the business and physiatry groups.
         */
        public static class ProjectListBean {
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

        public static class PhysiatryListBean {
            private String name;
            private List<SonListBeanXX> sonList;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<SonListBeanXX> getSonList() {
                return sonList;
            }

            public void setSonList(List<SonListBeanXX> sonList) {
                this.sonList = sonList;
            }

            /**
             * Same shape as SonListBeanX; a field added to one is not added to the other, so both
             * have to be edited to keep the two lists alike.
             */
            public static class SonListBeanXX {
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
    }
}
