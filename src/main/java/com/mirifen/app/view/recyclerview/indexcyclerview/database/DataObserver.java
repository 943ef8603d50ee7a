package com.mirifen.app.view.recyclerview.indexcyclerview.database;

/**
 数据变化观察者事件回调接口
 */

public class DataObserver {
    /**
     * 数据源改变了
     * 初始化 adapter 列表开始显示之前必定执行一次
     */
    public void onChanged() {
    }

    /**
     * 绑定完成
     * 可在此方法内做数据关联绑定，并进行显示
     * 只会执行一次
     */
    public void onInited() {
    }

    /**
     * 自定义的IndexBar 自定监听
     *
     * @param position
     */
    public void onSetListener(int position) {
    }

}
