/*
 * Screen for publishing a new short video or editing an existing one. For a new video it starts
 * the upload through UploadShortVideoHelper while the user fills in title, topic, location, cover
 * and up to five series tags; the presenter then saves the result as published (status 0) or as a
 * draft (status 1). Upload callbacks write shared fields (progress, video_id,
 * isVideoUploadSuccess) and post messages to MyHandler, which toggles the progress text, the play
 * icon and the change-cover link. When the screen is launched with videoBean, no upload starts and
 * the form is prefilled from that bean. isVideoUploadSuccess gates play, preview, publish and
 * draft save.
 */
package com.mirifen.app.activity.video;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.SelectPseriesSeriesBean;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.bean.VideoAuthorBean;
import com.mirifen.app.bean.article.PushlishImageBean;
import com.mirifen.app.bean.post.TopicBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.UploadShortVideoContainer;
import com.mirifen.app.interfaces.presenter.UploadShortVideoPresenterImpl;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.glide.utils.FileSaveUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.location.GDLocationUtil;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.utils.video.UploadShortVideoHelper;
import com.mirifen.app.utils.video.UploadVideoCoverHelper;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.ViewLoading;
import com.mirifen.app.view.hyper.utils.HyperLibUtils;
import com.mirifen.app.view.popup.article.ArticleBackPopupView;
import com.mirifen.app.view.popup.comment.TopicListDialog;
import com.mirifen.app.view.tablayout.FlowLayout;
import com.mirifen.app.view.tablayout.TagAdapter;
import com.mirifen.app.view.tablayout.TagFlowLayout;
import com.mirifen.app.view.tedbottompicker.TedBottomPicker;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;
import com.mirifen.photo.internal.utils.PathUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上传短视频界面
 */
@Route(path = "/upload/short_video")
public class UploadShortVideoActivity extends BaseMVPActivity<UploadShortVideoContainer.IUploadShortVideoView, UploadShortVideoPresenterImpl>
        implements UploadShortVideoContainer.IUploadShortVideoView<VideoAuthorBean, PushlishImageBean, VideoAuthorBean> {
    private ImageView video_img_iv, play_iv;
    private TextView progressbar_tv, change_cover_tv;
    private TagFlowLayout mTagFlowLayout;
    private EditText edit_content_edit;
    private TextView edit_content_tv;
    /**
     * Multipart image part built by createPart. getBody hands it out for the publish-upload
     * request, and uploadCover sends nothing while it is null.
     */
    private MultipartBody.Part body;
    private TagAdapter mTagAdapter;
    private Uri uri;
    private MyHandler myHandler;
    /**
     * Upload percentage shown by setProgressbar_tv. It is set to 100 on success and to -1 on
     * failure.
     */
    private long progress;
    /**
     * Set from the auth response, from the upload-success callback or, when editing, from
     * videoBean's source id. It is sent as video_id on save and as videoId on token refresh.
     */
    private String video_id;
    private int MAX_INPUT_LENGTH = 20;
    /**
     * Holds the selected series plus at most one trailing placeholder entry (select type 1) that
     * renders the add control. pSeriesAdd keeps this shape, and createPsIds and previewAction skip
     * the placeholder.
     */
    private List<SelectPseriesSeriesBean.ListBean> pSeries = new ArrayList<>();
    /**
     * Set to 1 once the video is on the server, either after the upload succeeds or when editing a
     * bean with a source id; otherwise 0. Play, preview, publish and draft save all require 1.
     */
    private int isVideoUploadSuccess = 0;
    private BasePopupView basePopupView;
    /**
     * When true, a successful draft save does not navigate to /my/draft afterwards.
     */
    @Autowired
    boolean isDraft;
    /**
     * Non-null means the screen is editing an existing video. previewAction also creates this bean
     * when it is null, so later checks of this field see it.
     */
    @Autowired
    ShortVideoDetailBean.ListBean videoBean;
    //保存视频使用
    private String cover;
    /**
     * Sent as cover instead of cover when the bean carries a pid.
     */
    private String cover_url;
    private String titleTxt;
    /**
     * Comma-joined ids of the selected series, captured when publish or draft save is clicked.
     */
    private String psids;
    @Autowired
    String videoUri;
    @Autowired
    String topicName;
    @Autowired
    String topicId;

    private LinearLayout llTopic;
    private TextView tvTopic;
    private TopicListDialog mTopicDialog;
    private LinearLayout llLocation;
    private TextView tvLocation;
    /**
     * The dialog is preselected with topicId only the first time it opens, so later openings keep
     * the dialog's own selection.
     */
    private boolean mfirstTopicShowDialog = true;
    /**
     * Request code that pairs the POI search launched from the location row with onActivityResult.
     */
    int POISEARCH_CODE = 1002;//搜索位置
    /**
     * 0 means publish and 1 means draft. It is set just before handleSaveVideo and read by
     * getSaveVideoParams and saveVideoSuc.
     */
    private int status = 0;

    @Override
    public UploadShortVideoPresenterImpl createPresenter() {
        // The view is passed through a weak reference, so the presenter holding it does not by
        // itself keep a destroyed activity reachable.
        return new UploadShortVideoPresenterImpl(
                new WeakReference<>(UploadShortVideoActivity.this));
    }

    /**
     * 视频上传->存储凭证
     */
    private void handleVideoAuth() {
        // Starts the upload of uri on the shared helper instance and passes in the cover listener
        // as well. The callbacks below only write fields and post to myHandler, so all view
        // changes happen in handleMessage.
        UploadShortVideoHelper.getInstance(UploadShortVideoActivity.this).
                initVODUploadClient(uri, vodCoverUploadCallbackListener).
                setVodUploadCallbackListener(new UploadShortVideoHelper.VODUploadCallbackListener() {
                    //短视频上传成功
                    @Override
                    public void onUploadSucceed(String videoId, UploadFileInfo info) {
                        progress = 100;
                        isVideoUploadSuccess = 1;
                        video_id = videoId;
                        myHandler.sendEmptyMessage(1);
                    }

                    //短视频上传失败
                    @Override
                    public void onUploadFailed(UploadFileInfo info, String code, String message) {
                        progress = -1;
                        isVideoUploadSuccess = 0;
                        myHandler.sendEmptyMessage(0);
                    }

                    //短视频上传进度改变
                    @Override
                    public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                        // Integer percentage computed in long arithmetic: 2,500,000 of 10,000,000
                        // bytes gives 25. The message stays 0, so the label reads 正在上传25% and the
                        // play icon and change-cover link stay hidden.
                        progress = uploadedSize * 100 / totalSize;
                        isVideoUploadSuccess = 0;
                        myHandler.sendEmptyMessage(0);
                    }

                    //短视频上传凭证过期
                    @Override
                    public void onUploadTokenExpired() {
                        // Any state other than success resets the flag, so play and save stay
                        // blocked until onUploadSucceed runs.
                        isVideoUploadSuccess = 0;
                        if (mPresenter != null) {
                            // Asks the presenter for fresh credentials. When they arrive,
                            // refreshVideoAuthParamsSuc resumes the paused upload with them.
                            mPresenter.handleRefreshVideoAuth();
                        }
                    }

                    //短视频上传重试
                    @Override
                    public void onUploadRetry(String code, String message) {
                        isVideoUploadSuccess = 0;
                    }

                    //短视频上传重试开始
                    @Override
                    public void onUploadRetryResume() {
                        isVideoUploadSuccess = 0;
                    }

                    //短视频上传开始
                    @Override
                    public void onUploadStarted(UploadFileInfo info) {
                        isVideoUploadSuccess = 0;
                    }
                });
    }


    @Override
    public HashMap<String, String> getVideoAuthorParams() {
        // The upload-auth request carries no extra parameters.
        return new HashMap<>();
    }

    @Override
    public void getVideoAuthorSuc(VideoAuthorBean result) {
        if (result != null) {
            // Keeps the video id from the auth response, then reconfigures the helper's upload
            // through handleVideoAuth.
            video_id = result.getVideoId();
            LogUtils.i("TAGffff", "1 = " + result.getVideoId());
            handleVideoAuth();
        }
    }

    @Override
    public HashMap<String, String> getRefreshVideoAuthParams() {
        HashMap<String, String> map = new HashMap<>();
        // Identifies the upload whose credentials expired.
        map.put("videoId", video_id);
        return map;
    }

    @Override
    public void refreshVideoAuthParamsSuc(VideoAuthorBean result) {
        if (result != null) {
            // Resumes on the same helper instance that handleVideoAuth configured.
            UploadShortVideoHelper.getInstance(UploadShortVideoActivity.this).
                    resumeWithAuth(result.getUploadAuth());
        }
    }


    /***
     * 视频封面上传成功枣发布上传图片
     * */
    @SuppressLint("CheckResult")

    private UploadVideoCoverHelper.VODCoverUploadCallbackListener vodCoverUploadCallbackListener = new UploadVideoCoverHelper.VODCoverUploadCallbackListener() {
        @Override
        public void publishUploadImgSuc(PushlishImageBean result) {
            // Cover picked through showPic: loading is dismissed first on both success and
            // failure.
            ViewLoading.dismiss(UploadShortVideoActivity.this);
            if (result != null) {
                cover = result.getBasename();
                // Both fields take the returned basename, so whichever one getSaveVideoParams
                // sends carries the new cover. The thumbnail shows the returned url.
                cover_url = result.getBasename();
                if (!TextUtils.isEmpty(cover)) {
                    setVideo_img_iv(result.getUrl());
                }
            }
        }

        @Override
        public void publishUploadImgFal(String msg) {
            // On failure only the loading dialog is closed; cover and cover_url keep their
            // previous values.
            ViewLoading.dismiss(UploadShortVideoActivity.this);
        }
    };

    /***
     * 发布接口-上传图片请求
     * */
    private void uploadCover() {
        // Without a built body no request is made.
        if (mPresenter != null && body != null) {
            mPresenter.handlePublishUpload();
        }
    }

    /***
     * 上传图片接口
     * */
    @Override
    public MultipartBody.Part getBody() {
        return body;
    }

    /**
     * A what of 0 shows the percentage; any other value hides the label. setPlay_iv and
     * setChange_cover_tv use the opposite mapping, so the three controls flip together.
     */
    private void setProgressbar_tv(int what) {
        if (progressbar_tv != null) {
            if (what == 0) {
                progressbar_tv.setVisibility(View.VISIBLE);
                progressbar_tv.setText("正在上传" + String.valueOf(progress) + "%");
            } else {
                progressbar_tv.setVisibility(View.GONE);
            }
        }
    }

    private void setPlay_iv(int what) {
        if (play_iv != null) {
            if (what == 0) {
                play_iv.setVisibility(View.GONE);
            } else {
                play_iv.setVisibility(View.VISIBLE);
            }
        }
    }

    private void setChange_cover_tv(int what) {
        if (change_cover_tv != null) {
            if (what == 0) {
                change_cover_tv.setVisibility(View.GONE);
            } else {
                change_cover_tv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Static, with a weak reference, so queued messages do not hold the activity. A message that
     * arrives after the activity is gone is dropped.
     */
    private static class MyHandler extends Handler {
        WeakReference<UploadShortVideoActivity> mWeakReference;

        public MyHandler(UploadShortVideoActivity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            UploadShortVideoActivity activity = mWeakReference.get();
            if (null != activity) {
                // Sent after createPart has stored body: it closes the loading dialog and uploads
                // the part.
                if (msg.what == -1) {
                    //图片压缩显示存储完成
                    ViewLoading.dismiss(activity);
                    activity.uploadCover();
                } else if (msg.what == 0) {
                    //视频上传中或上传失败
                    activity.setProgressbar_tv(msg.what);
                    activity.setPlay_iv(msg.what);
                    activity.setChange_cover_tv(msg.what);
                } else if (msg.what == 1) {
                    //视频上传成功
                    activity.setProgressbar_tv(msg.what);
                    activity.setPlay_iv(msg.what);
                    activity.setChange_cover_tv(msg.what);
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private void createPart(int type, Uri uri) {
        // Type 1 treats the uri as a file path and compresses a screen-sized bitmap on a new
        // thread. Any other type lets Glide decode the uri at original size. Both paths encode the
        // image as JPEG, wrap it as form field filedata with a random .jpg name, store it in body
        // and post -1.
        if (type == 1) {
            String imageURL = uri.getPath();
            ViewLoading.show(this);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final byte[] bitmap = HyperLibUtils.bitmap2Bytes(HyperLibUtils.getSmallBitmap(imageURL,
                            ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight()), Bitmap.CompressFormat.JPEG);
                    //把压缩后的bitmap变成二进制流的方式
                    RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), bitmap);
                    //createFormData第一个参数:上传key,后台需要，第二个参数fileName随便起，要带png或jpg后缀。
                    String name = FileSaveUtils.generateRandomName();
                    MultipartBody.Part head = MultipartBody.Part.createFormData("filedata", name + ".jpg", requestBody);
                    // Written off the main thread; the -1 message posted next is what triggers
                    // uploadCover to read it.
                    body = head;
                    myHandler.sendEmptyMessage(-1);
                }
            }).start();
        } else {
            Glide.with(this)
                    .asBitmap()
                    .load(uri)
                    .into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            //把请求到的bitmap对象转化为字节流
                            final byte[] bitmap = HyperLibUtils.bitmap2Bytes(resource, Bitmap.CompressFormat.JPEG);
                            //把压缩后的bitmap变成二进制流的方式
                            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), bitmap);
                            //createFormData第一个参数:上传key,后台需要，第二个参数fileName随便起，要带png或jpg后缀。
                            String name = FileSaveUtils.generateRandomName();
                            MultipartBody.Part head = MultipartBody.Part.createFormData("filedata", name + ".jpg", requestBody);
                            body = head;
                            myHandler.sendEmptyMessage(-1);
                        }
                    });
        }
    }

    @Override
    public void publishUploadSuc(PushlishImageBean result) {
        if (result != null) {
            // Only cover is updated here. cover_url, which getSaveVideoParams sends for beans with
            // a pid, keeps its value.
            cover = result.getBasename();
            if (!TextUtils.isEmpty(cover)) {
                setVideo_img_iv(result.getUrl());
            }
        }
    }

    @Override
    public void saveVideoSuc() {
        // Both branches post event code 53 with flag mes_success. Publishing shows the
        // under-review toast, while a draft save opens the draft list unless isDraft is set. The
        // screen closes in either case.
        if (status == 0) {
            EventBusUtils.post(new EventMessage.Builder()
                    .setCode(53)
                    .setFlag("mes_success")
                    .create());
            BaseToast.showRoundRectToast("发布成功，正在审核中");
        } else {
            EventBusUtils.post(new EventMessage.Builder()
                    .setCode(53)
                    .setFlag("mes_success")
                    .create());
            if (!isDraft) {
                ARouter.getInstance().build("/my/draft").navigation();
            }
        }
        finish();
    }

    /**
     * 发布成功事件
     */
    private void publishSuc() {
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(41)
                .setFlag("mes_success")
                .setEvent(1)
                .create());
    }

    /*保存草稿成功*/
    private void saveDraftEvent() {
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(41)
                .setFlag("mes_success")
                .setEvent(1)
                .create());
    }

    @Override
    public HashMap<String, String> getSaveVideoParams() {
        // Builds the save request from fields filled by the click handlers and leaves out empty
        // values. Example: a new video with a title and series 12 and 34, published, sends
        // video_id, title, psids=12,34, series_ids=12,34, cover and status=0.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(video_id)) {
            map.put("video_id", video_id);
        }
        if (!TextUtils.isEmpty(titleTxt)) {
            map.put("title", titleTxt);
        }
        if (!TextUtils.isEmpty(psids)) {
            map.put("psids", psids);
        }

        if (!TextUtils.isEmpty(topicId)) {
            map.put("topic_id", topicId);
        }

        // Recomputed at call time, so series_ids reflects pSeries as it is now.
        series_ids = createPsIds();
        if (series_ids != null && series_ids.length() > 0) {
            map.put("series_ids", series_ids);
        }

        // With a bean that has a pid, id is sent and the cover comes from cover_url; otherwise the
        // cover comes from the cover basename.
        if (videoBean != null && !TextUtils.isEmpty(videoBean.getPid())) {
            map.put("id", videoBean.getPid());
            if (!TextUtils.isEmpty(cover_url)) {
                map.put("cover", cover_url);
            }
        } else {
            if (!TextUtils.isEmpty(cover)) {
                map.put("cover", cover);
            }
        }
        map.put("status", "" + status);
        return map;
    }

    @Override
    public void initData() {
        // No bean means a new upload. The handler is created before handleVideoAuth so the upload
        // callbacks have somewhere to post, and the location is fetched after 200 ms.
        if (videoBean == null) {
            if (!TextUtils.isEmpty(videoUri)) {
                uri = Uri.parse(videoUri);
            }
            myHandler = new MyHandler(this);
            handleVideoAuth();

            firstNetRequestDelay(200, new Runnable() {
                @Override
                public void run() {
                    initAddress();
                }
            });
        } else {
            video_id = videoBean.getSource_id();
            if (!TextUtils.isEmpty(video_id)) {
                // A stored source id means the video is already uploaded, which unlocks play,
                // preview and save without any upload.
                isVideoUploadSuccess = 1;
            }

            firstNetRequestDelay(200, new Runnable() {
                @Override
                public void run() {
                    // After the same 200 ms delay, the form is filled from the bean.
                    setViews();
                }
            });
        }
        // The topic list is requested on both paths; showTopicListSuccess builds the dialog that
        // the topic row needs.
        mPresenter.showTopicList();
    }

    private void setViews() {
        // Uses the upload-finished state: progress hidden, play icon and change-cover link shown.
        setProgressbar_tv(1);
        setPlay_iv(1);
        // cover, cover_url and the thumbnail are taken from the bean only when its cover is
        // non-empty.
        if (!TextUtils.isEmpty(videoBean.getCover())) {
            cover = videoBean.getCover();
            cover_url = videoBean.getCover_url();
            setVideo_img_iv(videoBean.getCover());
        }
        setChange_cover_tv(1);

        if (edit_content_edit != null) {
            if (!TextUtils.isEmpty(videoBean.getTitle())) {
                edit_content_edit.setText(videoBean.getTitle());
                int textLength = videoBean.getTitle().length();
                // Puts the cursor after the prefilled title.
                edit_content_edit.setSelection(textLength);
            }
        }

        if (!TextUtils.isEmpty(videoBean.getAddress())) {
            tvLocation.setText(videoBean.getAddress());
        } else {
            // With no saved address, falls back to the current location.
            initAddress();
        }

        if (!TextUtils.isEmpty(videoBean.getTopic_name())) {
            tvTopic.setText(videoBean.getTopic_name());
            topicId = videoBean.getTopic_id();
        }
        if (pSeries != null) {
            // Rebuilds pSeries from the bean, turning the numeric series type into the string that
            // SelectPseriesSeriesBean holds; previewAction converts it back.
            pSeries.clear();
            if (videoBean.getPseries() != null) {
                SelectPseriesSeriesBean.ListBean onBean;
                for (ShortVideoDetailBean.ListBean.PseriesBean bean : videoBean.getPseries()) {
                    onBean = new SelectPseriesSeriesBean.ListBean();
                    onBean.setPseries_type(bean.getPseries_type() + "");
                    onBean.setPsid(bean.getPsid());
                    onBean.setPsname(bean.getPsname());
                    pSeries.add(onBean);
                }
            }
            if (mTagAdapter != null) {
                // The refresh also appends the add placeholder through pSeriesAdd.
                mTagAdapter.notifyDataChanged();
            }
        }
    }

    private void initAddress() {
        GDLocationUtil.getLocation(this, new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                String lon = aMapLocation.getLongitude() + "";
                String lat = aMapLocation.getLatitude() + "";

                // A longitude or latitude that prints as 0.0 is treated as no fix, and the label
                // stays unchanged. Errors are ignored here, unlike in the location row's click
                // handler.
                if (lon.equals("0.0") || lat.equals("0.0")) {
                } else {
                    tvLocation.setText(aMapLocation.getAddress());
                }
            }

            @Override
            public void erro() {
            }
        });
    }

    @Override
    public void initView(View rootView) {
        createTitleLayout("发布");
        YiLuEvent.onEvent("YILU_APP_FB_XSP_P");
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);

        // Turns the right title slot into a 预览 text button; its click is wired up in initListener.
        if (layout_right != null) {
            layout_right.setVisibility(View.VISIBLE);
            findViewById(R.id.rightImg).setVisibility(View.GONE);
            TextView rightText = (TextView) findViewById(R.id.rightText);
            rightText.setVisibility(View.VISIBLE);
            rightText.setText("预览");
            rightText.setTextColor(getResources().getColor(R.color.base_primary));
        }

        llTopic = findViewById(R.id.llTopic);
        tvTopic = findViewById(R.id.tvTopic);
        // A topic passed in by the launcher is shown here. topicId, filled alongside it, is sent
        // on save.
        if (!TextUtils.isEmpty(topicName)) {
            tvTopic.setText(topicName);
        }
        llLocation = findViewById(R.id.llLocation);
        tvLocation = findViewById(R.id.tvLocation);

        edit_content_edit = (EditText) findViewById(R.id.edit_content_edit);
        edit_content_tv = (TextView) findViewById(R.id.edit_content_tv);
        mTagFlowLayout = (TagFlowLayout) findViewById(R.id.tag_flow_layout);

        // Adapter over pSeries. Real entries (select type 0) show their name and hide the add
        // control; the placeholder shows the add control.
        mTagAdapter = new TagAdapter<SelectPseriesSeriesBean.ListBean>(pSeries) {
            @Override
            public View getView(FlowLayout parent, final int position, final SelectPseriesSeriesBean.ListBean listBean) {
                View view = LayoutInflater.from(UploadShortVideoActivity.this)
                        .inflate(R.layout.item_upload_short_video_pseries_select_layout, null);
                TextView content_tv = view.findViewById(R.id.content_tv);
                TextView add_tv = view.findViewById(R.id.add_tv);

                if (listBean.getSelectType() == 0) {
                    content_tv.setVisibility(View.VISIBLE);
                    content_tv.setText(listBean.getPsname());
                    add_tv.setVisibility(View.GONE);
                } else {
                    add_tv.setVisibility(View.VISIBLE);
                    content_tv.setVisibility(View.VISIBLE);
                }
                content_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes every entry whose psid equals the tapped one, then refreshes.
                        // The refresh re-adds the placeholder when fewer than five entries remain.
                        Iterator<SelectPseriesSeriesBean.ListBean> it = pSeries.iterator();
                        while (it.hasNext()) {
                            SelectPseriesSeriesBean.ListBean pSeriesBean = it.next();
                            if (TextUtils.equals(pSeriesBean.getPsid(), listBean.getPsid())) {
                                it.remove();
                            }
                        }
                        mTagAdapter.notifyDataChanged();
                    }
                });
                add_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YiLuEvent.onEvent("YILU_APP_FB_GLCX_C");
                        // Passes the ids already chosen. Picked series come back as event-bus
                        // messages handled by onMainThreadLoginSuccess.
                        ARouter.getInstance().build("/select/pseries")
                                .withString("psIds", createPsIds())
                                .navigation();
                    }
                });
                return view;
            }

            @Override
            public void notifyDataChanged() {
                //刷新数据的时候，在集合里加上一条数据象征添加布局
                pSeriesAdd();
                // The tag layout is hidden when nothing real is selected, meaning the list is
                // empty or holds only the placeholder.
                if (pSeries.isEmpty()) {
                    mTagFlowLayout.setVisibility(View.GONE);
                } else {
                    if (pSeries.size() == 1 && pSeries.get(0).getSelectType() == 1) {
                        mTagFlowLayout.setVisibility(View.GONE);
                    } else {
                        mTagFlowLayout.setVisibility(View.VISIBLE);
                    }
                }
                // The action row opens the selector only while more series can be added. With 3
                // selected, the size is 4 including the placeholder, so the listener is set. With
                // 5 selected there is no placeholder and index 4 is real, so the listener is
                // removed.
                if (pSeries.size() > 5) {
                    setChooseSPeriesListener(1);
                } else if (pSeries.size() == 5 && pSeries.get(4).getSelectType() == 0) {
                    setChooseSPeriesListener(1);
                } else {
                    setChooseSPeriesListener(0);
                }
                super.notifyDataChanged();
            }
        };
        mTagFlowLayout.setAdapter(mTagAdapter);

        video_img_iv = (ImageView) findViewById(R.id.video_img_iv);

        //自定义 ImageView 宽高显示
        int width = (SysUtils.getScreenWidth(this)) / 4;
        // The thumbnail is a quarter of the screen width at a 3:4 ratio. With integer division,
        // 1080 px gives 270 × 360.
        int height = width * 4 / 3;
        video_img_iv.getLayoutParams().width = width;
        video_img_iv.getLayoutParams().height = height;

        progressbar_tv = (TextView) findViewById(R.id.progressbar_tv);
        play_iv = (ImageView) findViewById(R.id.play_iv);

        change_cover_tv = (TextView) findViewById(R.id.change_cover_tv);

        // Loads uri into the thumbnail with centre crop. setVideo_img_iv later replaces it with a
        // network cover when one is set.
        Glide.with(UploadShortVideoActivity.this)
                .load(uri)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.ic_gallery)
                        .error(R.drawable.img_error))
                .into(video_img_iv);

        //刷新数据
        if (mTagAdapter != null) {
            // A first refresh creates the placeholder and sets the action-row listener before
            // anything is selected.
            mTagAdapter.notifyDataChanged();
        }
    }

    private void setVideo_img_iv(String url) {
        if (video_img_iv != null) {
            GlideImageUtils.loadImageNet(this, url, video_img_iv);
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.leftButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow shares the save-or-leave dialog with the system back key.
                showSavedDialog();
            }
        });

        findViewById(R.id.rightText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                previewAction();
            }
        });
        findViewById(R.id.play_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isVideoUploadSuccess == 1) {
                    String videoPlayUrl = "";
                    // A new upload plays the local file path resolved from uri; an edited video
                    // plays the bean's video_src. Nothing opens when the path is empty.
                    if (videoBean == null) {
                        if (uri != null) {
                            videoPlayUrl = PathUtils.getPath(UploadShortVideoActivity.this, uri);
                        }
                    } else {
                        videoPlayUrl = videoBean.getVideo_src();
                    }
                    if (!TextUtils.isEmpty(videoPlayUrl)) {
                        ARouter.getInstance()
                                .build("/baojia/videourlplay")
                                .withString("url", videoPlayUrl)
                                .navigation();
                    }
                } else {
                    BaseToast.showRoundRectToast("视频暂未上传完成");
                }
            }
        });

        findViewById(R.id.llTopic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YiLuEvent.onEvent("YILU_APP_FB_CYHT_C");
                // The dialog exists only after the topic list request succeeds, so taps before
                // that do nothing.
                if (mTopicDialog == null) {
                    return;
                }
                mTopicDialog.show();
                if (!TextUtils.isEmpty(topicId) && mfirstTopicShowDialog) {
                    mTopicDialog.setSelect(topicId);
                }
                mfirstTopicShowDialog = false;
            }
        });

        findViewById(R.id.llLocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YiLuEvent.onEvent("YILU_APP_FB_DW_C");
                GDLocationUtil.getLocation(UploadShortVideoActivity.this, new GDLocationUtil.MyLocationListener() {
                    @Override
                    public void result(AMapLocation aMapLocation) {
                        String lon = aMapLocation.getLongitude() + "";
                        String lat = aMapLocation.getLatitude() + "";

                        // A 0.0 coordinate is read as missing permission. Otherwise the POI search
                        // opens with lng and lat, and the chosen address comes back through
                        // onActivityResult.
                        if (lon.equals("0.0") || lat.equals("0.0")) {
                            ToastUtils.showShort("权限未开启，请前往设置打开～");
                        } else {
                            Bundle bundle1 = new Bundle();
                            bundle1.putString("lng", lon + "");
                            bundle1.putString("lat", lat + "");
                            ARouterUtils.navigation("/poi/search", bundle1, UploadShortVideoActivity.this,
                                    POISEARCH_CODE, R.anim.slide_in_bottom, R.anim.hold);
                        }
                    }

                    @Override
                    public void erro() {
                        ToastUtils.showShort("权限未开启，请前往设置打开～");
                    }
                });
            }
        });

        //存草稿
        findViewById(R.id.save_draft_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YiLuEvent.onEvent("YILU_APP_FB_CCG_C");
                // The draft is saved only after confirmation; cancel does nothing.
                DialogUtils.showNormalDialog(UploadShortVideoActivity.this, "提示", "确认保存至本地草稿箱？", "取消", "确认", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        saveDraft();
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                }, false);
            }
        });

        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YiLuEvent.onEvent("YILU_APP_FB_FB_C");
                if (isVideoUploadSuccess == 1) {
                    titleTxt = edit_content_edit.getText().toString();
                    // The title must be 8 to 50 characters. A 7-character title only shows the
                    // toast, and no request is sent.
                    if (TextUtils.isEmpty(titleTxt) || titleTxt.length() < 8 || titleTxt.length() > 50) {
                        BaseToast.showRoundRectToast("标题为 8-50 字");
                    } else {
                        psids = createPsIds();
                        // status has to be set before handleSaveVideo, because getSaveVideoParams
                        // and saveVideoSuc both read it.
                        status = 0;
                        ViewLoading.show(UploadShortVideoActivity.this);//正在上传
                        mPresenter.handleSaveVideo();
                    }
                } else {
                    BaseToast.showRoundRectToast("视频暂未上传完成");
                }
            }
        });
        change_cover_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YiLuEvent.onEvent("YILU_APP_FB_XSP_GHFM_C");
                showPic();
            }
        });

        // After 200 ms the title field takes focus and the soft keyboard opens.
        edit_content_edit.postDelayed(() -> {
            edit_content_edit.requestFocus();
            HyperLibUtils.openSoftInput(this);
        }, 200);
    }

    private void saveDraft() {
        // Same as publish, but with status 1 and no title length check.
        if (isVideoUploadSuccess == 1) {
            titleTxt = edit_content_edit.getText().toString();
            psids = createPsIds();
            status = 1;
            ViewLoading.show(UploadShortVideoActivity.this);//正在上传
            mPresenter.handleSaveVideo();
        } else {
            BaseToast.showRoundRectToast("视频暂未上传完成");
        }
    }

    private void setChooseSPeriesListener(int listen) {
        // 0 attaches the selector-opening listener to the action row; any other value removes it.
        // Only the adapter refresh decides which one applies.
        if (listen == 0) {
            findViewById(R.id.action_line_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/select/pseries")
                            .withString("psIds", createPsIds())
                            .navigation();
                }
            });
        } else {
            findViewById(R.id.action_line_layout).setOnClickListener(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only the POI search result is handled here, and an empty address leaves the label
            // unchanged.
            if (requestCode == POISEARCH_CODE && data != null) {
                String address = data.getStringExtra("address");
                if (!TextUtils.isEmpty(address)) {
                    tvLocation.setText(address);
                }
            }
        }
    }

    /*预览*/
    private void previewAction() {
        // Builds the bean for the preview screen from the current form.
        if (isVideoUploadSuccess != 1) {
            BaseToast.showRoundRectToast("视频暂未上传完成");
            return;
        }
        YiLuEvent.onEvent("YILU_APP_FB_YL_C");
        if (videoBean == null) {
            // For a new upload, the bean is created with the local file path as video_src. Because
            // the field itself is filled, later play-button taps read video_src from it.
            videoBean = new ShortVideoDetailBean.ListBean();
            if (uri != null) {
                videoBean.setVideo_src(PathUtils.getPath(UploadShortVideoActivity.this, uri));
            }
        }

        if (!TextUtils.equals(edit_content_edit.getText().toString(), videoBean.getTitle())) {
            videoBean.setTitle(edit_content_edit.getText().toString());
        }

        if (!TextUtils.equals(cover, videoBean.getCover())) {
            videoBean.setCover(cover);
        }

        // Series are replaced only when some are present. The placeholder entry is skipped while
        // copying.
        if (!pSeries.isEmpty()) {
            if (videoBean.getPseries() != null && !videoBean.getPseries().isEmpty()) {
                videoBean.getPseries().clear();
            }
            List<ShortVideoDetailBean.ListBean.PseriesBean> seriesBeanList = new ArrayList<>();
            ShortVideoDetailBean.ListBean.PseriesBean pSeriesBean;
            for (SelectPseriesSeriesBean.ListBean bean : pSeries) {
                pSeriesBean = new ShortVideoDetailBean.ListBean.PseriesBean();
                if (bean.getSelectType() == 1) {
                    continue;
                }
                int type = 0;
                try {
                    // A series type that is not numeric falls back to 0.
                    type = Integer.parseInt(bean.getPseries_type());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pSeriesBean.setPseries_type(type);
                pSeriesBean.setPsid(bean.getPsid());
                pSeriesBean.setPsname(bean.getPsname());
                seriesBeanList.add(pSeriesBean);
            }
            videoBean.setPseries(seriesBeanList);
        }
        ARouter.getInstance()
                .build("/preview/short_video")
                .withSerializable("bean", videoBean)
                .withInt("type", 1)
                .navigation();
    }

    /**
     * Sticky subscription on the main thread. Codes 19 and 23 with flag mes_success each append
     * the carried series and refresh the tags; any other event is ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage message) {
        if (TextUtils.equals(message.getFlag(), "mes_success")) {
            if (message.getCode() == 19) {
                if (message.getEvent() instanceof SelectPseriesSeriesBean.ListBean) {
                    SelectPseriesSeriesBean.ListBean selectPseriesSeriesBean =
                            (SelectPseriesSeriesBean.ListBean) message.getEvent();
                    pSeries.add(selectPseriesSeriesBean);
                    mTagAdapter.notifyDataChanged();
                }
            } else if (message.getCode() == 23) {
                if (message.getEvent() instanceof SelectPseriesSeriesBean.ListBean) {
                    SelectPseriesSeriesBean.ListBean selectPseriesSeriesBean =
                            (SelectPseriesSeriesBean.ListBean) message.getEvent();
                    pSeries.add(selectPseriesSeriesBean);
                    mTagAdapter.notifyDataChanged();
                }
            }
        }
    }

    @Override
    protected boolean isRegisteredEventBus() {
        // Opts in to event-bus registration, which the subscriber above depends on.
        return true;
    }

    /**
     * 自选车系最外层添加的加号布局
     */
    private void pSeriesAdd() {
        // Normalises pSeries: drops every placeholder, then appends one at the end when fewer than
        // five real entries remain. For example, [A, +, B] becomes [A, B, +], and five real
        // entries get no placeholder.
        if (pSeries != null) {
            Iterator<SelectPseriesSeriesBean.ListBean> it = pSeries.iterator();
            while (it.hasNext()) {
                SelectPseriesSeriesBean.ListBean pSeriesBean = it.next();
                if (pSeriesBean.getSelectType() == 1) {
                    it.remove();
                }
            }
            if (pSeries.size() < 5) {
                SelectPseriesSeriesBean.ListBean pSeriesBean = new SelectPseriesSeriesBean.ListBean();
                pSeriesBean.setSelectType(1);
                if (pSeries.size() > 0) {
                    pSeries.add(pSeries.size(), pSeriesBean);
                } else {
                    pSeries.add(pSeriesBean);
                }
            }
        }
    }

    private String createPsIds() {
        // Joins the psids of real entries with commas, then cuts at the last comma. [12, 34, +]
        // becomes "12,34," and then "12,34"; with no real entries the result is an empty string.
        StringBuilder stringBuilder = new StringBuilder();
        for (SelectPseriesSeriesBean.ListBean bean : pSeries) {
            if (bean.getSelectType() == 1) {
                continue;
            }
            stringBuilder.append(bean.getPsid() + ",");
        }
        String input = stringBuilder.toString();
        int index = input.lastIndexOf(",");
        String result = input;
        if (index > 0) {
            result = input.substring(0, index);
        }
        return result;
    }

    /**
     * Holds the last value computed by getSaveVideoParams.
     */
    String series_ids;

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_short_video_layout;
    }

    private void showSavedDialog() {
        // If the keyboard is showing, this press only hides it.
        if (HyperLibUtils.isSoftInputVisible(this)) {
            HyperLibUtils.hideSoftInput(this);
        } else {
            // The popup is built once and reused. Option 1 saves a draft, which still needs a
            // finished upload; option 2 closes without saving.
            if (null == basePopupView) {
                basePopupView = new XPopup.Builder(UploadShortVideoActivity.this)
                        .asCustom(new ArticleBackPopupView(UploadShortVideoActivity.this, viewPosition -> {
                            if (viewPosition == 1) {
                                //保存草稿箱
                                saveDraft();
                            } else if (viewPosition == 2) {
                                finish();
                            }
                        }));
            }
            if (!basePopupView.isShow()) {
                basePopupView.show();
            }
        }
    }

    @Override
    public void dismissLoading() {
        ViewLoading.dismiss(UploadShortVideoActivity.this);
    }

    @Override
    public void showTopicListSuccess(TopicBean bean) {
        // Rebuilt on each success. Choosing a topic highlights the row, shows the topic's name and
        // sets topicId for the save request.
        mTopicDialog = new TopicListDialog(this, bean);
        mTopicDialog.setTopicCallBack(new TopicListDialog.TopicCallBack() {
            @Override
            public void callBack(TopicBean.ListBean bean) {
                llTopic.setBackgroundColor(getResources().getColor(R.color.base_background_block));
                TextView tvTopic = findViewById(R.id.tvTopic);
                tvTopic.setText(bean.getName() + "");
                topicId = bean.getId() + "";

                YiLuEvent.onEvent("YILU_APP_FB_CYHT_C_XZHT");//选择话题
            }
        });
    }

    private void showPic() {
        TedBottomPicker.Builder m = TedBottomPicker.with(UploadShortVideoActivity.this)
                .setPeekHeight(ScreenUtils.getScreenHeight())
                .showTitle(false)
                .showCustomizeTitle(true)
                .showCameraTile(false)
                .showGalleryTile(false)
                .setTitle("图片");
        // Picker for a single image. The chosen image goes to the helper's createPart with the
        // cover listener, and that listener dismisses the loading dialog shown here.
        m.setSelectMaxCount(1)
                .setSpanCount(4)
                .setPreviewMaxCount(Integer.MAX_VALUE)
                .show(selectUri -> {
                    ViewLoading.show(UploadShortVideoActivity.this);
                    UploadShortVideoHelper.getInstance(UploadShortVideoActivity.this)
                            .createPart(1, selectUri, vodCoverUploadCallbackListener);
                });
    }

    @Override
    public void onBackPressedSupport() {
        // Same keyboard-first rule as the back arrow.
        if (HyperLibUtils.isSoftInputVisible(this)) {
            HyperLibUtils.hideSoftInput(this);
        } else {
            showSavedDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared helper instance that handles both the video upload and the cover
        // upload.
        UploadShortVideoHelper.getInstance(UploadShortVideoActivity.this).stop();
    }
}
