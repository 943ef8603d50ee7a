/*
 * Models a car source search response: a page of result cards, sort choices with one held apart in
 * sort_top, a filter tree under select, and paging data. The filter tree, from SelectBean down to
 * the leaf ListBean, implements Serializable so it can be written with Java serialization; the
 * result, sort and page types do not. Only showTag and t_top in the index entries, plus the name
 * through setFieldIndexBy, can change after parsing, so list code can mark entries in place while
 * every other value comes from the response.
 */
package com.mirifen.app.bean.search;

import com.google.gson.annotations.SerializedName;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableEntity;
import java.io.Serializable;
import java.util.List;

/**
 * Car source search result with its filters (search/carSource).
 */
public class SearchCarBean {
    private List<ListBeanX> list;
    /**
     * An int, so a missing key reads as 0, the same as an explicit 0.
     */
    private int show_more;
    private SortBean sort_top;
    private List<SortBean> sort;
    private SelectBean select;
    /**
     * Null when the response has no page object, so check it before reading nextPage.
     */
    private PageBean page;

    public List<ListBeanX> getList() {
        return list;
    }

    public int getShow_more() {
        return show_more;
    }

    public SortBean getSort_top() {
        return sort_top;
    }

    public List<SortBean> getSort() {
        return sort;
    }

    public SelectBean getSelect() {
        return select;
    }

    public PageBean getPage() {
        return page;
    }

    /**
     * One result card; prices, units and titles stay strings as sent, and the two int fields read
     * as 0 when their keys are missing.
     */
    public static class ListBeanX {
        private String cover;
        /**
         * import is a Java keyword, so Gson's SerializedName maps the JSON key import onto
         * importX.
         */
        @SerializedName("import")
        private int importX;
        private String desc1;
        private String guide_price_text;
        private String import_desc;
        private String title;
        private String price_special;
        private String price_unit;
        private String bottommsg;
        private String address;
        private int jump_to_4s;
        private String id;
        private String jump_url;

        public String getCover() {
            return cover;
        }

        public int getImportX() {
            return importX;
        }

        public String getDesc1() {
            return desc1;
        }

        public String getGuide_price_text() {
            return guide_price_text;
        }

        public String getImport_desc() {
            return import_desc;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice_special() {
            return price_special;
        }

        public String getPrice_unit() {
            return price_unit;
        }

        public String getBottommsg() {
            return bottommsg;
        }

        public String getAddress() {
            return address;
        }

        public int getJump_to_4s() {
            return jump_to_4s;
        }

        public String getId() {
            return id;
        }

        public String getJump_url() {
            return jump_url;
        }
    }

    /**
     * Root of the serializable filter tree; every type reachable from its fields also implements
     * Serializable, which default Java serialization needs or it throws NotSerializableException.
     */
    public static class SelectBean implements Serializable {
        private SelectTopBean select_top;
        private List<SelectListBean> select_list;
        private int select_type;

        public SelectTopBean getSelect_top() {
            return select_top;
        }

        public List<SelectListBean> getSelect_list() {
            return select_list;
        }

        public int getSelect_type() {
            return select_type;
        }

        /**
         * Groups LBean entries in its list; both fields are set only through parsing.
         */
        public static class SelectListBean implements Serializable {
            private List<LBean> l;
            private String t;

            public List<LBean> getL() {
                return l;
            }

            public String getT() {
                return t;
            }

            /**
             * An entry in the grouped list that also serves IndexableEntity, using name as its
             * index field. It can carry one ChildTopBean and a list of ChildBean groups, each with
             * its own ListBean entries, so two more levels sit below it.
             */
            public static class LBean implements IndexableEntity, Serializable {
                /**
                 * showTag and t_top have setters, so list code can change them per entry;
                 * otherwise they hold the parsed value or default to false and null.
                 */
                private boolean showTag;
                private String t_top;
                private String name;
                private String desc;
                private String leadPic;
                private ChildTopBean child_top;
                private List<ChildBean> child;
                private String value;

                public boolean isShowTag() {
                    return showTag;
                }

                public void setShowTag(boolean showTag) {
                    this.showTag = showTag;
                }

                public String getT_top() {
                    return t_top;
                }

                public void setT_top(String t_top) {
                    this.t_top = t_top;
                }

                public String getName() {
                    return name;
                }

                public String getDesc() {
                    return desc;
                }

                public String getLeadPic() {
                    return leadPic;
                }

                public ChildTopBean getChild_top() {
                    return child_top;
                }

                public List<ChildBean> getChild() {
                    return child;
                }

                public String getValue() {
                    return value;
                }

                @Override
                public String getFieldIndexBy() {
                    return name;
                }

                @Override
                public void setFieldIndexBy(String indexField) {
                    this.name = indexField;
                }

                @Override
                public void setFieldPinyinIndexBy(String pinyin) {
                }

                /**
                 * Second level under an LBean: a list of leaf ListBean entries plus a t string,
                 * both fixed after parsing.
                 */
                public static class ChildBean implements Serializable {
                    private List<ListBean> l;
                    private String t;

                    public List<ListBean> getL() {
                        return l;
                    }

                    public String getT() {
                        return t;
                    }

                    /**
                     * Leaf entry; it repeats showTag and t_top with setters as LBean does, but
                     * does not implement IndexableEntity.
                     */
                    public static class ListBean implements Serializable {
                        private String value;
                        private String name;
                        private boolean showTag;
                        private String t_top;
                        private String desc;
                        private String leadPic;

                        public String getValue() {
                            return value;
                        }

                        public String getName() {
                            return name;
                        }

                        public boolean isShowTag() {
                            return showTag;
                        }

                        public void setShowTag(boolean showTag) {
                            this.showTag = showTag;
                        }

                        public String getT_top() {
                            return t_top;
                        }

                        public void setT_top(String t_top) {
                            this.t_top = t_top;
                        }

                        public String getDesc() {
                            return desc;
                        }

                        public String getLeadPic() {
                            return leadPic;
                        }
                    }
                }

                /**
                 * A single name and value pair held apart from the child list.
                 */
                public static class ChildTopBean implements Serializable {
                    private String name;
                    private String value;

                    public String getName() {
                        return name;
                    }

                    public String getValue() {
                        return value;
                    }
                }
            }
        }

        public static class SelectTopBean implements Serializable {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }

    /**
     * One sort choice with display text and a value; the same type serves sort_top and every item
     * of sort.
     */
    public static class SortBean {
        private String text;
        private String value;

        public String getText() {
            return text;
        }

        public String getValue() {
            return value;
        }
    }

    public static class PageBean {
        private int nextPage;

        public int getNextPage() {
            return nextPage;
        }
    }
}
