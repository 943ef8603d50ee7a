/*
 * Carries one live broadcast entry with its author, audit, reservation and related-car data. Its
 * field names, with @SerializedName overrides, set the JSON keys Gson reads and writes, and Gson
 * fills fields directly rather than through the setters. The class also implements
 * ExpandableStatusFix: setStatus and getStatus keep a StatusType in its own field, apart from
 * every server field. Related cars come in two lists, rel_pseries of
 * SelectPseriesSeriesBean.ListBean and relevantPs of the nested RelevantPsBean, and each
 * RelevantPsBean holds its own CommentPseriesBean list.
 */
package com.mirifen.app.bean.live;

import com.mirifen.app.bean.SelectPseriesSeriesBean;
import com.mirifen.app.common.interfaces.ExpandableStatusFix;
import com.mirifen.app.common.interfaces.enums.StatusType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization also writes every list element, so each element type held here must itself be
 * Serializable; RelevantPsBean and CommentPseriesBean implement it.
 */
public class LiveListBean implements Serializable, ExpandableStatusFix {
    private String id;//直播id
    private String live_title;//直播标题
    /**
     * live_img and live_img_url are two separate fields with no link in this class, so setting one
     * leaves the other unchanged.
     */
    private String live_img;
    private String live_img_url;
    private String live_start_time;//直播时间
    /**
     * A long kept apart from the live_start_time string; nothing here converts between them, so
     * the two can disagree if only one is set.
     */
    private long time;
    private String live_duration;//直播时长
    /**
     * One of three status-like fields: this text, php_status from the JSON key status, and the
     * StatusType behind getStatus; each is read and written on its own.
     */
    private String status_name;//直播状态
    /**
     * Gson takes the element types of these lists from their generic declarations, so changing a
     * type argument changes how the JSON array is parsed.
     */
    private List<LiveTabBean.LiveTabDetailBean> live_platforms;
    private List<LiveTagListBean.ListBean.TagsBean> tags;
    private List<SelectPseriesSeriesBean.ListBean> rel_pseries;
    /**
     * description and live_description carry the same comment but are separate fields with
     * separate getters; neither falls back to the other when null.
     */
    private String description;//直播简介
    private String live_description;//直播简介
    /**
     * author_id is an int while id is a String, so code matching them must convert one side.
     */
    private int author_id;//主播id
    private int author_attention;//0/1是否关注
    private String avatar;//直播头像
    private String author_name;//直播作者
    private String audit_status;//审核状态
    private String audit_reason;//审核原因
    /**
     * Gson fills php_status from the JSON key status, so getPhp_status, not getStatus, returns the
     * server's status string; renaming the field keeps the key, but changing the annotation value
     * changes what is read.
     */
    @SerializedName("status")
    private String php_status;//php返回的状态
    /**
     * Both reservation flags are ints that default to 0 when the key is missing; nothing here
     * limits them to 0 or 1.
     */
    private int is_reservation;//是否预定
    private int is_reservation_next;//下场 是否预定
    /**
     * An int: a JSON number outside the int range makes Gson's parse fail instead of wrapping.
     */
    private int hits;//直播热度
    /**
     * Independent of rel_pseries; the two lists use different element types and nothing copies one
     * into the other.
     */
    private List<RelevantPsBean> relevantPs;//推荐车系列表

    //--------状态扩展接口类-------
    @SerializedName("AndroidExpandableStatus")
    private StatusType statusType;

    /**
     * The StatusType is written under the key AndroidExpandableStatus, so an expand state set here
     * survives a Gson round trip; getStatus returns null until it is set or the key was present.
     */
    @Override
    public void setStatus(StatusType statusType) {
        this.statusType = statusType;
    }

    @Override
    public StatusType getStatus() {
        return statusType;
    }


    public int getAuthor_attention() {
        return author_attention;
    }

    /**
     * Stores whatever int is given; the 0/1 meaning is kept by the callers, and this class never
     * checks it.
     */
    public void setAuthor_attention(int author_attention) {
        this.author_attention = author_attention;
    }

    public int getIs_reservation() {
        return is_reservation;
    }

    public void setIs_reservation(int is_reservation) {
        this.is_reservation = is_reservation;
    }

    public int getIs_reservation_next() {
        return is_reservation_next;
    }

    public void setIs_reservation_next(int is_reservation_next) {
        this.is_reservation_next = is_reservation_next;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLive_title() {
        return live_title;
    }

    public void setLive_title(String live_title) {
        this.live_title = live_title;
    }

    public String getLive_img() {
        return live_img;
    }

    public void setLive_img(String live_img) {
        this.live_img = live_img;
    }

    public String getLive_img_url() {
        return live_img_url;
    }

    public void setLive_img_url(String live_img_url) {
        this.live_img_url = live_img_url;
    }

    public String getLive_start_time() {
        return live_start_time;
    }

    public void setLive_start_time(String live_start_time) {
        this.live_start_time = live_start_time;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getLive_duration() {
        return live_duration;
    }

    public void setLive_duration(String live_duration) {
        this.live_duration = live_duration;
    }

    public List<LiveTabBean.LiveTabDetailBean> getLive_platforms() {
        return live_platforms;
    }

    public void setLive_platforms(List<LiveTabBean.LiveTabDetailBean> live_platforms) {
        this.live_platforms = live_platforms;
    }

    public List<LiveTagListBean.ListBean.TagsBean> getTags() {
        return tags;
    }

    public void setTags(List<LiveTagListBean.ListBean.TagsBean> tags) {
        this.tags = tags;
    }

    public List<SelectPseriesSeriesBean.ListBean> getRel_pseries() {
        return rel_pseries;
    }

    public void setRel_pseries(List<SelectPseriesSeriesBean.ListBean> rel_pseries) {
        this.rel_pseries = rel_pseries;
    }

    public String getLive_description() {
        return live_description;
    }

    public void setLive_description(String live_description) {
        this.live_description = live_description;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public String getAudit_status() {
        return audit_status;
    }

    public void setAudit_status(String audit_status) {
        this.audit_status = audit_status;
    }

    public String getAudit_reason() {
        return audit_reason;
    }

    public void setAudit_reason(String audit_reason) {
        this.audit_reason = audit_reason;
    }


    public String getPhp_status() {
        return php_status;
    }

    public void setPhp_status(String php_status) {
        this.php_status = php_status;
    }


    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public int getHits() {
        return hits;
    }

    public void setHits(int hits) {
        this.hits = hits;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<RelevantPsBean> getRelevantPs() {
        return relevantPs;
    }

    public void setRelevantPs(List<RelevantPsBean> relevantPs) {
        this.relevantPs = relevantPs;
    }

    //------------ 伪推荐车型内部类 -------------

    public static class RelevantPsBean implements Serializable {
        /**
         * All values except pseries_type are Strings as received; nothing here parses prices or
         * builds the text fields from them, so changing min_price leaves price_text as it was.
         */
        private String psid;
        private String psname;
        private String pbid;
        private String pbname;
        private String leadPic;
        /**
         * Defaults to 0 when the key is missing, so 0 can't be told apart from an absent value.
         */
        private int pseries_type;
        private String min_price;
        private String max_price;
        private String guide_min_price;
        private String guide_max_price;
        private String price_text;
        private String guide_price_text;
        /**
         * rand_pecent is both the field name and the JSON key as written, so correcting its
         * spelling would change which key is read.
         */
        private String rand_pecent;
        private String price_range;
        private String price_range_show;
        /**
         * Each entry is a CommentPseriesBean; the list is null, not empty, until it is set.
         */
        private List<CommentPseriesBean> comment_pseries;

        public String getPsid() {
            return psid;
        }

        public void setPsid(String psid) {
            this.psid = psid;
        }

        public String getPsname() {
            return psname;
        }

        public void setPsname(String psname) {
            this.psname = psname;
        }

        public String getPbid() {
            return pbid;
        }

        public void setPbid(String pbid) {
            this.pbid = pbid;
        }

        public String getPbname() {
            return pbname;
        }

        public void setPbname(String pbname) {
            this.pbname = pbname;
        }

        public String getLeadPic() {
            return leadPic;
        }

        public void setLeadPic(String leadPic) {
            this.leadPic = leadPic;
        }

        public String getMin_price() {
            return min_price;
        }

        public void setMin_price(String min_price) {
            this.min_price = min_price;
        }

        public String getMax_price() {
            return max_price;
        }

        public void setMax_price(String max_price) {
            this.max_price = max_price;
        }

        public String getGuide_min_price() {
            return guide_min_price;
        }

        public void setGuide_min_price(String guide_min_price) {
            this.guide_min_price = guide_min_price;
        }

        public String getGuide_max_price() {
            return guide_max_price;
        }

        public void setGuide_max_price(String guide_max_price) {
            this.guide_max_price = guide_max_price;
        }

        public String getPrice_text() {
            return price_text;
        }

        public void setPrice_text(String price_text) {
            this.price_text = price_text;
        }

        public String getGuide_price_text() {
            return guide_price_text;
        }

        public void setGuide_price_text(String guide_price_text) {
            this.guide_price_text = guide_price_text;
        }

        public String getRand_pecent() {
            return rand_pecent;
        }

        public void setRand_pecent(String rand_pecent) {
            this.rand_pecent = rand_pecent;
        }

        public String getPrice_range() {
            return price_range;
        }

        public void setPrice_range(String price_range) {
            this.price_range = price_range;
        }

        /**
         * price_range and price_range_show are separate strings; neither is derived from the other
         * in this class.
         */
        public String getPrice_range_show() {
            return price_range_show;
        }

        public void setPrice_range_show(String price_range_show) {
            this.price_range_show = price_range_show;
        }

        public int getPseries_type() {
            return pseries_type;
        }

        public void setPseries_type(int pseries_type) {
            this.pseries_type = pseries_type;
        }

        public List<CommentPseriesBean> getComment_pseries() {
            return comment_pseries;
        }

        public void setComment_pseries(List<CommentPseriesBean> comment_pseries) {
            this.comment_pseries = comment_pseries;
        }

        //-------- 相关车系 ----------------
        public static class CommentPseriesBean implements Serializable {
            /**
             * Shares most fields with RelevantPsBean but is a distinct class: it adds reduce_price
             * and min_price_text and lacks rand_pecent and the price_range fields, so moving data
             * between the two means mapping each field.
             */
            private String psid;
            private String psname;
            private String pbid;
            private String pbname;
            private String leadPic;
            private String min_price;
            private String max_price;
            /**
             * Kept as a String like the other prices; no arithmetic links it to min_price or
             * guide_min_price here.
             */
            private String reduce_price;
            private String guide_min_price;
            private String guide_max_price;
            private String price_text;
            private String min_price_text;
            private String guide_price_text;
            /**
             * An int defaulting to 0, like pseries_type in RelevantPsBean.
             */
            private int pseries_type;

            public String getPsid() {
                return psid;
            }

            public void setPsid(String psid) {
                this.psid = psid;
            }

            public String getPsname() {
                return psname;
            }

            public void setPsname(String psname) {
                this.psname = psname;
            }

            public String getPbid() {
                return pbid;
            }

            public void setPbid(String pbid) {
                this.pbid = pbid;
            }

            public String getPbname() {
                return pbname;
            }

            public void setPbname(String pbname) {
                this.pbname = pbname;
            }

            public String getLeadPic() {
                return leadPic;
            }

            public void setLeadPic(String leadPic) {
                this.leadPic = leadPic;
            }

            public String getMin_price() {
                return min_price;
            }

            public void setMin_price(String min_price) {
                this.min_price = min_price;
            }

            public String getMax_price() {
                return max_price;
            }

            public void setMax_price(String max_price) {
                this.max_price = max_price;
            }

            public String getGuide_min_price() {
                return guide_min_price;
            }

            public void setGuide_min_price(String guide_min_price) {
                this.guide_min_price = guide_min_price;
            }

            public String getGuide_max_price() {
                return guide_max_price;
            }

            public void setGuide_max_price(String guide_max_price) {
                this.guide_max_price = guide_max_price;
            }

            public String getPrice_text() {
                return price_text;
            }

            public void setPrice_text(String price_text) {
                this.price_text = price_text;
            }

            public String getGuide_price_text() {
                return guide_price_text;
            }

            public void setGuide_price_text(String guide_price_text) {
                this.guide_price_text = guide_price_text;
            }

            public String getMin_price_text() {
                return min_price_text;
            }

            public void setMin_price_text(String min_price_text) {
                this.min_price_text = min_price_text;
            }

            public String getReduce_price() {
                return reduce_price;
            }

            public void setReduce_price(String reduce_price) {
                this.reduce_price = reduce_price;
            }

            public int getPseries_type() {
                return pseries_type;
            }

            public void setPseries_type(int pseries_type) {
                this.pseries_type = pseries_type;
            }
        }
    }
}
