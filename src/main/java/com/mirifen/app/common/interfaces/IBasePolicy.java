/*
 * Setup steps a screen supplies: the root layout id, then view, listener and data initialization.
 */
package com.mirifen.app.common.interfaces;

import android.view.View;

public interface IBasePolicy {
    //获取根布局
    int getLayoutId();

    //初始化View
    void initView(View rootView);

    //初始化监听
    void initListener();

    //初始化数据
    void initData();
}
