/*
 * Shows an article preview in one of two modes, chosen by whether the launching Intent carried a
 * non-empty "id" extra. With an id, it shows a loading dialog, asks the presenter for the article
 * and fills the views in getArticleDataSuccess. Without one, it uses the title and topic extras,
 * today's date and the edit blocks held by ModelStorage. In both modes the blocks are emitted
 * through an RxJava Observable on an io thread and appended to the HyperTextView on the main
 * thread. The subscription is kept in mDisposable and disposed on stop or on any key press, and
 * tapping an image opens a photo viewer positioned at that image.
 */
package com.mirifen.app.activity.article;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.mirifen.app.R;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.article.ArticleContentBean;
import com.mirifen.app.interfaces.contract.PreviewArticleContract;
import com.mirifen.app.interfaces.presenter.PreviewArticlePresenterImpl;
import com.mirifen.app.utils.ModelStorage;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.dialog.DialogUtils;
import com.mirifen.app.utils.glide.transformations.TransformationScale;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.dialog.DialogLoading;
import com.mirifen.app.view.hyper.inter.ImageLoader;
import com.mirifen.app.view.hyper.manager.HyperManager;
import com.mirifen.app.view.hyper.model.HyperEditData;
import com.mirifen.app.view.hyper.view.HyperImageView;
import com.mirifen.app.view.hyper.view.HyperTextView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reached through the ARouter path below rather than a direct class reference, so callers pass
 * title, topicName and id as Intent extras.
 */
@Route(path = "/article/preview")
public class PreviewArticleActivity extends BaseMVPActivity<PreviewArticleContract.IPreviewArticleView, PreviewArticlePresenterImpl> implements PreviewArticleContract.IPreviewArticleView<ArticleContentBean> {

    private HyperTextView htvContent;
    private TextView tvTitle, tvTopic, tvTime;
    private LinearLayout llTopic;
    /**
     * id selects the mode, title and topicName come from the Intent, and topicName is later
     * replaced by the server value in id mode.
     */
    private String id, title, topicName;
    /**
     * Holds the subscription from the latest showDataSync or showDataSync2 call; each call
     * overwrites it.
     */
    private Disposable mDisposable;

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public PreviewArticlePresenterImpl createPresenter() {
        // The presenter receives only a weak reference to this view, so a pending request does not
        // keep the activity strongly reachable.
        return new PreviewArticlePresenterImpl(new WeakReference<>(this));
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Disposing here stops further onNext deliveries once the screen is no longer visible, so
        // no more blocks are appended to a hidden layout.
        try {
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        try {
            // Any key, the back key included, ends a running replay before the default handling
            // runs; the super result is returned unchanged.
            if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void initData() {
        // initView reads id, title and topicName, so these fields must be filled before it runs; a
        // missing extra leaves the field null.
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            topicName = intent.getStringExtra("topicName");
            id = intent.getStringExtra("id");
        }
    }

    @Override
    public void initView(View mView) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        // A non-empty id means the article is being loaded from the server, and the title bar text
        // differs from the local preview.
        if (!TextUtils.isEmpty(id)) {
            createTitleLayout("审核中");
        } else {
            createTitleLayout("预览文章");
        }
        htvContent = (HyperTextView) findViewById(R.id.htv_content);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ImageView userAvatar = (ImageView) findViewById(R.id.iv_image);
        llTopic = (LinearLayout) findViewById(R.id.llTopic);
        tvTopic = (TextView) findViewById(R.id.tvTopic);
        TextView tvName = (TextView) findViewById(R.id.tv_name);
        tvTime = (TextView) findViewById(R.id.tv_time);

        // Registers the Glide image loader on the HyperManager singleton before any image block is
        // added further down.
        initHyper();
        //初始化数据
        String avatarResult = SPEncryptUtils.getInstance("USER").getString("USER_AUTHOR_AVATAR");
        String nickName = SPEncryptUtils.getInstance("USER").getString("USER_AUTHOR_NICK_NAME");
        if (nickName != null && nickName.length() > 0) {
            tvName.setText(nickName);
        } else {
            tvName.setText("一鹿有车");
        }
        if (avatarResult != null && avatarResult.length() > 0) {
            GlideImageUtils.loadImageRound(PreviewArticleActivity.this, avatarResult, userAvatar);
        } else {
            GlideImageUtils.loadImageRound(PreviewArticleActivity.this, R.drawable.icon_place_user, userAvatar);
        }


        if (id != null && id.length() > 0) {
            // The loading dialog stays up until getArticleDataSuccess, getArticleDataFailure or
            // dismissLoading closes it.
            DialogLoading.show(this);
            // The request carries a single "id" parameter; the result comes back through the two
            // callbacks at the end of this class.
            Map<String, String> params = new HashMap<>();
            params.put("id", id);
            mPresenter.getArticleData(params);
        } else {
            tvTitle.setText(StringNullUtils.getString(title));
            if (!TextUtils.isEmpty(topicName)) {
                llTopic.setVisibility(View.VISIBLE);
                tvTopic.setText(StringNullUtils.getString(topicName));
            } else {
                llTopic.setVisibility(View.GONE);
            }
            // Local preview has no publish date, so today's date is shown as a four-digit year
            // followed by two-digit month and day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            String dateStr = TimeUtils.date2String(new Date(), sdf);
            tvTime.setText(dateStr);
            // The blocks being previewed are read from the ModelStorage singleton, where the
            // editor left them.
            List<HyperEditData> hyperEditDataList = ModelStorage.getInstance().getHyperEditData();
            showDataSync(hyperEditDataList);
        }
    }

    @Override
    public void initListener() {
        htvContent.setOnHyperTextListener((view, path) -> {
            List<HyperEditData> hyperEditDataList;
            ArrayList<Object> images = new ArrayList<>();
            // In id mode ModelStorage does not hold the shown article, so the blocks are rebuilt
            // from the rendered view instead.
            if (id != null && id.length() > 0) {
                hyperEditDataList = htvContent.buildEditData();
            } else {
                hyperEditDataList = ModelStorage.getInstance().getHyperEditData();
            }
            // Type 2 blocks are images, and their paths are collected in display order, so list
            // positions match the viewer pages.
            for (int i = 0; i < hyperEditDataList.size(); i++) {
                if (hyperEditDataList.get(i).getType() == 2) {
                    images.add(hyperEditDataList.get(i).getPath());
                }
            }
            // Lookup uses equals on the tapped path. Example: blocks text, image A, text, image B;
            // tapping B finds index 1. An unmatched path opens the viewer at the first image.
            int index = images.indexOf(path);
            if (index != -1) {
                DialogUtils.showPhotoViewDialog(PreviewArticleActivity.this, (ImageView) view, index, images);
            } else {
                DialogUtils.showPhotoViewDialog(PreviewArticleActivity.this, (ImageView) view, 0, images);
            }
        });
    }

    private void showDataSync(final List<HyperEditData> datas) {
        // Null or empty input returns before clearing, so the current content stays on screen.
        if (datas == null || datas.size() == 0) {
            return;
        }
        // Clearing first keeps a repeated call from appending the same blocks twice.
        htvContent.clearAllLayout();
        Observable.create(new ObservableOnSubscribe<HyperEditData>() {
            @Override
            public void subscribe(ObservableEmitter<HyperEditData> e) {
                try {
                    for (int i = 0; i < datas.size(); i++) {
                        // Blocks are emitted in list order on an io thread; observeOn moves each
                        // one to the main thread, where views may be changed.
                        e.onNext(datas.get(i));
                    }
                    e.onComplete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    e.onError(ex);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HyperEditData>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(HyperEditData data) {
                        try {
                            // type 1 is text, type 2 is image
                            switch (data.getType()) {
                                case 1:
                                    // Appending at the last index keeps blocks in emission order;
                                    // types other than 1 and 2 are skipped.
                                    htvContent.addTextViewAtIndex(htvContent.getLastIndex(), data.getContent());
                                    break;
                                case 2:
                                    htvContent.addImageViewAtIndex(htvContent.getLastIndex(), data.getPath());
                                    break;
                                default:
                                    break;
                            }
                        } catch (Exception ex) {
                            // A failure on one block is caught here, so the remaining blocks are
                            // still added.
                            ex.printStackTrace();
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
     * Same replay as showDataSync, but for the server's content beans, with an extra null check on
     * the content view.
     */
    private void showDataSync2(final List<ArticleContentBean.ContentBean> datas) {
        if (datas == null || datas.size() == 0) {
            return;
        }
        htvContent.clearAllLayout();
        Observable.create(new ObservableOnSubscribe<ArticleContentBean.ContentBean>() {
            @Override
            public void subscribe(ObservableEmitter<ArticleContentBean.ContentBean> e) {
                try {
                    for (int i = 0; i < datas.size(); i++) {
                        e.onNext(datas.get(i));
                    }
                    e.onComplete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    e.onError(ex);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ArticleContentBean.ContentBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;

                    }

                    @Override
                    public void onNext(ArticleContentBean.ContentBean data) {
                        try {
                            // Skips the block when the content view reference is null.
                            if (htvContent != null) {
                                // type 1 is text, type 2 is image
                                switch (data.getType()) {
                                    case 1:
                                        htvContent.addTextViewAtIndex(htvContent.getLastIndex(), data.getContent());
                                        break;
                                    case 2:
                                        htvContent.addImageViewAtIndex(htvContent.getLastIndex(), data.getPath());
                                        break;
                                    default:
                                        break;
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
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

    private void initHyper() {
        HyperManager.getInstance().setImageLoader(new ImageLoader() {
            @Override
            public void loadImage(String imagePath, HyperImageView hyperImageView, int retryCount) {
                // A null path loads nothing and leaves the image view as it is.
                if (imagePath != null) {
                    try {
                        // Glide is bound to the application context, so the request is not tied to
                        // this activity's lifecycle. The same drawable serves as placeholder and
                        // error image, and the bitmap is delivered to a TransformationScale target
                        // wrapping the view.
                        Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(imagePath)
                                .placeholder(R.drawable.icon_place_choose)
                                .error(R.drawable.icon_place_choose)
                                .into(new TransformationScale(hyperImageView));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }
        });
    }


    @Override
    public int getLayoutId() {
        // Layout must contain every view ID looked up in initView.
        return R.layout.activity_preview_article;
    }


    @Override
    public void dismissLoading() {
        // Also closes the DialogLoading opened in initView, which the base dismissal alone does
        // not handle.
        super.dismissLoading();
        DialogLoading.dismiss(PreviewArticleActivity.this);
    }


    @Override
    public void getArticleDataSuccess(ArticleContentBean articleContentBean) {
        String title = articleContentBean.getTitle();
        tvTitle.setText(StringNullUtils.getString(title));
        // A null or empty server date falls back to today's date in the same format as local
        // preview.
        if (articleContentBean.getDate() == null || articleContentBean.getDate().length() == 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            String dateStr = TimeUtils.date2String(new Date(), sdf);
            tvTime.setText(dateStr);
        } else {
            tvTime.setText(articleContentBean.getDate());
        }
        // Replaces the Intent's topic name with the server's, so the topic row reflects the
        // fetched article.
        topicName = articleContentBean.getTopic_name();
        if (!TextUtils.isEmpty(topicName)) {
            llTopic.setVisibility(View.VISIBLE);
            tvTopic.setText(StringNullUtils.getString(topicName));
        } else {
            llTopic.setVisibility(View.GONE);
        }
        List<ArticleContentBean.ContentBean> articleContentList = articleContentBean.getContent();
        // Rendering continues asynchronously after this call, so the dialog below is closed while
        // blocks may still be arriving.
        showDataSync2(articleContentList);
        DialogLoading.dismiss(PreviewArticleActivity.this);
    }

    @Override
    public void getArticleDataFailure(String error) {
        // On failure only the dialog is closed; title, time and topic views keep their layout
        // defaults, and no content is shown.
        DialogLoading.dismiss(PreviewArticleActivity.this);
    }
}
