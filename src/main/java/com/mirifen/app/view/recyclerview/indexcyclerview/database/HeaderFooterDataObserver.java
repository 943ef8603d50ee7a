package com.mirifen.app.view.recyclerview.indexcyclerview.database;

/**
 头部、尾布局数据变化观察者事件回调接口
 */
public class HeaderFooterDataObserver<T> {

    /**
     * 延迟执行 头部,尾部布局数据添加
     *
     * @param buildIn true 代表内置数据源, false 代表插入数据源
     * @param data    新增数据
     */
    public void onAdd(boolean buildIn, T header, T data) {
    }

    /**
     * 马上执行 头、尾 所有数据都被替换 ，初始化
     */
    public void onChanged() {
    }

    /**
     * 延迟执行 头部,尾部布局数据删除
     *
     * @param buildIn true 代表内置数据源, false 代表插入数据源
     * @param data    删除的数据
     */
    public void onRemove(boolean buildIn, T data) {
    }
}
