/*
 * Binds a ViewBinding of type B to the state layout's content view and then hands control to
 * onViewBound. The binding class is found by reflection on the subclass's generic superclass. The
 * state layout manager is forced on, so the content view exists when initView runs, and the
 * binding is dropped on destroy.
 */
package com.mirifen.app.base;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.mirifen.app.common.interfaces.IBaseView;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseStateMVPViewBindingActivity<B extends ViewBinding, V extends IBaseView, T extends BasePresenter<V>> extends BaseMVPActivity<V, T> {

    protected B viewBinding;

    /**
     * 通过ViewBinding绑定状态布局中的内容视图
     */
    @Override
    public final void initView(View rootView) {
        initViewBinding(statusLayoutManager.getContentLayout());
        onViewBound();
    }



    private void initViewBinding(View view) {
        Class<B> aClass;
        Type type = (getClass()).getGenericSuperclass();
        // The direct subclass must name B as its first type argument, so that the generated static
        // B.bind(View) can be called; if any step throws, the trace is printed and viewBinding
        // stays null.
        aClass = (Class<B>) ((ParameterizedType) type).getActualTypeArguments()[0];
        try {
            Method method = aClass.getMethod("bind", View.class);
            method.setAccessible(true);
            viewBinding = (B) method.invoke(null, view);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final Boolean isUserStateLayoutManager() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        viewBinding = null;
    }


    public abstract void onViewBound();


}
