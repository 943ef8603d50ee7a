/*
 * Collects the publishing details for an article whose body was written earlier (cover image,
 * column, car series tags, topic and location) and submits them through the presenter, either as a
 * draft or for publishing. initData reads the intent extras and the shared editor content, then
 * asks the presenter for the topic list, and initView binds the views and fills them from those
 * extras. The cover goes from the gallery picker through Luban compression to an upload, and
 * bigImageUrl holds the returned URL that startPublishArticle later sends. Series tags live in
 * pSeries, are added by sticky EventBus messages and are shown by a TagAdapter that keeps one
 * trailing add button. Presenter callbacks dismiss the loading dialog, post EventBus messages and
 * finish the screen.
 */
package com.mirifen.app.activity.article;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.SelectChapterBean;
import com.mirifen.app.bean.SelectChapterRealBean;
import com.mirifen.app.bean.SelectPseriesSeriesBean;
import com.mirifen.app.bean.article.ArticleContentBean;
import com.mirifen.app.bean.article.ArticleInfoBean;
import com.mirifen.app.bean.article.PushlishImageBean;
import com.mirifen.app.bean.post.TopicBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.ArticleInfoContract;
import com.mirifen.app.interfaces.presenter.ArticleInfoPresenterImpl;
import com.mirifen.app.utils.ModelStorage;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.eventbus.EventBusUtils;
import com.mirifen.app.utils.glide.utils.FileSaveUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.utils.location.GDLocationUtil;
import com.mirifen.app.utils.permission.PermissionCallBack;
import com.mirifen.app.utils.permission.PermissionUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.DialogLoading;
import com.mirifen.app.view.hyper.model.HyperEditData;
import com.mirifen.app.view.hyper.utils.HyperLibUtils;
import com.mirifen.app.view.hyper.utils.HyperLogUtils;
import com.mirifen.app.view.popup.comment.TopicListDialog;
import com.mirifen.app.view.tablayout.FlowLayout;
import com.mirifen.app.view.tablayout.TagAdapter;
import com.mirifen.app.view.tablayout.TagFlowLayout;
import com.mirifen.photo.Matisse;
import com.mirifen.photo.MimeType;
import com.mirifen.photo.MyGlideEngine;
import com.coorchice.library.SuperTextView;
import com.google.gson.Gson;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import java.io.File;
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

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * desc   : 文章信息页
 */
@Route(path = "/article/info")
public class ArticleInfoActivity extends BaseMVPActivity<ArticleInfoContract.IArticleInfoView, ArticleInfoPresenterImpl> implements ArticleInfoContract.IArticleInfoView<ArticleInfoBean> {
    private ImageView ivImg;
    private LinearLayout llAdd;
    private TextView tvChange;
    /**
     * State shared by the whole screen. id, title, view_type, category, topic and address come
     * from intent extras. content is the editor data serialized to JSON once in initData.
     * bigImageUrl is the uploaded cover URL and is null while an upload is pending. cid and
     * category_id are replaced by the column picker result. Nothing in this class assigns tag_ids,
     * so startPublishArticle never adds a tag_ids entry.
     */
    private String id, title, tag_ids, topicId, series_ids, view_type, covers, bigImageUrl, content, category_id, category_name, cid, topicName, address;
    private TagFlowLayout tagFlowView;
    private TagAdapter<SelectPseriesSeriesBean.ListBean> mTagAdapter;
    /**
     * Holds the selected series. When there are fewer than five real entries it also holds one
     * trailing entry with selectType 1, which is drawn as the add button, so every reader of this
     * list skips entries by selectType.
     */
    private List<SelectPseriesSeriesBean.ListBean> pSeries = new ArrayList<>();
    private LinearLayout mLlColumn; // 选择栏目
    private LinearLayout mLlCar; // 选择车系
    private TextView tvColumnTag, tvTopic, tvLocation; // 栏目
    private SuperTextView mTvSave, mTvPublish;
    private View viewTagLine;
    private LinearLayout llTopic;
    private LinearLayout llLocation;
    private TopicListDialog mTopicDialog;
    /**
     * Only the first opening of the topic dialog preselects the topic passed in the intent; later
     * openings keep whatever the dialog itself holds.
     */
    private boolean firstShowTopicDialog = true; // 第一次显示话题选择框.
    /**
     * Tells results apart in onActivityResult: POISEARCH_CODE is the place search and PIC_CODE is
     * the gallery, although any code not matched there is handled as a gallery result.
     */
    int POISEARCH_CODE = 1002;
    int PIC_CODE = 1003;
    private ArrayList<String> coverList;
    private int screenWidth;
    private int screenHeight;
    private boolean isWeb;
    private SelectChapterRealBean selectChapterRealBean;
    /**
     * Request code for the column picker, whose result supplies cid, the column id and the column
     * label.
     */
    private final int REQUEST_CODE_FOR_SELECT_CHAPTER = 8;
    /**
     * Index into the first group's sub-list chosen in the column picker; it is 0 when the result
     * does not carry it.
     */
    private int subItemIndex;
    /**
     * Series passed in the intent; initTagFlowLayout copies them into pSeries as tag entries.
     */
    private List<ArticleContentBean.SeriesBean> seriesList;
    // 是否是从草稿箱来的
    private boolean isDraft = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_article_info;
    }

    @Override
    public ArticleInfoPresenterImpl createPresenter() {
        return new ArticleInfoPresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    /**
     * The article body is not an intent extra. It is the editor data held in ModelStorage,
     * serialized here once, so the string sent later is the one captured at this point.
     */
    @Override
    public void initData() {
        if (getIntent() != null) {
            id = getIntent().getStringExtra("id");
            title = getIntent().getStringExtra("title");
            isDraft = getIntent().getBooleanExtra("isDraft", false);
            List<HyperEditData> hyperEditData = ModelStorage.getInstance().getHyperEditData();
            content = new Gson().toJson(hyperEditData);
            HyperLogUtils.d("文章内容----" + content);
            view_type = getIntent().getStringExtra("view_type");
            coverList = (ArrayList<String>) getIntent().getSerializableExtra("covers");
            category_id = getIntent().getStringExtra("category_id");
            category_name = getIntent().getStringExtra("category_name");
            isWeb = getIntent().getBooleanExtra("isWeb", false);
            topicId = getIntent().getStringExtra("topicId");
            topicName = getIntent().getStringExtra("topicName");
            address = getIntent().getStringExtra("address");
            seriesList = (List<ArticleContentBean.SeriesBean>) getIntent().getSerializableExtra("series");
        }
        // A missing view_type falls back to "1", though startPublishArticle sends "1" whatever
        // this field holds.
        if (view_type == null)
            view_type = "1";
        // The topic dialog is only built when showTopicListSuccess fires, so until then tapping
        // the topic row opens nothing.
        mPresenter.showTopicList();
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        initFindViewById();
        initToolBar();
        // Prefills the cover from the first covers entry, so an existing cover can be published
        // without uploading it again.
        setCoverImageType(coverList);
        setCategoryView();
        initTagFlowLayout();
        if (!TextUtils.isEmpty(topicName)) {
            tvTopic.setText(topicName);
        }
        // A passed-in address wins. Otherwise a location request may fill the label, but only if
        // it returns a non-zero longitude.
        if (!TextUtils.isEmpty(address)) {
            tvLocation.setText(address);
        } else {
            initAddress();
        }
    }

    /**
     * 获取地址
     */
    private void initAddress() {
        GDLocationUtil.getLocation(this, new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation location) {
                // The coordinates are turned into strings by concatenation, so a zero longitude
                // reads "0.0". The check below treats that as no fix and leaves the label
                // untouched; errors are ignored silently.
                String Longitude = "" + location.getLongitude();
                String Latitude = "" + location.getLatitude();
                // 判断一下定位的经纬度如果是0 那么就需要权限判断
                if (Longitude.equals("0.0") || Longitude.equals("0.0")) {
                } else {
                    tvLocation.setText(location.getAddress());
                }
            }

            @Override
            public void erro() {
            }
        });
    }

    /**
     * Sets the page title and turns the right-hand text into a preview action. The preview route
     * receives only the title and topic name in its bundle.
     */
    private void initToolBar() {
        createTitleLayout("发布文章");
        // layout_right comes from the base class; when it is null, no preview action is shown.
        if (layout_right != null) {
            layout_right.setVisibility(View.VISIBLE);
            TextView rightText = findViewById(R.id.rightText);
            rightText.setText("预览");
            rightText.setTextSize(14);
            rightText.setTextColor(getResources().getColor(R.color.base_primary));
            rightText.setOnClickListener(v -> {
                YiLuEvent.onEvent("YILU_APP_FB_YL_C");
                Bundle bundle = new Bundle();
                bundle.putString("title", title);
                bundle.putString("topicName", topicName);
                ARouterUtils.navigation("/article/preview", bundle);
            });
        }
    }

    private void initFindViewById() {
        ivImg = findViewById(R.id.ivImg);
        llAdd = findViewById(R.id.llAdd);
        tvChange = findViewById(R.id.tvChange);
        mLlColumn = findViewById(R.id.ll_column);  // 选择栏目
        mLlCar = findViewById(R.id.ll_car);  // 选择车系
        mTvSave = findViewById(R.id.tv_save);  // 保存
        mTvPublish = findViewById(R.id.tv_publish);  // 发布
        tagFlowView = findViewById(R.id.tag_flow_view);  // 标签布局
        tvColumnTag = findViewById(R.id.tv_column_tag);  // 栏目
        viewTagLine = findViewById(R.id.view_tag_line);  // 栏目横线
        tvTopic = findViewById(R.id.tvTopic);  // 话题
        tvLocation = findViewById(R.id.tvLocation);  // 定位
        llTopic = findViewById(R.id.llTopic);  // 话题
        llLocation = findViewById(R.id.llLocation);  // 定位
    }

    @Override
    public void initListener() {
        // One listener serves every clickable row and branches on the view id. The three cover
        // views all open the gallery under PIC_CODE.
        View.OnClickListener listener = v -> {
            switch (v.getId()) {
                case R.id.ivImg:
                case R.id.llAdd:
                case R.id.tvChange:
                    callGallery(PIC_CODE);
                    break;
                case R.id.llLocation:
                    YiLuEvent.onEvent("YILU_APP_FB_DW_C");
                    GDLocationUtil.getLocation(ArticleInfoActivity.this, new GDLocationUtil.MyLocationListener() {
                        @Override
                        public void result(AMapLocation location) {
                            // Same zero-longitude check as initAddress, here answered with a
                            // permission toast. A real fix opens the place search with lng/lat,
                            // and its chosen address comes back under POISEARCH_CODE.
                            String Longitude = "" + location.getLongitude();
                            String Latitude = "" + location.getLatitude();
                            // 判断一下定位的经纬度如果是0 那么就需要权限判断
                            if (Longitude.equals("0.0") || Longitude.equals("0.0")) {
                                ToastUtils.showShort("权限未开启，请前往设置打开～");
                            } else {
                                Bundle mBundle = new Bundle();
                                mBundle.putString("lng", Longitude);
                                mBundle.putString("lat", Latitude);
                                ARouterUtils.navigation("/poi/search", mBundle, ArticleInfoActivity.this, POISEARCH_CODE, R.anim.slide_in_bottom, R.anim.hold);
                            }
                        }

                        @Override
                        public void erro() {
                            ToastUtils.showShort("权限未开启，请前往设置打开～");
                        }
                    });

                    break;
                case R.id.llTopic:
                    YiLuEvent.onEvent("YILU_APP_FB_CYHT_C");
                    // The dialog is null until the topic list loads, yet the flag below is cleared
                    // anyway. If the first tap comes before the load, the intent's topic is never
                    // preselected.
                    if (mTopicDialog != null) {
                        mTopicDialog.show();
                        if (!TextUtils.isEmpty(topicId) && firstShowTopicDialog) {
                            mTopicDialog.setSelect(topicId);
                        }
                    }
                    firstShowTopicDialog = false;
                    break;
                case R.id.ll_column: // 选择栏目
                    // Passes the current cid and category_id to the column picker; the result
                    // comes back under REQUEST_CODE_FOR_SELECT_CHAPTER.
                    ARouter.getInstance().
                        build("/select/chapter").
                        withInt("type", 0).
                            withString("cid", cid).
                            withString("columnId", category_id).
                            navigation(ArticleInfoActivity.this, REQUEST_CODE_FOR_SELECT_CHAPTER);
                    break;
                case R.id.ll_car: // 选择车系
                    YiLuEvent.onEvent("YILU_APP_FB_GLCX_C");
                    // This launch uses no request code, so the pick cannot return through
                    // onActivityResult; series are only added by the EventBus subscriber at the
                    // end of the class. setChooseSPeriesListener replaces or clears this row's
                    // listener on every adapter refresh, so whichever ran last decides what a tap
                    // does.
                    ARouter.getInstance().
                            build("/select/pseries").
                            withString("psIds", createPsIds()).
                            navigation();
                    break;
                case R.id.tv_save: // 保存
                    YiLuEvent.onEvent("YILU_APP_FB_CCG_C");
                    // Saving asks for confirmation first. Only Confirm calls
                    // startPublishArticle(true), Cancel does nothing, and a tap outside does not
                    // close the dialog.
                    DialogUtils.showNormalDialog(
                        ArticleInfoActivity.this, // 上下文
                        "提示", // 标题
                        "确认保存至本地草稿箱？", // 内容
                        "取消", // 左边取消
                        "确认", // 右边确认
                        new OnConfirmListener() { // 确认监听
                            @Override
                            public void onConfirm() {
                                startPublishArticle(true);
                            }
                        },
                        new OnCancelListener() { // 取消监听
                            @Override
                            public void onCancel() {

                            }
                        },
                        false //是否点击外部关闭
                    );
                    break;
                case R.id.tv_publish: // 发布
                    // Publishing needs an uploaded cover. bigImageUrl is null while an upload is
                    // in flight or after one failed, which blocks publishing; saving a draft skips
                    // this check.
                    if (TextUtils.isEmpty(bigImageUrl)) {
                        BaseToast.showRoundRectToast("封面图需上传一张大图");
                        return;
                    }
                    YiLuEvent.onEvent("YILU_APP_FB_FB_C");
                    startPublishArticle(false);
                    break;
            }
        };
        llLocation.setOnClickListener(listener);
        llTopic.setOnClickListener(listener);
        llAdd.setOnClickListener(listener);
        ivImg.setOnClickListener(listener);
        tvChange.setOnClickListener(listener);
        mLlColumn.setOnClickListener(listener); // 选择栏目
        mLlCar.setOnClickListener(listener); // 选择车系
        mTvSave.setOnClickListener(listener); // 保存
        mTvPublish.setOnClickListener(listener); // 发布
    }

    /**
     * Only the first entry is used; a null or empty list leaves the add placeholder showing.
     */
    private void setCoverImageType(ArrayList<String> coverList) {
        if (coverList != null && coverList.size() > 0) {
            GlideImageUtils.loadImageCorner(this, coverList.get(0), ivImg, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), 0);
            llAdd.setVisibility(View.GONE);
            tvChange.setVisibility(View.VISIBLE);
            bigImageUrl = coverList.get(0);
        }
    }

    private void setCategoryView() {
        tvColumnTag.setText(StringNullUtils.getString(category_name));
    }

    /**
     * 打开相册
     */
    private void callGallery(int requestCode) {
        // The picker opens only after write permission is granted; a denial does nothing. At most
        // one image can be picked, and the paths return through onActivityResult under the given
        // requestCode.
        PermissionUtils.checkWritePermissionsRequest(this, new PermissionCallBack() {
            @Override
            public void onPermissionGranted(Context mContext) {
                // This local variable hides the field of the same name. Grid cells are a quarter
                // of the screen width, for example 1080 px gives 270 px.
                int screenWidth = ScreenUtils.getScreenWidth();
                Matisse.from(ArticleInfoActivity.this)
                        .choose(MimeType.ofImage())
                        .capture(false)
                        .theme(R.style.common)
                        .countable(true)
                        .maxSelectable(1)  // 只选一张
                        .gridExpectedSize(screenWidth / 4)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .setOnSelectedListener((uriList, pathList) -> LogUtils.e("onSelected", "onSelected: pathList=" + pathList))
                        .setOnCheckedListener(isChecked -> LogUtils.e("isChecked", "onCheck: isChecked=" + isChecked))
                        .thumbnailScale(0.85f)
                        .maxOriginalSize(2)
                        .originalEnable(false)
                        .theme(R.style.Matisse_Zhihu)
                        .imageEngine(new MyGlideEngine())
                        .forResult(requestCode);

            }

            @Override
            public void onPermissionDenied(Context mContext, int permissionDeniedFlag) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result kind needs RESULT_OK, non-null data and non-null extras; a gallery result
        // without extras is dropped as well.
        if (resultCode != RESULT_OK)
            return;
        if (data == null)
            return;
        Bundle extras = data.getExtras();
        if (extras == null)
            return;
        if (requestCode == REQUEST_CODE_FOR_SELECT_CHAPTER) {
            selectChapterRealBean = (SelectChapterRealBean) data.getSerializableExtra("selectChapterRealBean");
            subItemIndex = data.getIntExtra("subItemIndex", 0);
            // Only the outer list is checked here. The lines below also require the first group's
            // inner list to hold an entry at subItemIndex.
            if (selectChapterRealBean == null || selectChapterRealBean.getList() == null || selectChapterRealBean.getList().size() <= 0) {
                return;
            }
            // 保存cid
            cid = selectChapterRealBean.getCid();

            // 拼凑栏目ID
            category_id = selectChapterRealBean.getList().get(0).getList().get(subItemIndex).getColumnId();

            // 提交栏目名称举例：文章类型-文章标题
            tvColumnTag.setText(selectChapterRealBean.getTitle() + "-" + selectChapterRealBean.getList().get(0).getList().get(subItemIndex).getColumnName());
        } else if (requestCode == POISEARCH_CODE) {
            if (data != null) {
                String addressData = data.getStringExtra("address");
                if (!TextUtils.isEmpty(addressData)) {
                    tvLocation.setText(addressData);
                }
            }
        } else {
            // Any request code other than the two above is handled as a gallery pick.
            List<String> pathList = Matisse.obtainPathResult(data);
            if (pathList != null && pathList.size() > 0) {

                // Luban compresses the first picked path and leaves files of 100 KB or less as
                // they are. The filter skips empty paths and .gif files.
                Luban.with(this)
                    .load(pathList.get(0))
                    .ignoreBy(100)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // 路径是空的话，不压缩
                            // 图片为gif图片时不压缩(也可在此转换为相同格式)
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(File file) {
                            LogUtils.v("压缩成功");
                            insertImagesSyncNet(file.getAbsolutePath());
                            GlideImageUtils.loadImageCorner(ArticleInfoActivity.this, pathList.get(0), ivImg, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), 0);
                            llAdd.setVisibility(View.GONE);
                            tvChange.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtils.v("压缩失败__原图上传");
                            Bitmap smallBitmap = HyperLibUtils.getSmallBitmap(pathList.get(0), ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
                            String saveBitmap = FileSaveUtils.saveBitmap(ArticleInfoActivity.this, smallBitmap, false);
                            insertImagesSyncNet(saveBitmap);
                            GlideImageUtils.loadImageCorner(ArticleInfoActivity.this, pathList.get(0), ivImg, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage(), 0);
                            llAdd.setVisibility(View.GONE);
                            tvChange.setVisibility(View.VISIBLE);
                        }
                    }).launch();
            }
        }
    }

    /**
     * 插入图片
     *
     * @param image 返回图片的path
     */
    private void insertImagesSyncNet(String image) {
        // Clearing the URL first makes publish refuse until publishSingleImageSuccess stores the
        // new one. If encoding throws, the method returns early and leaves it null.
        bigImageUrl = null;
        MultipartBody.Part body;
        try {
            // The image is scaled to screen size again and re-encoded as JPEG whatever its source
            // format. It is sent as multipart field "filedata" with a random ".jpg" name, and the
            // presenter reports back through publishSingleImageSuccess or
            // publishSingleImageFailure.
            Bitmap file = HyperLibUtils.getSmallBitmap(image, screenWidth, screenHeight);//获取缩小宽高的bitmap
            byte[] bytes = HyperLibUtils.bitmap2Bytes(file, Bitmap.CompressFormat.JPEG);//把bitmap转换为byte[]
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), bytes);
            body = MultipartBody.Part.createFormData("filedata", FileSaveUtils.generateRandomName() + ".jpg", requestBody);
            if (body == null) {
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        mPresenter.publishSingleImage(body);
    }

    /**
     * 标签布局
     */
    private void initTagFlowLayout() {
        // Intent series are turned into tag entries. pSeries is cleared only when that list is
        // non-empty, otherwise its contents are kept.
        if (seriesList != null && seriesList.size() > 0) {
            pSeries.clear();
            for (int i = 0; i < seriesList.size(); i++) {
                SelectPseriesSeriesBean.ListBean model = new SelectPseriesSeriesBean.ListBean();
                model.setPbid(seriesList.get(i).getPbid());
                model.setPsid(seriesList.get(i).getPsid());
                model.setPsname(seriesList.get(i).getPsname());
                pSeries.add(model);
            }
        }
        // The adapter draws entries of pSeries: selectType 0 is a series tag, and any other value
        // shows the add button instead.
        mTagAdapter = new TagAdapter<SelectPseriesSeriesBean.ListBean>(pSeries) {  // 车系标签适配器

            @Override
            public View getView(FlowLayout parent, int position, SelectPseriesSeriesBean.ListBean bean) {
                View view = LayoutInflater.from(ArticleInfoActivity.this).inflate(R.layout.item_article_tag_layout, null);
                TextView tv_value = view.findViewById(R.id.tv_value);
                TextView add = view.findViewById(R.id.tv_add);
                if (bean.getSelectType() == 0) { // 普通车系标签，否则为添加车系按钮
                    tv_value.setVisibility(View.VISIBLE);
                    tv_value.setText(StringNullUtils.getString(bean.getPsname()));
                    add.setVisibility(View.GONE);
                } else {
                    add.setVisibility(View.VISIBLE);
                    tv_value.setVisibility(View.GONE);
                }
                // Tapping a tag removes the first entry with the same psid. notifyDataChanged then
                // rebuilds the add entry, the visibility and the car row click.
                tv_value.setOnClickListener(v -> {
                    for (Iterator<SelectPseriesSeriesBean.ListBean> iterator = pSeries.iterator(); iterator.hasNext(); ) {
                        String psid = iterator.next().getPsid();
                        if (TextUtils.equals(psid, bean.getPsid())) {
                            iterator.remove();
                            break;
                        }
                    }
                    mTagAdapter.notifyDataChanged();
                });
                add.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The add button only navigates when at least one real series is chosen,
                        // because createPsIds returns an empty string otherwise.
                        if (createPsIds() != null && createPsIds().length() > 0) {
                            ARouter.getInstance().
                                    build("/select/pseries").
                                    withString("psIds", createPsIds()).
                                    navigation();
                        }
                    }
                });
                return view;
            }


            @Override
            public void notifyDataChanged() {
                // Every refresh first puts the add entry back in order, then sets the visibility
                // and the car row listener, and only then lets super redraw.
                notifySeriesAdd(); // 添加最后一个布局
                if (pSeries.isEmpty()) {  // 当对象为空时隐藏
                    tagFlowView.setVisibility(View.GONE);
                    viewTagLine.setVisibility(View.VISIBLE);
                } else if (pSeries.size() == 1 && pSeries.get(0).getSelectType() == 1) {  // 当只存在最后一个时隐藏
                    tagFlowView.setVisibility(View.GONE);
                    viewTagLine.setVisibility(View.VISIBLE);
                } else {
                    tagFlowView.setVisibility(View.VISIBLE);
                    viewTagLine.setVisibility(View.GONE);
                }
                // Four series plus the appended add entry make five with the last of type 1, so
                // the car row stays clickable. Five real series get no add entry and the click is
                // cleared, and so do six or more, which events can add since they have no cap.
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
        tagFlowView.setAdapter(mTagAdapter);
        mTagAdapter.notifyDataChanged();
    }

    /**
     * type 0 sets the car row to open the series picker with the current ids; any other value
     * removes its click handler, so no more series can be chosen from that row.
     */
    private void setChooseSPeriesListener(int type) {
        if (type == 0) {
            mLlCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ARouter.getInstance().
                            build("/select/pseries").
                            withString("psIds", createPsIds()).
                            navigation();
                }
            });
        } else {
            mLlCar.setOnClickListener(null);
        }
    }

    /**
     * Removes every add entry, then appends one at the end when fewer than five real series
     * remain. There is thus at most one add entry and it is always last.
     */
    private void notifySeriesAdd() {
        if (pSeries != null) {
            for (Iterator<SelectPseriesSeriesBean.ListBean> iterator = pSeries.iterator(); iterator.hasNext(); ) { // 先移除添加按钮
                if (iterator.next().getSelectType() == 1) {
                    iterator.remove();
                }
            }
            if (pSeries.size() < 5) { // 添加最后一个（按钮）固定数量5个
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

    @Override
    public void showTopicListSuccess(TopicBean bean) {
        // The dialog is rebuilt on each success. Its callback updates the label, plus topicId and
        // topicName, which publish and preview read.
        mTopicDialog = new TopicListDialog(this, bean);
        mTopicDialog.setTopicCallBack(new TopicListDialog.TopicCallBack() {
            @Override
            public void callBack(TopicBean.ListBean listBean) {
                TextView tvTopic = findViewById(R.id.tvTopic);
                tvTopic.setText(listBean.getName() + "");
                topicId = listBean.getId() + "";
                topicName = listBean.getName() + "";
                YiLuEvent.onEvent("YILU_APP_FB_CYHT_C_XZHT");
            }
        });
    }

    /**
     * 发布投稿
     */
    final void startPublishArticle(boolean isDraft) {
        DialogLoading.show(this);
        Map<String, String> params = new HashMap<>();
        if (id != null && id.length() > 0)
            params.put("id", id);
        params.put("title", title);
        if (tag_ids != null && tag_ids.length() > 0)
            params.put("tag_ids", tag_ids);
        if (!TextUtils.isEmpty(topicId)) {
            params.put("topic_id", topicId);
        }
        // Recomputed at send time, so tags removed since the last picker launch are not sent.
        series_ids = createPsIds();
        if (series_ids != null && series_ids.length() > 0)
            params.put("series_ids", series_ids);
        params.put("view_type", "1"); // 这里写死了，只能发布大图
        List<String> imgs = new ArrayList<>();
        imgs.add(bigImageUrl);
        covers = new Gson().toJson(imgs);
        if (covers != null && covers.length() > 0)
            params.put("covers", covers);
        params.put("content", content);
        if (isDraft)
            params.put("is_draft", "1"); // 保存
        else
            params.put("is_draft", "0"); // 不保存（直接上传）
        mPresenter.saveArticleDraft(isDraft, params);
    }

    @Override
    public void dismissLoading() {
        // Runs the base class behaviour first, then also closes the loading dialog that
        // startPublishArticle opened.
        super.dismissLoading();
        DialogLoading.dismiss(this);
    }

    @Override
    protected boolean isRegisteredEventBus() {
        return true;
    }

    @Override
    public void publishSingleImageSuccess(PushlishImageBean data) {
        // From here publishing is allowed, since the tv_publish check only needs a non-empty
        // bigImageUrl.
        bigImageUrl = data.getUrl();
    }

    @Override
    public void publishSingleImageFailure(String erroMsg) {
        BaseToast.showRoundRectToast(erroMsg);
    }

    @Override
    public void saveArticleDraftFailure(String erroMsg) {
        // The loading dialog opened in startPublishArticle is closed on failure as well, so the
        // user can retry.
        DialogLoading.dismiss(this);
        BaseToast.showRoundRectToast(erroMsg);
    }

    @Override
    public void saveArticleDraftSuccess(boolean isCanceled) {
        DialogLoading.dismiss(this);
        // The true branch handles a draft save. Both branches post an event with code 53, finish
        // this screen and post code 50 through notifyToCloseNewArticleActivity.
        if (isCanceled) {
            // 保存草稿
            EventBusUtils.post(new EventMessage.Builder()
                    .setCode(53)
                    .setFlag("mes_success")
                    .create());
            // 从草稿箱进入时不再跳转草稿箱
            if (!isDraft) {
                //跳转到草稿箱
                ARouter.getInstance().build("/my/draft").navigation();
            }
            finish();
            notifyToCloseNewArticleActivity(); // 结束上一个界面
        } else {
            EventBusUtils.post(new EventMessage.Builder()
                    .setCode(53)
                    .setFlag("mes_success")
                    .create());
            // Only a publish started with isWeb set also posts an event with code 57.
            if (isWeb) {
                // 如果是从web来的,就发送消息到web刷新页面
                EventBusUtils.post(new EventMessage.Builder()
                        .setCode(57)
                        .setFlag("mes_success")
                        .create());
            }
            BaseToast.showRoundRectToast("发布成功，正在审核中");
            finish();

            notifyToCloseNewArticleActivity(); // 结束上一个界面
        }
    }

    /**
     * 关闭掉上个界面
     */
    private void notifyToCloseNewArticleActivity() {
        // Posts code 50 with flag "mes_success"; this class only posts it, and the screen that
        // handles it lies outside this class.
        EventBusUtils.post(new EventMessage.Builder()
                .setCode(50)
                .setFlag("mes_success")
                .create());
    }

    /**
     * 创建车系ID
     */
    private String createPsIds() {
        // Joins the psids of real series, skipping the add entry. For example "12", "34" and the
        // add entry build "12,34," and the last comma is cut, giving "12,34"; an empty list gives
        // "".
        StringBuilder builder = new StringBuilder();
        for (Iterator<SelectPseriesSeriesBean.ListBean> iterator = pSeries.iterator(); iterator.hasNext(); ) {
            SelectPseriesSeriesBean.ListBean next = iterator.next();
            if (next.getSelectType() == 1) {
                continue;
            }
            builder.append(next.getPsid());
            builder.append(",");
        }
        String s1 = builder.toString();
        int index = s1.lastIndexOf(",");
        if (index > 0)
            s1 = s1.substring(0, index);
        return s1;
    }

    /**
     * Sticky and on the main thread, so an event posted before this screen registered is still
     * delivered on registration. Codes 19 and 23 with flag "mes_success" both append the series
     * and refresh; duplicates are not checked.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMainThreadLoginSuccess(EventMessage event) {
        if (TextUtils.equals(event.getFlag(), "mes_success")) {
            if (event.getCode() == 19) {
                if (event.getEvent() instanceof SelectPseriesSeriesBean.ListBean) {
                    SelectPseriesSeriesBean.ListBean listBean = (SelectPseriesSeriesBean.ListBean) event.getEvent();
                    pSeries.add(listBean);
                    mTagAdapter.notifyDataChanged();
                }
            } else if (event.getCode() == 23) {
                if (event.getEvent() instanceof SelectPseriesSeriesBean.ListBean) { // 选择车系后更新界面
                    SelectPseriesSeriesBean.ListBean listBean = (SelectPseriesSeriesBean.ListBean) event.getEvent();
                    pSeries.add(listBean);
                    mTagAdapter.notifyDataChanged();
                }
            }
        }
    }
}
