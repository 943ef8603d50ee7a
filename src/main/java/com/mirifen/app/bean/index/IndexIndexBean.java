/*
 * Holds one page of the older home page: top menu and sub-category entries, hot searches, banners,
 * hot news, a recommended live and hot videos, followed by the paged news list and its page
 * counters. Nested classes describe the element types. Besides ChildCateBean's select flag,
 * nothing has a setter, so code using the bean only reads it.
 */
package com.mirifen.app.bean.index;

import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.live.LiveingBean;
import java.util.ArrayList;
import java.util.List;

/**
 * Home page data of the older home page (index/index, index/newsListByCateId).
 */
public class IndexIndexBean {
    private List<OwnNewestTimeBean> ownNewestTime;
    private String adSearchText;
    private List<TopmenuBean> topmenu;
    private List<ChildCateBean> childCate;
    private List<HotPbrandBean> hotPbrand;
    /**
     * A list of lists, so hot searches arrive grouped: each inner list is one group of
     * HotSearchBean entries, and a caller must walk both levels.
     */
    private List<List<HotSearchBean>> hotSearch;
    private List<BannersBean> banners;
    /**
     * Uses the same ListBean element type as list, so one item layout and one set of binding code
     * can show both the hot news and the paged news list.
     */
    private List<ListBean> hotNews;
    private LiveingBean liveRecommend;
    private List<ShortVideoDetailBean.ListBean> hotVideos;
    private List<ListBean> list;
    /**
     * Paging values of list. Being int fields, they read 0 when the data leaves them out, so a 0
     * cannot be told apart from an absent value.
     */
    private int nextPage;
    private int curPage;
    private int total;
    /**
     * Declared as ArrayList rather than List, unlike the other lists; it shares its element type
     * with hotVideos.
     */
    private ArrayList<ShortVideoDetailBean.ListBean> list2;
    private long lastVisitTime;

    public List<OwnNewestTimeBean> getOwnNewestTime() {
        return ownNewestTime;
    }

    public String getAdSearchText() {
        return adSearchText;
    }

    public List<TopmenuBean> getTopmenu() {
        return topmenu;
    }

    public List<ChildCateBean> getChildCate() {
        return childCate;
    }

    public List<HotPbrandBean> getHotPbrand() {
        return hotPbrand;
    }

    public List<List<HotSearchBean>> getHotSearch() {
        return hotSearch;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<ListBean> getHotNews() {
        return hotNews;
    }

    public LiveingBean getLiveRecommend() {
        return liveRecommend;
    }

    public List<ShortVideoDetailBean.ListBean> getHotVideos() {
        return hotVideos;
    }

    public List<ListBean> getList() {
        return list;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getCurPage() {
        return curPage;
    }

    public int getTotal() {
        return total;
    }

    public ArrayList<ShortVideoDetailBean.ListBean> getList2() {
        return list2;
    }

    public long getLastVisitTime() {
        return lastVisitTime;
    }

    /**
     * One banner slide. Unlike in ListBean, its type is a String and not an int, so the two cannot
     * be checked the same way.
     */
    public static class BannersBean {
        private String imgsrc;
        private String isAd;
        private String url;
        private int out_type;
        private String title;
        private String type;
        private String targetid;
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

    public static class CateListBean {
    }

    public static class ChildCateBean {
        /**
         * The only field in the whole bean with a setter, so the selected sub-category can be
         * marked in place; it stays false unless the data or setSelect sets it.
         */
        private boolean select;
        private String code;
        private String name;

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }
    }

    public static class HotNewsBean {
    }

    /**
     * With no fields, HotPbrandBean elements expose no values, so getHotPbrand() is useful only
     * for its size.
     */
    public static class HotPbrandBean {
    }

    /**
     * One hot-search entry. Its min, max, value and value2 are all Strings, so any numeric use
     * needs parsing by the caller.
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
     * One news-list entry, used for both hotNews and list. Here type and adType are ints while
     * isAd stays a String.
     */
    public static class ListBean {
        private String id;
        private String wifi_rel_video;
        private String rel_video;
        private String cover;
        private String title;
        private String size_msg;
        private String out_url;
        private int out_type;
        private String isAd;
        private int type;
        private int adType;
        /**
         * Null until set, like every list in this bean, so callers check it before iterating.
         */
        private List<String> imgs;
        private String bottom_msg;
        private String author;
        private String comments;
        private List<TagsBean> tags;
        private String time;
        private String img;
        private String duration;

        public String getId() {
            return id;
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

        public String getTitle() {
            return title;
        }

        public String getSize_msg() {
            return size_msg;
        }

        public String getOut_url() {
            return out_url;
        }

        public int getOut_type() {
            return out_type;
        }

        public String getIsAd() {
            return isAd;
        }

        public int getType() {
            return type;
        }

        public int getAdType() {
            return adType;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public String getBottom_msg() {
            return bottom_msg;
        }

        public String getAuthor() {
            return author;
        }

        public String getComments() {
            return comments;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public String getTime() {
            return time;
        }

        public String getImg() {
            return img;
        }

        public String getDuration() {
            return duration;
        }

        /**
         * A tag of an entry, carrying only its name.
         */
        public static class TagsBean {
            private String name;

            public String getName() {
                return name;
            }
        }
    }

    /**
     * Also without fields, so the ownNewestTime list likewise carries only a count.
     */
    public static class OwnNewestTimeBean {
    }

    /**
     * The same menu entry (pic, name, code) as the newer home page's, so both use one menu adapter.
     */
    public static class TopmenuBean extends IndexIndexNewBean.TopmenuBean {
    }
}
