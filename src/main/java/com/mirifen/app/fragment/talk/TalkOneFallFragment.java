/*
 * Shows the detail page of one topic. It reads the topic id from the host activity's intent,
 * embeds a child feed fragment limited to that topic, asks the presenter for the topic's details
 * and fills the collapsing header from the reply. Follow and unfollow buttons appear twice, once
 * in the header and once in the toolbar. The presenter's success callbacks keep an isAttention
 * flag, and the app bar offset listener reads it when it shows the toolbar pair on collapse. The
 * publish button opens a publish dialog or the gallery, and gallery results go to a short-video
 * upload screen or a post editor that carries the topic name and id.
 */
package com.mirifen.app.fragment.talk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.mirifen.app.R;
import com.mirifen.app.activity.talk.TalkOneFallActivity;
import com.mirifen.app.base.BaseStateMVPFragment;
import com.mirifen.app.bean.talk.TalkBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.fragment.CallGalleryHelperFragment;
import com.mirifen.app.fragment.index.IndexFallChildFragment;
import com.mirifen.app.interfaces.contract.TalkContract;
import com.mirifen.app.interfaces.presenter.TalkPresenterImpl;
import com.mirifen.app.utils.MyStatusBarUtils;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.popup.comment.CreateNewPublishDialog;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.coorchice.library.SuperTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;

/**
 * Acts as the view for TalkPresenterImpl, which reports its results through setSuccessDataView,
 * the attention callbacks and the empty or failure status methods.
 */
public class TalkOneFallFragment extends BaseStateMVPFragment<TalkContract.ITalkView, TalkPresenterImpl> implements TalkContract.ITalkView<TalkBean> {

    private FrameLayout mFlBack;
    private ImageView iv_back;
    private TextView content, tv_title_name, tv_title;
    private View view_pub;
    private TalkOneFallActivity activity;
    /**
     * Stays 0 until initFindViewById reads the intent extra, so any request made before that call
     * would use topic 0.
     */
    private int topicId = 0;
    private ImageView img;
    private String id;
    private CreateNewPublishDialog createNewDialog;
    private View addFocus, addFocused;
    private AppBarLayout mAppBar;
    private Toolbar mToolbar;
    private RelativeLayout mTitleLayout;
    /**
     * Starts at 0, which matches no STATES value, so the first offset callback always enters one
     * of the three branches and sets up the title bar.
     */
    private int state;
    private String topicName;
    /**
     * Holds 1 when the user follows the topic. The collapse branch of the app bar listener reads
     * it to choose which toolbar button to show.
     */
    private int isAttention = 0;
    /**
     * Together with authorId, filled only by setSuccessDataView, decides in the publish click
     * whether the publish dialog opens or the gallery opens straight away.
     */
    private int isV = 0;
    private String authorId;
    private SuperTextView addFocus1, addFocused1;

    /**
     * Source-only int constants for the app bar position, so the state field is checked at compile
     * time without an enum at runtime.
     */
    @IntDef({STATES.INTERMEDIATE, STATES.EXPANDED, STATES.COLLAPSED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATES {
        int INTERMEDIATE = 1, EXPANDED = 3, COLLAPSED = 2;
    }

    public TalkOneFallFragment() {

    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    public static TalkOneFallFragment newInstance() {
        return new TalkOneFallFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected TalkPresenterImpl createPresenter() {
        return new TalkPresenterImpl(this);
    }

    @Override
    public void initView(View view) {
        // Throws ClassCastException if this fragment is hosted by any activity other than
        // TalkOneFallActivity.
        activity = (TalkOneFallActivity) getActivity();
        // Must run before getData, because this call reads topicId from the intent.
        initFindViewById(view);
        setToolBar();
        initAppBarListener();
        getData();
        YiLuEvent.onEvent("YILU_APP_HTJHY_P");
    }

    private void setToolBar() {
        if (mToolbar != null) {
            // Top padding equal to the status bar height keeps toolbar content below the status
            // bar.
            int stateBarHeight = SysUtils.getStateBarHeight(getContext());
            mToolbar.setPadding(0, stateBarHeight, 0, 0);
        }
    }

    private void getData() {
        if (mPresenter != null) {
            // The reply arrives in setSuccessDataView or in one of the failure callbacks.
            mPresenter.topicDetail(1, topicId);
        }
    }

    private void initFindViewById(View view) {
        mFlBack = (FrameLayout) view.findViewById(R.id.fl_back);
        iv_back = (ImageView) view.findViewById(R.id.iv_back);

        tv_title_name = (TextView) view.findViewById(R.id.tv_title_name);
        tv_title = (TextView) view.findViewById(R.id.title);

        mTitleLayout = (RelativeLayout) view.findViewById(R.id.titleLayout);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mAppBar = (AppBarLayout) view.findViewById(R.id.app_bar);
        img = (ImageView) view.findViewById(R.id.img);
        content = (TextView) view.findViewById(R.id.content);
        addFocus = view.findViewById(R.id.add_focus);
        // The header follow button. Presenter success flips the header pair through
        // attentionTopicSuccess.
        addFocus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.attentionTopic(topicId);
                YiLuEvent.onEvent("YILU_APP_HTJHY_GZ_C");
            }
        });

        addFocused = view.findViewById(R.id.add_focused);
        addFocused.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiLuEvent.onEvent("YILU_APP_HTJHY_GZ_C");
                // Unfollowing asks for confirmation first. Only the confirm callback calls the
                // presenter, and cancel does nothing.
                DialogUtils.showNormalDialog(getActivity(), "提示", "是否取消关注？", "取消", "确认", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mPresenter.cancelAttentionTopic(topicId);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                }, false);
            }
        });

        addFocus1 = (SuperTextView) view.findViewById(R.id.tv_title_follow);
        // The toolbar copies of the follow buttons, shown only while the app bar is collapsed.
        addFocus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiLuEvent.onEvent("YILU_APP_HTJHY_GZ_C");
                mPresenter.attentionTopic(topicId);
            }
        });

        addFocused1 = (SuperTextView) view.findViewById(R.id.tv_title_followed);
        addFocused1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiLuEvent.onEvent("YILU_APP_HTJHY_GZ_C");
                DialogUtils.showNormalDialog(getActivity(), "提示", "是否取消关注？", "取消", "确认", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        mPresenter.cancelAttentionTopic(topicId);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                }, false);
            }
        });

        view_pub = view.findViewById(R.id.pub);

        //子 fragment
        IndexFallChildFragment fragment = new IndexFallChildFragment();
        // commitNow attaches the child synchronously, so it is in place before the type and topic
        // id are passed to it below.
        getChildFragmentManager().beginTransaction().replace(R.id.id_talk_fall_fragment, fragment).commitNow();
        fragment.setType("huati");
        topicId = getActivity().getIntent().getIntExtra("topicId", 0);
        fragment.setTopicId(topicId);

    }

    private void initAppBarListener() {
        MyStatusBarUtils.with(getActivity()).init();
        // Scroll distance over which the title bar fades in during the intermediate state,
        // converted from 100dp to pixels.
        final int MAX_OFFSET = SizeUtils.dp2px(100);
        mAppBar.addOnOffsetChangedListener((AppBarLayout appBarLayout, int verticalOffset) -> {
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            // An offset of 0 means the app bar is fully expanded. The state guard makes each
            // branch's view changes run once per transition, not on every scroll pixel.
            if (verticalOffset == 0) {
                if (state != STATES.EXPANDED) {
                    state = STATES.EXPANDED;

                    LogUtils.e("AppBarLayout", "修改状态标记为展开");
                    tv_title_name.setVisibility(View.GONE);
                    addFocus1.setVisibility(View.GONE);

                    addFocused1.setVisibility(View.GONE);
                    iv_back.setImageResource(R.drawable.common_button_back_white);
                    // In the expanded state the title layout becomes transparent and fully opaque
                    // in alpha, so only the cover image shows behind the white back icon.
                    mTitleLayout.setBackgroundColor(getContext().getResources().getColor(R.color.aliyun_transparent));
                    mTitleLayout.setAlpha(1);
                    MyStatusBarUtils.with(getActivity()).init();
                }
            } else if (Math.abs(verticalOffset) >= totalScrollRange) {
                if (state != STATES.COLLAPSED) {
                    state = STATES.COLLAPSED;
                    LogUtils.e("AppBarLayout", "修改状态标记为折叠");

                    // Picks the toolbar follow or followed button from the latest isAttention,
                    // which the attention callbacks may have changed while the bar was not
                    // collapsed.
                    if (isAttention == 1) {
                        addFocus1.setVisibility(View.GONE);
                        addFocused1.setVisibility(View.VISIBLE);
                    } else {
                        addFocus1.setVisibility(View.VISIBLE);
                        addFocused1.setVisibility(View.GONE);
                    }
                    tv_title_name.setVisibility(View.VISIBLE);
                    iv_back.setImageResource(R.drawable.common_button_back);
                    mTitleLayout.setBackgroundColor(Color.WHITE);

                    SysUtils.fullScreenAndWhileStatusBar(getActivity(), true);

                }
            } else {
                if (state != STATES.INTERMEDIATE) {
                    state = STATES.INTERMEDIATE;
                    LogUtils.e("AppBarLayout", "修改状态标记为中间");

                    tv_title_name.setVisibility(View.GONE);
                    addFocus1.setVisibility(View.GONE);
                    iv_back.setImageResource(R.drawable.common_button_back);
                    mTitleLayout.setBackgroundColor(Color.WHITE);

                    SysUtils.fullScreenAndWhileStatusBar(getActivity(), true);
                }
                // These steps run on every intermediate offset, not only on the state change, so
                // the alpha follows the scroll.
                int fabs = Math.abs(verticalOffset);
                int anInt = MAX_OFFSET - fabs;

                // Holds only when the scroll is strictly between 0 and MAX_OFFSET pixels. Beyond
                // that the alpha keeps its last value.
                if (MAX_OFFSET > anInt && anInt > 0) {
                    float c = anInt / ((float) MAX_OFFSET * 1f);

                    LogUtils.e("AppBarLayout", "比例大小" + c);

                    if (fabs > Math.abs(verticalOffset)) {
                        mTitleLayout.setAlpha(c);
                    } else {
                        // Example: if MAX_OFFSET is 300 px and the offset is -60, then anInt is
                        // 240, c is 0.8 and the title layout alpha becomes 0.2, so it grows more
                        // opaque as the user scrolls.
                        mTitleLayout.setAlpha(1 - c);
                    }

                }
            }
        });
    }

    @Override
    public void initListener() {
        View.OnClickListener click = view -> {
            if (view.getId() == R.id.fl_back) {
                if (getActivity() != null) {
                    // getActivity is null once the fragment is detached, so the back click does
                    // nothing then.
                    getActivity().finish();
                }
            } else if (view.getId() == R.id.pub) {
                YiLuEvent.onEvent("YILU_APP_HTJHY_FB_C");
                // Users with isV 1, or topics with a non-empty authorId other than "0", get the
                // publish dialog. Everyone else goes straight to the gallery with every media type
                // allowed.
                if (isV == 1 || (!TextUtils.isEmpty(authorId) && !TextUtils.equals(authorId, "0"))) {
                    // A new dialog is built only when none exists or the old one is hidden. A
                    // dialog already showing is kept and shown again.
                    if (createNewDialog == null || !createNewDialog.isShowing()) {
                        createNewDialog = new CreateNewPublishDialog(activity);
                        createNewDialog.setTopic(topicName, String.valueOf(topicId));
                        createNewDialog.setPostCallBackClickListener(new CreateNewPublishDialog.PostCallBackClickListener() {
                            @Override
                            public void postCallBack(CallGalleryHelperFragment.MediaType type) {
                                callGallery(type);
                            }
                        });
                    }
                    createNewDialog.show();
                } else {
                    callGallery(CallGalleryHelperFragment.MediaType.ALL);
                }
            }
        };
        mFlBack.setOnClickListener(click);
        view_pub.setOnClickListener(click);
    }


    public void callGallery(CallGalleryHelperFragment.MediaType mediaType) {
        CallGalleryHelperFragment.call(this
                , mediaType
                , new CallGalleryHelperFragment.CallBack() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void onResult(CallGalleryHelperFragment.MediaType mediaType, ArrayList<Uri> uriList, ArrayList<String> imgUrlList) {
                        // For video, the first path in imgUrlList is opened with MediaPlayer only
                        // to read its duration. An empty or null list ends the callback.
                        if (mediaType == CallGalleryHelperFragment.MediaType.VIDEO) {
                            if (imgUrlList == null || imgUrlList.size() < 1)
                                return;
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            try {
                                mediaPlayer.setDataSource(imgUrlList.get(0));
                                mediaPlayer.prepare();
                                long duration = mediaPlayer.getDuration();
                                // The duration is in milliseconds, so the accepted range is over
                                // 10 s up to and including 120 s. For example 9500 ms or 125000 ms
                                // shows the duration dialog, while 60000 ms opens the upload
                                // screen.
                                if (duration <= 120000 && duration > 10000) {
                                    ARouter.getInstance().build("/upload/short_video")
                                            .withString("videoUri", uriList.get(0).toString())
                                            .withString("topicName", topicName)
                                            .withString("topicId", topicId + "")
                                            .navigation(activity);
                                } else {
                                    DialogUtils.showChooseVideoDialog(activity, "小视频时长为10-120秒之间，请选择合理时长视频", new OnConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                        }
                                    }, false);
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        } else if (mediaType == CallGalleryHelperFragment.MediaType.IMAGE) {
                            Bundle bundle = new Bundle();
                            bundle.putString("topicName", topicName);
                            bundle.putString("topicId", topicId + "");
                            bundle.putSerializable("imgUriList", imgUrlList);
                            // The editor opens sliding in from the bottom while this screen stays
                            // in place.
                            ARouterUtils.navigation("/create/post", bundle, activity, R.anim.slide_in_bottom, R.anim.hold);
                        }
                    }
                });

    }

    @Override
    public void initData() {

    }

    @Override
    protected void requestApi() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_talk_one_layout;
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    @Override
    public void setSuccessDataView(TalkBean data) {
        if (data != null) {
            statusLayoutManager.showContent();
            // The toolbar follow button gets its fill and text colours only once data arrives.
            addFocus1.setSolid(getContext().getResources().getColor(R.color.base_tab_indicator));
            addFocus1.setTextColor(getContext().getResources().getColor(R.color.white));
            topicName = data.getTopicInfo().getName();
            tv_title_name.setText(data.getTopicInfo().getName());
            tv_title.setText(data.getTopicInfo().getName());
            GlideImageUtils.loadImageNet(getActivity(), data.getTopicInfo().getCover(), img);
            // Calling the success callbacks directly reuses their logic to set isAttention and
            // both button pairs to match the server.
            isAttention = data.getTopicInfo().getIsAttention();
            if (data.getTopicInfo().getIsAttention() == 1) {
                attentionTopicSuccess();
            } else {
                cancleAttentionTopicSuccess();
            }
            StringBuilder sb = new StringBuilder();
            // Example: 12 followers and 0 participants gives "12人关注", and both counts above 0 give
            // "12人关注 | 5人参与". With both at 0 the text is empty.
            if (data.getTopicInfo().getFollowers() > 0 && data.getTopicInfo().getParticipants() > 0) {
                sb.append(data.getTopicInfo().getFollowers())
                        .append("人关注 | ")
                        .append(data.getTopicInfo().getParticipants())
                        .append("人参与");
            } else if (data.getTopicInfo().getFollowers() > 0 && data.getTopicInfo().getParticipants() == 0) {
                sb.append(data.getTopicInfo().getFollowers())
                        .append("人关注");
            } else if (data.getTopicInfo().getFollowers() == 0 && data.getTopicInfo().getParticipants() > 0) {
                sb.append(data.getTopicInfo().getParticipants())
                        .append("人参与");
            }
            content.setText(sb.toString());
            isV = data.getTopicInfo().getIsV();
            authorId = data.getTopicInfo().getAuthorId();
            // The publish button appears only after a successful load, so isV and authorId are
            // always set before its click handler can run.
            view_pub.setVisibility(View.VISIBLE);
        } else {
            setEmptyView();
        }
    }

    @Override
    public void attentionTopicSuccess() {
        isAttention = 1;
        addFocused.setVisibility(View.VISIBLE);
        addFocus.setVisibility(View.INVISIBLE);

        // The toolbar pair is changed only while collapsed. In other states the collapse branch of
        // the app bar listener picks the right button later from isAttention.
        if (state == STATES.COLLAPSED) {
            addFocus1.setVisibility(View.GONE);
            addFocused1.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void cancleAttentionTopicSuccess() {
        isAttention = 0;
        addFocused.setVisibility(View.INVISIBLE);
        addFocus.setVisibility(View.VISIBLE);


        // Mirrors attentionTopicSuccess. isAttention is cleared first so that a later collapse
        // shows the follow button.
        if (state == STATES.COLLAPSED) {
            addFocus1.setVisibility(View.VISIBLE);
            addFocused1.setVisibility(View.GONE);
        }

    }

    @Override
    public void setEmptyView() {
        if (statusLayoutManager != null) {
            statusLayoutManager.showEmptyData();
        }
    }

    @Override
    public void showNetWorkFailedStatus(String errorMsg) {
        if (statusLayoutManager != null) {
            boolean connected = NetworkUtils.isConnected();
            // With a connection present the failure is shown as a general error page, and without
            // one as a network error page.
            if (connected) {
                statusLayoutManager.showError();
            } else {
                statusLayoutManager.showNetWorkError();
            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed here so it does not outlive the fragment. A hidden
        // dialog is kept as it is.
        if (createNewDialog != null) {
            if (createNewDialog != null && createNewDialog.isShowing()) {
                createNewDialog.dismiss();
                createNewDialog = null;
            }
        }
    }

}
