/*
 * Callback used to switch to the home page or scroll back to the top.
 */
package com.mirifen.app.base;

public interface SendListener {

    /**
     * 切换到首页
     */
    void changeToIndex();


    /**
     * 切换到顶部
     */
    void changeToTop();

}
