/*
 * Hosts a live-preview detail screen whose content fragment and title-bar action depend on the
 * "pageType" extra. Type 1 shows the user detail fragment with a report action, type 2 the author
 * fragment with an edit action, and any other value the author fragment built from a serialized
 * LiveListBean. EventBus messages with flag "mes_success" close the screen for code 47 and refresh
 * the kept author fragment for code 44.
 */
package com.mirifen.app.activity.live;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.live.LiveListBean;
import com.mirifen.app.fragment.live.AuthorLiveDetailFragment;
import com.mirifen.app.fragment.live.UserLiveDetailFragment;
import com.mirifen.app.utils.activity.ReportStartActionUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.share.BaseShareDialog;
import com.mirifen.app.view.share.ShareHelper;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/live/detail")
public class LiveDetailActivity extends BaseActivity {
    private int pageType = 3;// 1 是进直播预告详情  2是进预览直播预告详情  3 使用传入的bean展示详情
    private String detailId;

    /**
     * Only used for page types other than 1 and 2, where the author fragment is built from this
     * bean rather than an id.
     */
    private LiveListBean mBean;

    /**
     * Kept only for page type 2, so the refresh event at code 44 reaches a fragment only in that
     * mode.
     */
    private AuthorLiveDetailFragment authorLiveDetailFragment;

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        if(getIntent() != null){
            // A null intent leaves pageType at 3, and a missing extra falls back to 3, the
            // bean-driven mode.
            pageType = getIntent().getIntExtra("pageType",3);
            detailId = getIntent().getStringExtra("detailId");
            mBean = (LiveListBean) getIntent().getSerializableExtra("bean");
        }
    }

    @Override
    public void initView(View rootView) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        createTitleLayout("直播预告详情");
        // Title-bar actions are added only if the base class provided layout_right; otherwise the
        // page has no action.
        if(pageType == 1 && layout_right != null){
            layout_right.setVisibility(View.VISIBLE);
            ImageView rightImg = findViewById(R.id.rightImg);
            rightImg.setImageResource(R.drawable.icon_report_black);
            rightImg.setVisibility(View.VISIBLE);
            findViewById(R.id.rightText).setVisibility(View.GONE);
            rightImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Choosing report starts the report flow with 12 and the detail id.
                    BaseShareDialog dialog = new BaseShareDialog(LiveDetailActivity.this, ShareHelper.TYPE_LIVE,detailId,3)
                            .setOnShidldReportListener(new BaseShareDialog.OnShidldReportListener() {
                                @Override
                                public void report() {
                                    ReportStartActionUtils.actionStart(12, detailId);
                                }

                                @Override
                                public void shield(boolean isShield) {

                                }
                            });
                    dialog.show();
                }
            });
        }else if(pageType == 2 && layout_right != null){
            setRight("编辑", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the create-live route for this id with isEditPublish set to "1".
                    Bundle bundle = new Bundle();
                    bundle.putString("id",detailId);
                    bundle.putString("isEditPublish","1");
                    ARouterUtils.navigation("/create/live",bundle);
                }
            });
        }

        // Exactly one fragment fills R.id.content, following the same pageType branches as the
        // title bar.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if(pageType == 1){
            transaction.replace(R.id.content, UserLiveDetailFragment.getInstance(detailId));
        }else if(pageType == 2){
            authorLiveDetailFragment = AuthorLiveDetailFragment.getInstance(detailId);
            transaction.replace(R.id.content, authorLiveDetailFragment);
        }else{
            transaction.replace(R.id.content, AuthorLiveDetailFragment.getInstance(mBean));
        }
        // commitNow attaches the fragment synchronously, so it is in place before initView
        // returns.
        transaction.commitNow();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_live_detail_layout;
    }

    /**
     * As a sticky subscriber it also receives the last sticky EventMessage when registered; any
     * other code or flag is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onMainThreadLoginSuccess(EventMessage msg) {
        if(msg.getCode() == 47){
            if(TextUtils.equals(msg.getFlag(),"mes_success")){
                finish();
            }
        }else if( msg.getCode() == 44 ){
            if(TextUtils.equals(msg.getFlag(),"mes_success")){
                if(authorLiveDetailFragment != null){
                    authorLiveDetailFragment.resh();
                }
            }
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

}
