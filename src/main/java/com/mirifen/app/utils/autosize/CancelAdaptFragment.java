/*
 * Abstract BaseFragment subclass carrying only the CancelAdapt marker, for fragments that keep
 * system density.
 */
package com.mirifen.app.utils.autosize;

import com.mirifen.app.base.BaseFragment;

import me.jessyan.autosize.internal.CancelAdapt;

public abstract class CancelAdaptFragment extends BaseFragment implements CancelAdapt {
    // 告诉 AndroidAutoSize 这里的页面不需要自动适配，正常显示就行。
}
