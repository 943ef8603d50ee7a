package com.mirifen.app.bean.select;

import java.util.List;

/**
 * A level option of the car finder with its sub levels.
 */
public class LevelSelectBean {
    private boolean select;
    /**
     * Sub levels use this same class. setL stores the given list reference rather than a copy.
     */
    private List<LevelSelectBean> l;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public List<LevelSelectBean> getL() {
        return l;
    }

    public void setL(List<LevelSelectBean> l) {
        this.l = l;
    }
}
