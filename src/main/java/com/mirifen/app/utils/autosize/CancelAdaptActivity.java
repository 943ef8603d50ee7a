/*
 * Base activity carrying only the CancelAdapt marker; extend it for screens that keep system
 * density.
 */
package com.mirifen.app.utils.autosize;

import androidx.appcompat.app.AppCompatActivity;

import me.jessyan.autosize.internal.CancelAdapt;

public class CancelAdaptActivity extends AppCompatActivity implements CancelAdapt {
    // 告诉 AndroidAutoSize 这里的页面不需要自动适配，正常显示就行。
}
