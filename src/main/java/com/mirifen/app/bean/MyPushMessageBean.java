/*
 * Holds one page of interaction messages and the next page number. Each message gives sender,
 * texts and a content_type string. It has three content slots, news, long_video and short_video,
 * the last reusing ShortVideoDetailBean.ListBean. Each message also keeps its expand state through
 * ExpandableStatusFix, with Gson mapping it to its own key.
 */
package com.mirifen.app.bean;

import com.google.gson.annotations.SerializedName;
import com.mirifen.app.common.interfaces.ExpandableStatusFix;
import com.mirifen.app.common.interfaces.enums.StatusType;
import java.util.List;

/**
 * Interaction messages (notice/InteractList).
 */
public class MyPushMessageBean {
    private List<ListBean> list;
    private PageBean page;

    public List<ListBean> getList() {
        return list;
    }

    public PageBean getPage() {
        return page;
    }

    public static class ListBean implements ExpandableStatusFix {
        /**
         * content_type is a string, and this class does not check it against which of news,
         * long_video or short_video is filled, so check each slot for null.
         */
        private String content_type;
        private String from_user_avatar;
        private String from_user;
        private String from_content_text;
        private String created_text;
        private String to_content_text;
        private NewsBean news;
        private LongVideoBean long_video;
        /**
         * Reuses ShortVideoDetailBean.ListBean, so a change to that type also changes how this
         * field is parsed.
         */
        private ShortVideoDetailBean.ListBean short_video;
        /**
         * Gson reads and writes the expand state under AndroidExpandableStatus, so it survives a
         * Gson round trip. It stays null when that key is absent.
         */
        @SerializedName("AndroidExpandableStatus")
        private StatusType statusType;

        public String getContent_type() {
            return content_type;
        }

        public String getFrom_user_avatar() {
            return from_user_avatar;
        }

        public String getFrom_user() {
            return from_user;
        }

        public String getFrom_content_text() {
            return from_content_text;
        }

        public String getCreated_text() {
            return created_text;
        }

        public String getTo_content_text() {
            return to_content_text;
        }

        public NewsBean getNews() {
            return news;
        }

        public LongVideoBean getLong_video() {
            return long_video;
        }

        public ShortVideoDetailBean.ListBean getShort_video() {
            return short_video;
        }

        @Override
        public StatusType getStatus() {
            return statusType;
        }

        @Override
        public void setStatus(StatusType statusType) {
            // Stores the value as given; no check on null or on the previous state.
            this.statusType = statusType;
        }

        public static class LongVideoBean {
            private String id;
            /**
             * wifi_rel_video and rel_video are two separate addresses; nothing here chooses
             * between them.
             */
            private String wifi_rel_video;
            private String rel_video;
            private String cover;
            private String title;
            /**
             * size_msg is ready-made text, not a number.
             */
            private String size_msg;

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
        }

        public static class NewsBean {
            /**
             * NewsBean carries only an id.
             */
            private String id;

            public String getId() {
                return id;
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
