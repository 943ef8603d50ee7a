/*
 * Groups the data an author area needs: an AuthorBean with an author list, an isShowMore flag and
 * a count; a ContentBean with feed entries and their own paging; a flat list of BigVListBean
 * authors; and a top-level PageBean. Feed entries are IndexIndexNewBean.ListBean, so changes to
 * that class reach this one too. Paging is held in two separate places, page.nextPage and
 * content.pageBean's hasNextPage and page.
 */
package com.mirifen.app.bean.index;

import java.util.List;

/**
 * Authors and their content for the home page and author lists (largeVarea/getLargeVarea and
 * others).
 */
public class IndexBigVBean {
    private AuthorBean author;
    private ContentBean content;
    private List<BigVListBean> list;
    private PageBean page;

    public AuthorBean getAuthor() {
        return author;
    }

    public ContentBean getContent() {
        return content;
    }

    public List<BigVListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class BigVListBean {
        private String name;
        private String fans_desc;
        private int isFollow;
        private int isV;
        private String avatar;
        /**
         * cuid and author_id are ints here, while IndexIndexNewBean.ListBean.AuthorBean holds cuid
         * as a String, so matching the two needs a conversion.
         */
        private int cuid;
        private int author_id;

        public String getName() {
            return name;
        }

        public String getFans_desc() {
            return fans_desc;
        }

        public int getIsFollow() {
            return isFollow;
        }

        /**
         * This is the class's only setter, so isFollow is the one field that can change after the
         * object exists.
         */
        public void setIsFollow(int isFollow) {
            this.isFollow = isFollow;
        }

        public int getIsV() {
            return isV;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getCuid() {
            return cuid;
        }

        public int getAuthor_id() {
            return author_id;
        }
    }

    public static class AuthorBean {
        private List<ListBean> list;
        private int isShowMore;
        private String count;

        public List<ListBean> getList() {
            return list;
        }

        public int getIsShowMore() {
            return isShowMore;
        }

        public String getCount() {
            return count;
        }

        public static class ListBean {
            private String avatar;
            private String name;
            private String recomm_at;
            /**
             * Holds the same id pair as BigVListBean, with the field spelled is_v instead of isV.
             */
            private int author_id;
            private int cuid;
            private int is_v;

            public String getAvatar() {
                return avatar;
            }

            public String getName() {
                return name;
            }

            public String getRecomm_at() {
                return recomm_at;
            }

            public int getAuthor_id() {
                return author_id;
            }

            public int getCuid() {
                return cuid;
            }

            public int getIs_v() {
                return is_v;
            }
        }
    }

    public static class ContentBean {
        private List<IndexIndexNewBean.ListBean> list;
        private PageBeanBean pageBean;

        public List<IndexIndexNewBean.ListBean> getList() {
            return list;
        }

        public PageBeanBean getPageBean() {
            return pageBean;
        }

        public static class PageBeanBean {
            /**
             * hasNextPage is an int, not a boolean, so callers test it by value, and an unset one
             * reads as 0.
             */
            private int hasNextPage;
            private int page;

            public int getHasNextPage() {
                return hasNextPage;
            }

            public int getPage() {
                return page;
            }
        }
    }

    public static class PageBean {
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
