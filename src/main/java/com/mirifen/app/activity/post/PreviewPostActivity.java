/*
 * Shows how a post will look when published. Without an id, it shows the title, content, topic and
 * pictures passed in the intent, dated today. With an id, it asks the presenter for the stored
 * article and fills the same views in getArticleDataSuccess. The author's name and avatar come
 * from the encrypted "USER" preferences, with placeholders when they are empty. initView uses the
 * fields that initData reads from the intent, and pictures appear in a banner whose counter
 * follows the selected page.
 */
package com.mirifen.app.activity.post;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.ycbjie.ycstatusbarlib.bar.StateAppBar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.mirifen.app.R;
import com.mirifen.app.adapter.index.PostBannerAdapter;
import com.mirifen.app.base.BaseMVPActivity;
import com.mirifen.app.bean.article.ArticleContentBean;
import com.mirifen.app.bean.post.PostPicBean;
import com.mirifen.app.interfaces.contract.PreviewArticleContract;
import com.mirifen.app.interfaces.presenter.PreviewArticlePresenterImpl;
import com.mirifen.app.utils.SPEncryptUtils;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.banner.listener.OnBannerListener;
import com.mirifen.app.view.banner.transformer.DefaultTransformer;
import com.mirifen.app.view.banner.view.BannerView;
import com.mirifen.app.view.dialog.DialogLoading;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

@Route(path = "/post/preview")
public class PreviewPostActivity extends BaseMVPActivity<PreviewArticleContract.IPreviewArticleView, PreviewArticlePresenterImpl> implements PreviewArticleContract.IPreviewArticleView<ArticleContentBean> {

    private String content;
    private String title;
    private String id;
    /**
     * Pictures from the editor, with the trailing add item removed.
     */
    private List<PostPicBean> imageList;
    private String topicName;
    private TextView htvContent;
    private TextView tvTitle;
    private TextView tvTime;
    private BannerView viewpager;
    private RelativeLayout topView;
    private LinearLayout llTopic;
    private TextView tvCount;
    private TextView tvTopic;

    @Override
    protected Boolean isShowTitle() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_post;
    }

    @Override
    public PreviewArticlePresenterImpl createPresenter() {
        return new PreviewArticlePresenterImpl(new WeakReference<>(this));
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            title = intent.getStringExtra("title");
            content = intent.getStringExtra("content");
            // An unchecked cast: the extra is expected to be a serialized list of PostPicBean.
            imageList = (List<PostPicBean>) intent.getSerializableExtra("images");
            // drop the trailing "add" item
            if (imageList != null && imageList.size() > 0) {
                // Item type 1 is the add button, the same type that PostPicAdapter binds to its
                // add layout.
                if (imageList.get(imageList.size() - 1).getItemType() == 1) {
                    imageList.remove(imageList.size() - 1);
                }
            }
            topicName = intent.getStringExtra("topicName");
            id = intent.getStringExtra("id");
        }
    }

    @Override
    public void initView(View view) {
        StateAppBar.setStatusBarLightMode(this, Color.WHITE);
        // The title bar text depends only on whether a non-empty id was passed.
        if (!TextUtils.isEmpty(id)) {
            createTitleLayout("审核中");
        } else {
            createTitleLayout("预览帖子");
        }
        htvContent = findViewById(R.id.tv_content);
        tvTitle = findViewById(R.id.tv_title);
        ImageView ivImage = findViewById(R.id.iv_image);
        TextView tvName = findViewById(R.id.tv_name);
        tvTime = findViewById(R.id.tv_time);
        llTopic = findViewById(R.id.llTopic);
        tvCount = findViewById(R.id.tvCount);
        tvTopic = findViewById(R.id.tvTopic);
        viewpager = findViewById(R.id.viewpager);
        topView = findViewById(R.id.topView);


        // When the stored nickname or avatar is null or empty, a fallback name and the placeholder
        // avatar drawable are used.
        String authorAvatar = SPEncryptUtils.getInstance("USER").getString("USER_AUTHOR_AVATAR");
        String authorNick = SPEncryptUtils.getInstance("USER").getString("USER_AUTHOR_NICK_NAME");
        if (authorNick != null && authorNick.length() > 0) {
            tvName.setText(authorNick);
        } else {
            tvName.setText("示例车友");
        }
        if (authorAvatar != null && authorAvatar.length() > 0) {
            GlideImageUtils.loadImageRound(this, authorAvatar, ivImage);
        } else {
            GlideImageUtils.loadImageRound(this, R.drawable.icon_place_user, ivImage);
        }


        // With an id, the views are filled later by getArticleDataSuccess. The loading dialog is
        // closed there, in getArticleDataFailure or in dismissLoading.
        if (id != null && id.length() > 0) {
            DialogLoading.show(this);
            Map<String, String> paramsMap = new HashMap<>();
            paramsMap.put("id", id);
            mPresenter.getArticleData(paramsMap);
        } else {
            tvTitle.setText(StringNullUtils.getString(title));
            htvContent.setText(StringNullUtils.getString(content));
            if (!TextUtils.isEmpty(topicName)) {
                llTopic.setVisibility(View.VISIBLE);
                tvTopic.setText(StringNullUtils.getString(topicName));
            } else {
                llTopic.setVisibility(View.GONE);
            }

            // A local preview has no publish date, so it shows today's date in a year-month-day
            // pattern.
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            tvTime.setText(TimeUtils.date2String(new Date(), format));
            // Picture URLs are collected in list order, and the banner is set up only when there
            // is at least one picture.
            if (imageList.size() > 0) {
                ArrayList<String> strings = new ArrayList<>();
                for (int i = 0; i < imageList.size(); i++) {
                    strings.add(imageList.get(i).getUrl());
                }
                initBanner(strings);
            }


        }


    }

    /**
     * Sizes the banner to the screen width with height width / 0.75; for example, 1080 px wide
     * gives 1440 px high. The offscreen page limit equals the number of pictures, so every page
     * stays loaded. Autoplay is off, so pages change only by swiping. The counter starts at "1/n".
     */
    void initBanner(List<String> list) {
        tvCount.setText("1/" + list.size());
        int width = ScreenUtils.getScreenWidth();
        ViewGroup.LayoutParams params = viewpager.getLayoutParams();
        params.width = width;
        params.height = (int) (width / 0.75f);
        viewpager.setLayoutParams(params);


        viewpager.setOffscreenPageLimit(list.size());
        viewpager.setAnimationDuration(1500);
        //设置轮播样式
        viewpager.setBannerStyle(BannerView.STYLE_NONE);

        viewpager.setImageLoader(new PostBannerAdapter());

        //设置轮播效果
        viewpager.setBannerAnimation(DefaultTransformer.class);
        //是否自动轮播
        viewpager.isAutoPlay(false);
        //设置轮播时间
        viewpager.setDelayTime(3000);
        //设置指示器的位置
        viewpager.setIndicatorGravity(BannerView.INDICATOR_CENTER);
        //banner设置方法全部调用完毕时最后调用
        viewpager.update(list);
        viewpager.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page indexes start at 0, so with 5 pictures the second page (i = 1) shows "2/5".
                tvCount.setText((i + 1) + "/" + list.size());
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    @Override
    public void initListener() {

    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
        DialogLoading.dismiss(this);
    }

    @Override
    public void getArticleDataSuccess(ArticleContentBean articleContentBean) {
        String title = articleContentBean.getTitle();
        tvTitle.setText(StringNullUtils.getString(title));
        // A missing or empty date falls back to today's date, formatted as in the local preview.
        if (articleContentBean.getDate() == null || articleContentBean.getDate().length() == 0) {
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault());
            tvTime.setText(TimeUtils.date2String(new Date(), format1));
        } else {
            tvTime.setText(articleContentBean.getDate());
        }

        if (articleContentBean.getCovers() != null && articleContentBean.getCovers().size() > 0) {

            initBanner(articleContentBean.getCovers());
        }


        // Every content entry of type 1 sets the text, so the last one wins. For entries of types
        // [1, 2, 1], the third entry's text is shown.
        if (articleContentBean.getContent().size() > 0) {
            for (int i1 = 0; i1 < articleContentBean.getContent().size(); i1++) {
                if (articleContentBean.getContent().get(i1).getType() == 1) {
                    htvContent.setText(articleContentBean.getContent().get(i1).getContent());
                }
            }
        }

        topicName = articleContentBean.getTopic_name();
        // The topic row shows only when the article has a non-empty topic name; otherwise it is
        // hidden.
        if (!TextUtils.isEmpty(topicName)) {
            llTopic.setVisibility(View.VISIBLE);
            tvTopic.setText(StringNullUtils.getString(topicName));
        } else {
            llTopic.setVisibility(View.GONE);
        }


        DialogLoading.dismiss(this);
    }

    @Override
    public void getArticleDataFailure(String msg) {
        // On failure only the dialog is closed; the views keep whatever the layout defines.
        DialogLoading.dismiss(this);
    }
}
