/*
 * Describes the choices on a picture-browsing screen: picture tabs, colours, models grouped by
 * year, base info for either a series or a single model, and an ad entry. ColorsBean and
 * ModelsBean.ItemBean are the only types with a setter, setSelect, so selection state lives on the
 * objects themselves, and any change is seen by every holder of the same list. The ad reuses
 * ShortVideoDetailBean's ad type.
 */
package com.mirifen.app.bean.picture;

import com.mirifen.app.bean.ShortVideoDetailBean;
import java.io.Serializable;
import java.util.List;

/**
 * Picture tabs, colours and models of a series or model (pricePseries/modelPicBase and others).
 */
public class ChooseCarPictureBean {
    private List<ColorsBean> colors;
    private List<ModelsBean> models;
    /**
     * psBaseInfo and modelBaseInfo each hold just a name; either may be null, and nothing here
     * decides which one applies.
     */
    private PsBaseInfoBean psBaseInfo;
    private ModelBaseInfoBean modelBaseInfo;
    private List<TabsBean> tabs;
    private ShortVideoDetailBean.ListBean.AdDicBean ad;

    public List<ColorsBean> getColors() {
        return colors;
    }

    public List<ModelsBean> getModels() {
        return models;
    }

    public PsBaseInfoBean getPsBaseInfo() {
        return psBaseInfo;
    }

    public ModelBaseInfoBean getModelBaseInfo() {
        return modelBaseInfo;
    }

    public List<TabsBean> getTabs() {
        return tabs;
    }

    public ShortVideoDetailBean.ListBean.AdDicBean getAd() {
        return ad;
    }

    public static class ColorsBean {
        private String name;
        private String value;
        /**
         * Defaults to false; nothing here keeps only one colour selected, so callers must clear
         * the other entries themselves.
         */
        private boolean select;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    public static class ModelsBean {
        /**
         * Models are grouped by year, with each group holding its own item list, so a lookup by
         * mid must walk every group.
         */
        private String year;
        private List<ItemBean> item;

        public String getYear() {
            return year;
        }

        public List<ItemBean> getItem() {
            return item;
        }

        public static class ItemBean {
            private String name;
            private String guidePrice;
            private boolean select;
            private String mid;

            public String getName() {
                return name;
            }

            public String getGuidePrice() {
                return guidePrice;
            }

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getMid() {
                return mid;
            }
        }
    }

    public static class PsBaseInfoBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * Serializable so the tab list can be passed on; value is an int id, and text is the shown
     * label.
     */
    public static class TabsBean implements Serializable {
        private int value;
        private String text;

        public int getValue() {
            return value;
        }

        public String getText() {
            return text;
        }
    }

    public static class ModelBaseInfoBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
