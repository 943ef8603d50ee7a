/*
 * Plain data holders for one page of list items: an outer result carries a PageBean with paging
 * numbers and two lists of ListBean, and each ListBean can hold a nested QuoteInfoBean. No method
 * computes anything. Each getter returns the field as last set, and each setter stores its
 * argument as given, so nulls and out-of-range numbers pass through unchanged. The outer class and
 * all three nested classes implement Serializable, so a whole result, nested objects included, can
 * go through Java serialization as long as the List instances placed in it are serializable too.
 */
package com.mirifen.app.onlineStore.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A new result starts with page, alllist and list all null, so a reader must check for null before
 * iterating either list.
 */
public class DynamicBeanResult implements Serializable {

    private PageBean page;
    /**
     * alllist and list share the element type ListBean; nothing in this class links them, copies
     * one into the other or keeps them the same size.
     */
    private List<ListBean> alllist;
    private List<ListBean> list;

    /**
     * Returns the stored reference itself, not a copy, so adding to or removing from the returned
     * list changes this result.
     */
    public List<ListBean> getAlllist() {
        return alllist;
    }

    public void setAlllist(List<ListBean> alllist) {
        this.alllist = alllist;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * The paging numbers are six independent ints that default to 0. The setters do no checks, so
     * for example current 3 with pageMax 2 is stored as it is, and any link between current,
     * nextPage and next must be kept by whoever fills the object.
     */
    public static class PageBean implements Serializable {

        private int current;
        private int total;
        private int pageSize;
        private int pageMax;
        private int nextPage;
        private int next;

        public int getCurrent() {
            return current;
        }

        public void setCurrent(int current) {
            this.current = current;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageMax() {
            return pageMax;
        }

        public void setPageMax(int pageMax) {
            this.pageMax = pageMax;
        }

        public int getNextPage() {
            return nextPage;
        }

        public void setNextPage(int nextPage) {
            this.nextPage = nextPage;
        }

        public int getNext() {
            return next;
        }

        public void setNext(int next) {
            this.next = next;
        }
    }

    /**
     * One list entry. Every field except IsWidth and QuoteInfo is a String, so the ids and
     * Datetime keep whatever text form they were given and need parsing before arithmetic or date
     * comparison.
     */
    public static class ListBean implements Serializable{

        /**
         * Field names start with a capital letter, so each setter can assign with a bare name such
         * as Id = id without this., because the lowercase parameter does not shadow the field.
         */
        private String ContentSourceType;
        private String Id;
        private String Cover;
        private String CoverBig;
        private String Title;
        private String VideoId;
        private String Datetime;
        /**
         * Held as an int, not a boolean, so any number is kept as given; it defaults to 0 when
         * never set.
         */
        private int IsWidth;
        /**
         * Null unless set, so code that reads price or jump_url through getQuoteInfo() needs a
         * null check first.
         */
        private QuoteInfoBean QuoteInfo;
        private String VideoUrl;
        private String ImageId;

        public String getImageId() {
            return ImageId;
        }

        public void setImageId(String imageId) {
            ImageId = imageId;
        }

        public String getCoverBig() {
            return CoverBig;
        }

        public void setCoverBig(String coverBig) {
            CoverBig = coverBig;
        }

        public String getContentSourceType() {
            return ContentSourceType;
        }

        public void setContentSourceType(String contentSourceType) {
            ContentSourceType = contentSourceType;
        }

        public String getId() {
            return Id;
        }

        public void setId(String id) {
            Id = id;
        }

        public String getCover() {
            return Cover;
        }

        public void setCover(String cover) {
            Cover = cover;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public String getVideoId() {
            return VideoId;
        }

        public void setVideoId(String videoId) {
            VideoId = videoId;
        }

        public String getDatetime() {
            return Datetime;
        }

        public void setDatetime(String datetime) {
            Datetime = datetime;
        }

        public int getIsWidth() {
            return IsWidth;
        }

        public void setIsWidth(int isWidth) {
            IsWidth = isWidth;
        }

        public QuoteInfoBean getQuoteInfo() {
            return QuoteInfo;
        }

        public void setQuoteInfo(QuoteInfoBean quoteInfo) {
            QuoteInfo = quoteInfo;
        }

        public String getVideoUrl() {
            return VideoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            VideoUrl = videoUrl;
        }

        /**
         * Quote details nested in an entry. All ids and both prices are Strings except price_int,
         * which is the only int and defaults to 0 when never set.
         */
        public static class QuoteInfoBean implements Serializable{

            private String id;
            private String title;
            private String buid;
            private String pbid;
            private String psid;
            private String mid;
            private String model_name;
            private String series_name;
            private String type;
            private String quote_type;
            private String reduce_price;
            private String price;
            private int price_int;
            private String external_color;
            private String inside_color;

            /**
             * jump_url sits apart from the other fields but behaves the same way: a plain String
             * stored and returned unchanged.
             */
            private String jump_url;

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getBuid() {
                return buid;
            }

            public void setBuid(String buid) {
                this.buid = buid;
            }

            public String getPbid() {
                return pbid;
            }

            public void setPbid(String pbid) {
                this.pbid = pbid;
            }

            public String getPsid() {
                return psid;
            }

            public void setPsid(String psid) {
                this.psid = psid;
            }

            public String getMid() {
                return mid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getModel_name() {
                return model_name;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public String getSeries_name() {
                return series_name;
            }

            public void setSeries_name(String series_name) {
                this.series_name = series_name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getQuote_type() {
                return quote_type;
            }

            public void setQuote_type(String quote_type) {
                this.quote_type = quote_type;
            }

            public String getReduce_price() {
                return reduce_price;
            }

            public void setReduce_price(String reduce_price) {
                this.reduce_price = reduce_price;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getPrice_int() {
                return price_int;
            }

            public void setPrice_int(int price_int) {
                this.price_int = price_int;
            }

            public String getExternal_color() {
                return external_color;
            }

            public void setExternal_color(String external_color) {
                this.external_color = external_color;
            }

            public String getInside_color() {
                return inside_color;
            }

            public void setInside_color(String inside_color) {
                this.inside_color = inside_color;
            }
        }
    }
}
