/*
 * Hosts a single ExerciseListFragment under the "活动促销" title and passes it the uid and smid taken
 * from the launching intent.
 */
package com.mirifen.app.activity.homepage;

import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.fragment.homepage.ExerciseListFragment;

@Route(path = "/index/exercise_list")
public class ExerciseListActivity extends BaseActivity {

    /**
     * Filled from intent extras and read only when the fragment is first created.
     */
    String uid;
    String smid;

    private ExerciseListFragment homeFragment;

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("活动促销");
        showFragment();
    }

    private void showFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        //显示或者创建Fragment
        if (homeFragment == null) homeFragment = (ExerciseListFragment) fragmentManager.findFragmentByTag(ExerciseListFragment.class.getName());
        if (homeFragment == null) {
            // Only a newly created fragment receives uid and smid; a fragment found by tag keeps
            // the values it already has.
            homeFragment = ExerciseListFragment.getInstance(uid, smid);
            transaction.add(R.id.fl_content, homeFragment, homeFragment.getClass().getName());
        } else {
            transaction.show(homeFragment);
        }
        transaction.commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_list;
    }
}
