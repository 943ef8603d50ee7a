/*
 * Hosts the talk list screen with no title bar by placing a TalkListFragment into the frame_layout
 * container of a layout it shares with the single-list talk screen. The fragment is added once in
 * initView and is reused when the activity is recreated.
 */
package com.mirifen.app.activity.talk;

import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.fragment.talk.TalkListFragment;

@Route(path = "/index/talk_list")
public class TalkListActivity extends BaseActivity {

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public void initView(View rootView) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager has already restored the fragment into this
        // container, so adding another one would stack a duplicate.
        if (fragmentManager.findFragmentById(R.id.frame_layout) != null) {
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.frame_layout, TalkListFragment.newInstance());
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
