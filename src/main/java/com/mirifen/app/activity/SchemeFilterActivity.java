/*
 * Receives a URI intent, passes its data and this activity to the distribution helper, then
 * finishes immediately without showing any screen of its own.
 */
package com.mirifen.app.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.mirifen.app.utils.DistributionARouterActivityUtils;

/**
 * @Description: 分发uri
 */
public class SchemeFilterActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DistributionARouterActivityUtils.distribution(getIntent().getData(), this);
        finish();
    }
}
