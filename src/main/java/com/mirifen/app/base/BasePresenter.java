/*
 * Holds the view through a WeakReference so the presenter does not keep its screen alive. getView
 * returns null once detachView clears the reference or the view is collected, so callers must
 * check for null.
 */
package com.mirifen.app.base;

import com.mirifen.app.common.ReferenceUtil;
import com.mirifen.app.common.interfaces.IBaseView;

import java.lang.ref.WeakReference;

/**
 * MVP
 *
 * @param <T> view类型（以弱引用持有）
 */
public abstract class BasePresenter<T extends IBaseView> {
    private WeakReference<T> baseView;

    /**
     * Holds the concrete presenter's class name.
     */
    protected  String TAG = getClass().getSimpleName();

    /**
     * 传递view
     *
     * @param view view
     */
    public BasePresenter(T view) {
        this.baseView = new WeakReference<>(view);
    }

    /**
     * ref
     *
     * @param baseView baseview
     */
    public BasePresenter(WeakReference<T> baseView) {
        this.baseView = baseView;
    }

    /**
     * 销毁内存
     */
    void detachView() {
        if (!ReferenceUtil.checkNull(baseView)) {
            baseView.clear();
        }
    }

    /**
     * 获取view
     */
    public T getView() {
        if (!ReferenceUtil.checkNull(baseView)) {
            return baseView.get();
        }
        return null;
    }

}
