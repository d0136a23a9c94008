/*
 * Holds a person's profile under data (name, sex, birthday, profession, nation, height and weight)
 * plus a list of title and content pairs. Every value is a String kept as received, birthday,
 * height and weight included, so dates and measurements need parsing before any calculation.
 */
package com.brimetra.bean;

import java.util.List;

public class WZDetailBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        private String sex;
        /**
         * No date type is used, so age or any other formatting must be derived by the caller from
         * this text, which may be null.
         */
        private String birthday;
        private String profession;
        private String nation;
        /**
         * height and weight carry no unit in their type, so callers show or parse them exactly as
         * given.
         */
        private String height;
        private String weight;
        private List<ListBean> list;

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

        public String getProfession() {
            return profession;
        }

        public void setProfession(String profession) {
            this.profession = profession;
        }

        public String getNation() {
            return nation;
        }

        public void setNation(String nation) {
            this.nation = nation;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One titled section. The list keeps the order in which it was filled, and display order
         * follows that order.
         */
        public static class ListBean {
            private String title;
            private String content;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
