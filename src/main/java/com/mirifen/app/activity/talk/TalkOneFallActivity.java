/*
 * Hosts the single-list talk screen without a title bar by placing a TalkOneFallFragment in
 * frame_layout and keeping a reference to it in mMyFragment. initView either adopts the fragment
 * restored after recreation or creates and adds a new one.
 */
package com.mirifen.app.activity.talk;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.fragment.talk.TalkOneFallFragment;

@Route(path = "/index/talk_one_list")
public class TalkOneFallActivity extends BaseActivity {


    /**
     * Set on each path through initView, either to the restored fragment or to the newly added
     * one.
     */
    private TalkOneFallFragment mMyFragment;

    @Override
    protected Boolean isShowTitle() {
        return false;
    }


    @Override
    public void initView(View rootView) {

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment existing = fragmentManager.findFragmentById(R.id.frame_layout);
        if (existing instanceof TalkOneFallFragment) {
            mMyFragment = (TalkOneFallFragment) existing;
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        mMyFragment = TalkOneFallFragment.newInstance();
        fragmentTransaction.add(R.id.frame_layout, mMyFragment);
        // commitNow attaches the fragment synchronously, so it is in place when initView returns.
        fragmentTransaction.commitNow();

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transition;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initListener() {


    }

}
