/*
 * Carries one page of short video items, the paging data and a lastVisitTime long. ListBean is a
 * row type for multi-type adapters of the BaseRecyclerViewAdapterHelper library: getItemType
 * returns what setItemType stored, 0 if never set, and that value picks the row layout. ListBean
 * and every nested type it holds implement Serializable so a whole item can be serialized, while
 * the outer class and PageBean do not. Most ListBean fields have setters, so an item can be
 * changed in place after parsing.
 */
package com.mirifen.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A page of short videos, used by all short video lists and the player.
 */
public class ShortVideoDetailBean {
    /**
     * Declared as ArrayList rather than List, so setList accepts only an ArrayList; ArrayList is
     * itself Serializable, so the items can be serialized as one list.
     */
    private ArrayList<ListBean> list;
    private PageBean page;
    /**
     * A long with getter and setter, 0 until setLastVisitTime is called.
     */
    private long lastVisitTime;

    /**
     * Returns the stored list itself, not a copy, so adding or removing through it changes this
     * page.
     */
    public ArrayList<ListBean> getList() {
        return list;
    }

    public void setList(ArrayList<ListBean> list) {
        this.list = list;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public long getLastVisitTime() {
        return lastVisitTime;
    }

    public void setLastVisitTime(long lastVisitTime) {
        this.lastVisitTime = lastVisitTime;
    }

    /**
     * One short video row. Serializing it also serializes each non-null object field, so every
     * such field must be serializable too: String is, the four nested bean types declare it, and
     * pseries depends on its runtime list type.
     */
    public static class ListBean implements MultiItemEntity, Serializable {
        /**
         * Declared as List, so only an ArrayList or another serializable list keeps ListBean
         * serializable.
         */
        private List<PseriesBean> pseries;
        /**
         * False until setSelect changes it; read through isSelect.
         */
        private boolean select;
        private String pid;
        /**
         * An int flag with a setter rather than a boolean, like is_liked and is_favored; each
         * reads 0 when never set.
         */
        private int is_attention;
        /**
         * status_text and status have getters only, so code can read them but not change them.
         */
        private String status_text;
        private int status;
        private String cover;
        /**
         * views, likes and comments are Strings, not numbers, so a count taken from them must be
         * parsed before arithmetic, e.g. Integer.parseInt("12") + 1 gives 13 while "12" + 1 gives
         * "121".
         */
        private String views;
        private String title;
        private String avatar;
        private String author;
        private String id;
        private String source_id;
        private String cover_url;
        private String address;
        private String topic_name;
        private String topic_id;
        private String video_src;
        private int is_full_screen;
        private String detail_cover;
        /**
         * isAd and adDic have getters only; adDic, like every object field here, stays null unless
         * filled, so readers need a null check.
         */
        private int isAd;
        private AdDicBean adDic;
        private String author_id;
        private String comments;
        /**
         * Read by getItemType; stays 0 unless setItemType runs first, so an item meant for a
         * non-zero layout must get its type before the adapter lays it out.
         */
        private int itemType;
        private ShopDataBean shop_data;
        /**
         * A field separate from author_page_type below: only this one has a setter and each has
         * its own getter, so writing one never changes what the other returns.
         */
        private int authorPageType;
        private int author_page_type;
        private String cuid;
        private int video_type;
        private B2cinfoBean b2cinfo;
        private int is_liked;
        private int is_favored;
        private int pub_source;
        private int sourceType;
        private String likes;
        /**
         * Getter only, so it cannot be changed through this class.
         */
        private String sale_phone;

        public List<PseriesBean> getPseries() {
            return pseries;
        }

        public void setPseries(List<PseriesBean> pseries) {
            this.pseries = pseries;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getPid() {
            return pid;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        public int getIs_attention() {
            return is_attention;
        }

        public void setIs_attention(int is_attention) {
            this.is_attention = is_attention;
        }

        public String getStatus_text() {
            return status_text;
        }

        public int getStatus() {
            return status;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSource_id() {
            return source_id;
        }

        public void setSource_id(String source_id) {
            this.source_id = source_id;
        }

        public String getCover_url() {
            return cover_url;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTopic_name() {
            return topic_name;
        }

        public void setTopic_name(String topic_name) {
            this.topic_name = topic_name;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public void setTopic_id(String topic_id) {
            this.topic_id = topic_id;
        }

        public String getVideo_src() {
            return video_src;
        }

        public void setVideo_src(String video_src) {
            this.video_src = video_src;
        }

        public int getIs_full_screen() {
            return is_full_screen;
        }

        public void setIs_full_screen(int is_full_screen) {
            this.is_full_screen = is_full_screen;
        }

        public String getDetail_cover() {
            return detail_cover;
        }

        public void setDetail_cover(String detail_cover) {
            this.detail_cover = detail_cover;
        }

        public int getIsAd() {
            return isAd;
        }

        public AdDicBean getAdDic() {
            return adDic;
        }

        public String getAuthor_id() {
            return author_id;
        }

        public void setAuthor_id(String author_id) {
            this.author_id = author_id;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public ShopDataBean getShop_data() {
            return shop_data;
        }

        public int getAuthorPageType() {
            return authorPageType;
        }

        public void setAuthorPageType(int authorPageType) {
            this.authorPageType = authorPageType;
        }

        public int getAuthor_page_type() {
            return author_page_type;
        }

        public String getCuid() {
            return cuid;
        }

        public void setCuid(String cuid) {
            this.cuid = cuid;
        }

        public int getVideo_type() {
            return video_type;
        }

        public void setVideo_type(int video_type) {
            this.video_type = video_type;
        }

        public B2cinfoBean getB2cinfo() {
            return b2cinfo;
        }

        public int getIs_liked() {
            return is_liked;
        }

        public void setIs_liked(int is_liked) {
            this.is_liked = is_liked;
        }

        public int getIs_favored() {
            return is_favored;
        }

        public void setIs_favored(int is_favored) {
            this.is_favored = is_favored;
        }

        public int getPub_source() {
            return pub_source;
        }

        public void setPub_source(int pub_source) {
            this.pub_source = pub_source;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getLikes() {
            return likes;
        }

        public void setLikes(String likes) {
            this.likes = likes;
        }

        public String getSale_phone() {
            return sale_phone;
        }

        /**
         * Returns the stored itemType unchanged; this is the MultiItemEntity method the adapter
         * calls for the view type.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        /**
         * Ad data of one row, getters only. Serializable so that a ListBean carrying an ad can
         * still be serialized; out_type and adType read 0 when unset.
         */
        public static class AdDicBean implements Serializable {
            private String aid;
            private int out_type;
            private String url;
            private String title;
            private String imgsrc;
            private int adType;

            public String getAid() {
                return aid;
            }

            public int getOut_type() {
                return out_type;
            }

            public String getUrl() {
                return url;
            }

            public String getTitle() {
                return title;
            }

            public String getImgsrc() {
                return imgsrc;
            }

            public int getAdType() {
                return adType;
            }
        }

        /**
         * One series tied to the video. pseries_type is an int here, while
         * OfferCarModelConfigsBean.OtherDataBean keeps a field of that name as a String, so values
         * pass between them only by parsing or formatting.
         */
        public static class PseriesBean implements Serializable {
            private String psname;
            private int pseries_type;
            private String psid;

            public String getPsname() {
                return psname;
            }

            public void setPsname(String psname) {
                this.psname = psname;
            }

            public int getPseries_type() {
                return pseries_type;
            }

            public void setPseries_type(int pseries_type) {
                this.pseries_type = pseries_type;
            }

            public String getPsid() {
                return psid;
            }

            public void setPsid(String psid) {
                this.psid = psid;
            }
        }

        /**
         * Shop fields of a row with getters only; Serializable for the same reason as AdDicBean.
         */
        public static class ShopDataBean implements Serializable {
            private String city_name;
            private String shopCode;
            private String cty_name;

            public String getCity_name() {
                return city_name;
            }

            public String getShopCode() {
                return shopCode;
            }

            public String getCty_name() {
                return cty_name;
            }
        }

        /**
         * Getters only; price is a String like the other price fields of these beans, so it is
         * parsed before any numeric use.
         */
        public static class B2cinfoBean implements Serializable {
            private String infoid;
            private String cover;
            private String mname;
            private String price;

            public String getInfoid() {
                return infoid;
            }

            public String getCover() {
                return cover;
            }

            public String getMname() {
                return mname;
            }

            public String getPrice() {
                return price;
            }
        }
    }

    /**
     * Paging data. nextPage is the only field with a getter; current, total and pageSize have
     * setters alone, so they can be written here but not read back through this class.
     */
    public static class PageBean {
        private int nextPage;
        private int current;
        private int total;
        private int pageSize;

        public int getNextPage() {
            return nextPage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }
}
