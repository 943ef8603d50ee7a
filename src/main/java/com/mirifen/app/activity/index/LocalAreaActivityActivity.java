/*
 * Shows a titled screen that hosts a single IndexFallChildFragment, created with "huodong" for
 * both arguments, with refresh enabled. All content and loading come from the fragment. The
 * view-interface callbacks here are empty, and no presenter is created.
 */
package com.mirifen.app.activity.index;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.base.SendListener;
import com.mirifen.app.bean.live.SetShowModeBean;
import com.mirifen.app.bean.my.MineBean;
import com.mirifen.app.fragment.index.IndexFallChildFragment;
import com.mirifen.app.interfaces.contract.MyFragmentContainer;
import com.mirifen.app.interfaces.presenter.MyFragmentPresenterImpl;

@Route(path = "/index/fall/local_area_activity")
public class LocalAreaActivityActivity extends BaseMVPActivity<MyFragmentContainer.IMyFragmentView, MyFragmentPresenterImpl> implements MyFragmentContainer.IMyFragmentView,View.OnClickListener ,SendListener {
    @Override
    public int getLayoutId() {
        return R.layout.fragment_transition;
    }

    @Override
    public MyFragmentPresenterImpl createPresenter() {
        // Returns null, so no presenter is built. Nothing in this class makes presenter calls.
        return null;
    }

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView(View view) {
        createTitleLayout("活动专区");
        IndexFallChildFragment fragment=IndexFallChildFragment.getInstance("huodong","huodong");
        // Registers this activity as the fragment's SendListener before the fragment is attached.
        fragment.setListener(this);
        fragment.setSupportRefresh(true);
        // commitNow adds the fragment synchronously, so it is attached to frame_layout before
        // initView returns.
        getSupportFragmentManager().beginTransaction().add(R.id.frame_layout,fragment).commitNow();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void showNetWorkFailedStatus(String error) {

    }

    @Override
    public void changeToIndex() {

    }

    @Override
    public void setShowModeSuc(SetShowModeBean data) {

    }

    @Override
    public void setShowModeFiale(String error) {

    }

    @Override
    public void myIndexSuc(MineBean data) {

    }

    @Override
    public void changeToTop() {

    }
}
