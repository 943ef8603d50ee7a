/*
 * Runs the screen for writing or editing an article in a rich editor that holds a title plus a
 * sequence of text and image blocks. Intent extras are read first. With an id, the presenter
 * fetches the stored article, and its blocks are replayed into the editor on the main thread
 * before the change listener is attached; without an id, the title gets focus and the keyboard
 * opens. Each picked image is inserted by local path and uploaded on its own, and the returned URL
 * is written back into the editor keyed by that path. "Next" validates the title and body and
 * routes to the info screen. Back with content offers a draft save, with isSave, isBack and id
 * shared between the listeners, the popup and the presenter callbacks.
 */
package com.mirifen.app.activity.article;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.EventMessage;
import com.mirifen.app.bean.article.ArticleContentBean;
import com.mirifen.app.bean.article.MultipartBodyBean;
import com.mirifen.app.bean.article.PublishArticleBean;
import com.mirifen.app.bean.article.PushlishImageBean;
import com.mirifen.app.event.YiLuEvent;
import com.mirifen.app.interfaces.contract.NewArticleContract;
import com.mirifen.app.interfaces.presenter.NewArticlePresenterImpl;
import com.mirifen.app.utils.ModelStorage;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.glide.utils.FileSaveUtils;
import com.mirifen.app.utils.permission.PermissionCallBack;
import com.mirifen.app.utils.permission.PermissionUtils;
import com.mirifen.app.utils.router.ARouterUtils;
import com.mirifen.app.view.dialog.BaseToast;
import com.mirifen.app.view.dialog.DialogLoading;
import com.mirifen.app.view.hyper.inter.ImageLoader;
import com.mirifen.app.view.hyper.inter.OnHyperEditListener;
import com.mirifen.app.view.hyper.manager.HyperManager;
import com.mirifen.app.view.hyper.model.HyperEditData;
import com.mirifen.app.view.hyper.utils.HyperLibUtils;
import com.mirifen.app.view.hyper.utils.HyperLogUtils;
import com.mirifen.app.view.hyper.view.HyperImageView;
import com.mirifen.app.view.hyper.view.HyperTextEditor;
import com.mirifen.app.view.popup.article.ArticleBackPopupView;
import com.mirifen.photo.Matisse;
import com.mirifen.photo.MimeType;
import com.mirifen.photo.MyGlideEngine;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Registers this screen with ARouter so it can be opened by path, with extras such as id, isWeb,
 * topicName, topicId and isDraft read in initData.
 */
@Route(path = "/article/new")
public class NewArticleActivity extends BaseMVPActivity<NewArticleContract.INewArticleView, NewArticlePresenterImpl> implements NewArticleContract.INewArticleView<ArticleContentBean> {

    /**
     * Request code given to the gallery picker and matched in onActivityResult to recognise its
     * result.
     */
    private static final int REQUEST_CODE_CHOOSE = 520;
    /**
     * Screen size in pixels, set in initView and used as the bounds for downscaling each picked
     * image before it is uploaded.
     */
    private int screenWidth, screenHeight;
    private TextView tvInsertImage, tvLength, tvSaveArticle, tvNext, tvSoft;

    /**
     * 编辑器
     */
    private HyperTextEditor hteContent;
    /**
     * subsInsert holds the subscription of the image insertion stream and mDisposable that of the
     * content replay stream; both are checked in onStop and on back.
     */
    private Disposable subsInsert, mDisposable;
    /**
     * Becomes true after a successful draft save and is cleared by every editor content change, so
     * pressing save again with no edits only shows a toast instead of sending another request.
     */
    private boolean isSave = false;
    /**
     * Taken from the intent and passed on unchanged to the next screen.
     */
    private boolean isDraft = false;
    /**
     * Article id: null or empty for a new article, otherwise taken from the intent, from the web
     * fetch result or from a draft save response, so later saves and the next screen refer to the
     * same article.
     */
    private String id;
    private boolean isPushImageFinish = false;
    /**
     * Set only when a draft is saved from the back popup; both the success and the failure
     * callback then close the screen.
     */
    private boolean isBack = false;
    private String topicName, topicId;
    /**
     * Chooses which presenter fetch loads the article and whether the id is replaced by the
     * response's article_id.
     */
    private boolean isWeb;

    /**
     * Type codes sent to saveArticleDraft and echoed back in saveArticleDraftSuccess; this class
     * only sends DRAFT, and SOURCE retention means the annotation itself is gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ArticleType {
        /**
         * 保存草稿
         */
        int DRAFT = 222;
        /**
         * 发布
         */
        int RELEASE = 111;
    }

    /**
     * Back is handled in stages: a press while the keyboard is open only hides it, a press with
     * both title and body filled shows the save popup, and only otherwise does the normal back
     * run, followed by disposal of the streams.
     */
    @Override
    public void onBackPressedSupport() {
        if (HyperLibUtils.isSoftInputVisible(this)) {
            HyperLibUtils.hideSoftInput(this);
            return;
        }
        //提示保存内容
        if (showSaveContentDialog()) return;

        super.onBackPressedSupport();
        try {
            if (subsInsert != null && subsInsert.isDisposed())
                subsInsert.dispose();
            if (mDisposable != null && !mDisposable.isDisposed())
                mDisposable.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public NewArticlePresenterImpl createPresenter() {
        // The presenter gets only a weak reference to this view, so it does not keep the activity
        // alive.
        return new NewArticlePresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected Boolean isShowTitle() {
        // Turns off the base class title bar; the layout supplies its own back view wired in
        // initListener.
        return false;
    }

    @Override
    public void initData() {
        // A missing extra leaves the string fields null and the booleans false, which initNetData
        // treats as a new article.
        Intent intent = getIntent();
        if (intent != null) {
            this.id = intent.getStringExtra("id");
            isWeb = intent.getBooleanExtra("isWeb", false);
            topicName = intent.getStringExtra("topicName");
            topicId = intent.getStringExtra("topicId");
            isDraft = intent.getBooleanExtra("isDraft",false);
        }
    }

    @Override
    public void initView(View view) {
        // Views are looked up before initHyper and initNetData because both use the editor field.
        screenWidth = ScreenUtils.getScreenWidth();
        screenHeight = ScreenUtils.getScreenHeight();
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        initFindViewById();

        //初始化HYper
        initHyper();

        //初始化数据
        initNetData();

        // Records a page-open event under this key.
        YiLuEvent.onEvent("YILU_APP_FB_WZ_P");
    }


    private void initFindViewById() {
        //编辑器
        hteContent = findViewById(R.id.hte_content);
        tvInsertImage = findViewById(R.id.tv_insert_image);
        tvLength = findViewById(R.id.tv_length);
        tvSaveArticle = findViewById(R.id.tv_save_article);
        tvNext = findViewById(R.id.tv_next);
        tvSoft = findViewById(R.id.tv_soft);
        // The save button starts hidden; its click listener is still attached below, and the back
        // popup also calls saveNewsContent.
        tvSaveArticle.setVisibility(View.GONE);
    }

    @Override
    public void initListener() {
        /*
         * 返回
         */
        findViewById(R.id.tv_back).setOnClickListener(view -> onBackPressedSupport());
        //编辑器
        hteContent.setOnHyperListener(new OnHyperEditListener() {
            // Gathers the paths of all image blocks in document order and opens the photo viewer
            // at the clicked one; a path not in the list makes indexOf return -1.
            @Override
            public void onImageClick(View view, String path) {
                if (HyperLibUtils.isSoftInputVisible(NewArticleActivity.this)) {//软键盘是否打开
                    HyperLibUtils.hideSoftInput(NewArticleActivity.this);
                }
                ArrayList<Object> mImages = new ArrayList<>();
                List<HyperEditData> editDataList = hteContent.buildEditData();
                //过滤出图片的所有路径
                for (int i = 0; i < editDataList.size(); i++) {
                    // Type 2 marks an image block, the same code showDataSync uses for images,
                    // while type 1 is text.
                    if (editDataList.get(i).getType() == 2) {
                        //是图片
                        mImages.add(editDataList.get(i).getPath());
                    }
                }
                int currentPosition = mImages.indexOf(path);
                DialogUtils.showPhotoViewDialog(NewArticleActivity.this, (ImageView) view, currentPosition, mImages);

            }

            @Override
            public void onRtImageDelete(String path) {

            }

            // The editor removes the image only when the user confirms; the cancel listener is
            // null, so cancelling leaves everything unchanged.
            @Override
            public void onImageCloseClick(View view) {
                //图片删除的点击事件
                new XPopup.Builder(NewArticleActivity.this)
                        .setPopupCallback(new SimpleCallback() {

                        })
                        .asConfirm("删除", "确定要删除该图片吗?"
                                , "取消", "确定"
                                , new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        hteContent.onImageCloseClick(view);
                                    }
                                }, null, false)
                        .bindLayout(R.layout.pop_article_del_image)
                        .show();
            }
        });

        //监听内容的改变
        hteContent.setOnHyperChangeListener((contentLength, titleLength) -> {
            // Shows the body length against the 10000 limit that startCheckContent enforces, and
            // clears isSave so the next save request is actually sent.
            tvLength.setText(contentLength + "/" + 10000);
            isSave = false;

            //初始化默认布局，如果操作图文 隐藏默认布局。
            if (contentLength > 0 || titleLength > 0) {
                // Clears the placeholder hint as soon as either the title or the body has any
                // length.
                hteContent.setFirstEditHint("");
            }

        });
        // Shows the raw title length against the 50 limit; typing "hello" shows 5/50. The body
        // listener writes to the same counter, so whichever fired last is what is shown until
        // focus changes.
        hteContent.etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    String title = s.toString();
                    tvLength.setText(title.length() + "/" + 50);
                }

            }
        });

        // Focus changes switch the counter between the trimmed title length and the body length;
        // because of the trim, a title of "  abc" shows 3/50 here but 5/50 while typing.
        hteContent.setOnCustomFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                LogUtils.i("TGG", "标题输入框取得焦点");
                String s = hteContent.etTitle.getText().toString().trim();
                tvLength.setText(s.length() + "/" + 50);
            } else {
                tvLength.setText(hteContent.getContentLength() + "/" + 10000);
                LogUtils.i("TGG", "正文输入框取得焦点");
            }

        });

        // Hides the keyboard before opening the picker, then asks for permission and opens the
        // gallery.
        tvInsertImage.setOnClickListener(view -> {
            if (HyperLibUtils.isSoftInputVisible(NewArticleActivity.this)) {//软键盘是否打开
                HyperLibUtils.hideSoftInput(NewArticleActivity.this);
            }
            callGallery();
        });

        //下一步
        tvNext.setOnClickListener(v -> {
            // Records the next-step event on every tap, even when validation then fails.
            YiLuEvent.onEvent("YILU_APP_FB_WZ_XYB_C");
            //检验标题和内容
            if (startCheckContent()) {
                List<HyperEditData> dataList = hteContent.buildEditData();
                String title = hteContent.etTitle.getText().toString().trim();
                Bundle bundle = new Bundle();
                bundle.putString("title", title);

                // The id is added only when non-empty, so a new article reaches the next screen
                // without one.
                if (this.id != null && this.id.length() > 0) {
                    bundle.putString("id", this.id);
                }
                // Topic values from the intent are added only when topicName is non-empty; a
                // loaded article's topic below overwrites both keys.
                if (!TextUtils.isEmpty(topicName)) {
                    bundle.putString("topicId",topicId);
                    bundle.putString("topicName", topicName);
                }
                bundle.putBoolean("isDraft", isDraft);


                // data is non-null only after getArticleDataSuccess; its cover, category, topic,
                // address and series values then go along, and isWeb is only put in the bundle in
                // this case.
                if (data != null) {
                    bundle.putString("view_type", data.getView_type() + "");
                    bundle.putStringArrayList("covers", (ArrayList<String>) data.getCovers());
                    bundle.putString("category_id", data.getCategory_id());
                    bundle.putString("category_name", data.getCategory_name());
                    bundle.putString("topicId",data.getTopic_id());
                    bundle.putString("topicName", data.getTopic_name());
                    bundle.putString("address", data.getAddress());
                    bundle.putBoolean("isWeb", isWeb);
                    bundle.putSerializable("series", (Serializable) data.getSeries());
                }

                // The block list travels through the shared model store, while the bundle carries
                // only the title and metadata.
                ModelStorage.getInstance().setHyperEditData(dataList);

                ARouterUtils.navigation("/article/info", bundle);
            }
        });

        //浮层操作按钮
        tvSoft.setOnClickListener(v -> {
            // Toggles the keyboard each time the floating button is tapped.
            if (HyperLibUtils.isSoftInputVisible(this)) {
                HyperLibUtils.hideSoftInput(this);
            } else {
                HyperLibUtils.openSoftInput(this);
            }
        });

        //保存文章
        tvSaveArticle.setOnClickListener(v -> {
            // After validation, a save with no edits since the last successful save only shows a
            // toast; otherwise the draft request is sent.
            if (startCheckContent()) {
                if (HyperLibUtils.isSoftInputVisible(this)) {//软键盘是否打开
                    HyperLibUtils.hideSoftInput(this);
                }
                if (isSave) {
                    BaseToast.showRoundRectToast("您已经保存文章内容呢");
                } else {
                    saveNewsContent();
                }
            }
        });




    }

    /**
     * Built lazily on the first back press with content and reused afterwards.
     */
    private BasePopupView showSaveContentDialog;

    /**
     * 显示保存提示
     */
    private boolean showSaveContentDialog() {
        //判断内容是否为空
        if (hteContent.etTitle.getText() != null && hteContent.etTitle.getText().toString().trim().length() > 0 && hteContent.getContentLength() > 0) {


            // The popup is shown only when the trimmed title is non-empty and the body length is
            // above zero; a title alone or a body alone returns false and the normal back runs
            // without saving.
            if (showSaveContentDialog == null) {
                showSaveContentDialog = new XPopup.Builder(this)
                        .asCustom(new ArticleBackPopupView(this, type -> {
                            // Type 1 saves a draft with isBack set, so a success or failure
                            // callback then finishes the screen; type 2 finishes without saving;
                            // any other value does nothing.
                            if (type == 1) {//点击了保存为草稿
                                isBack = true;
                                saveNewsContent();
                            } else if (type == 2) {
                                finish();
                            }
                        }));
            }
            // Prevents a repeated back press from showing the same popup twice.
            if (!showSaveContentDialog.isShow()) {
                showSaveContentDialog.show();
            }

            return true;
        }
        return false;
    }


    /**
     * 保存新闻内容
     */
    private void saveNewsContent() {
        //检验标题和内容
        if (startCheckContent()) {
            // Validates again, then serializes the whole block list with Gson into the content
            // field; an exception is only printed, so no request is sent.
            try {
                List<HyperEditData> dataList = hteContent.buildEditData();

                Gson gson = new Gson();
                String content = gson.toJson(dataList);

                com.blankj.utilcode.util.LogUtils.json("content---" + content);
                String title = hteContent.etTitle.getText().toString().trim();
                Map<String, String> params = new HashMap<>();
                // Sending a known id with the save lets the server response refer to the same
                // article, and the returned id is stored in saveArticleDraftSuccess.
                if (this.id != null && this.id.length() > 0) {
                    params.put("id", this.id);
                }
                params.put("title", title);
                params.put("content", content);
                // Every save from this screen is flagged as a draft.
                params.put("is_draft", "1");

                //保存草稿
                mPresenter.saveArticleDraft(ArticleType.DRAFT, params);


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 校验内容
     */
    private boolean startCheckContent() {
        // Checks run in order and stop at the first failure with a toast: null title, empty
        // trimmed title, title length, empty body, body length; for example a 7-character title
        // fails at the length check.
        if (hteContent.etTitle.getText() == null) {
            BaseToast.showRoundRectToast("标题不能为空");
            return false;
        }
        String title = hteContent.etTitle.getText().toString().trim();
        if (title.length() == 0) {
            BaseToast.showRoundRectToast("标题不能为空");
            return false;
        }
        // Both bounds are inclusive, so trimmed titles of 8 and 50 characters pass while 51 fails.
        if (title.length() < 8 || title.length() > 50) {
            BaseToast.showRoundRectToast("标题应为8-50字");
            return false;
        }

        if (hteContent.getContentLength() == 0) {
            BaseToast.showRoundRectToast("内容不能为空");
            return false;
        }
        // Body length comes from the editor; 24 fails and 25 passes, with 10000 as the inclusive
        // upper bound.
        if (hteContent.getContentLength() < 25 || hteContent.getContentLength() > 10000) {
            BaseToast.showRoundRectToast("正文应为25-10000字");
            return false;
        }

        return true;
    }

    /**
     * Stopping the screen also ends the replay stream, which stops delivery of any blocks still
     * pending.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            if (subsInsert != null && subsInsert.isDisposed())
                subsInsert.dispose();
            if (mDisposable != null && !mDisposable.isDisposed())
                mDisposable.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将图片压缩并封装成上传用的表单数据
     *
     * @param imageList
     */
    private void insertImagesSyncNet(List<String> imageList) {
        Observable<MultipartBodyBean> observable = Observable.create(e -> {
            try {

                for (int i = 0; i < imageList.size(); i++) {
                    String imagePath = imageList.get(i);

                    Bitmap smallBitmap = HyperLibUtils.getSmallBitmap(imagePath, screenWidth, screenHeight);
                    byte[] bytes = HyperLibUtils.bitmap2Bytes(smallBitmap, Bitmap.CompressFormat.JPEG);
                    RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), bytes);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("filedata", FileSaveUtils.generateRandomName() + ".jpg", fileBody);
                    MultipartBodyBean insertImgDraftBean = new MultipartBodyBean();
                    insertImgDraftBean.setBody(body);
                    insertImgDraftBean.setImagePath(imagePath);
                    e.onNext(insertImgDraftBean);
                }

                //所有图片数据加载完成
                e.onComplete();

            } catch (Exception e1) {
                e1.printStackTrace();
                e.onError(e1);
            }
        });

        //一 创建 观察者（Observer）
        Observer<MultipartBodyBean> observer = new Observer<MultipartBodyBean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(MultipartBodyBean bean) {
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };

        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        //二 建立订阅
        observable.subscribe(observer);
    }

    //上传单张图片到服务器
    private void insertImagesSyncNet(String imagePath) {
        // Downscales the image to the screen bounds, encodes it as JPEG and wraps it as form field
        // "filedata" under a random .jpg name; any exception returns without uploading.
        MultipartBody.Part body;
        try {
            Bitmap smallBitmap = HyperLibUtils.getSmallBitmap(imagePath, screenWidth, screenHeight);
            byte[] bytes = HyperLibUtils.bitmap2Bytes(smallBitmap, Bitmap.CompressFormat.JPEG);
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), bytes);
            body = MultipartBody.Part.createFormData("filedata", FileSaveUtils.generateRandomName() + ".jpg", fileBody);
            if (body == null) return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The local path goes with the upload so publishSingleImageSuccess can find the editor
        // block to update.
        mPresenter.publishSingleImage(imagePath, body);
    }


    /**
     * 显示添加图片
     *
     * @param imageList
     */
    private void insertImagesSync(List<String> imageList) {

        // Emits the picked paths on an io thread but delivers them on the main thread, so the
        // editor is only changed from the UI thread, in selection order.
        Observable.create(new ObservableOnSubscribe<String>() {

            @Override
            public void subscribe(ObservableEmitter<String> e) {
                try {
                    for (int i = 0; i < imageList.size(); i++) {
                        e.onNext(imageList.get(i));
                    }
                    //所有图片数据加载完成
                    e.onComplete();

                } catch (Exception e1) {
                    e1.printStackTrace();
                    e.onError(e1);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onStop and back can dispose it.
                        subsInsert = d;
                    }

                    @Override
                    public void onNext(String imagePath) {
                        if (imagePath != null) {
                            HyperLogUtils.d("图片插入成功-------" + imagePath + "-----");
                            // The image is shown at once from its local file and uploaded right
                            // after; the server URL replaces the path only when that upload
                            // succeeds.
                            hteContent.insertImage(imagePath);
                            insertImagesSyncNet(imagePath);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 数据发布到界面上
     *
     * @param contentList
     */
    private void showDataSync(List<ArticleContentBean.ContentBean> contentList) {
        // A null or empty block list returns before the stream is built, so neither the delayed
        // listener attachment nor the counter update below runs.
        if (contentList == null || contentList.size() == 0) {
            return;
        }

        // Removes the editor's default first block so the loaded blocks start at the top.
        hteContent.clearFirstEdit();

        Observable.create(new ObservableOnSubscribe<ArticleContentBean.ContentBean>() {
            @Override
            public void subscribe(ObservableEmitter<ArticleContentBean.ContentBean> e) {
                try {
                    for (int i = 0; i < contentList.size(); i++) {
                        ArticleContentBean.ContentBean bean = contentList.get(i);
                        e.onNext(bean);
                    }

                    //所有数据加载完成
                    e.onComplete();

                } catch (Exception e1) {
                    e1.printStackTrace();
                    e.onError(e1);
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleContentBean.ContentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(ArticleContentBean.ContentBean bean) {
                        //两种类型 type
                        try {
                            if (hteContent != null) {
                                // Each block is appended at the current last index, keeping server
                                // order; types other than 1 and 2 are skipped, and an exception in
                                // one block is printed while later blocks still arrive.
                                switch (bean.getType()) {
                                    case 1:
                                        hteContent.addEditTextAtIndex(hteContent.getLastIndex(), bean.getContent());
                                        break;
                                    case 2:
                                        hteContent.addImageViewAtIndex(hteContent.getLastIndex(), bean.getPath());
                                        break;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                        // After all blocks are in, an 800 ms delay precedes attaching the change
                        // listener, updating the body counter and closing the loading dialog, so
                        // inserts made during replay are not reported as edits and do not clear
                        // isSave.
                        hteContent.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //数据回显以后绑定监听器
                                hteContent.addHyperEditorChangeListener();
                                int contentLength = hteContent.getContentLength();
                                tvLength.setText(contentLength + "/" + 10000);
                                DialogLoading.dismiss(NewArticleActivity.this);
                            }
                        }, 800);

                    }
                });
    }


    private void callGallery() {
        // Opens the picker only after the write-permission check grants access; denial does
        // nothing. Up to 9 images can be chosen, with grid cells a quarter of the screen width,
        // and the result returns under REQUEST_CODE_CHOOSE.
        PermissionUtils.checkWritePermissionsRequest(this, new PermissionCallBack() {
            @Override
            public void onPermissionGranted(Context context) {
                int size = ScreenUtils.getScreenWidth();
                Matisse.from(NewArticleActivity.this)
                        .choose(MimeType.ofImage())
                        .capture(false)//是否拍照
                        .theme(R.style.common)
                        .countable(true)
                        .maxSelectable(9)
                        .gridExpectedSize(size / 4)
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .setOnSelectedListener((uriList, pathList) -> {
                            com.blankj.utilcode.util.LogUtils.e("onSelected", "onSelected: pathList=" + pathList);
                        })
                        .setOnCheckedListener(isChecked -> {
                            com.blankj.utilcode.util.LogUtils.e("isChecked", "onCheck: isChecked=" + isChecked);
                        })
                        .thumbnailScale(0.85f)
                        .maxOriginalSize(2)
                        .originalEnable(false)//原始
                        .theme(R.style.Matisse_Zhihu)
                        .imageEngine(new MyGlideEngine())
                        .forResult(REQUEST_CODE_CHOOSE);
            }

            @Override
            public void onPermissionDenied(Context context, int type) {

            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with data is handled; each URI is converted to a file path and
        // unresolvable ones are dropped, so picking 3 with one unresolvable inserts 2.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            if (requestCode == REQUEST_CODE_CHOOSE) {
                List<Uri> result = Matisse.obtainResult(data);
                List<String> imageList = new ArrayList<>();
                for (Uri uri : result) {
                    String filePathFromUri = HyperLibUtils.getFilePathFromUri(this, uri);
                    if (filePathFromUri != null) {
                        imageList.add(filePathFromUri);
                    }
                }
                insertImagesSync(imageList);
            }

        }
    }


    private void initHyper() {
        // Sets the image loader on the editor's shared manager, used whenever the editor shows an
        // image; Glide loads through the application context, not this activity.
        HyperManager.getInstance().setImageLoader(new ImageLoader() {

            @Override
            public void loadImage(String path, HyperImageView imageView, int width) {

                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(path)
                        .placeholder(R.drawable.icon_place_choose)
                        .error(R.drawable.icon_place_choose)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                int bitmapWidth = resource.getWidth();
                                int bitmapHeight = resource.getHeight();

                                HyperLogUtils.d("本地图片--3--" + bitmapHeight + "----" + bitmapWidth + "   " + imageView.getWidth() + "    " + imageView.getHeight());
                                // 按图片宽高比计算显示高度
                                final float scale = imageView.getWidth() / ((float) bitmapWidth / bitmapHeight);

                                int tempHeight = (int) scale;
                                imageView.getLayoutParams().height = tempHeight;
                                imageView.setImageBitmap(resource);
                                imageView.setImageHeight(tempHeight);
                                // Records the bitmap's own width alongside the computed display
                                // height.
                                imageView.setImageWidth(bitmapWidth);
                            }
                        });

            }

        });

    }

    /**
     * With an id, a loading dialog is shown and the article is fetched through the web or normal
     * endpoint; the dialog is closed after replay or in the failure callback.
     */
    private void initNetData() {
        //请求网络
        if (this.id != null && this.id.length() > 0) {
            DialogLoading.show(this);
            Map<String, String> params = new HashMap<>();
            params.put("id", this.id);
            if (isWeb) {
                mPresenter.getArticleDataWeb(params);
            } else {
                mPresenter.getArticleData(params);
            }
        } else {
            initRequestFocus();
        }
    }

    /**
     * With no article to load, the title takes focus and the keyboard opens, posted on the editor
     * with a 200 ms delay rather than run at once.
     */
    private void initRequestFocus() {
        //没有id，就是新建文章
        //获取标题的焦点
        hteContent.postDelayed(() -> {
            //打开软键盘
            hteContent.etTitle.requestFocus();
            HyperLibUtils.openSoftInput(NewArticleActivity.this);
        }, 200);
    }

    @Override
    public void dismissLoading() {
        // Also closes the screen's own loading dialog, which the base implementation does not
        // close.
        super.dismissLoading();
        DialogLoading.dismiss(this);
    }

    @Override
    public void saveArticleDraftSuccess(int type, PublishArticleBean bean) {
        // Storing the returned id makes later saves and the next step refer to this draft; a save
        // started from the back popup closes the screen, and isSave is set until the next edit.
        this.id = bean.getId();
        if (type == ArticleType.DRAFT) {
            if (isBack) {
                finish();
            }
        }
        isSave = true;
    }

    @Override
    public void saveArticleDraftFail(String toast) {
        BaseToast.showRoundRectToast(toast);
        if (isBack) {
            finish();
        }
    }

    @Override
    public void publishSingleImageSuccess(String path, PushlishImageBean bean) {
        //证明是图片上传编辑图片
        String url2 = bean.getUrl2();
        // Replaces the local path of the uploaded image with the server URL in the editor.
        hteContent.setImageUrl(url2, path);
    }

    @Override
    public void publishSingleImageFailure(String toast) {
        BaseToast.showRoundRectToast(toast);
    }

    private ArticleContentBean data;

    @Override
    public void getArticleDataSuccess(ArticleContentBean data) {
        // Kept so the next-step button can pass the loaded metadata on; for web articles the id
        // used for saving comes from article_id.
        this.data = data;
        if (isWeb) {
            this.id = data.getArticle_id();
        }

        String title = data.getTitle();
        hteContent.etTitle.setText(StringNullUtils.getString(title));
        showDataSync(data.getContent());
    }

    @Override
    public void getArticleDataFailure(String msg) {
        // On a failed fetch the screen behaves like a new article, focusing the title, and closes
        // the loading dialog.
        initRequestFocus();
        DialogLoading.dismiss(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each touch down outside the focused text field the keyboard is hidden; the event is
        // still passed on, so the tap itself is handled normally.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标相对比，来判断是否隐藏键盘，因为当用户点击EditText时则不能隐藏
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        // Compares the touch point with the field's window bounds using strict comparisons, so the
        // edges count as outside; with left 0 and width 100, x = 50 is inside and x = 100 hides
        // the keyboard.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /**
     * 获取InputMethodManager，隐藏软键盘
     */
    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // HIDE_NOT_ALWAYS hides the keyboard unless the user opened it explicitly.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



    @Override
    protected boolean isRegisteredEventBus() {
        // Makes the base class register this screen with EventBus so onMainThreadSuccess receives
        // events.
        return true;
    }

    /**
     * Closes the screen only for a message with flag "mes_success" and code 50; all other messages
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadSuccess(EventMessage message) {
        if (message != null) {
            if ("mes_success".equals(message.getFlag())) {
                if (message.getCode() == 50) {
                    finish();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that holds the editor, counter, back, insert-image, save, next and
        // keyboard-toggle views.
        return R.layout.activity_new_article;
    }
}
