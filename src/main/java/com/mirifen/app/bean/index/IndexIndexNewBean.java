/*
 * Models one home or channel feed response: paging state, child and followed channels, the mixed
 * feed list, shops, banners, top menu, hot brands, hot search groups and the channel tree. Its
 * @SerializedName tag is Gson's, mapping the JSON key import, a Java keyword, onto importX.
 * ChildCateBean and ListBean implement the adapter library's MultiItemEntity, so their type field,
 * returned by getItemType, picks the row layout. ListBean and every nested type it holds are
 * Serializable, so an entry can go through Java serialization, and a few setters let callers patch
 * paging, list, like and selection state after parsing.
 */
package com.mirifen.app.bean.index;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * Home page data (index/indexV5 and the channel feeds).
 */
public class IndexIndexNewBean {
    /**
     * The setter lets callers overwrite the parsed value; as an int, an unset value reads as 0.
     */
    private int hasNextPage;
    /**
     * childCate and followList share ChildCateBean, so the same row type and selection flag serve
     * both lists.
     */
    private List<ChildCateBean> childCate;
    private List<ChildCateBean> followList;
    private List<ListBean> list;
    private List<ShopListBean> shopList;
    private List<OwnNewestTimeBean> ownNewestTime;
    private List<BannersBean> banners;
    private String adSearchText;
    private List<TopmenuBean> topmenu;
    private List<HotPbrandBean> hotPbrand;
    /**
     * A list of lists: each inner list is one group of HotSearchBean entries, so an index picks a
     * group first and an entry second, and an empty outer list means no groups.
     */
    private List<List<HotSearchBean>> hotSearch;
    private List<CateListBean> cateList;
    /**
     * isMy and curPage have setters so caller state can travel with the parsed page; as ints they
     * start at 0.
     */
    private int isMy;
    private int curPage;

    public int getHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(int hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<ChildCateBean> getChildCate() {
        return childCate;
    }

    public void setChildCate(List<ChildCateBean> childCate) {
        this.childCate = childCate;
    }

    public List<ChildCateBean> getFollowList() {
        return followList;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Replaces the reference, not the contents, so a caller appending a later page must merge into
     * its own list or pass the merged list here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public List<OwnNewestTimeBean> getOwnNewestTime() {
        return ownNewestTime;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public String getAdSearchText() {
        return adSearchText;
    }

    public List<TopmenuBean> getTopmenu() {
        return topmenu;
    }

    public List<HotPbrandBean> getHotPbrand() {
        return hotPbrand;
    }

    public List<List<HotSearchBean>> getHotSearch() {
        return hotSearch;
    }

    public List<CateListBean> getCateList() {
        return cateList;
    }

    public void setIsMy(int isMy) {
        this.isMy = isMy;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public static class BannersBean {
        private String imgsrc;
        /**
         * isAd and type are Strings here while out_type is an int, so ad and type checks compare
         * text, unlike the int flags in the common ListBean.
         */
        private String isAd;
        private String url;
        private int out_type;
        private String title;
        private String type;
        private String targetid;
        /**
         * wifi_rel_video, rel_video, cover and size_msg match the names of the video fields on the
         * common ListBean card, so a banner can carry the same clip data.
         */
        private String wifi_rel_video;
        private String rel_video;
        private String cover;
        private String size_msg;

        public String getImgsrc() {
            return imgsrc;
        }

        public String getIsAd() {
            return isAd;
        }

        public String getUrl() {
            return url;
        }

        public int getOut_type() {
            return out_type;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getTargetid() {
            return targetid;
        }

        public String getWifi_rel_video() {
            return wifi_rel_video;
        }

        public String getRel_video() {
            return rel_video;
        }

        public String getCover() {
            return cover;
        }

        public String getSize_msg() {
            return size_msg;
        }
    }

    /**
     * A channel node whose children are ChildCateBean entries, giving a two-level channel tree; a
     * channel without children leaves children null by Java default.
     */
    public static class CateListBean {
        private String name;
        private List<ChildCateBean> children;
        private String code;

        public String getName() {
            return name;
        }

        public List<ChildCateBean> getChildren() {
            return children;
        }

        public String getCode() {
            return code;
        }
    }

    /**
     * A channel or author row for multi-type lists; getItemType returns the value set through
     * setType, and type has no getter of its own.
     */
    public static class ChildCateBean implements MultiItemEntity {
        private int type;
        private String code;
        private int cuid;
        private int author_id;
        /**
         * select starts false and changes only through setSelect, so which rows count as chosen is
         * up to the caller.
         */
        private boolean select;
        private String name;
        private int isShowMore;
        private String avatar;
        private int is_v;
        /**
         * isFollow has a getter but no setter, unlike most of the author fields below.
         */
        private int isFollow;
        private String count;
        private String recomm_at;

        /**
         * Sets the value getItemType returns; a row left unset reports type 0 to the adapter.
         */
        public void setType(int type) {
            this.type = type;
        }

        public String getCode() {
            return code;
        }

        public int getCuid() {
            return cuid;
        }

        /**
         * The setters for cuid, author_id, name, isShowMore, avatar, is_v, count and recomm_at
         * cover the fields of IndexBigVBean.AuthorBean and its ListBean, so an author entry can be
         * copied into a row field by field.
         */
        public void setCuid(int cuid) {
            this.cuid = cuid;
        }

        public int getAuthor_id() {
            return author_id;
        }

        public void setAuthor_id(int author_id) {
            this.author_id = author_id;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsShowMore() {
            return isShowMore;
        }

        public void setIsShowMore(int isShowMore) {
            this.isShowMore = isShowMore;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getIs_v() {
            return is_v;
        }

        public void setIs_v(int is_v) {
            this.is_v = is_v;
        }

        public int getIsFollow() {
            return isFollow;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setRecomm_at(String recomm_at) {
            this.recomm_at = recomm_at;
        }

        /**
         * Required by MultiItemEntity: the multi-item adapter reads this to choose the row layout,
         * so each type value must match a type registered with that adapter.
         */
        @Override
        public int getItemType() {
            return type;
        }
    }

    public static class HotNewsBean {
    }

    /**
     * HotPbrandBean declares no fields, so each hotPbrand element carries no values after parsing.
     */
    public static class HotPbrandBean {
    }

    /**
     * One hot search entry: display text plus t, min, max, value and value2, all strings, so any
     * number in min or max arrives as text and must be parsed before it is compared.
     */
    public static class HotSearchBean {
        private String text;
        private String t;
        private String min;
        private String max;
        private String value;
        private String value2;

        public String getText() {
            return text;
        }

        public String getT() {
            return t;
        }

        public String getMin() {
            return min;
        }

        public String getMax() {
            return max;
        }

        public String getValue() {
            return value;
        }

        public String getValue2() {
            return value2;
        }
    }

    /**
     * One feed entry of any kind; type, read by getItemType, picks its row layout. Because it is
     * Serializable, every nested type it holds (PseriesBean, ShopInfoBean, AuthorBean, TopicBean)
     * must be too, or Java serialization of the entry throws NotSerializableException.
     */
    public static class ListBean implements MultiItemEntity, Serializable {
        /**
         * These are camel-case counterparts of out_type and out_url on the common ListBean; since
         * Gson matches keys to field names by default, the two classes expect differently named
         * keys.
         */
        private int outType;
        private String linkUrl;
        private String outUrl;
        private String title;
        private String id;
        private ShopInfoBean shopInfo;
        @SerializedName("import")
        private String importX;
        private int status;
        private AuthorBean author;
        private String videoId;
        private String cover;
        private String coverUrl;
        private String videoSrc;
        /**
         * isLike and likes are the only ListBean fields with setters, so a like can be reflected
         * locally by updating both without refetching the entry.
         */
        private int isLike;
        /**
         * pub_source keeps a snake-case name while its neighbours are camelCase, so its JSON key
         * is pub_source.
         */
        private int pub_source;
        private int likes;
        private String comments;
        private String views;
        private int authorPageType;
        /**
         * pseries and topic hold Serializable element types, so the entry stays serializable as
         * long as the list objects themselves are too.
         */
        private List<PseriesBean> pseries;
        private int isFavored;
        private int isFullScreen;
        private int sourceType;
        private String topicId;
        private String topicName;
        private String address;
        private int videoType;
        private int isAtt;
        private String createDateStr;
        private String statusDesc;
        /**
         * distance keeps a number while distanceDesc keeps a text form, and nothing here derives
         * one from the other.
         */
        private int distance;
        private String distanceDesc;
        private int isWidth;
        private String markShow;
        private String levelDesc;
        private String minPrice;
        private List<TopicBean> topic;
        private String wifiRelVideo;
        private String sizeMsg;
        private int type;

        public int getOutType() {
            return outType;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getOutUrl() {
            return outUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getId() {
            return id;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        public String getImport() {
            return importX;
        }

        public int getStatus() {
            return status;
        }

        public AuthorBean getAuthor() {
            return author;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getCover() {
            return cover;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getVideoSrc() {
            return videoSrc;
        }

        public int getIsLike() {
            return isLike;
        }

        public void setIsLike(int isLike) {
            this.isLike = isLike;
        }

        public int getPub_source() {
            return pub_source;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public String getComments() {
            return comments;
        }

        public String getViews() {
            return views;
        }

        public int getAuthorPageType() {
            return authorPageType;
        }

        public List<PseriesBean> getPseries() {
            return pseries;
        }

        public int getIsFavored() {
            return isFavored;
        }

        public int getIsFullScreen() {
            return isFullScreen;
        }

        public int getSourceType() {
            return sourceType;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public String getAddress() {
            return address;
        }

        public int getVideoType() {
            return videoType;
        }

        public int getIsAtt() {
            return isAtt;
        }

        public String getCreateDateStr() {
            return createDateStr;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public int getDistance() {
            return distance;
        }

        public String getDistanceDesc() {
            return distanceDesc;
        }

        public int getIsWidth() {
            return isWidth;
        }

        public String getMarkShow() {
            return markShow;
        }

        public String getLevelDesc() {
            return levelDesc;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public List<TopicBean> getTopic() {
            return topic;
        }

        public String getWifiRelVideo() {
            return wifiRelVideo;
        }

        public String getSizeMsg() {
            return sizeMsg;
        }

        @Override
        public int getItemType() {
            return type;
        }

        public static class PseriesBean implements Serializable {
            private String psid;
            private int pseriesType;
            private String name;

            public String getPsid() {
                return psid;
            }

            public int getPseriesType() {
                return pseriesType;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * The entry's shop; buid and is_yilu_vip repeat fields of ShopListBean and
         * FollowShopBean.ListBean under the same names.
         */
        public static class ShopInfoBean implements Serializable {
            private String buid;
            private int is_yilu_vip;
            private String shopCode;
            private String cover;
            private String shopName;

            public String getBuid() {
                return buid;
            }

            public int getIs_yilu_vip() {
                return is_yilu_vip;
            }

            public String getShopCode() {
                return shopCode;
            }

            public String getCover() {
                return cover;
            }

            public String getShopName() {
                return shopName;
            }
        }

        public static class AuthorBean implements Serializable {
            private String buid;
            private String authorId;
            private String cuid;
            private String authorName;
            private String authorAvatar;
            private int isV;

            public String getBuid() {
                return buid;
            }

            public String getAuthorId() {
                return authorId;
            }

            public String getCuid() {
                return cuid;
            }

            public String getAuthorName() {
                return authorName;
            }

            public String getAuthorAvatar() {
                return authorAvatar;
            }

            public int getIsV() {
                return isV;
            }
        }

        public static class TopicBean implements Serializable {
            private String topicName;

            public String getTopicName() {
                return topicName;
            }
        }
    }

    /**
     * Pairs a channel code with a lastTime. lastTime is a long, so values past the int limit of
     * 2147483647 fit without overflow, and both setters let a caller record a newer time per code
     * on the same object.
     */
    public static class OwnNewestTimeBean {
        private String code;
        private long lastTime;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public long getLastTime() {
            return lastTime;
        }

        public void setLastTime(long lastTime) {
            this.lastTime = lastTime;
        }
    }

    /**
     * One shop row of the feed; distance is text here, unlike the int distance of ListBean, and
     * brandlist is a single string.
     */
    public static class ShopListBean {
        private int is_yilu_vip;
        private String buid;
        private String uid;
        /**
         * isTop, is4s, is_yilu_vip and yilu_vip_type are int flags that read 0 when unset.
         */
        private int isTop;
        private String pic;
        private String title;
        private int is4s;
        private String address;
        private String distance;
        private String brandlist;
        private int yilu_vip_type;

        public int getIs_yilu_vip() {
            return is_yilu_vip;
        }

        public String getBuid() {
            return buid;
        }

        public String getUid() {
            return uid;
        }

        public int getIsTop() {
            return isTop;
        }

        public String getPic() {
            return pic;
        }

        public String getTitle() {
            return title;
        }

        public int getIs4s() {
            return is4s;
        }

        public String getAddress() {
            return address;
        }

        public String getDistance() {
            return distance;
        }

        public String getBrandlist() {
            return brandlist;
        }

        public int getYilu_vip_type() {
            return yilu_vip_type;
        }
    }

    public static class TopmenuBean {
        private String pic;
        private String name;
        private String code;

        public String getPic() {
            return pic;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }
    }
}
