/*
 * Fragment counterpart of the binding activity: each onCreateView binds B to the newly built state
 * content view and then calls onViewBound. onDestroyView clears the binding, so it is gone once
 * its view is destroyed.
 */
package com.mirifen.app.base;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.mirifen.app.common.interfaces.IBaseView;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class BaseStateMVPViewBindingFragment<B extends ViewBinding, V extends IBaseView, T extends BasePresenter<V>> extends BaseStateMVPFragment<V, T> {

    protected B viewBinding;

    @Override
    public final void initView(View view) {
        initViewBinding(statusLayoutManager.getContentLayout());
        onViewBound();

    }


    private void initViewBinding(View view) {
        Class<B> aClass;
        Type type = (getClass()).getGenericSuperclass();
        // The direct superclass's first type argument must be B; if any step fails, viewBinding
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
    public void onDestroyView() {
        super.onDestroyView();
        viewBinding = null;
    }

    public abstract void onViewBound();
}
