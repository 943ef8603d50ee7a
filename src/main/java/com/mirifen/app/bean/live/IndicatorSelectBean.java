/*
 * Turns a selected flag into a row type: getItemType returns SELECT (0) when select is true and
 * NOT_SELECT (1) otherwise, so a fresh bean reports 1.
 */
package com.mirifen.app.bean.live;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class IndicatorSelectBean implements MultiItemEntity {
    private boolean select;
    public static final int SELECT = 0;
    public static final int NOT_SELECT = 1;

    public boolean isSelect() {
        return select;
    }

    public IndicatorSelectBean setSelect(boolean select) {
        this.select = select;
        return this;
    }

    @Override
    public int getItemType() {
        return select ? SELECT:IndicatorSelectBean.NOT_SELECT;
    }
}
