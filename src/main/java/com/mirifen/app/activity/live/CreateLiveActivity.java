/*
 * Hosts the form for creating or editing a live-broadcast preview. Each form row opens a picker
 * screen, either through startActivityForResult or through ARouter. onActivityResult or the sticky
 * EventBus subscriber then writes the returned choice into the activity's fields and the cover
 * preview header. An empty id starts a blank form with the author avatar as cover; otherwise
 * reLoadNetWorkData asks the presenter for the entry and setList fills the form. toPublish
 * validates the collected state, flattens it into string parameters (lists become Gson JSON) and
 * calls handleAdd or handleEdt; the success callbacks finish with RESULT_OK. Cover images pass
 * through selectImage, startPhotoZoom's crop intent and a multipart upload whose response supplies
 * path and pathUrl.
 */
package com.mirifen.app.activity.live;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.SelectPseriesSeriesBean;
import com.mirifen.app.bean.author.UpDataPhotoBean;
import com.mirifen.app.bean.live.DeleteLiveBean;
import com.mirifen.app.bean.live.FixedPublishTimeBean;
import com.mirifen.app.bean.live.LiveListBean;
import com.mirifen.app.bean.live.LiveTabBean;
import com.mirifen.app.bean.live.LiveTagListBean;
import com.mirifen.app.bean.live.MyLiveTagBean;
import com.mirifen.app.bean.live.SetLiveTabSucBean;
import com.mirifen.app.interfaces.contract.CreateLiveContract;
import com.mirifen.app.interfaces.presenter.CreateLivePresenterImpl;
import com.mirifen.app.utils.DateUtils;
import com.mirifen.app.utils.FileUtils;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.permission.PermissionCallBack;
import com.mirifen.app.utils.permission.PermissionUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.RoundImageView2;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.ViewLoading;
import com.mirifen.app.view.hyper.utils.HyperLibUtils;
import com.mirifen.app.view.popup.ChangeLiveBackgroundView;
import com.mirifen.app.view.tedbottompicker.TedBottomPicker;
import com.mirifen.app.view.tedbottompicker.TedBottomSheetDialogFragment;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the view of CreateLivePresenterImpl and as the single click listener for every form
 * row. The four generic arguments fix the bean types the presenter returns for loading an entry,
 * uploading an image, adding or editing, and deleting.
 */
@Route(path = "/create/live")
public class CreateLiveActivity extends BaseMVPActivity<CreateLiveContract.ICreateLiveView, CreateLivePresenterImpl> implements CreateLiveContract.ICreateLiveView<LiveListBean, UpDataPhotoBean, SetLiveTabSucBean, DeleteLiveBean>, View.OnClickListener {

    /**
     * Request codes given to startActivityForResult or ARouter navigation; onActivityResult
     * switches on them, so each value must stay distinct. The image code is used by the crop
     * intent in startPhotoZoom, not by a picker screen.
     */
    private final static int CHOOSELIVENAMEREQCODE = 100;//选择直播名称
    private final static int CHOOSELIVESTARTTIMEREQCODE = 101;//选择开始时间
    private final static int CHOOSELIVEUNTILTIMEREQCODE = 102;//选择持续时间
    private final static int CHOOSELIVETABREQCODE = 103;//选择平台
    private final static int CHOOSELIVETAGREQCODE = 104;//选择标签
    private final static int CHOOSELIVEDESREQCODE = 105;//选择描述
    private final static int CHOOSELIVEIMAGEREQCODE = 106;//选择图片
    private final static int FIEXDPUBLISHTIMEREQCODE = 107;//选择直播固定时间

    private RoundImageView2 mTopImage;//背景图
    private TextView mTvChangeImage;//编辑封面
    /**
     * Container of the platform icon row; setChooseTabRecyclerView hides it whenever no platform
     * is chosen.
     */
    private LinearLayout mLlChooseTab;
    private RecyclerView mRecyclerViewChooseTab;//平台列表
    /**
     * Title and start time overlaid on the cover preview; they mirror mTvLiveName and
     * mTvLiveStartTime and are hidden while a custom image is the whole cover.
     */
    private TextView mTvTieleName;//封面标题
    private TextView mTvTieleStartTime;//开始时间

    private RelativeLayout mChooseLiveName;//选择直播名字
    private TextView mTvLiveName;
    private RelativeLayout mChooseLiveStartTime;//选择开始时间
    private TextView mTvLiveStartTime;

    private RelativeLayout mPublishTime;
    private TextView mTvPublishTime;//选择固定直播预告时间
    private RelativeLayout mChooseLiveUntilTime;//选择持续时间
    private TextView mTvLiveUntilTime;
    private RelativeLayout mChooseLiveTab;//选择平台
    private TextView mTvLiveTab;
    private RelativeLayout mChooseLiveTag;//选择标签
    private RecyclerView mRecyclerViewTag;
    private TextView mTvLiveTag;
    private RelativeLayout mChooseLivePs;//选择车系
    private RecyclerView mRecyclerViewPs;
    private TextView mTvLivePs;
    private RelativeLayout mChooseLiveDes;//选择描述
    private TextView mTvLiveDes;

    private TextView mTvPubsh;//发布
    private TextView mTvToLook;//预览
    private TextView mTvToDelete;//删除
    /**
     * Output location of the crop, set in startPhotoZoom before the crop activity starts and read
     * back when CHOOSELIVEIMAGEREQCODE returns; while it is null an image result is ignored.
     */
    private Uri cropImageUri;

    /**
     * Avatar overlays on the cover preview, shown only while the avatar-based cover is in use.
     */
    private ImageView mIvAv;//头像
    private ImageView mIvAv2;

    /**
     * Displayable URL of the custom cover, used for Glide and the preview bean, while path below
     * is the server-side name sent as live_img. Both are cleared together whenever the cover falls
     * back to the avatar.
     */
    private String pathUrl = "";
    /**
     * Passed into ChangeLiveBackgroundView as the current cover mode; set true by
     * changeToBgNoImage and by setList when the loaded entry has an image, false when it has none.
     */
    private boolean isUserCreateTop = false;//是否自己创建背景
    /**
     * Empty means create mode: reLoadNetWorkData loads nothing, toPublish calls handleAdd and
     * sends fixed_dates. A non-empty value loads that entry, sends edits with it and is the id
     * deleted by toDelete.
     */
    String id = "";//编辑的直播id
    /**
     * Only the exact value "1" switches initListener to the edit labels and shows the delete
     * button.
     */
    String isEditPublish = "";//是否为修改预告
    private String path = "";//背景图
    /**
     * Raw start time from the start-time picker or the loaded entry; it is sent unchanged as
     * live_start_time and handed back to the picker for preselection. Empty blocks both preview
     * and publish.
     */
    private String timeStamp = "";
    /**
     * Duration taken from DateUtils.getLiveTime() at the chosen wheel index; 0 means not chosen
     * and blocks preview and publish.
     */
    private int liveTime = 0;
    /**
     * Selected platforms, replaced wholesale by the platform picker result and appended to by
     * setList. Each element's platform_id becomes one object in the published live_platforms JSON.
     */
    private List<LiveTabBean.LiveTabDetailBean> selectIds = new ArrayList<>();
    /**
     * Selected tags, also the data behind the tag grid, whose click handler removes entries from
     * this list directly.
     */
    private List<MyLiveTagBean.ListBean> selectTags = new ArrayList<>();
    /**
     * Fixed preview dates returned by the date picker; only their value strings are sent, and only
     * in create mode.
     */
    private List<FixedPublishTimeBean.FixedPublishTimeChildBean> fixedPublishTimes = new ArrayList<>();
    /**
     * Related series, filled by setList and by EventBus messages with code 19 or 23; toPublish
     * rejects more than five.
     */
    private List<SelectPseriesSeriesBean.ListBean> pSeries = new ArrayList<>();
    /**
     * Audit fields copied from the loaded entry and echoed back unchanged in the edit request.
     */
    private String audit_status = "";
    private String audit_reason = "";
    /**
     * Set by any RESULT_OK picker return or any mes_success EventBus message; once true, leaving
     * the screen asks for confirmation instead of finishing directly.
     */
    private boolean isEdit = false;//是否编辑过

    /**
     * showNetWorkFailedStatus shows the error state only while this returns true.
     */
    @Override
    protected Boolean isUserStateLayoutManager() {
        return true;
    }


    @Override
    public CreateLivePresenterImpl createPresenter() {
        return new CreateLivePresenterImpl(new WeakReference<>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_live;
    }

    /**
     * onMainThreadLoginSuccess only receives series selections while the screen is registered on
     * EventBus.
     */
    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }


    /**
     * Views must be bound by myFindViewById before reLoadNetWorkData runs, because the create
     * branch draws into mTopImage at once and the edit branch later fills views through setList.
     */
    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, 0xFFFFFFFF);
        createTitleLayout("发布直播预告");
        myFindViewById();
        reLoadNetWorkData();
    }

    @Override
    public void initData() {

    }

    /**
     * Two modes keyed on id. With an empty id the cover is reset to the stored avatar drawn
     * through roundGSMH and the loading state is hidden at once. Otherwise loading stays visible
     * until the presenter answers through getListSuccess or a failure callback.
     */
    @Override
    protected void reLoadNetWorkData() {
        if (TextUtils.isEmpty(id)) {
            path = "";
            pathUrl = "";
            String avimg = SPEncryptUtils.getInstance("USER").getString("USER_AUTHOR_AVATAR");
            if (!TextUtils.isEmpty(avimg)) {
                GlideImageUtils.roundGSMH(CreateLiveActivity.this, avimg, mTopImage);
            }
            statusLayoutManager.goneLoading();
        } else {
            statusLayoutManager.showLoading();
            // Only the id is sent; the response reaches setList through getListSuccess.
            Map<String, String> params = new HashMap<>();
            params.put("id", id);
            mPresenter.handleList(params);
        }

    }

    /**
     * 初始化view
     */
    private void myFindViewById() {
        // The itemContentN ids are the value text views inside each form row, and this pairing
        // fixes which row each belongs to; for example itemContent2 is the title and itemContent16
        // the fixed-date row.
        mTopImage = findViewById(R.id.iv_toppic);
        mIvAv = findViewById(R.id.iv_av);
        mIvAv2 = findViewById(R.id.iv_av2);
        mTvChangeImage = findViewById(R.id.tv_changepic);
        mLlChooseTab = findViewById(R.id.ll_choose_tab);
        mRecyclerViewChooseTab = findViewById(R.id.recyclerview_choose_tab);
        mTvTieleName = findViewById(R.id.tv_title_name);
        mTvTieleStartTime = findViewById(R.id.tv_title_start_time);
        mChooseLiveName = findViewById(R.id.rl_choose_live_name);
        mTvLiveName = findViewById(R.id.itemContent2);
        mChooseLiveStartTime = findViewById(R.id.rl_choose_live_start_time);
        mTvLiveStartTime = findViewById(R.id.itemContent4);
        mChooseLiveUntilTime = findViewById(R.id.rl_choose_live_until_time);
        mTvLiveUntilTime = findViewById(R.id.itemContent6);
        mChooseLiveTab = findViewById(R.id.rl_choose_live_tab);
        mTvLiveTab = findViewById(R.id.itemContent8);
        mChooseLiveTag = findViewById(R.id.rl_choose_live_tag);
        mRecyclerViewTag = findViewById(R.id.recyclerview_tag);
        mTvLiveTag = findViewById(R.id.itemContent10);
        mChooseLivePs = findViewById(R.id.rl_choose_live_ps);
        mRecyclerViewPs = findViewById(R.id.recyclerview_ps);
        mTvLivePs = findViewById(R.id.itemContent12);
        mPublishTime = findViewById(R.id.rl_publis_time);
        mTvPublishTime = findViewById(R.id.itemContent16);
        mChooseLiveDes = findViewById(R.id.rl_choose_live_des);
        mTvLiveDes = findViewById(R.id.itemContent14);
        mTvPubsh = findViewById(R.id.tv_publish_live);
        mTvToLook = findViewById(R.id.tv_toLook);
        mTvToDelete = findViewById(R.id.tv_toDelete);
        // The small avatar beside the cover title uses the same stored author avatar as the
        // fallback cover; with none stored the view keeps its layout default.
        String avimg = SPEncryptUtils.getInstance("USER").getString("USER_AUTHOR_AVATAR");
        if (!TextUtils.isEmpty(avimg)) {
            GlideImageUtils.loadImageRound(CreateLiveActivity.this, avimg, mIvAv);
        }
    }

    @Override
    public void initListener() {
        mTvChangeImage.setOnClickListener(this);
        mChooseLiveName.setOnClickListener(this);//选择直播名称
        mChooseLiveStartTime.setOnClickListener(this);//选择开始时间
        mChooseLiveUntilTime.setOnClickListener(this);//选择持续时间
        mChooseLiveTab.setOnClickListener(this);//选择平台
        mChooseLiveTag.setOnClickListener(this);//选择标签
        mChooseLivePs.setOnClickListener(this);//选择车系
        mPublishTime.setOnClickListener(this);//选择固定直播预告时间
        mChooseLiveDes.setOnClickListener(this);//选择描述
        mTvPubsh.setOnClickListener(this);//发布
        mTvToLook.setOnClickListener(this);//预览
        // The title-bar back button follows the same rule as onBackPressedSupport: confirm through
        // showSavedDialog when something changed, otherwise finish directly.
        findViewById(R.id.leftButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {
                    showSavedDialog();
                } else {
                    finish();
                }
            }
        });
        // The title bar's right action is a second entry point to the same preview as the bottom
        // preview button.
        setRight("预览", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toLook();
            }
        });
        //发布直播预告,编辑
        if (isEditPublish != null && "1".equals(isEditPublish)) {
            // Edit mode shows delete and hides the fixed-date row, which matches toPublish sending
            // fixed_dates only when id is empty.
            title.setText("修改直播预告");
            mTvPubsh.setText("确认修改");
            mTvToDelete.setVisibility(View.VISIBLE);
            mTvToDelete.setOnClickListener(this);
            mPublishTime.setVisibility(View.GONE);
        } else {
            title.setText("发布直播预告");
            mTvToDelete.setVisibility(View.GONE);
            mPublishTime.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        Bundle bundle;
        switch (v.getId()) {
            case R.id.tv_toDelete://删除
                toDelete();
                break;
            case R.id.tv_changepic://编辑封面
                // With no custom cover yet there is no mode to switch back to, so the popup is
                // skipped and image selection starts directly.
                if (TextUtils.isEmpty(path)) {
                    changeToBgNoImage();
                } else {
                    changeTopBg();
                }
                break;
            case R.id.rl_choose_live_name://选择直播名称
                intent = new Intent(CreateLiveActivity.this, LiveCommonInputActivity.class);
                // The input screen receives its length limits and the current text for prefill as
                // extras; the title allows 5 to 16 characters.
                intent.putExtra("hint", "直播标题字数在" + " 5-16字内");
                intent.putExtra("sizeMin", 5);
                intent.putExtra("sizeMax", 16);
                intent.putExtra("content", mTvLiveName.getText().toString());
                startActivityForResult(intent, CHOOSELIVENAMEREQCODE);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.hold);
                break;
            case R.id.rl_choose_live_start_time://选择开始时间
                intent = new Intent(CreateLiveActivity.this, SelectLiveStartTimeActivity.class);
                intent.putExtra("timeStamp", timeStamp);
                startActivityForResult(intent, CHOOSELIVESTARTTIMEREQCODE);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.hold);
                break;
            case R.id.rl_choose_live_until_time://选择持续时间
                // Maps the stored duration back to its wheel index so the picker opens on it. An
                // unset value (0) or a value not in the list leaves index 0; if liveTime equals
                // getLiveTime().get(2), selectIndex is 2.
                int position = 0;
                for (int i = 0; i < DateUtils.getLiveTime().size(); i++) {
                    if (liveTime == DateUtils.getLiveTime().get(i)) {
                        position = i;
                        break;
                    }
                }
                intent = new Intent(this, SelectWheelActivity.class);
                intent.putExtra("title", "选择直播时长（大约）");
                intent.putExtra("selectIndex", position);
                // The wheel shows the labels from getLiveTimeStr(), and onActivityResult reads the
                // chosen index back from getLiveTime(), so both lists must keep the same length
                // and order.
                intent.putStringArrayListExtra("list", DateUtils.getLiveTimeStr());
                startActivityForResult(intent, CHOOSELIVEUNTILTIMEREQCODE);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.hold);
                break;
            case R.id.rl_choose_live_tab://选择平台
                bundle = new Bundle();
                // The current platform selection is passed so the picker can preselect it; the
                // picker's answer replaces selectIds in onActivityResult.
                bundle.putSerializable("tagFilterList", (Serializable) selectIds);
                ARouterUtils.navigation("/choose/livetab", bundle, CreateLiveActivity.this, CHOOSELIVETABREQCODE);
                break;
            case R.id.rl_choose_live_tag://选择标签
                bundle = new Bundle();
                bundle.putSerializable("selectTags", (Serializable) selectTags);
                ARouterUtils.navigation("/choose/livetag", bundle, CreateLiveActivity.this, CHOOSELIVETAGREQCODE);
                break;
            case R.id.rl_choose_live_ps://选择车系
                // Series selection is not started for a result: the chosen series arrives as a
                // sticky EventBus message with code 19 or 23. psIds carries the ids already
                // chosen, built by createPsIds.
                ARouter.getInstance().build("/select/pseries")
                        .withString("psIds", createPsIds())
                        .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                        .navigation();
                break;
            case R.id.rl_publis_time://选择固定直播预告时间
                bundle = new Bundle();
                // The current fixed dates are passed for preselection and come back under
                // FIEXDPUBLISHTIMEREQCODE.
                bundle.putSerializable("fixedPublishTimes", (Serializable) fixedPublishTimes);
                ARouterUtils.navigation("/choose/fiexdpublishtime", bundle, this, FIEXDPUBLISHTIMEREQCODE);
                break;
            case R.id.rl_choose_live_des://选择描述
                intent = new Intent(CreateLiveActivity.this, LiveCommonInputActivity.class);
                // The description uses the same input screen as the title, with a 5 to 160
                // character range.
                intent.putExtra("hint", "直播简介字数在5-160字内");
                intent.putExtra("sizeMin", 5);
                intent.putExtra("sizeMax", 160);
                intent.putExtra("content", mTvLiveDes.getText().toString());
                startActivityForResult(intent, CHOOSELIVEDESREQCODE);
                overridePendingTransition(R.anim.push_bottom_in, R.anim.hold);
                break;
            case R.id.tv_publish_live://发布
                toPublish();
                break;
            case R.id.tv_toLook://预览
                toLook();
                break;
            default:
                break;
        }

    }

    /**
     * 创建背景
     */
    private void changeToBgNoImage() {
        // Marks the cover as user-chosen before the picker opens, so later background popups
        // receive true as the current mode.
        isUserCreateTop = true;
        selectImage(this);
    }

    /**
     * 更改背景
     */
    private void changeTopBg() {
        // The popup reports the chosen mode. True starts image selection, and the old cover stays
        // until an upload replaces it. False reverts to the avatar cover: the overlay avatar,
        // title and time return and path and pathUrl are cleared, so publish then sends an empty
        // live_img.
        new XPopup.Builder(this).hasStatusBarShadow(true)
                .asCustom(new ChangeLiveBackgroundView(this, isUserCreateTop, new ChangeLiveBackgroundView.MyOnPopSureListener() {
                    @Override
                    public void setOnClick(boolean isUseCreate) {
                        isUserCreateTop = isUseCreate;
                        if (isUserCreateTop) {
                            selectImage(CreateLiveActivity.this);
                        } else {
                            mIvAv2.setVisibility(View.VISIBLE);
                            mIvAv.setVisibility(View.VISIBLE);
                            mTvTieleName.setVisibility(View.VISIBLE);
                            mTvTieleStartTime.setVisibility(View.VISIBLE);

                            path = "";
                            pathUrl = "";
                            String avimg = SPEncryptUtils.getInstance("USER").getString("USER_AUTHOR_AVATAR");
                            if (!TextUtils.isEmpty(avimg)) {
                                GlideImageUtils.roundGSMH(CreateLiveActivity.this, avimg, mTopImage);
                            }
                        }
                    }
                })).show();
    }

    @Override
    public void getListSuccess(LiveListBean bean) {
        setList(bean);
    }

    @Override
    public void upImageSuccess(UpDataPhotoBean bean) {
        ViewLoading.dismiss(this);
        setImageBg(bean, mTopImage);
    }

    @Override
    public void addSuccess(SetLiveTabSucBean setLiveTabSucBean) {
        if (setLiveTabSucBean != null) {
            EventBusUtils.post(new EventMessage.Builder().setCode(44).setFlag("mes_success").create());
            if (TextUtils.isEmpty(id)) {
                ToastUtils.showShort("发布成功");
            } else {
                ToastUtils.showShort("修改成功");
            }
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void deleteSuccess(DeleteLiveBean deleteLiveBean) {
        ViewLoading.dismiss(this);
        EventBusUtils.post(new EventMessage.Builder().setCode(47).setFlag("mes_success").create());
        setResult(RESULT_OK);
        ToastUtils.showShort("删除成功");
        finish();
    }

    @Override
    public void showTostErro() {
        ViewLoading.dismiss(this);
    }

    @Override
    public void showNetWorkFailedStatus(String s) {
        if (isUserStateLayoutManager()) {
            if (statusLayoutManager != null) {
                statusLayoutManager.showError();
            }
        }
    }

    @Override
    public void dismissLoading() {
        ViewLoading.dismiss(this);
        if (statusLayoutManager != null) {
            statusLayoutManager.goneLoading();
        }
    }

    /**
     * 删除直播
     */
    private void toDelete() {
        // Deletion runs only after confirmation in the custom layout; the id sent is the one being
        // edited, and the result arrives in deleteSuccess.
        new XPopup.Builder(CreateLiveActivity.this).setPopupCallback(new SimpleCallback() {
        }).asConfirm("是否删除直播", "删除直播后将无法找回", "取消", "确定",
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        ViewLoading.show(CreateLiveActivity.this, "正在删除...");
                        Map<String, String> params = new HashMap<>();
                        params.put("id", id);
                        mPresenter.handleDelete(params);
                    }
                }, null, false)
                .bindLayout(R.layout.pop_article_del_image)
                .show();
    }

    /**
     * 预览
     */
    private void toLook() {
        // Builds an unsaved LiveListBean from the form and opens the detail route with pageType 3,
        // an empty detailId and the bean in the bundle.
        String title = mTvLiveName.getText().toString();
        String des = mTvLiveDes.getText().toString();
        // Validation order matches toPublish: title, start time, duration, platforms, tags; the
        // first missing item shows a toast and stops. Preview skips the five-series limit and
        // never requires a description.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入直播标题");
            return;
        }
        if (TextUtils.isEmpty(timeStamp)) {
            ToastUtils.showShort("请选择直播开始时间");
            return;
        }
        if (liveTime == 0) {
            ToastUtils.showShort("请选择直播时长");
            return;
        }
        if (selectIds.size() == 0) {
            ToastUtils.showShort("请选择本场直播地址");
            return;
        }
        if (selectTags.size() == 0) {
            ToastUtils.showShort("请选择直播标签");
            return;
        }
        LiveListBean bean = new LiveListBean();
        bean.setLive_title(title);
        // Author avatar and name come from the stored user profile, not from the form.
        bean.setAvatar(SPEncryptUtils.getInstance("USER").getString("USER_AUTHOR_AVATAR"));
        bean.setAuthor_name(SPEncryptUtils.getInstance("USER").getString("USER_AUTHOR_NICK_NAME"));
        bean.setLive_img(path);
        bean.setLive_img_url(pathUrl);
        bean.setLive_start_time(timeStamp);
        bean.setLive_duration("" + liveTime);
        bean.setLive_platforms(selectIds);
        // Tags are converted from the picker's MyLiveTagBean form into the TagsBean form that
        // LiveListBean holds, keeping id and name.
        List<LiveTagListBean.ListBean.TagsBean> tags = new ArrayList<>();
        for (MyLiveTagBean.ListBean item : selectTags) {
            tags.add(new LiveTagListBean.ListBean.TagsBean(item.getTagId(), item.getTagName()));
        }
        bean.setTags(tags);
        bean.setRel_pseries(pSeries);
        bean.setLive_description(des);
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", 3);
        bundle.putString("detailId", "");
        bundle.putSerializable("bean", bean);
        ARouterUtils.navigation("/live/detail", bundle);
    }

    /**
     * 发布预告
     */
    private void toPublish() {
        String title = mTvLiveName.getText().toString();
        String des = mTvLiveDes.getText().toString();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort("请输入直播标题");
            return;
        }
        if (TextUtils.isEmpty(timeStamp)) {
            ToastUtils.showShort("请选择直播开始时间");
            return;
        }
        if (liveTime == 0) {
            ToastUtils.showShort("请选择直播时长");
            return;
        }
        if (selectIds.size() == 0) {
            ToastUtils.showShort("请选择本场直播地址");
            return;
        }
        if (selectTags.size() == 0) {
            ToastUtils.showShort("请选择直播标签");
            return;
        }
        // Five is also where the series grid stops offering its add cell, but series can still
        // arrive through EventBus past that, so the count is checked again here.
        if (pSeries.size() > 5) {
            ToastUtils.showShort("最多关联5个车系");
            return;
        }
        ViewLoading.show(CreateLiveActivity.this, "发布中...");
        Map<String, String> params = new HashMap<>();
        params.put("live_title", title);
        params.put("live_img", path);
        // timeStamp is sent as the raw value, not the displayed start-time text.
        params.put("live_start_time", timeStamp);
        params.put("live_duration", liveTime + "");
        params.put("live_description", des);
        // Tags are serialized with every field Gson finds on them, unlike platforms and series
        // below, which are reduced to chosen keys.
        params.put("tags", new Gson().toJson(selectTags));
        // For example, two platforms with ids a and b become
        // [{"platform_id":"a"},{"platform_id":"b"}].
        List<Map<String, String>> selectLiveIds = new ArrayList<>();
        for (LiveTabBean.LiveTabDetailBean item : selectIds) {
            Map<String, String> map = new HashMap<>();
            map.put("platform_id", item.getPlatform_id());
            selectLiveIds.add(map);
        }
        params.put("live_platforms", new Gson().toJson(selectLiveIds));
        // The list is cleared and reused for the series objects; the platform JSON string already
        // exists, so clearing does not change it.
        selectLiveIds.clear();
        for (SelectPseriesSeriesBean.ListBean bean : pSeries) {
            Map<String, String> map2 = new HashMap<>();
            map2.put("pbid", bean.getPbid());
            map2.put("psid", bean.getPsid());
            map2.put("name", bean.getPsname());
            selectLiveIds.add(map2);
        }
        params.put("rel_pseries", new Gson().toJson(selectLiveIds));
        if (TextUtils.isEmpty(id)) {//不是编辑情况下的固定时间
            // An empty date selection still sends fixed_dates, as the JSON array [].
            List<String> values = new ArrayList<>();
            for (FixedPublishTimeBean.FixedPublishTimeChildBean ite : fixedPublishTimes) {
                values.add(ite.getValue());
            }
            params.put("fixed_dates", new Gson().toJson(values));
        }
        // Edit requests add the id plus the audit status and reason copied from the loaded entry.
        if (TextUtils.isEmpty(id)) {
            mPresenter.handleAdd(params);
        } else {
            params.put("id", id);
            params.put("audit_status", audit_status);
            params.put("audit_reason", audit_reason);
            mPresenter.handleEdt(params);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            isEdit = true;
            switch (requestCode) {
                case CHOOSELIVENAMEREQCODE://更改标题
                    if (null != data) {
                        String comment = data.getStringExtra("comment");
                        if (!TextUtils.isEmpty(comment)) {
                            mTvLiveName.setText(comment);
                            mTvTieleName.setHint("");
                            mTvTieleName.setText(comment);
                        }
                    }
                    break;
                case CHOOSELIVESTARTTIMEREQCODE://选择直播时间
                    if (null != data) {
                        String selectTime = data.getStringExtra("selectTime");
                        // timeStamp is overwritten even when the extra is missing, which leaves it
                        // null. TextUtils.isEmpty treats null as empty, so preview and publish
                        // then ask for a start time again.
                        timeStamp = data.getStringExtra("timeStamp");
                        if (!TextUtils.isEmpty(selectTime)) {
                            mTvLiveStartTime.setText(selectTime);
                            mTvTieleStartTime.setText(selectTime);
                        }
                    }
                    break;
                case CHOOSELIVEUNTILTIMEREQCODE://选择直播时长
                    if (null != data) {
                        ArrayList<Integer> list = DateUtils.getLiveTime();
                        // A missing selectIndex extra defaults to index 0, the first duration in
                        // getLiveTime().
                        int selectIndex = data.getIntExtra("selectIndex", 0);
                        String selectStr = data.getStringExtra("selectStr");
                        liveTime = list.get(selectIndex);
                        mTvLiveUntilTime.setText(selectStr);
                    }
                    break;
                case CHOOSELIVETABREQCODE://选择平台
                    if (null != data) {
                        // A result without extras returns from the whole method rather than only
                        // leaving this case.
                        if (null == data.getExtras()) {
                            return;
                        }
                        try {
                            // The whole platform list is replaced by the picker's list, then the
                            // text summary and icon row are rebuilt from it. Any exception from
                            // the cast or the refresh is ignored, leaving whatever state was
                            // already reached.
                            selectIds = (List<LiveTabBean.LiveTabDetailBean>) data.getExtras().getSerializable("tagFilterList");
                            mTvLiveTab.setText(StringTab());
                            setChooseTabRecyclerView();
                        } catch (Exception e) {

                        }
                    }
                    break;
                case CHOOSELIVETAGREQCODE://选择标签
                    if (null != data) {
                        if (null == data.getExtras()) {
                            return;
                        }
                        try {
                            selectTags = (List<MyLiveTagBean.ListBean>) data.getExtras().getSerializable("selectTags");
                            setTagRecycler();
                        } catch (Exception e) {

                        }
                    }
                    break;
                case FIEXDPUBLISHTIMEREQCODE://选择固定时间直播预告
                    if (null != data) {
                        if (null == data.getExtras()) {
                            return;
                        }
                        try {
                            fixedPublishTimes = (List<FixedPublishTimeBean.FixedPublishTimeChildBean>) data.getExtras().getSerializable("fixedPublishTimes");
                            // For example, three dates show a count text with 3; an empty or null
                            // list clears the text and restores the hint.
                            if (null != fixedPublishTimes && fixedPublishTimes.size() > 0) {
                                String text = "已选" + fixedPublishTimes.size() + "个日期";
                                mTvPublishTime.setText(text);
                            } else {
                                mTvPublishTime.setText("");
                                mTvPublishTime.setHint("设置该时间的固定直播预告");
                            }
                        } catch (Exception e) {

                        }
                    }
                    break;
                case CHOOSELIVEDESREQCODE://选择描述
                    if (null != data) {
                        String comment = data.getStringExtra("comment");
                        // An empty returned description is ignored, so the previous text stays;
                        // unlike the title, only the form row is updated.
                        if (!TextUtils.isEmpty(comment)) {
                            mTvLiveDes.setText(comment);
                            mTvLiveDes.setHint("");
                        }
                    }
                    break;
                case CHOOSELIVEIMAGEREQCODE://选择图片
                    // A null cropImageUri means startPhotoZoom has not run in this activity
                    // instance, so there is no file to read.
                    if (null != cropImageUri) {
                        try {
                            // Reads the cropped file written at cropImageUri by startPhotoZoom;
                            // data is not used, so a crop result with no intent is still read.
                            Bitmap bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(cropImageUri));
                            // The decoded bitmap is re-encoded to bytes and sent as the multipart
                            // field filedata under a fixed file name; the server response arrives
                            // in upImageSuccess.
                            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), ImageUtils.bitmap2Bytes(bitmap));
                            MultipartBody.Part body = MultipartBody.Part.createFormData("filedata", "yilu.jpg", requestFile);
                            ViewLoading.show(CreateLiveActivity.this, "图片上传中");
                            mPresenter.handleUpImage(body);
                        } catch (Exception e) {
                            Log.e("TAG", e.toString());
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 恢复默认数据
     *
     * @param bean
     */
    private void setList(LiveListBean bean) {
        if (null != bean) {
            try {
                mTvLiveName.setText(StringNullUtils.getString(bean.getLive_title()));
                mTvTieleName.setHint("");
                mTvTieleName.setText(StringNullUtils.getString(bean.getLive_title()));
                // A non-empty image URL means a custom cover, so the overlay views are hidden and
                // the picture shows alone; otherwise the avatar cover and overlay are restored.
                if (!TextUtils.isEmpty(bean.getLive_img_url())) {
                    pathUrl = bean.getLive_img_url();
                    path = bean.getLive_img();
                    GlideImageUtils.loadImageCorner(this, pathUrl, mTopImage, 4);
                    isUserCreateTop = true;
                    mIvAv.setVisibility(View.GONE);
                    mIvAv2.setVisibility(View.GONE);
                    mTvTieleName.setVisibility(View.GONE);
                    mTvTieleStartTime.setVisibility(View.GONE);
                } else {
                    path = "";
                    pathUrl = "";
                    String avimg = SPEncryptUtils.getInstance("USER").getString("USER_AUTHOR_AVATAR");
                    if (!TextUtils.isEmpty(avimg)) {
                        GlideImageUtils.roundGSMH(this, avimg, mTopImage);
                    }
                    isUserCreateTop = false;
                    mIvAv.setVisibility(View.VISIBLE);
                    mIvAv2.setVisibility(View.VISIBLE);
                    mTvTieleName.setVisibility(View.VISIBLE);
                    mTvTieleStartTime.setVisibility(View.VISIBLE);
                }
                String startTimeTimestamp = bean.getLive_start_time();
                if (!TextUtils.isEmpty(startTimeTimestamp)) {
                    timeStamp = startTimeTimestamp;
                    // The stored timestamp is turned into display text through DateUtils, while
                    // timeStamp keeps the raw value for resubmission.
                    String formatTime = DateUtils.stampToDate(DateUtils.timedate2(startTimeTimestamp), DateUtils.timedate3(startTimeTimestamp));
                    mTvLiveStartTime.setText(formatTime);
                    mTvTieleStartTime.setText(formatTime);
                }
                if (!TextUtils.isEmpty(bean.getLive_duration())) {
                    // parseInt throws on non-numeric text, and the catch below absorbs that, which
                    // skips every later field. A duration not found in getLiveTime() keeps its
                    // liveTime value but shows the label at index 0.
                    liveTime = Integer.parseInt(bean.getLive_duration());
                    int position = 0;
                    ArrayList<Integer> list = DateUtils.getLiveTime();
                    for (int i = 0; i < list.size(); i++) {
                        if (liveTime == list.get(i)) {
                            position = i;
                            break;
                        }
                    }
                    ArrayList<String> listStr = DateUtils.getLiveTimeStr();
                    mTvLiveUntilTime.setText(listStr.get(position));
                }
                if (null != bean.getLive_platforms() && bean.getLive_platforms().size() > 0) {
                    selectIds.addAll(bean.getLive_platforms());
                    mTvLiveTab.setText(StringTab());
                    setChooseTabRecyclerView();
                }
                if (null != bean.getTags() && bean.getTags().size() > 0) {
                    for (LiveTagListBean.ListBean.TagsBean item : bean.getTags()) {
                        // The constructor takes name first and id second, the reverse of the
                        // TagsBean order used in toLook.
                        selectTags.add(new MyLiveTagBean.ListBean(item.getTagName(), item.getTagId()));
                    }
                    setTagRecycler();
                }
                if (null != bean.getRel_pseries() && bean.getRel_pseries().size() > 0) {
                    for (SelectPseriesSeriesBean.ListBean item : bean.getRel_pseries()) {
                        // Loaded series are copied into the picker's bean type, with name mapped
                        // to psname, so toPublish and createPsIds read the same fields for loaded
                        // and newly picked series.
                        SelectPseriesSeriesBean.ListBean bn = new SelectPseriesSeriesBean.ListBean();
                        bn.setPbid(item.getPbid());
                        bn.setPsid(item.getPsid());
                        bn.setPsname(item.getName());
                        pSeries.add(bn);
                    }
                    setPsRecycler();
                }
                if (!TextUtils.isEmpty(bean.getLive_description())) {
                    mTvLiveDes.setText(bean.getLive_description());
                    mTvLiveDes.setHint("");
                }
                audit_status = StringNullUtils.getString(bean.getAudit_status());
                audit_reason = StringNullUtils.getString(bean.getAudit_reason());
            } catch (Exception e) {

            }
        }
    }

    /**
     * 设置背景图
     *
     * @param bean
     * @param imageView
     */
    private void setImageBg(UpDataPhotoBean bean, ImageView imageView) {
        // The presence check is on url, but the cover shows url2 and stores basename as path; with
        // an empty url nothing changes. Once applied, the overlay avatar, title and time are
        // hidden because the picture is the whole cover.
        if (!TextUtils.isEmpty(bean.getUrl())) {
            pathUrl = bean.getUrl2();
            path = bean.getBasename();
            if (!TextUtils.isEmpty(pathUrl)) {
                GlideImageUtils.loadImageCorner(this, pathUrl, imageView, 4);
            }
            mIvAv.setVisibility(View.GONE);
            mIvAv2.setVisibility(View.GONE);
            mTvTieleName.setVisibility(View.GONE);
            mTvTieleStartTime.setVisibility(View.GONE);
        }
    }

    /**
     * 设置图标列表
     */
    private void setChooseTabRecyclerView() {
        // Builds a new adapter on every call directly over selectIds, one icon per platform in a
        // horizontal row; with no platforms the whole row container is hidden.
        if (selectIds.size() > 0) {
            mLlChooseTab.setVisibility(View.VISIBLE);
            mRecyclerViewChooseTab.setAdapter(new BaseQuickAdapter<LiveTabBean.LiveTabDetailBean, BaseViewHolder>(R.layout.item_choose_tab_img_layout, selectIds) {
                @Override
                protected void convert(BaseViewHolder helper, LiveTabBean.LiveTabDetailBean item) {
                    ImageView imageView = helper.getView(R.id.image);
                    if (!TextUtils.isEmpty(item.getIcon())) {
                        GlideImageUtils.loadImageCorner(CreateLiveActivity.this, item.getIcon(), imageView, 4);
                    }
                }
            });
            mRecyclerViewChooseTab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        } else {
            mLlChooseTab.setVisibility(View.GONE);
        }
    }

    /**
     * 设置标签列表
     */
    private void setTagRecycler() {
        // The grid uses a copy of selectTags plus an add cell, marked by an empty id, while fewer
        // than five are chosen. Three tags give four cells; five give five with no add cell. With
        // none, the grid hides and the plain hint text shows instead.
        if (selectTags.size() > 0) {
            mTvLiveTag.setVisibility(View.GONE);
            mRecyclerViewTag.setVisibility(View.VISIBLE);
            List<MyLiveTagBean.ListBean> list = new ArrayList<>();
            list.addAll(selectTags);
            if (list.size() < 5) {
                list.add(new MyLiveTagBean.ListBean("  +  ", ""));
            }
            BaseQuickAdapter adapter = new BaseQuickAdapter<MyLiveTagBean.ListBean, BaseViewHolder>(R.layout.item_tag_choose_layout, list) {
                @Override
                protected void convert(BaseViewHolder helper, MyLiveTagBean.ListBean item) {
                    LinearLayout linearLayout = helper.getView(R.id.ll);
                    TextView textView = helper.getView(R.id.tv_tag_name);
                    textView.setText(StringNullUtils.getString(item.getTagName()));
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The add cell reopens the tag picker with the current selection; a
                            // real tag cell removes the first selectTags entry with the same id
                            // and rebuilds the grid from scratch.
                            if (item.getTagId().equals("")) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("selectTags", (Serializable) selectTags);
                                ARouterUtils.navigation("/choose/livetag", bundle, CreateLiveActivity.this, CHOOSELIVETAGREQCODE);
                            } else {
                                for (int i = 0; i < selectTags.size(); i++) {
                                    if (item.getTagId().equals(selectTags.get(i).getTagId())) {
                                        selectTags.remove(i);
                                        setTagRecycler();
                                        break;
                                    }
                                }
                            }
                        }
                    });
                    // Styling is set in both branches because recycled holders keep the previous
                    // cell's background and text color.
                    if (TextUtils.isEmpty(item.getTagId())) {
                        linearLayout.setBackgroundResource(R.drawable.shape_btn_gray);
                        textView.setTextColor(Color.parseColor("#5E5E66"));
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        linearLayout.setBackgroundResource(R.drawable.shape_tag_choose_round);
                        textView.setTextColor(Color.parseColor("#FF434F"));
                    }
                }
            };
            mRecyclerViewTag.setAdapter(adapter);
            mRecyclerViewTag.setHasFixedSize(true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            mRecyclerViewTag.setLayoutManager(gridLayoutManager);
        } else {
            mTvLiveTag.setVisibility(View.VISIBLE);
            mRecyclerViewTag.setVisibility(View.GONE);
        }
    }

    /**
     * 设置车系列表
     */
    private void setPsRecycler() {
        // Same pattern as setTagRecycler over pSeries, with the add cell marked by an empty psid.
        // Tapping it opens the series selector through ARouter, whose answer arrives by EventBus;
        // tapping a series removes the first entry with that psid.
        if (pSeries.size() > 0) {
            mTvLivePs.setVisibility(View.GONE);
            mRecyclerViewPs.setVisibility(View.VISIBLE);
            List<SelectPseriesSeriesBean.ListBean> list = new ArrayList<>();
            list.addAll(pSeries);
            if (list.size() < 5) {
                SelectPseriesSeriesBean.ListBean bean = new SelectPseriesSeriesBean.ListBean();
                bean.setPsname("  +  ");
                bean.setPsid("");
                list.add(bean);
            }
            BaseQuickAdapter adapter = new BaseQuickAdapter<SelectPseriesSeriesBean.ListBean, BaseViewHolder>(R.layout.item_tag_choose_layout, list) {
                @Override
                protected void convert(BaseViewHolder helper, SelectPseriesSeriesBean.ListBean item) {
                    LinearLayout linearLayout = helper.getView(R.id.ll);
                    TextView textView = helper.getView(R.id.tv_tag_name);
                    textView.setText(StringNullUtils.getString(item.getPsname()));
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (item.getPsid().equals("")) {
                                ARouter.getInstance().build("/select/pseries")
                                        .withString("psIds", createPsIds())
                                        .withTransition(R.anim.slide_in_bottom, R.anim.hold)
                                        .navigation();
                            } else {
                                for (int i = 0; i < pSeries.size(); i++) {
                                    if (item.getPsid().equals(pSeries.get(i).getPsid())) {
                                        pSeries.remove(i);
                                        setPsRecycler();
                                        break;
                                    }
                                }
                            }
                        }
                    });
                    if (TextUtils.isEmpty(item.getPsid())) {
                        linearLayout.setBackgroundResource(R.drawable.shape_btn_gray);
                        textView.setTextColor(Color.parseColor("#5E5E66"));
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        linearLayout.setBackgroundResource(R.drawable.shape_tag_choose_round);
                        textView.setTextColor(Color.parseColor("#FF434F"));
                    }
                }
            };
            mRecyclerViewPs.setAdapter(adapter);
            mRecyclerViewPs.setHasFixedSize(true);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
            mRecyclerViewPs.setLayoutManager(gridLayoutManager);
        } else {
            mTvLivePs.setVisibility(View.VISIBLE);
            mRecyclerViewPs.setVisibility(View.GONE);
        }
    }

    /**
     * 获取event
     *
     * @param event
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage event) {
        if (TextUtils.equals(event.getFlag(), "mes_success")) {
            isEdit = true;
            if (event.getCode() == 19) {
                if (event.getEvent() instanceof SelectPseriesSeriesBean.ListBean) {
                    SelectPseriesSeriesBean.ListBean bean = (SelectPseriesSeriesBean.ListBean) event.getEvent();
                    pSeries.add(bean);
                    setPsRecycler();
                }
            } else if (event.getCode() == 23) {
                if (event.getEvent() instanceof SelectPseriesSeriesBean.ListBean) {
                    SelectPseriesSeriesBean.ListBean bean = (SelectPseriesSeriesBean.ListBean) event.getEvent();
                    pSeries.add(bean);
                    setPsRecycler();
                }
            }
        }
    }

    /**
     * 选择图片
     *
     * @param activity
     */
    private void selectImage(final FragmentActivity activity) {
        // Camera permission gates the bottom picker, and denial does nothing. The picked uri is
        // resolved to a file path, then handed to startPhotoZoom. Any exception, such as a path
        // that cannot be resolved, shows a toast instead.
        PermissionUtils.checkCameraPermissions(activity, new PermissionCallBack() {
            @Override
            public void onPermissionGranted(Context context) {
                TedBottomPicker.with(activity).show(new TedBottomSheetDialogFragment.OnImageSelectedListener() {
                    @Override
                    public void onImageSelected(Uri uri) {
                        try {
                            File file = null;
                            String path = FileUtils.getPath(activity, uri);
                            if (null != path) {
                                file = new File(path);
                            }
                            Uri contentUri;
                            // From Android 7 on, passing a file uri to another app throws
                            // FileUriExposedException, so a FileProvider content uri is used there
                            // and a plain file uri only before.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                contentUri = FileProvider.getUriForFile(activity, "com.mirifen.app", file);
                            } else {
                                contentUri = Uri.fromFile(file);
                            }
                            startPhotoZoom(contentUri);
                        } catch (Exception e) {
                            BaseToast.showRoundRectToast("图片选中失败");
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            public void onPermissionDenied(Context context, int permission) {

            }
        });
    }

    /**
     * Recreates crop.jpg in the external cache each time so the crop app writes into a fresh file,
     * records its uri in cropImageUri, then starts the crop action at 16:9 with an output of
     * 160x90 dp converted to pixels. With return-data false the image comes back only through the
     * output file, which onActivityResult reads.
     */
    public void startPhotoZoom(Uri uri) {
//创建file
        File cropImage = new File(getExternalCacheDir(), "crop.jpg");
        try {
            if (cropImage.exists()) {
                cropImage.delete();
            }

            cropImage.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
//将file转为Uri，作为裁剪结果的输出位置
        cropImageUri = Uri.fromFile(cropImage);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Lets the crop app read the content uri produced in selectImage.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        intent.putExtra("aspectX", 16);
        intent.putExtra("aspectY", 9);
        intent.putExtra("outputX", SysUtils.Dp2Px(this, 160));
        intent.putExtra("outputY", SysUtils.Dp2Px(this, 90));
        intent.putExtra("return-data", false);
        intent.putExtra("output", cropImageUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        startActivityForResult(intent, CHOOSELIVEIMAGEREQCODE);
    }

    /**
     * Joins platform names with the enumeration comma and no separator after the last; names A, B
     * and C give A、B、C, and an empty list gives an empty string.
     */
    private String StringTab() {
        StringBuilder stringBuilder = new StringBuilder();
        Iterator<LiveTabBean.LiveTabDetailBean> iterator = selectIds.iterator();
        while (iterator.hasNext()) {
            stringBuilder.append(iterator.next().getPlatform_name());
            if (iterator.hasNext()) {
                stringBuilder.append("、");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 车系id
     *
     * @return
     */
    private String createPsIds() {
        StringBuilder stringBuilder = new StringBuilder();
        for (SelectPseriesSeriesBean.ListBean item : pSeries) {
            if (item.getSelectType() == 1) {
                continue;
            }
            stringBuilder.append(item.getPsid());
            stringBuilder.append(",");
        }
        String psIds = stringBuilder.toString();
        int cut = psIds.lastIndexOf(",");
        if (cut > 0) {
            psIds = psIds.substring(0, cut);
        }
        return psIds;
    }

    @Override
    public void onBackPressedSupport() {
        if (HyperLibUtils.isSoftInputVisible(this)) {
            HyperLibUtils.hideSoftInput(this);
        } else {
            if (isEdit) {
                showSavedDialog();
            } else {
                finish();
            }
        }
    }

    /**
     * 返回保存
     */
    private void showSavedDialog() {
        // Also hides an open keyboard and returns without a dialog, so the title-bar back button
        // needs a second tap in that case. Confirming finishes without saving anything, and
        // cancelling keeps the form as it is.
        if (HyperLibUtils.isSoftInputVisible(CreateLiveActivity.this)) {
            HyperLibUtils.hideSoftInput(CreateLiveActivity.this);
            return;
        }
        new XPopup.Builder(this).setPopupCallback(new SimpleCallback() {
        }).asConfirm("是否确定返回?", "返回将不会保存内容", "取消", "确定",
                new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        finish();
                    }
                }, null, false)
                .bindLayout(R.layout.pop_article_del_image)
                .show();
    }
}
