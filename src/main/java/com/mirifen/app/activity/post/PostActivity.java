/*
 * Drives a screen for composing a post with a title, body text, up to nine cover images, a topic,
 * a location and a short list of linked series tags. When an "id" extra is present, initData loads
 * that article through the presenter, and getArticleDataSuccess fills the fields; otherwise the
 * series tags and current address are set up at once. Each picked image gets a placeholder in
 * mPicList, is compressed, then uploaded; the upload callbacks count toward saveSize, and
 * refreshAdapter then rebuilds the list from beans that received a URL. Publishing and draft
 * saving both go through startCheckContent, then startPublishArticle, then the presenter's
 * saveArticleDraft, and the activity closes in the success callback.
 */
package com.mirifen.app.activity.post;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.SelectPseriesSeriesBean;
import com.mirifen.app.bean.article.ArticleContentBean;
import com.mirifen.app.bean.post.PostPicBean;
import com.mirifen.app.bean.post.TopicBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.fragment.CallGalleryHelperFragment;
import com.mirifen.app.interfaces.contract.PostContract;
import com.mirifen.app.interfaces.presenter.PostPresenter;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.glide.utils.FileSaveUtils;
import com.mirifen.app.utils.location.GDLocationUtil;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.DialogLoading;
import com.mirifen.app.view.hyper.model.HyperEditData;
import com.mirifen.app.view.hyper.utils.HyperLibUtils;
import com.mirifen.app.view.popup.article.ArticleBackPopupView;
import com.mirifen.app.view.popup.comment.TopicListDialog;
import com.mirifen.app.view.tablayout.FlowLayout;
import com.mirifen.app.view.tablayout.TagAdapter;
import com.mirifen.app.view.tablayout.TagFlowLayout;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

@Route(path = "/create/post")
public class PostActivity extends BaseMVPActivity<PostContract.View, PostPresenter> implements PostContract.View {

    /**
     * Renders mPicList; item type 0 is an image or upload placeholder and type 1 is the trailing
     * add-image button.
     */
    private PostPicAdapter mAdapter;
    private TopicListDialog mTopicDialog;//话题列表弹窗
    private TagAdapter mTagAdapter;
    /**
     * Backing list for mAdapter; refreshAdapter replaces it with a new list, and it ends with one
     * type-1 add entry whenever fewer than nine images remain.
     */
    private List<PostPicBean> mPicList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    /**
     * Request code for the place search screen; onActivityResult matches it to read the chosen
     * address.
     */
    int POISEARCH_CODE = 1002;
    /**
     * Bottom button bar; it is hidden while the soft keyboard is up and shown again after a 300 ms
     * delay.
     */
    LinearLayout btnLayout;
    private EditText edit_title_edit;
    private EditText edit_content_edit;
    /**
     * One counter shared by the title and the body; whichever watcher or focus change ran last
     * decides whether it shows "/20" or "/2000".
     */
    private TextView tvLength;
    private TextView tvSoft;
    private TextView tvTopic;
    private TextView tvLocation;
    private TagFlowLayout mTagFlowLayout;//关联线索
    /**
     * Empty means no topic was chosen; it is sent as topic_id and also decides whether the preview
     * gets a topic name.
     */
    private String topicId;
    private String topicName;
    /**
     * Image paths passed in by the caller; they are uploaded only if this list is filled before
     * initView and initRecycler read it.
     */
    private List<String> initImageList = new ArrayList<>();
    private Activity activity;
    /**
     * True while a batch of uploads is running; getMovementFlags checks it to turn off dragging,
     * and refreshAdapter(false) clears it.
     */
    private boolean isUpdate;
    /**
     * Number of images in the current batch; together with saveCount it detects when every upload
     * callback has arrived.
     */
    private int saveSize;
    /**
     * Upload callbacks received so far in the current batch, counting successes and errors alike.
     */
    private int saveCount;

    private String covers;
    String series_ids;
    /**
     * A non-empty id puts the screen in edit mode and is sent back as "id" on save; after a web
     * load it is replaced by the article's id.
     */
    private String id;
    /**
     * Selects the web article loader, makes the article's own id replace the extra, and adds a
     * second event (code 57) after publishing.
     */
    private boolean isWeb;
    private boolean isBack;
    /**
     * When true, a successful draft save closes the screen without opening the draft list.
     */
    private boolean isDraft;//是否是提交草稿编辑

    /**
     * Back-confirmation popup; it is built on first use and reused afterwards.
     */
    private BasePopupView showSaveContentDialog;

    /**
     * Placeholder beans keyed by the list position they had when inserted, so upload callbacks can
     * set the URL on the right bean even after mPicList is rebuilt or reordered.
     */
    private Map<Integer, PostPicBean> mUploadingPics = new HashMap<>();//上传中的占位图

    /**
     * Lets the incoming topicId be preselected only the first time the topic dialog opens, so
     * later choices are not overwritten.
     */
    private boolean firstShowTopicDialog = true;//第一次打开话题

    @Override
    public PostPresenter createPresenter() {
        // The presenter gets this view through a WeakReference, so it does not keep the activity
        // alive on its own.
        return new PostPresenter(new WeakReference<PostContract.View>(this));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_post;
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {

            // An id marks edit mode; isWeb and isDraft change how the article is loaded and where
            // the screen goes after saving.
            id = intent.getStringExtra("id");
            isWeb = intent.getBooleanExtra("isWeb", false);
            isDraft = intent.getBooleanExtra("isDraft", false);
            LogUtils.v("DaLong", id + "        iwWeb " + isWeb);
            // Unchecked cast of the serializable extra; a missing extra falls back to an empty
            // list, so later size checks never see null.
            List<String> temImageUriList = (List<String>) intent.getSerializableExtra("imgUriList");
            if (temImageUriList != null) {
                initImageList = temImageUriList;
            } else {
                initImageList = new ArrayList<>();
            }

            topicId = intent.getStringExtra("topicId");
            topicName = intent.getStringExtra("topicName");

        }

        // Looked up here and not in initView because initAddress and the article callbacks below
        // write to it.
        tvLocation = findViewById(R.id.tvLocation);
        //请求数据
        mPresenter.showTopicList();

        // In edit mode the loading dialog stays up until getArticleDataSuccess or
        // getArticleDataFailure; both of them call initSelectPseries, so the tag list is set up
        // after the article arrives and not here.
        if (id != null && id.length() > 0) {
            DialogLoading.show(this);
            //代表是编辑
            Map<String, String> map = new HashMap<>();
            map.put("id", id);
            if (isWeb) {
                mPresenter.getArticleDataWeb(map);
            } else {
                mPresenter.getArticleData(map);
            }
        } else {
            initSelectPseries();
            initAddress();
        }

    }

    @Override
    public void initView(View view) {
        initToolBar();

        // Saved so the keyboard layout listener can reach the window.
        activity = this;

        YiLuEvent.onEvent("YILU_APP_FB_TZ_P");
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);

        //初始化recyclerview
        initRecycler();

        //判断有没有默认图片添加进来
        if (initImageList.size() > 0) {
            // Caller-supplied images start uploading right away, through the same path as images
            // picked from the gallery.
            updateImageList(initImageList);
        }

        tvTopic = findViewById(R.id.tvTopic);
        if (!TextUtils.isEmpty(topicName)) {
            tvTopic.setText(topicName);
        }

        btnLayout = findViewById(R.id.btnLayout);

        //标题
        edit_title_edit = findViewById(R.id.edit_title_edit);
        //内容
        edit_content_edit = findViewById(R.id.edit_content_edit);

        tvLength = findViewById(R.id.tv_length);
        tvSoft = findViewById(R.id.tv_soft);

    }

    /**
     * Fills the location label with the current address once; a reading whose longitude prints as
     * "0.0" is ignored, and an error leaves the label unchanged.
     */
    private void initAddress() {
        GDLocationUtil.getLocation(this, new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {

                String longitude = "" + location.getLongitude();
                String latitude = "" + location.getLatitude();
                if (longitude.equals("0.0") || longitude.equals("0.0")) {
                    return;
                }

                tvLocation.setText(location.getAddress());
            }

            @Override
            public void erro() {

            }
        });
    }

    private void initToolBar() {
        createTitleLayout("发布");

        //设置预览按钮
        if (layout_right != null) {
            layout_right.setVisibility(View.VISIBLE);
            TextView tvPreview = findViewById(R.id.rightText);
            tvPreview.setText("预览");
            tvPreview.setTextSize(14);
            tvPreview.setTextColor(getResources().getColor(R.color.base_primary));
            tvPreview.setOnClickListener(v -> {
                YiLuEvent.onEvent("YILU_APP_FB_YL_C");

                Bundle bundle = new Bundle();
                bundle.putString("title", edit_title_edit.getText().toString().trim());
                bundle.putString("content", edit_content_edit.getText().toString().trim());
                // The preview shows a topic name only when a topic id is set, so placeholder text
                // in tvTopic is never passed on as a topic.
                if (TextUtils.isEmpty(topicId)) {
                    bundle.putString("topicName", "");
                } else {
                    bundle.putString("topicName", tvTopic.getText().toString().trim());
                }
                // The list is passed as it stands, including the trailing add entry and any
                // placeholders that are still uploading.
                bundle.putSerializable("images", (Serializable) mPicList);

                ARouterUtils.navigation("/post/preview", bundle);

            });
        }


    }

    @Override
    public void initListener() {

        // The toolbar back arrow always opens the save-or-leave popup instead of closing the
        // screen at once.
        findViewById(R.id.leftButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSaveContentDialog();
            }
        });

        //选择话题
        findViewById(R.id.llTopic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiLuEvent.onEvent("YILU_APP_FB_CYHT_C");

                if (mTopicDialog != null) {
                    mTopicDialog.show();
                    // Preselects the topic passed in by the caller, but only on the first opening
                    // of the dialog.
                    if (!TextUtils.isEmpty(topicId) && firstShowTopicDialog) {
                        mTopicDialog.setSelect(topicId);
                    }
                }
                firstShowTopicDialog = false;
            }
        });

        //存草稿箱
        findViewById(R.id.save_draft_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiLuEvent.onEvent("YILU_APP_FB_CCG_C");

                // Saving a draft runs the same validation and request as publishing, with is_draft
                // set to "1".
                DialogUtils.showNormalDialog(PostActivity.this, "提示", "确认保存至本地草稿箱？", "取消", "确认", new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        startPublishArticle(true);
                    }
                }, new OnCancelListener() {
                    @Override
                    public void onCancel() {

                    }
                }, false);
            }
        });

        //提交按钮
        findViewById(R.id.submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiLuEvent.onEvent("YILU_APP_FB_FB_C");

                startPublishArticle(false);
            }
        });

        //位置选择
        findViewById(R.id.llLocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YiLuEvent.onEvent("YILU_APP_FB_DW_C");

                // A fresh location fix supplies the coordinates for the place search screen, which
                // is opened for a result; a zero longitude or a location error only shows a toast.
                GDLocationUtil.getLocation(PostActivity.this, new GDLocationUtil.MyLocationListener() {
                    @Override
                    public void result(AMapLocation location) {

                        String longitude = "" + location.getLongitude();
                        String latitude = "" + location.getLatitude();

                        if (longitude.equals("0.0") || longitude.equals("0.0")) {
                            ToastUtils.showShort("权限未开启，请前往设置打开～");
                            return;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putString("lng", longitude);
                        bundle.putString("lat", latitude);

                        ARouterUtils.navigation("/poi/search", bundle, PostActivity.this, POISEARCH_CODE, R.anim.slide_in_bottom, R.anim.hold);

                    }

                    @Override
                    public void erro() {
                        ToastUtils.showShort("权限未开启，请前往设置打开～");
                    }
                });

            }
        });

        tvSoft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Toggles the keyboard by hand; the button bar returns 300 ms after hiding the
                // keyboard, so it is not shown while the keyboard is still closing.
                if (HyperLibUtils.isSoftInputVisible(PostActivity.this)) {
                    HyperLibUtils.hideSoftInput(PostActivity.this);
                    btnLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btnLayout.setVisibility(View.VISIBLE);
                        }
                    }, 300);
                } else {
                    HyperLibUtils.openSoftInput(PostActivity.this);
                    btnLayout.setVisibility(View.GONE);
                }

            }
        });

        //监听内容输入
        edit_content_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {

                    String url = s.toString();

                    // Counts untrimmed characters; the counter turns red at 2000 or more, so 1999
                    // shows gray and 2000 shows red.
                    tvLength.setText(url.length() + "/2000");

                    if (url.length() < 2000) {
                        tvLength.setTextColor(Color.parseColor("#8D8E99"));
                    } else {
                        tvLength.setTextColor(Color.parseColor("#FF434F"));
                    }
                }
            }
        });

        //监听键盘的动作
        edit_content_edit.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
                int heightDifference = screenHeight - r.bottom;
                boolean isKeyboardShown = heightDifference > screenHeight / 3;
                if (isKeyboardShown) {
                    LogUtils.e("软键盘", "展开");
                    //隐藏掉按钮
                    btnLayout.setVisibility(View.GONE);
                } else {
                    LogUtils.e("软键盘", "收起");
                    btnLayout.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btnLayout.setVisibility(View.VISIBLE);
                        }
                    }, 300);
                }

            }
        });

        //监听标题输入
        edit_title_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {

                    String url = s.toString();

                    // Same counter, with a 20-character limit: 19 characters show gray and 20 show
                    // red.
                    tvLength.setText(url.length() + "/20");

                    if (url.length() < 20) {
                        tvLength.setTextColor(Color.parseColor("#8D8E99"));
                    } else {
                        tvLength.setTextColor(Color.parseColor("#FF434F"));
                    }
                }
            }
        });


        // Switches the counter between the two fields by focus, using trimmed text here, while the
        // text watchers count untrimmed text.
        edit_content_edit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    String url = edit_title_edit.getText().toString().trim();

                    tvLength.setText(url.length() + "/20");

                    if (url.length() < 20) {
                        tvLength.setTextColor(Color.parseColor("#8D8E99"));
                    } else {
                        tvLength.setTextColor(Color.parseColor("#FF434F"));
                    }

                } else {

                    String url = edit_content_edit.getText().toString().trim();

                    tvLength.setText(url.length() + "/2000");

                    if (url.length() < 2000) {
                        tvLength.setTextColor(Color.parseColor("#8D8E99"));
                    } else {
                        tvLength.setTextColor(Color.parseColor("#FF434F"));
                    }
                }
            }
        });


    }

    private void initRecycler() {
        mRecyclerView = findViewById(R.id.rl_pics);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        //添加图片按钮
        if (mPicList.size() < 9 && initImageList.size() == 0) {
            PostPicBean addPic = new PostPicBean();
            addPic.setItemType(1);
            mPicList.add(addPic);
        }

        mAdapter = new PostPicAdapter(mPicList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.add_layout: //添加图片
                        callGallery();
                        break;

                    // Deletion uses the clicked position in mPicList; refreshAdapter(true) keeps
                    // placeholders that are still uploading, so deleting during a batch does not
                    // drop them.
                    case R.id.pic_layout: //删除图片
                        DialogUtils.showNormalDialog(PostActivity.this, "删除", "确定要删除该图片吗？",
                                "取消", "确认", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        mPicList.remove(position);
                                        refreshAdapter(true);
                                    }
                                }, new OnCancelListener() {
                                    @Override
                                    public void onCancel() {

                                    }
                                }, false);
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        //拖动改变位置
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {

                // Only real image items can be dragged; the add button and every item during an
                // upload batch get no movement flags.
                if (viewHolder.getItemViewType() == 1) {
                    return makeMovementFlags(0, 0);
                }

                if (isUpdate) {
                    return makeMovementFlags(0, 0);
                }

                int dragFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(dragFlags, 0);
            }

            //开始拖拽的时候会触发的回调方法
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                int fromPosition = viewHolder.getAdapterPosition();//得到拖动ViewHolder的position

                int toPosition = target.getAdapterPosition();//得到目标ViewHolder的position

                // A target without a URL, such as the add button or a placeholder still uploading,
                // is not moved into, though the callback still returns true.
                if (TextUtils.isEmpty(mPicList.get(toPosition).getUrl())) {
                    return true;
                }

                if (fromPosition < toPosition) {
                    //分别把中间所有的item的位置重新交换
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(mPicList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(mPicList, i, i - 1);
                    }
                }
                //Adapter需要一个notifyItemMoved()的通知
                mAdapter.notifyItemMoved(fromPosition, toPosition);
                YiLuEvent.onEvent("YILU_APP_FB_TZ_GHFM_D");
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Rebinds every item once the drag ends, so each holder matches the final order.
                mAdapter.notifyDataSetChanged();

            }
        });
        itemTouchHelper.attachToRecyclerView(mRecyclerView);


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a successful place search result with a non-empty address replaces the location
            // text.
            if (requestCode == POISEARCH_CODE) {

                if (data != null) {

                    String address = data.getStringExtra("address");

                    if (!TextUtils.isEmpty(address)) {
                        tvLocation.setText(address);
                    }

                }

            }
        }
    }

    //调起相册
    public void callGallery() {
        // Hands the picked file paths (not the Uris) to updateImageList.
        CallGalleryHelperFragment.call(this, CallGalleryHelperFragment.MediaType.IMAGE, new CallGalleryHelperFragment.CallBack() {
            @Override
            public void onResult(CallGalleryHelperFragment.MediaType type, ArrayList<Uri> uriArrayList, ArrayList<String> stringArrayList) {

                updateImageList(stringArrayList);
            }
        });

    }

    //插入数据更新列表
    public void updateImageList(List<String> uriList) {

        if (uriList != null && uriList.size() > 0) {

            //先把集合最后一个删除
            if (mPicList.size() > 0) {
                mPicList.remove(mPicList.size() - 1);
            }
            // Set before any upload starts so dragging stays off until the whole batch has
            // reported back.
            isUpdate = true;

            //遍历添加loading中
            saveSize = uriList.size();
            saveCount = 0;
            final int firstPosition = mPicList.size();

            for (int i = 0; i < uriList.size(); i++) {

                PostPicBean picBean = new PostPicBean();
                picBean.setItemType(0);
                mPicList.add(picBean);
                // Key is the placeholder's index when inserted; the upload callback receives the
                // same number back as its position.
                mUploadingPics.put(firstPosition + i, picBean);
                mAdapter.setNewData(mPicList);

                int finalI = i;
                // ignoreBy(100) makes the library pass through files smaller than about 100 KB
                // without compressing them.
                Luban.with(this)
                        .load(uriList.get(i))
                        .ignoreBy(100)
                        //是否执行路径判断的条件,
                        // 如果return false可以让下面
                        // Listener中的 onSuccess方法
                        // 直接返回传进来的图片路径
                        .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        })
                        .setCompressListener(new OnCompressListener() {
                            @Override
                            public void onStart() {
                                //  压缩开始前调用，可以在方法内启动 loading UI
                            }

                            @Override
                            public void onSuccess(File file) {
                                //  压缩成功后调用，返回压缩后的图片文件
                                LogUtils.v("压缩成功");

                                insertImagesSyncNet(firstPosition + finalI, file);

                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用
                                LogUtils.v("压缩失败__原图上传");
                                // Fallback path: the original image is decoded scaled down to
                                // screen size, saved to a file, and uploaded in place of a
                                // compressed copy.
                                Bitmap bitmap = HyperLibUtils.getSmallBitmap(uriList.get(finalI), ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                                String filePath = FileSaveUtils.saveBitmap(PostActivity.this, bitmap, false);
                                File file = new File(filePath);
                                insertImagesSyncNet(firstPosition + finalI, file);

                            }
                        }).launch();

            }

        }


    }

    //上传单张图片
    private void insertImagesSyncNet(int position, File file) {

        MultipartBody.Part filedata;
        try {
            //上传服务器
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            //把bitmap转成uploadFile
            byte[] bytes = HyperLibUtils.bitmap2Bytes(bitmap, Bitmap.CompressFormat.JPEG);
            RequestBody uploadFile = RequestBody.create(MediaType.parse("image/*"), bytes);
            //把file转成part
            filedata = MultipartBody.Part.createFormData("filedata", FileSaveUtils.generateRandomName() + ".jpg", uploadFile);

            if (filedata == null) {
                return;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        mPresenter.publishSingleImage(position, filedata);
    }

    //单张图片上传成功
    @Override
    public void publishSingleImageSuccess(int position, String url) {

        // Called once for each upload that succeeds; position is the key recorded in
        // mUploadingPics.
        LogUtils.v("DaLong", "上传成功" + position + "__________" + url);

        //设置图片地址
        PostPicBean picBean = mUploadingPics.remove(position);
        if (picBean != null) {
            picBean.setUrl(url);
        }

        //修改下标
        saveCount++;

        // Only the last callback of the batch rebuilds the list. With saveSize 3, two successes
        // and one error bring saveCount to 3 and trigger refreshAdapter(false).
        if (saveCount == saveSize) {
            LogUtils.v("上传完毕总数" + saveSize + "     当前" + saveCount + "   ");
            refreshAdapter(false);
        }
    }

    @Override
    public void publishSingleImageError(String errMsg) {
        LogUtils.v("DaLong", "上传失败");
        //修改下标
        saveCount++;
        if (saveCount == saveSize) {
            LogUtils.v("上传完毕总数" + saveSize + "     当前" + saveCount + "   ");
            refreshAdapter(false);
        }
    }

    //刷新图片列表
    public void refreshAdapter(boolean isBegin) {

        List<PostPicBean> mlist = new ArrayList<>();
        for (int i = 0; i < mPicList.size(); i++) {
            if (!TextUtils.isEmpty(mPicList.get(i).getUrl()) || (isBegin && mPicList.get(i).getItemType() == 0)) {
                mlist.add(mPicList.get(i));
            }
        }

        if (mlist.size() < 9) {
            PostPicBean addPic = new PostPicBean();
            addPic.setItemType(1);
            mlist.add(addPic);
        }
        // mPicList is replaced by a new list, so callbacks still running find their placeholder
        // through mUploadingPics rather than by index.
        mPicList = mlist;
        mAdapter.setNewData(mlist);

        // Only the end of a batch turns dragging back on; a delete made during a batch leaves it
        // off.
        if (!isBegin) {
            isUpdate = false;
        }

    }

    //事件处理===================================================================

    //1.开始提交数据
    private void startPublishArticle(boolean isSaveDraft) {
        if (!startCheckContent()) {
            return;
        }

        //处理数据源
        List<HyperEditData> mData = new ArrayList<>();
        HyperEditData startCoData = new HyperEditData();
        mData.add(startCoData);


        HyperEditData contentCoData = new HyperEditData();
        contentCoData.setContent(edit_content_edit.getText().toString().trim());
        contentCoData.setType(1);
        contentCoData.setOrder(1);
        mData.add(contentCoData);


        String content = new Gson().toJson(mData);
        Map<String, String> map = new HashMap<>();

        // Sending the id makes the save apply to the article being edited; a new post omits it.
        if (id != null && id.length() > 0) {
            map.put("id", id);
        }

        map.put("title", edit_title_edit.getText().toString().trim());
        map.put("content", content);

        if (!TextUtils.isEmpty(topicId)) {
            map.put("topic_id", topicId);
        }

        series_ids = createPsIds();
        // Left out when no series tag is selected, because createPsIds then returns an empty
        // string.
        if (series_ids != null && series_ids.length() > 0) {
            map.put("series_ids", series_ids);
        }

        map.put("view_type", "3");

        // Placeholders and the add entry have no URL, so only finished uploads become covers, in
        // their current list order.
        List<String> coverList = new ArrayList<>();
        for (int i = 0; i < mPicList.size(); i++) {
            if (mPicList.get(i).getUrl() != null && mPicList.get(i).getUrl().length() > 0) {
                coverList.add(mPicList.get(i).getUrl());
            }
        }

        // At least one cover is required; this check runs after text validation and before the
        // loading dialog opens.
        if (coverList.size() < 1) {
            BaseToast.showRoundRectToast("封面图不可为空");
            return;
        }
        covers = new Gson().toJson(coverList);
        if (covers != null && covers.length() > 0) {
            map.put("covers", covers);
        }

        map.put("posts", "1");

        if (isSaveDraft) {
            map.put("is_draft", "1");
        } else {
            map.put("is_draft", "0");
        }

        DialogLoading.show(this);

        // Both actions use the same presenter call; the flag comes back in saveArticleDraftSuccess
        // to decide where to go next.
        mPresenter.saveArticleDraft(isSaveDraft, map);
    }

    //2.检查数据
    private boolean startCheckContent() {

        if (edit_title_edit.getText() == null) {
            BaseToast.showRoundRectToast("标题不能为空");
            return false;
        }

        if (edit_content_edit.getText() == null) {
            BaseToast.showRoundRectToast("标题不能为空");
            return false;
        }

        String title = edit_title_edit.getText().toString().trim();
        String content = edit_content_edit.getText().toString().trim();

        if (title.length() == 0) {
            BaseToast.showRoundRectToast("标题不能为空");
            return false;
        }

        if (title.length() < 4 || title.length() > 20) {
            BaseToast.showRoundRectToast("标题应为4-20字");
            return false;
        }

        if (content.length() == 0) {
            BaseToast.showRoundRectToast("内容不能为空");
            return false;
        }

        if (content.length() < 4 || content.length() > 2000) {
            BaseToast.showRoundRectToast("正文应为4-2000字");
            return false;
        }

        return true;

    }

    //3.发表成功
    @Override
    public void saveArticleDraftSuccess(boolean isSaveDraft) {
        DialogLoading.dismiss(this);

        if (!isSaveDraft) {

            EventBusUtils.post(new EventMessage.Builder().setCode(53).setFlag("mes_success").create());
            if (isWeb) {
                EventBusUtils.post(new EventMessage.Builder().setCode(57).setFlag("mes_success").create());
            }
            BaseToast.showRoundRectToast("发布成功，正在审核中");

        } else {
            //保存成功

            EventBusUtils.post(new EventMessage.Builder().setCode(53).setFlag("mes_success").create());

            //如果不是待编辑则跳转
            if (!isDraft) {
                ARouter.getInstance().build("/my/draft").navigation();
            }


        }
        finish();
    }

    //4.发表失败
    @Override
    public void saveArticleDraftFail(String msg) {
        DialogLoading.dismiss(this);

        isBack = true;
        finish();

    }

    //4.发表失败not back
    @Override
    public void saveArticleDraftFail2(String msg) {
        DialogLoading.dismiss(this);
    }

    //5.获取文章详情
    @Override
    public void getArticleDataSuccess(ArticleContentBean articleBean) {
        LogUtils.v("DaLong", articleBean);
        DialogLoading.dismiss(this);

        //如果是网络端拿过来的数据
        if (isWeb) {
            id = articleBean.getArticle_id();
        }

        if (!TextUtils.isEmpty(articleBean.getTitle())) {
            edit_title_edit.setText(articleBean.getTitle());
        }

        if (articleBean.getContent().size() > 0) {
            for (int i = 0; i < articleBean.getContent().size(); i++) {
                if (articleBean.getContent().get(i).getType() == 1) {
                    edit_content_edit.setText(articleBean.getContent().get(i).getContent());
                }
            }
        }

        if (!TextUtils.isEmpty(articleBean.getTopic_name())) {
            tvTopic.setText(articleBean.getTopic_name());
            // The topic id is taken only when the article has a topic name, keeping the label and
            // the id in step.
            topicId = articleBean.getTopic_id();
        }

        if (!TextUtils.isEmpty(articleBean.getAddress())) {
            tvLocation.setText(articleBean.getAddress());
        } else {
            // Without a stored address, the current device location is used as it would be for a
            // new post.
            initAddress();
        }

        //线索
        List<ArticleContentBean.SeriesBean> series = articleBean.getSeries();
        // Converts the article's series into tag entries and rebuilds the tag adapter; with no
        // series, pSeries keeps whatever it already held.
        if (series != null && series.size() > 0) {
            pSeries.clear();
            for (int i = 0; i < series.size(); i++) {
                SelectPseriesSeriesBean.ListBean bean1 = new SelectPseriesSeriesBean.ListBean();
                bean1.setPbid(series.get(i).getPbid());
                bean1.setPsid(series.get(i).getPsid());
                bean1.setPsname(series.get(i).getPsname());
                pSeries.add(bean1);
            }
        }
        initSelectPseries();

        // Stored covers replace the list outright as finished images with URLs, plus an add entry
        // when fewer than nine.
        if (articleBean.getCovers() != null && articleBean.getCovers().size() > 0) {
            mPicList.clear();
            for (int i = 0; i < articleBean.getCovers().size(); i++) {
                PostPicBean picBean = new PostPicBean();
                picBean.setItemType(0);
                picBean.setUrl(articleBean.getCovers().get(i));
                mPicList.add(picBean);

            }
            if (mPicList.size() < 9) {
                PostPicBean picBean = new PostPicBean();
                picBean.setItemType(1);
                mPicList.add(picBean);
            }

            mAdapter.setNewData(mPicList);
        }


    }

    //6.获取文章详情失败
    @Override
    public void getArticleDataFailure(String msg) {
        DialogLoading.dismiss(this);

        // On a failed load only the tag list is set up; the location label is not filled.
        initSelectPseries();

    }

    //返回键处理
    @Override
    public void onBackPressedSupport() {

        // The first back press while the keyboard is up only hides it.
        if (HyperLibUtils.isSoftInputVisible(this)) {
            HyperLibUtils.hideSoftInput(this);

            return;
        }
        // showSaveContentDialog returns true in every case, so back presses end here and the
        // screen closes only through the popup's choices.
        if (showSaveContentDialog()) {
            return;
        }

        super.onBackPressedSupport();
    }

    //弹出是否保存草稿弹窗
    private boolean showSaveContentDialog() {
        if (showSaveContentDialog == null) {
            showSaveContentDialog = new XPopup.Builder(this)
                    .asCustom(new ArticleBackPopupView(this, action -> {
                        // Action 1 saves a local draft, which closes the screen on success; action
                        // 2 leaves without saving; other values do nothing.
                        if (action == 1) {
                            isBack = true;
                            startPublishArticle(true);
                        } else if (action == 2) {
                            finish();
                        }

                    }));
        }

        // Avoids showing the same popup twice when back is pressed while it is open.
        if (!showSaveContentDialog.isShow()) {
            showSaveContentDialog.show();
        }
        return true;
    }

    //============================================选择话题=======================================
    //选择话题
    @Override
    public void showTopicListSuccess(TopicBean topicBean) {
        //选择话题dialog
        mTopicDialog = new TopicListDialog(this, topicBean);
        // A chosen topic replaces the label text and topicId; the id is stored as a string.
        mTopicDialog.setTopicCallBack(new TopicListDialog.TopicCallBack() {
            @Override
            public void callBack(TopicBean.ListBean topicData) {
                TextView tvTopic = findViewById(R.id.tvTopic);
                tvTopic.setText(topicData.getName() + "");

                topicId = topicData.getId() + "";
                YiLuEvent.onEvent("YILU_APP_FB_CYHT_C_XZHT");

            }
        });
    }


    /************************ 自定义TagAdapter（线索列表） ****************************/
    private List<SelectPseriesSeriesBean.ListBean> pSeries = new ArrayList<>();

    /**
     * Builds a fresh adapter on each call over the shared pSeries list, then runs
     * notifyDataChanged once so the add chip, visibility and tap handler are set before first
     * display.
     */
    private void initSelectPseries() {
        mTagFlowLayout = findViewById(R.id.tag_flow_layout);
        mTagAdapter = new TagAdapter<SelectPseriesSeriesBean.ListBean>(pSeries) {
            @Override
            public View getView(FlowLayout parent, int position, SelectPseriesSeriesBean.ListBean listBean) {

                View item = LayoutInflater.from(PostActivity.this).inflate(R.layout.item_upload_short_video_pseries_select_layout, null);

                // 设置内容
                TextView contentTv = item.findViewById(R.id.content_tv);
                TextView addTv = item.findViewById(R.id.add_tv);

                // Type 0 shows the tag's name only; the add chip shows both views.
                if (listBean.getSelectType() == 0) {
                    contentTv.setVisibility(View.VISIBLE);
                    contentTv.setText(listBean.getPsname());

                    addTv.setVisibility(View.GONE);
                } else {
                    addTv.setVisibility(View.VISIBLE);
                    contentTv.setVisibility(View.VISIBLE);
                }

                contentTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes every entry sharing the tapped tag's psid, so duplicates go
                        // together, and then re-normalizes through notifyDataChanged.
                        for (Iterator<SelectPseriesSeriesBean.ListBean> iterator = pSeries.iterator(); iterator.hasNext(); ) {
                            SelectPseriesSeriesBean.ListBean bean = iterator.next();
                            if (TextUtils.equals(bean.getPsid(), listBean.getPsid())) {
                                iterator.remove();
                            }
                        }
                        mTagAdapter.notifyDataChanged();
                    }
                });

                addTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        YiLuEvent.onEvent("YILU_APP_FB_GLCX_C");

                        // The picker receives the ids already chosen, as built by createPsIds.
                        ARouter.getInstance().build("/select/pseries").withString("psIds", createPsIds()).navigation();
                    }
                });


                return item;
            }

            @Override
            public void notifyDataChanged() {
                // Normalizes first, so the checks below see real tags followed by at most one add
                // chip.
                pSeriesAdd();
                if (pSeries.isEmpty()) {
                    mTagFlowLayout.setVisibility(View.GONE);
                } else {
                    // A list holding only the add chip counts as empty and hides the tag area.
                    if (pSeries.size() == 1 && pSeries.get(0).getSelectType() == 1) {
                        mTagFlowLayout.setVisibility(View.GONE);
                    } else {
                        mTagFlowLayout.setVisibility(View.VISIBLE);
                    }
                }

                // Turns off the action row once five real tags exist: four tags plus the chip give
                // size 5 with a chip last, which stays enabled, while five tags leave no chip and
                // disable it.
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

        if (mTagAdapter != null) {
            mTagAdapter.notifyDataChanged();
        }
    }

    /**
     * Strips every add chip, then appends a single one at the end when fewer than five real tags
     * remain; the size-indexed add appends at the end.
     */
    private void pSeriesAdd() {

        if (pSeries != null) {
            for (Iterator<SelectPseriesSeriesBean.ListBean> iterator = pSeries.iterator(); iterator.hasNext(); ) {
                SelectPseriesSeriesBean.ListBean bean = iterator.next();
                if (bean.getSelectType() == 1) {
                    iterator.remove();
                }
            }

            if (pSeries.size() < 5) {
                SelectPseriesSeriesBean.ListBean bean = new SelectPseriesSeriesBean.ListBean();
                bean.setSelectType(1);
                if (pSeries.size() > 0) {
                    pSeries.add(pSeries.size(), bean);
                } else {
                    pSeries.add(bean);
                }
            }
        }
    }

    /**
     * Joins the psids of real tags with commas and cuts off the final comma, so psids 7 and 9 give
     * "7,9,", then "7,9"; no tags give "".
     */
    private String createPsIds() {
        StringBuilder sb = new StringBuilder();
        for (SelectPseriesSeriesBean.ListBean bean : pSeries) {
            if (bean.getSelectType() == 1) {
                continue;
            }
            sb.append(bean.getPsid()).append(",");
        }

        String createPsids = sb.toString();
        int i = createPsids.lastIndexOf(",");
        if (i > 0) {
            createPsids = createPsids.substring(0, i);
        }

        return createPsids;
    }

    private void setChooseSPeriesListener(int type) {
        // Type 0 lets the action row open the series picker; any other value removes the click
        // listener.
        if (type == 0) {
            findViewById(R.id.action_line_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().build("/select/pseries").withString("psIds", createPsIds()).navigation();
                }
            });
        } else {
            findViewById(R.id.action_line_layout).setOnClickListener(null);
        }
    }


    /**
     * Sticky delivery means a selection posted before this screen registered is still received, on
     * the main thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage messageEvent) {
        if (TextUtils.equals(messageEvent.getFlag(), "mes_success")) {
            // Codes 19 and 23 are handled the same way: the event's tag is appended, with no
            // duplicate check, and notifyDataChanged moves the add chip back to the end.
            if (messageEvent.getCode() == 19) {
                if (messageEvent.getEvent() instanceof SelectPseriesSeriesBean.ListBean) {
                    SelectPseriesSeriesBean.ListBean event = (SelectPseriesSeriesBean.ListBean) messageEvent.getEvent();

                    pSeries.add(event);
                    mTagAdapter.notifyDataChanged();
                }
            } else if (messageEvent.getCode() == 23) {
                if (messageEvent.getEvent() instanceof SelectPseriesSeriesBean.ListBean) {
                    SelectPseriesSeriesBean.ListBean event = (SelectPseriesSeriesBean.ListBean) messageEvent.getEvent();

                    pSeries.add(event);
                    mTagAdapter.notifyDataChanged();
                }
            }
        }
    }

}
