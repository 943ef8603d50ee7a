/*
 * Simpler home screen that shows a search bar over a status-bar-height spacer and places an
 * IndexFallChildFragment built with "bendi" and refresh support into its frame. Tapping the search
 * bar opens the search route, and the child fragment loads the content.
 */
package com.mirifen.app.fragment.main;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ycbjie.ycstatusbarlib.StatusBarUtils;

import com.mirifen.app.R;
import com.mirifen.app.base.BaseFragment;
import com.mirifen.app.fragment.index.IndexFallChildFragment;
import com.mirifen.app.utils.click.NoDoubleClickListener;
import com.mirifen.app.utils.router.ARouterUtils;

public class IndexNewFragmentTwo extends BaseFragment {
    private String type;
    private IndexFallChildFragment fragment;
    private TextView edt_search;
    private LinearLayout mTvSearch;
    private TextView tvStatusBar;

    public static IndexNewFragmentTwo newInstance(String type) {
        IndexNewFragmentTwo fragment = new IndexNewFragmentTwo();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_fragment_index_new_two;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        mTvSearch = view.findViewById(R.id.ll_search);
        edt_search = view.findViewById(R.id.tv_search);
        tvStatusBar = view.findViewById(R.id.tvStatusBar);
        // Setting the spacer to the status bar height pushes the search bar below the status bar.
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(activity);
        tvStatusBar.setHeight(statusBarHeight);
        fragment = IndexFallChildFragment.getInstance("bendi", "");
        fragment.setSupportRefresh(true);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace through the child fragment manager puts a new child instance in the frame each
        // time initView runs.
        fragmentTransaction.replace(R.id.frameLayout, fragment);
        fragmentTransaction.commit();
        // Wires the search click right after the view is set up, so taps work as soon as the
        // layout is shown.
        initListener();
    }

    @Override
    public void initListener() {
        mTvSearch.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                ARouterUtils.navigation("/index/search");
            }
        });
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }


    private void getData() {

    }
}
