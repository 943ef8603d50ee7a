package com.mirifen.app.view.recyclerview.indexcyclerview.database;

/**
 数据变化观察者事件回调接口
 */
public class IndexBarDataObserver {
    /**
     * 数据源改变了
     * 初始化 adapter 列表开始显示之前必定执行一次
     */
    public void onChanged() {
    }
}
