/*
 * Holds the filter choices for a ranking screen: level groups with child options, month options
 * and a tip text. Only the select flags have setters, so after parsing the tree is fixed except
 * for which options are ticked. A screen ticks a choice by calling setSelect on a ChildBean or
 * MonthsBean reached through the getters. Those getters return the bean's own lists, so the change
 * lands in this object.
 */
package com.mirifen.app.bean.ranking;

import java.io.Serializable;
import java.util.List;

/**
 * Filters of a ranking: levels and months (priceReduce/topSalesParams,
 * priceReduce/topEnduranceParams).
 */
public class TopSalesParamsBean {
    private List<LevelsBean> levels;
    private List<MonthsBean> months;
    private String tip;

    public List<LevelsBean> getLevels() {
        return levels;
    }

    public List<MonthsBean> getMonths() {
        return months;
    }

    public String getTip() {
        return tip;
    }

    /**
     * Serializable, and so is ChildBean, because default Java serialization of a level also writes
     * its child list, and a non-serializable element there would throw NotSerializableException;
     * MonthsBean is not serializable.
     */
    public static class LevelsBean implements Serializable {
        private String name;
        private List<ChildBean> child;
        private String value;

        public String getName() {
            return name;
        }

        public List<ChildBean> getChild() {
            return child;
        }

        public String getValue() {
            return value;
        }

        public static class ChildBean implements Serializable {
            private boolean select;
            private String value;
            private String name;

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public String getValue() {
                return value;
            }

            public String getName() {
                return name;
            }
        }
    }

    public static class MonthsBean {
        private String n;
        private boolean select;
        private String v;

        public String getN() {
            return n;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public String getV() {
            return v;
        }
    }
}
