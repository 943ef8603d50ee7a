/*
 * Screen for publishing a long video. It either uploads a newly picked local video, or loads an
 * existing article by id, and then lets the user set a title, up to five car series, a chapter
 * column, a topic, a location and a cover. Upload callbacks record progress and video_id and pass
 * UI changes through MyHandler. isVideoUploadSuccess gates preview, playback, publishing and
 * drafts. Publishing or saving sets titleTxt, series_ids and is_draft before the presenter call,
 * and getPublishParams turns these fields into the request.
 */
package com.mirifen.app.activity.video;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.SelectChapterRealBean;
import com.mirifen.app.bean.SelectPseriesSeriesBean;
import com.mirifen.app.bean.UploadLongVideoBean;
import com.mirifen.app.bean.VideoAuthorBean;
import com.mirifen.app.bean.article.PushlishImageBean;
import com.mirifen.app.bean.post.TopicBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.UploadLongVideoActivityContainer;
import com.mirifen.app.interfaces.presenter.UploadLongVideoActivityPresenterImpl;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 上传长视频
 */
@Route(path = "/upload/long_video")
public class UploadLongVideoActivity extends BaseMVPActivity<UploadLongVideoActivityContainer.IUploadLongVideoActivityView, UploadLongVideoActivityPresenterImpl>
        implements UploadLongVideoActivityContainer.IUploadLongVideoActivityView<VideoAuthorBean, UploadLongVideoBean> {
    /**
     * Filled from intent extras by the ARouter injector, so these fields must stay non-private. An
     * empty id means a fresh upload of videoUri, and a non-empty id means editing an existing
     * article.
     */
    String videoUri;
    String id;
    boolean isDraft;
    String topicName;
    String topicId;

    /**
     * With a non-empty id, true loads the article through getArticleDataWeb and replaces id with
     * the server's article_id. It also makes a successful publish post event code 57 as well as
     * 53.
     */
    boolean isWeb;


    private TagAdapter mTagAdapter;
    private TagFlowLayout mTagFlowLayout;
    private TextView edit_content_tv;
    /**
     * Only feeds the character counter; the submit check uses its own literal bounds of 8 and 50.
     */
    private int MAX_INPUT_LENGTH = 50;
    private EditText edit_content_edit;
    private TextView chapter_name_tv;
    private TextView progressbar_tv;
    private ImageView play_iv;
    private ImageView video_img_iv;
    private TextView change_cover_tv;
    private String size_msg;
    private String rel_video;
    private String wifi_rel_video;
    /**
     * Creation date string from the loaded article, passed as create_time to the edit-mode
     * preview.
     */
    private String data;
    /**
     * JSON array of cover strings. It comes from the loaded article, or is replaced by a single
     * basename after a cover upload, and preview uses its first entry.
     */
    private String covers;
    private String video_id;
    /**
     * Last category returned by the chapter picker. Together with subItemIndex it names the column
     * shown in chapter_name_tv, and it is sent back to the picker on the next tap.
     */
    private SelectChapterRealBean selectChapterRealBean;
    public final int REQUEST_CODE_FOR_SELECT_CHAPTER = 8;
    /**
     * 标题
     */
    private String titleTxt;
    /**
     * 关联车系的 id，逗号分隔
     */
    private String series_ids;
    /**
     * 0 for publish, 1 for draft; set just before handleAuthorArticlePublish and read again in
     * getPublishParams and authorArticlePublishSuc.
     */
    private int is_draft;


    /**
     * Local video parsed from videoUri; stays null in edit mode or when videoUri is empty.
     */
    private Uri uri;
    private int subItemIndex;
    /**
     * 1 once a video id exists, either from a finished upload or from the loaded article,
     * otherwise 0. Every upload callback except success resets it to 0.
     */
    private int isVideoUploadSuccess = 0;
    /**
     * Chosen car series, followed by at most one placeholder item whose selectType is 1; the
     * placeholder renders the add button.
     */
    private List<SelectPseriesSeriesBean.ListBean> pSeries = new ArrayList<>();
    private BasePopupView basePopupView;

    private TextView tvTopic;
    private TextView tvLocation;
    private MyHandler myHandler;
    /**
     * Upload percentage shown in progressbar_tv; set to 100 on success and -1 after a failure.
     */
    private long progress;
    /**
     * True until the topic row is first tapped; topicId is preselected in the dialog only while it
     * is still true.
     */
    private boolean firstShowTopicDialog = true;
    int POISEARCH_CODE = 1002;
    private TopicListDialog mTopicDialog;

    @Override
    public UploadLongVideoActivityPresenterImpl createPresenter() {
        // The presenter holds this view only through a weak reference.
        return new UploadLongVideoActivityPresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void initData() {
        // New-upload path. The Handler is created before handleVideoAuth so that upload callbacks
        // have a target to post to.
        if (TextUtils.isEmpty(id)) {
            if (!TextUtils.isEmpty(videoUri)) {
                uri = Uri.parse(videoUri);
            }
            myHandler = new MyHandler(this);
            handleVideoAuth();

            // The location lookup is deferred through firstNetRequestDelay with 200 rather than
            // run at once.
            firstNetRequestDelay(200, new Runnable() {
                @Override
                public void run() {
                    initAddress();
                }
            });
        } else {
            // Edit path: isWeb picks which presenter request loads the article, and the loading
            // view stays up until dismissLoading runs.
            if (isWeb) {
                mPresenter.getArticleDataWeb();//资讯
            } else {
                mPresenter.handleAuthorArticleArticleData();
            }

            ViewLoading.show(this);
        }
        // The topic list is requested on both paths; mTopicDialog exists only after
        // showTopicListSuccess.
        mPresenter.showTopicList();
    }

    @Override
    public void initView(View view) {
        // The title bar reads 发布 (publish), and its right slot is switched from an image to a 预览
        // (preview) text button wired in initListener.
        createTitleLayout("发布");

        YiLuEvent.onEvent("YILU_APP_FB_CSP_P");

        StateAppBar.setStatusBarLightMode(UploadLongVideoActivity.this, 0xFFFFFFFF);

        if (layout_right != null) {
            layout_right.setVisibility(View.VISIBLE);

            View rightImg = findViewById(R.id.rightImg);
            rightImg.setVisibility(View.GONE);

            TextView rightText = findViewById(R.id.rightText);
            rightText.setVisibility(View.VISIBLE);
            rightText.setText("预览");
            rightText.setTextColor(getResources().getColor(R.color.base_primary));

        }

        edit_content_edit = findViewById(R.id.edit_content_edit);
        edit_content_tv = findViewById(R.id.edit_content_tv);
        mTagFlowLayout = findViewById(R.id.tag_flow_layout);
        // Each tag shows either a chosen series name or, for the placeholder (selectType 1), an
        // add button that opens the series picker with the current ids.
        mTagAdapter = new TagAdapter<SelectPseriesSeriesBean.ListBean>(pSeries) {
            @Override
            public View getView(FlowLayout parent, final int position, final SelectPseriesSeriesBean.ListBean listBean) {
                View view = LayoutInflater.from(UploadLongVideoActivity.this).inflate(R.layout.item_upload_short_video_pseries_select_layout, null);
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

                // Tapping a series name removes every entry with that psid and redraws;
                // notifyDataChanged then restores the placeholder.
                content_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Iterator<SelectPseriesSeriesBean.ListBean> iterator = pSeries.iterator();
                        while (iterator.hasNext()) {
                            SelectPseriesSeriesBean.ListBean bean = iterator.next();

                            if (TextUtils.equals(bean.getPsid(), listBean.getPsid())) {
                                iterator.remove();
                            }
                        }
                        mTagAdapter.notifyDataChanged();
                    }
                });

                add_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ARouter.getInstance().build("/select/pseries").withString("psIds", createPsIds()).navigation();
                    }
                });
                return view;
            }

            // Normalizes pSeries before each redraw. The flow layout hides when only the
            // placeholder is left, and the picker row stops taking clicks once five real series
            // are chosen. Example: four series plus the placeholder give size 5 with the
            // placeholder at index 4, so the row stays clickable. Five series give size 5 with a
            // real item at index 4, so the row is disabled.
            @Override
            public void notifyDataChanged() {
                pSeriesAdd();
                if (pSeries.isEmpty()) {
                    mTagFlowLayout.setVisibility(View.GONE);
                } else if (pSeries.size() == 1 && pSeries.get(0).getSelectType() == 1) {
                    mTagFlowLayout.setVisibility(View.GONE);
                } else {
                    mTagFlowLayout.setVisibility(View.VISIBLE);
                }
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
        chapter_name_tv = findViewById(R.id.chapter_name_tv);
        progressbar_tv = findViewById(R.id.progressbar_tv);
        change_cover_tv = findViewById(R.id.change_cover_tv);
        play_iv = findViewById(R.id.play_iv);
        video_img_iv = findViewById(R.id.video_img_iv);

        // The first call puts the placeholder into the empty list and installs the picker row
        // listener.
        if (mTagAdapter != null) {
            mTagAdapter.notifyDataChanged();
        }

        tvTopic = findViewById(R.id.tvTopic);
        // A topic name passed in the intent is shown before any article data arrives.
        if (!TextUtils.isEmpty(topicName)) {
            tvTopic.setText(topicName);
        }
        tvLocation = findViewById(R.id.tvLocation);
    }

    /**
     * Fills tvLocation with the current address. A longitude or latitude printed as 0.0 counts as
     * no fix and leaves the text unchanged, and so does a lookup error.
     */
    private void initAddress() {
        GDLocationUtil.getLocation(this, new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                String longitude = location.getLongitude() + "";
                String latitude = location.getLatitude() + "";
                if (longitude.equals("0.0") || latitude.equals("0.0")) {

                } else {
                    tvLocation.setText(location.getAddress());
                }
            }

            @Override
            public void erro() {


            }
        });
    }

    @Override
    public HashMap<String, String> getAuthorArticleArticleDataParams() {
        HashMap<String, String> authorArticleArticleDataParams = new HashMap<>();
        authorArticleArticleDataParams.put("id", id);
        return authorArticleArticleDataParams;
    }

    /**
     * Copies the loaded article into the screen state; a null bean leaves everything as it was.
     */
    @Override
    public void authorArticleArticleDataSuc(UploadLongVideoBean uploadLongVideoBean) {
        if (uploadLongVideoBean != null) {
            video_id = uploadLongVideoBean.getVideo_id();
            // For the web source the server's article_id replaces id, so later publishes target
            // that article.
            if (isWeb) {
                id = uploadLongVideoBean.getArticle_id();
            }
            rel_video = uploadLongVideoBean.getRel_video();
            size_msg = uploadLongVideoBean.getSize_msg();
            wifi_rel_video = uploadLongVideoBean.getWifi_rel_video();
            data = uploadLongVideoBean.getDate();
            // topicId is overwritten from the article here even when the article's topic name is
            // empty.
            topicId = uploadLongVideoBean.getTopic_id();

            if (!TextUtils.isEmpty(uploadLongVideoBean.getTopic_name())) {
                tvTopic.setText(uploadLongVideoBean.getTopic_name());
                topicId = uploadLongVideoBean.getTopic_id();
            }
            // Without a saved address, the current location is looked up instead.
            if (!TextUtils.isEmpty(uploadLongVideoBean.getAddress())) {
                tvLocation.setText(uploadLongVideoBean.getAddress());
            } else {
                initAddress();
            }


            // An existing video_id counts as a finished upload, which unlocks preview, play and
            // publish.
            if (!TextUtils.isEmpty(video_id)) {
                isVideoUploadSuccess = 1;
            }

            // Shows the finished-state controls: the progress label is hidden and the play button
            // is visible.
            setProgressbar_tv(1);
            setPlay_iv(1);


            if (uploadLongVideoBean.getCovers() != null && uploadLongVideoBean.getCovers().size() > 0) {
                // Covers are turned back into JSON so that getPublishParams resends them unless a
                // new cover is uploaded.
                covers = new Gson().toJson(uploadLongVideoBean.getCovers());
                setVideo_img_iv(uploadLongVideoBean.getCovers().get(0));

            }

            setChange_cover_tv(1);


            if (edit_content_edit != null && !TextUtils.isEmpty(uploadLongVideoBean.getTitle())) {
                edit_content_edit.setText(uploadLongVideoBean.getTitle());
                // Puts the cursor at the end of the prefilled title.
                int index = uploadLongVideoBean.getTitle().length();
                edit_content_edit.setSelection(index);
            }
            // When the article has series, they replace the local list, and notifyDataChanged
            // appends the placeholder if there are fewer than five.
            if (pSeries != null) {
                pSeries.clear();
                if (uploadLongVideoBean.getSeries() != null && uploadLongVideoBean.getSeries().size() > 0) {
                    pSeries.addAll(uploadLongVideoBean.getSeries());
                    if (mTagAdapter != null) {
                        mTagAdapter.notifyDataChanged();
                    }

                }
            }

        }

    }

    /**
     * type 0 shows 正在上传N% (uploading N%) using progress; any other type hides the label.
     */
    private void setProgressbar_tv(int type) {
        if (progressbar_tv != null) {
            if (type == 0) {
                progressbar_tv.setVisibility(View.VISIBLE);
                progressbar_tv.setText("正在上传" + String.valueOf(progress) + "%");
            } else {
                progressbar_tv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * type 0 hides the play button while uploading; other values show it.
     */
    private void setPlay_iv(int type) {
        if (play_iv != null) {
            if (type == 0) {
                play_iv.setVisibility(View.GONE);
            } else {
                play_iv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing when the view is missing or the URL is empty.
     */
    private void setVideo_img_iv(String url) {
        if (video_img_iv != null && !TextUtils.isEmpty(url)) {
            GlideImageUtils.loadImageNet(this, url, video_img_iv);
        }
    }

    /**
     * type 0 hides the change-cover button during upload; other values show it.
     */
    private void setChange_cover_tv(int type) {
        if (change_cover_tv != null) {
            if (type == 0) {
                change_cover_tv.setVisibility(View.GONE);
            } else {
                change_cover_tv.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initListener() {
        // The back arrow opens the same save-or-discard flow as the system back press.
        findViewById(R.id.leftButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSavedDialog();
            }
        });

        findViewById(R.id.rightText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewAction();//预览视频
            }
        });


        // Plays the local file path for a new upload or the server's rel_video in edit mode, and
        // only after the upload is done.
        findViewById(R.id.play_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isVideoUploadSuccess != 1) {
                    BaseToast.showRoundRectToast("视频暂未上传完成");
                    return;
                }
                String url = "";
                if (TextUtils.isEmpty(id)) {
                    if (uri != null) {
                        url = uri.getPath();
                    }
                } else {
                    url = rel_video;
                }

                if (!TextUtils.isEmpty(url)) {
                    ARouter.getInstance().build("/baojia/videourlplay").withString("url", url).navigation();
                }

            }
        });

        // A tag click removes only the first entry whose psid matches. The name click inside the
        // tag view removes all matches.
        mTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                if (pSeries.size() > position) {
                    SelectPseriesSeriesBean.ListBean bean = pSeries.get(position);
                    Iterator<SelectPseriesSeriesBean.ListBean> iterator = pSeries.iterator();
                    while (iterator.hasNext()) {
                        SelectPseriesSeriesBean.ListBean bean1 = iterator.next();

                        if (TextUtils.equals(bean1.getPsid(), bean.getPsid())) {
                            iterator.remove();
                            break;
                        }
                    }
                    mTagAdapter.notifyDataChanged();
                }
                return false;
            }
        });

        // Only updates the counter text, for example 12/50; the input length itself is not capped
        // here.
        edit_content_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtils.i("TAG", editable.toString());
                String txt = editable.toString();

                int size = txt.length();
                edit_content_tv.setText(size + "/" + MAX_INPUT_LENGTH);
            }
        });

        // Sends the current cid and the columnId at subItemIndex of the first sub-list, so the
        // picker can start from the previous choice; both are empty before the first pick.
        findViewById(R.id.section_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cid = selectChapterRealBean != null ? selectChapterRealBean.getCid() : "";
                String columnId = "";
                if (selectChapterRealBean != null && selectChapterRealBean.getList() != null && selectChapterRealBean.getList().size() > 0) {
                    columnId = selectChapterRealBean.getList().get(0).getList().get(subItemIndex).getColumnId();
                }
                ARouter.getInstance().build("/select/chapter").withInt("type", 1).withString("cid", cid).withString("columnId", columnId).navigation(UploadLongVideoActivity.this, REQUEST_CODE_FOR_SELECT_CHAPTER);
            }
        });

        findViewById(R.id.change_cover_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPic();
            }
        });

        // Saving a draft asks for confirmation first; saveDraft skips the title check that
        // publishing applies.
        findViewById(R.id.save_draft_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiLuEvent.onEvent("YILU_APP_FB_CCG_C");
                // 保存至本地草稿箱
                DialogUtils.showNormalDialog(UploadLongVideoActivity.this, "提示", "确认保存至本地草稿箱？", "取消", "确认", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // 保存至本地草稿箱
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
            public void onClick(View v) {
                YiLuEvent.onEvent("YILU_APP_FB_FB_C");
                // Publishing requires a finished upload and a title of 8 to 50 characters; for
                // example, a 7-character title is rejected with a toast.
                if (isVideoUploadSuccess != 1) {
                    BaseToast.showRoundRectToast("视频暂未上传完成");
                    return;
                }
                titleTxt = edit_content_edit.getText().toString();
                if (TextUtils.isEmpty(titleTxt) || titleTxt.length() < 8 || titleTxt.length() > 50) {
                    BaseToast.showRoundRectToast("标题为 8-50 字");
                    return;
                }

                // getPublishParams reads this state, so it is set before the presenter call.
                series_ids = createPsIds();
                is_draft = 0;
                mPresenter.handleAuthorArticlePublish();
                ViewLoading.show(UploadLongVideoActivity.this);
            }
        });

        findViewById(R.id.llTopic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiLuEvent.onEvent("YILU_APP_FB_CYHT_C");
                // firstShowTopicDialog is cleared on every tap, even while the dialog does not
                // exist yet.
                if (mTopicDialog != null) {
                    mTopicDialog.show();
                    if (!TextUtils.isEmpty(topicId) && firstShowTopicDialog) {
                        mTopicDialog.setSelect(topicId);
                    }
                }
                firstShowTopicDialog = false;
            }
        });

        findViewById(R.id.llLocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiLuEvent.onEvent("YILU_APP_FB_DW_C");
                // Unlike initAddress, a 0.0 coordinate or an error here asks the user to enable
                // permission. A valid fix opens POI search with lng and lat, and the answer comes
                // back in onActivityResult under POISEARCH_CODE.
                GDLocationUtil.getLocation(UploadLongVideoActivity.this, new GDLocationUtil.MyLocationListener() {
                    @Override
                    public void result(AMapLocation location) {
                        String longitude = location.getLongitude() + "";
                        String latitude = location.getLatitude() + "";
                        if (longitude.equals("0.0") || latitude.equals("0.0")) {
                            ToastUtils.showShort("权限未开启，请前往设置打开～");
                        } else {
                            Bundle bundle = new Bundle();
                            bundle.putString("lng", longitude);
                            bundle.putString("lat", latitude);
                            ARouterUtils.navigation("/poi/search", bundle, UploadLongVideoActivity.this, UploadLongVideoActivity.this.POISEARCH_CODE, R.anim.slide_in_bottom, R.anim.hold);
                        }
                    }

                    @Override
                    public void erro() {
                        ToastUtils.showShort("权限未开启，请前往设置打开～");
                    }
                });
            }
        });
    }

    /**
     * 设置选择车系区域的点击监听，type 为 0 时可点击，否则取消监听
     */
    private void setChooseSPeriesListener(int type) {
        // Called from notifyDataChanged on each redraw, so the row listener is replaced or cleared
        // every time.
        if (type == 0) {
            findViewById(R.id.selection_pseries_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    YiLuEvent.onEvent("YILU_APP_FB_GLCX_C");
                    ARouter.getInstance().build("/select/pseries").withString("psIds", createPsIds()).navigation();
                }
            });
        } else {
            findViewById(R.id.selection_pseries_layout).setOnClickListener(null);
        }
    }

    /**
     * 预览视频
     */
    private void previewAction() {
        if (isVideoUploadSuccess != 1) {
            BaseToast.showRoundRectToast("视频暂未上传完成");
            return;
        }

        YiLuEvent.onEvent("YILU_APP_FB_YL_C");

        // The cover is the first entry of the covers JSON; a parse error is only logged and leaves
        // the cover null.
        String c = null;
        if (!TextUtils.isEmpty(covers)) {
            try {
                List<String> covers_list = new Gson().fromJson(covers, new TypeToken<List<String>>() {
                }.getType());
                if (covers_list != null && covers_list.size() > 0) {
                    c = covers_list.get(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A new upload previews the local file with today's date in yyyy年MM月dd日 form. Edit mode
        // passes the server URLs, the size message and the stored date, with different status,
        // fromType and type values.
        if (TextUtils.isEmpty(id)) {
            if (uri != null) {
                String url = uri.getPath();
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                String create_time = format.format(new Date(System.currentTimeMillis()));
                ARouter.getInstance()
                        .build("/preview/long_video")
                        .withInt("status", 1)
                        .withInt("fromType", 0)
                        .withInt("type", 1)
                        .withString("cover", c)
                        .withString("rel_video", url)
                        .withString("title", edit_content_edit.getText().toString())
                        .withString("create_time", create_time)
                        .navigation();
            }
            // 调转本地 预览页面
        } else {
            ARouter.getInstance()
                    .build("/preview/long_video")
                    .withInt("status", 1)
                    .withInt("fromType", 1)
                    .withInt("type", 0)
                    .withString("cover", c)
                    .withString("rel_video", rel_video)
                    .withString("size_msg", size_msg)
                    .withString("wifi_rel_video", wifi_rel_video)
                    .withString("title", edit_content_edit.getText().toString())
                    .withString("create_time", data)
                    .navigation();
        }
    }

    /**
     * Drafts need a finished upload but accept any title, including an empty one, which
     * getPublishParams then leaves out.
     */
    private void saveDraft() {
        if (isVideoUploadSuccess != 1) {
            BaseToast.showRoundRectToast("视频暂未上传完成");
            return;
        }
        // 保存至本地草稿箱
        titleTxt = edit_content_edit.getText().toString();
        series_ids = createPsIds();
        is_draft = 1;
        mPresenter.handleAuthorArticlePublish();
        ViewLoading.show(UploadLongVideoActivity.this);
    }

    /**
     * Starts uploading uri with the cover listener and registers status callbacks. Callbacks
     * update isVideoUploadSuccess and progress, and post to myHandler for view changes instead of
     * touching views.
     */
    private void handleVideoAuth() {
        // 初始化视频上传客户端并监听上传状态
        UploadShortVideoHelper.getInstance(this).initVODUploadClient(uri, vodCoverUploadCallbackListener).setVodUploadCallbackListener(new UploadShortVideoHelper.VODUploadCallbackListener() {
            //上传开始
            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                isVideoUploadSuccess = 0;
            }

            //上传进度
            @Override
            public void onUploadProgress(UploadFileInfo uploadFileInfo, long uploadedSize, long totalSize) {
                // Integer percentage, multiplied before dividing so small ratios are not cut to 0;
                // 25 of 200 bytes gives 2500 / 200 = 12.
                progress = uploadedSize * 100 / totalSize;
                isVideoUploadSuccess = 0;
                myHandler.sendEmptyMessage(0);
            }

            //授权验证过期
            @Override
            public void onUploadTokenExpired() {
                // The presenter requests fresh upload auth using getRefreshVideoAuthParams, and
                // refreshVideoAuthParamsSuc resumes the upload with it.
                isVideoUploadSuccess = 0;
                if (mPresenter != null) {
                    mPresenter.handleRefreshVideoAuth();
                }
            }

            //上传重试
            @Override
            public void onUploadRetry(String s, String s1) {
                isVideoUploadSuccess = 0;
            }

            //上传重试之后，再次开始上传
            @Override
            public void onUploadRetryResume() {
                isVideoUploadSuccess = 0;
            }

            //上传完成
            @Override
            public void onUploadSucceed(String videoId, UploadFileInfo uploadFileInfo) {
                // The id from the upload becomes the video_id sent when publishing.
                progress = 100;
                isVideoUploadSuccess = 1;
                video_id = videoId;

                myHandler.sendEmptyMessage(1);

            }

            //上传失败
            @Override
            public void onUploadFailed(UploadFileInfo uploadFileInfo, String code, String msg) {
                // -1 marks failure, and message 0 keeps the in-progress controls.
                progress = -1;
                isVideoUploadSuccess = 0;
                myHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Sends the current video_id, which is set only by a finished upload or a loaded article.
     */
    @Override
    public HashMap<String, String> getRefreshVideoAuthParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("videoId", video_id);
        return params;
    }

    @Override
    public void refreshVideoAuthParamsSuc(VideoAuthorBean bean) {
        if (bean != null) {
            UploadShortVideoHelper.getInstance(this).resumeWithAuth(bean.getUploadAuth());
        }
    }

    /**
     * Empty values are left out; long_video is always 1 and is_draft is always present. Example: a
     * new publish with a title and two series sends title, series_ids such as 12,34, covers if
     * set, topic_id if chosen, long_video=1, video_id and is_draft=0.
     */
    @Override
    public HashMap<String, String> getPublishParams() {
        HashMap<String, String> publishParams = new HashMap<>();
        if (!TextUtils.isEmpty(id)) {
            publishParams.put("id", id);
        }
        if (!TextUtils.isEmpty(titleTxt)) {
            publishParams.put("title", titleTxt);
        }
        if (!TextUtils.isEmpty(series_ids)) {
            publishParams.put("series_ids", series_ids);
        }
        if (!TextUtils.isEmpty(covers)) {
            publishParams.put("covers", covers);
        }

        if (!TextUtils.isEmpty(topicId)) {
            publishParams.put("topic_id", topicId);
        }
        publishParams.put("long_video", "1");

        if (!TextUtils.isEmpty(video_id)) {
            publishParams.put("video_id", video_id);
        }
        publishParams.put("is_draft", is_draft + "");
        return publishParams;
    }


    /**
     * Both outcomes post event code 53 and close the screen. A publish also shows that review is
     * pending, and posts 57 for the web source. A draft opens the draft list unless the isDraft
     * extra was true.
     */
    @Override
    public void authorArticlePublishSuc() {
        if (is_draft == 0) {
            //发送
            EventBusUtils.post(new EventMessage.Builder().setCode(53).setFlag("mes_success").create());

            if (isWeb) {
                EventBusUtils.post(new EventMessage.Builder().setCode(57).setFlag("mes_success").create());

            }

            BaseToast.showRoundRectToast("发布成功，正在审核中");

        } else {
            //发送
            EventBusUtils.post(new EventMessage.Builder().setCode(53).setFlag("mes_success").create());


            if (!isDraft) {
                ARouter.getInstance().build("/my/draft").navigation();

            }
        }
        finish();


    }

    /**
     * Posts event code 41 with flag mes_success and event value 2.
     */
    private void publishSucEvent() {
        EventMessage eventMessage = new EventMessage.Builder().setCode(41).setFlag("mes_success").setEvent(2).create();
        EventBusUtils.post(eventMessage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled; requestCode chooses between the chapter and POI results.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_FOR_SELECT_CHAPTER) {
                // The picker returns the category with its columns and the chosen column's index.
                if (data != null && data.getSerializableExtra("selectChapterRealBean") != null) {
                    selectChapterRealBean = (SelectChapterRealBean) data.getSerializableExtra("selectChapterRealBean");
                    subItemIndex = data.getIntExtra("subItemIndex", 0);
                    // The label joins the category name and the chosen column name with a hyphen.
                    chapter_name_tv.setText(selectChapterRealBean.getT() + "-" + selectChapterRealBean.getList().get(0).getList().get(subItemIndex).getColumnName());
                }
            } else if (requestCode == POISEARCH_CODE) {
                if (data != null) {
                    String address = data.getStringExtra("address");
                    if (!TextUtils.isEmpty(address)) {
                        // An empty address from the POI page leaves the label as it was.
                        tvLocation.setText(address);
                    }
                }
            }
        }
    }

    /**
     * 接收选择的车系
     *
     * @param eventMessage 事件消息
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage eventMessage) {
        // Sticky delivery means a selection posted before this subscriber registered is still
        // received. Codes 19 and 23 both append the series after the placeholder, and
        // notifyDataChanged then moves the placeholder back to the end.
        if (TextUtils.equals(eventMessage.getFlag(), "mes_success")) {
            if (eventMessage.getCode() == 19) {
                if (eventMessage.getEvent() instanceof SelectPseriesSeriesBean.ListBean) {
                    SelectPseriesSeriesBean.ListBean ListBean = (SelectPseriesSeriesBean.ListBean) eventMessage.getEvent();
                    pSeries.add(ListBean);
                    mTagAdapter.notifyDataChanged();
                }
            } else if (eventMessage.getCode() == 23) {
                if (eventMessage.getEvent() instanceof SelectPseriesSeriesBean.ListBean) {
                    SelectPseriesSeriesBean.ListBean ListBean = (SelectPseriesSeriesBean.ListBean) eventMessage.getEvent();
                    pSeries.add(ListBean);
                    mTagAdapter.notifyDataChanged();
                }
            }
        }
    }


    /**
     * 移除旧的“添加”项，不足 5 个时在末尾重新追加一个
     */
    private void pSeriesAdd() {
        if (pSeries != null) {
            Iterator<SelectPseriesSeriesBean.ListBean> iterator = pSeries.iterator();
            while (iterator.hasNext()) {
                SelectPseriesSeriesBean.ListBean bean = iterator.next();
                if (bean.getSelectType() == 1) {
                    iterator.remove();
                }
            }

            // Example: [a, +, b] becomes [a, b, +], while five real series get no placeholder.
            // Because old placeholders are removed first, repeated calls never leave more than
            // one.
            if (pSeries.size() < 5) {
                SelectPseriesSeriesBean.ListBean listBean = new SelectPseriesSeriesBean.ListBean();
                listBean.setSelectType(1);
                if (pSeries.size() > 0) {
                    pSeries.add(pSeries.size(), listBean);
                } else {
                    pSeries.add(listBean);
                }

            }
        }
    }


    /**
     * Shared by the upload client and showPic. A successful cover upload stores its basename as
     * the only covers entry and shows its URL, and both outcomes dismiss the loading view that
     * showPic opened.
     */
    private UploadVideoCoverHelper.VODCoverUploadCallbackListener vodCoverUploadCallbackListener = new UploadVideoCoverHelper.VODCoverUploadCallbackListener() {
        @Override
        public void publishUploadImgSuc(PushlishImageBean bean) {
            ViewLoading.dismiss(UploadLongVideoActivity.this);
            if (bean != null) {
                List<String> covers_list = new ArrayList<>();
                covers_list.add(bean.getBasename());
                covers = new Gson().toJson(covers_list);
                if (!TextUtils.isEmpty(covers)) {
                    setVideo_img_iv(bean.getUrl());
                }

            }
        }

        @Override
        public void publishUploadImgFal(String msg) {
            ViewLoading.dismiss(UploadLongVideoActivity.this);
        }
    };

    /**
     * Static, with a weak reference, so queued messages do not hold the activity. what 0 means
     * uploading and 1 means finished, and each is passed as the type to the three view setters.
     */
    private static class MyHandler extends Handler {

        WeakReference<UploadLongVideoActivity> mWeakReference;

        public MyHandler(UploadLongVideoActivity activity) {
            this.mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            //获取弱引用
            UploadLongVideoActivity activity = mWeakReference.get();
            if (activity != null) {
                if (msg.what == 0) {
                    activity.setProgressbar_tv(msg.what);
                    activity.setPlay_iv(msg.what);
                    activity.setChange_cover_tv(msg.what);
                } else if (msg.what == 1) {
                    activity.setProgressbar_tv(msg.what);
                    activity.setPlay_iv(msg.what);
                    activity.setChange_cover_tv(msg.what);

                }
            }
        }
    }

    /**
     * Joins the psids of real series with commas, skipping placeholders, then cuts the trailing
     * comma. Example: psids 12 and 34 give "12,34," and then "12,34"; no series gives an empty
     * string.
     */
    private String createPsIds() {
        StringBuilder stringBuilder = new StringBuilder();
        for (SelectPseriesSeriesBean.ListBean listBean : pSeries) {
            if (listBean.getSelectType() == 1) {
                continue;
            }
            stringBuilder.append(listBean.getPsid());
            stringBuilder.append(",");
        }
        String result = stringBuilder.toString();
        int i = result.lastIndexOf(",");
        if (i > 0) {
            result = result.substring(0, i);
        }
        return result;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }


    /**
     * The picker allows one image. The chosen uri is uploaded as a cover part, and the result
     * arrives in vodCoverUploadCallbackListener.
     */
    private void showPic() {
        TedBottomPicker.with(UploadLongVideoActivity.this)
                .setPeekHeight(ScreenUtils.getScreenHeight())
                .showTitle(false)
                .showCustomizeTitle(true)
                .showCameraTile(false)
                .showGalleryTile(false)
                .setTitle("图片")
                .setSelectMaxCount(1)
                .setSpanCount(4)
                .setPreviewMaxCount(Integer.MAX_VALUE)
                .show(uri -> {
                    ViewLoading.show(UploadLongVideoActivity.this);

                    UploadShortVideoHelper.getInstance(UploadLongVideoActivity.this).createPart(1, uri, vodCoverUploadCallbackListener);
                });
    }


    /**
     * With the keyboard open this only hides it. Otherwise the back popup is built once and
     * reused, where choice 1 saves a draft and choice 2 discards and closes.
     */
    private void showSavedDialog() {

        if (HyperLibUtils.isSoftInputVisible(this)) {
            HyperLibUtils.hideSoftInput(this);
        } else {
            if (basePopupView == null) {
                basePopupView = new XPopup.Builder(this)
                        .asCustom(
                                new ArticleBackPopupView(this, type -> {
                                    if (type == 1) {
                                        //保存至草稿箱
                                        saveDraft();

                                    } else if (type == 2) {
                                        //丢弃
                                        finish();

                                    }

                                })
                        );
            }

            if (!basePopupView.isShow()) {
                basePopupView.show();
            }
        }
    }

    /**
     * The dialog is rebuilt for each topic result; picking a topic updates the label and the
     * topicId sent on publish.
     */
    @Override
    public void showTopicListSuccess(TopicBean bean) {
        mTopicDialog = new TopicListDialog(this, bean);
        mTopicDialog.setTopicCallBack(new TopicListDialog.TopicCallBack() {
            @Override
            public void callBack(TopicBean.ListBean item) {
                TextView tv = findViewById(R.id.tvTopic);
                tv.setText(item.getName() + "");
                topicId = item.getId() + "";

                YiLuEvent.onEvent("YILU_APP_FB_CYHT_C_XZHT");

            }
        });
    }

    @Override
    public void dismissLoading() {
        ViewLoading.dismiss(this);
    }

    @Override
    public void onBackPressedSupport() {
        // Same keyboard check as showSavedDialog, so one back press never both hides the keyboard
        // and opens the popup.
        if (HyperLibUtils.isSoftInputVisible(this)) {
            HyperLibUtils.hideSoftInput(this);
        } else {
            showSavedDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 停止所有任务
        UploadShortVideoHelper.getInstance(this).stop();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_upload_long_video_layou;
    }

}
