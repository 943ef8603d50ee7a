/*
 * Hosts a single MainPageFragment built from uid and authorId, which are package-private so the
 * generated ARouter injector can set them from intent extras. The screen shows no title bar and
 * uses a translucent status bar with dark icons.
 */
package com.mirifen.app.activity.mine;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.fragment.my.MainPageFragment;
import com.mirifen.commonlibs.appupdate.utils.YiLuStatusBarHelper;

@Route(path = "/my/mainpage")
public class MainPageActivity extends BaseActivity {
    String uid;
    String authorId;

    @Override
    protected Boolean isShowTitle() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_transition;
    }

    @Override
    public void initView(View view) {
        YiLuStatusBarHelper.translucent(this, 0);
        YiLuStatusBarHelper.setStatusBarDarkMode(this);
        // If the frame already holds a fragment, for example after the system recreates the
        // activity, that fragment is kept so a duplicate is not stacked on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_layout) != null) {
            return;
        }
        MainPageFragment fragment = MainPageFragment.newInstance(uid, authorId);
        // commitNow attaches the fragment synchronously, so it is in place before initView
        // returns.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout, fragment).commitNow();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
