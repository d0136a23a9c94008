/*
 * Describes one composite payload. The outer object holds a DataBean that mixes single text fields
 * (cover_img, title, browse, comments, release_people, special_id) with four lists: banners,
 * secret entries, business circles and seckill entries, plus a seckill_time string. Each nested
 * type is a plain holder of String fields or further lists, and getters return the stored objects
 * directly while setters replace them. No copy, check or conversion happens anywhere. A business
 * circle nests its own store list, giving the path data, then businessCircleList, then storeList.
 */
package com.brimetra.bean;

import java.util.List;

public class MainDataBean {

    /**
     * Null until setData runs, so every read through getData() needs a guard.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Each list field stays null, not empty, until its setter runs. Code iterating over
         * getBannerList() or the other lists must guard for null.
         */
        private List<BannerListBean> bannerList;
        private String cover_img;
        private String title;
        /**
         * browse and comments are Strings. As text "100" sorts before "20", so counting or
         * comparing them requires parsing.
         */
        private String browse;
        private String comments;
        private String release_people;
        private String special_id;
        private List<SecretListBean> secretList;
        private List<BusinessCircleListBean> businessCircleList;
        /**
         * One seckill_time value sits beside the whole seckillList rather than on each entry. No
         * format is enforced on it.
         */
        private String seckill_time;
        private List<SeckillListBean> seckillList;

        /**
         * Returns the list reference held by this bean, so add or remove calls on the result
         * change the bean's own data.
         */
        public List<BannerListBean> getBannerList() {
            return bannerList;
        }

        public void setBannerList(List<BannerListBean> bannerList) {
            this.bannerList = bannerList;
        }

        public String getCover_img() {
            return cover_img;
        }

        public void setCover_img(String cover_img) {
            this.cover_img = cover_img;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBrowse() {
            return browse;
        }

        public void setBrowse(String browse) {
            this.browse = browse;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getRelease_people() {
            return release_people;
        }

        public void setRelease_people(String release_people) {
            this.release_people = release_people;
        }

        public String getSpecial_id() {
            return special_id;
        }

        public void setSpecial_id(String special_id) {
            this.special_id = special_id;
        }

        public List<SecretListBean> getSecretList() {
            return secretList;
        }

        public void setSecretList(List<SecretListBean> secretList) {
            this.secretList = secretList;
        }

        public List<BusinessCircleListBean> getBusinessCircleList() {
            return businessCircleList;
        }

        public void setBusinessCircleList(List<BusinessCircleListBean> businessCircleList) {
            this.businessCircleList = businessCircleList;
        }

        public String getSeckill_time() {
            return seckill_time;
        }

        public void setSeckill_time(String seckill_time) {
            this.seckill_time = seckill_time;
        }

        public List<SeckillListBean> getSeckillList() {
            return seckillList;
        }

        public void setSeckillList(List<SeckillListBean> seckillList) {
            this.seckillList = seckillList;
        }

        /**
         * None of the nested types in this file implement Serializable, unlike those in
         * MainAllListBean.
         */
        public static class BannerListBean {

            private String url;
            /**
             * is_login is kept as text rather than a boolean. Any flag test is a string comparison
             * made by the caller, and that caller must also handle null.
             */
            private String is_login;
            /**
             * jump_type, jump_title and jump_url are independent strings. Nothing here requires
             * jump_url to be present for any jump_type.
             */
            private String jump_type;
            private String jump_title;
            private String jump_url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getIs_login() {
                return is_login;
            }

            public void setIs_login(String is_login) {
                this.is_login = is_login;
            }

            public String getJump_type() {
                return jump_type;
            }

            public void setJump_type(String jump_type) {
                this.jump_type = jump_type;
            }

            public String getJump_title() {
                return jump_title;
            }

            public void setJump_title(String jump_title) {
                this.jump_title = jump_title;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }
        }

        /**
         * Holds three recipe strings with no relation enforced among them. Each starts null.
         */
        public static class SecretListBean {

            private String recipe_id;
            private String recipe_name;
            private String recipe_subject;

            public String getRecipe_id() {
                return recipe_id;
            }

            public void setRecipe_id(String recipe_id) {
                this.recipe_id = recipe_id;
            }

            public String getRecipe_name() {
                return recipe_name;
            }

            public void setRecipe_name(String recipe_name) {
                this.recipe_name = recipe_name;
            }

            public String getRecipe_subject() {
                return recipe_subject;
            }

            public void setRecipe_subject(String recipe_subject) {
                this.recipe_subject = recipe_subject;
            }
        }

        public static class BusinessCircleListBean {

            private String business_id;
            private String name;
            /**
             * store_count is text and is not derived from storeList, so a circle can report a
             * count that differs from getStoreList().size().
             */
            private String store_count;
            /**
             * A list of the StoreListBean nested just below, not the one in MainAllListBean.
             */
            private List<StoreListBean> storeList;

            public String getBusiness_id() {
                return business_id;
            }

            public void setBusiness_id(String business_id) {
                this.business_id = business_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getStore_count() {
                return store_count;
            }

            public void setStore_count(String store_count) {
                this.store_count = store_count;
            }

            public List<StoreListBean> getStoreList() {
                return storeList;
            }

            public void setStoreList(List<StoreListBean> storeList) {
                this.storeList = storeList;
            }

            /**
             * A different class from MainAllListBean.DataBean.StoreListBean despite the shared
             * simple name, and it holds only store_name and store_image. References from elsewhere
             * must use the qualified name to pick the right one.
             */
            public static class StoreListBean {

                private String store_name;
                private String store_image;

                public String getStore_name() {
                    return store_name;
                }

                public void setStore_name(String store_name) {
                    this.store_name = store_name;
                }

                public String getStore_image() {
                    return store_image;
                }

                public void setStore_image(String store_image) {
                    this.store_image = store_image;
                }
            }
        }

        /**
         * Carries the same four fields as MainAllListBean.DataBean.HotShop, but is a separate
         * type.
         */
        public static class SeckillListBean {

            private String code_id;
            private String name;
            /**
             * price is text, so "12.00" and "12" are unequal strings. Compare amounts only after
             * parsing.
             */
            private String price;
            private String product_cover;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getProduct_cover() {
                return product_cover;
            }

            public void setProduct_cover(String product_cover) {
                this.product_cover = product_cover;
            }
        }
    }
}
