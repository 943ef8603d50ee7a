package com.mirifen.app.view.viewpager;

/**
 * Callbacks for a paging view: setup finished, one page released, another selected.
 */
public interface OnViewPagerListener {

    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 释放监听
     *
     * @param isNext   true 下一页
     * @param position current page
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * 选中监听
     */
    void onPageSelected(int position, boolean isBottom);
}
