/*
 * Adds a presenter to BaseActivity: it is created before the base onCreate, so the setup hooks can
 * use it, and detached before the base onDestroy.
 */
package com.mirifen.app.base;

import android.os.Bundle;

import com.mirifen.app.common.interfaces.IBaseView;

public abstract class BaseMVPActivity<V extends IBaseView, T extends BasePresenter<V>> extends BaseActivity {

    public T mPresenter;

    public abstract T createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        mPresenter = createPresenter();   //此处初始化
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();      //断开
        }
        super.onDestroy();
    }


}
