/*
 * Holds the content for one share action: a link, title, picture, description and a second address
 * in haibaoUrl. All of them are strings, stored without checks, and each is null until set.
 */
package com.brimetra.bean;

public class ShareBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * The url and haibaoUrl fields are independent, so setting one does not fill the other.
         */
        private String url;
        private String title;
        /**
         * The picture is stored exactly as given. Nothing here checks that it is a valid address.
         */
        private String pic;
        private String description;
        private String haibaoUrl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getHaibaoUrl() {
            return haibaoUrl;
        }

        public void setHaibaoUrl(String haibaoUrl) {
            this.haibaoUrl = haibaoUrl;
        }
    }
}
