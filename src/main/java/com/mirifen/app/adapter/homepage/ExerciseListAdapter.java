/*
 * Renders a mixed list of wrapper items in five row kinds: coupon section title, coupon, no-coupon
 * placeholder, article section title and article. The constructor registers a layout for each kind
 * with BaseMultiItemQuickAdapter, which picks the layout from each item's type. Convert then
 * switches on the holder's view type and hands the item to one binder. Each binder checks the
 * runtime class of the payload from getT before casting, so a payload of another class leaves that
 * row unbound instead of throwing.
 */
package com.mirifen.app.adapter.homepage;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.ExerciseListBean;
import com.mirifen.app.bean.ExerciseListWrapperBean;
import com.mirifen.app.bean.HomePageForShopBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.tablayout.FlowLayout;
import com.mirifen.app.view.tablayout.TagAdapter;
import com.mirifen.app.view.tablayout.TagFlowLayout;
import com.mirifen.commonlibs.appupdate.utils.AppUtils;

import java.util.List;

public class ExerciseListAdapter extends BaseMultiItemQuickAdapter<ExerciseListWrapperBean, BaseViewHolder> {
    //优惠券标题
    public static final int ADAPTER_ITEM_YOUHUIQUAN_TITLE = 1000;
    //优惠券
    public static final int ADAPTER_ITEM_YOUHUIQUAN = 1001;
    //暂无优惠券
    public static final int ADAPTER_ITEM_YOUHUIQUAN_NONE = 1002;
    //文章标题
    public static final int ADAPTER_ITEM_ARTICLE_TITLE = 1003;
    //文章
    public static final int ADAPTER_ITEM_ARTICLE = 1004;


    /**
     * Each type id is paired with its row layout here, and the wrapper items must report one of
     * these five ids as their type.
     */
    public ExerciseListAdapter(List<ExerciseListWrapperBean> datas) {
        super(datas);
        addItemType(ADAPTER_ITEM_YOUHUIQUAN_TITLE, R.layout.item_exercise_list_youhuiquan_title);
        addItemType(ADAPTER_ITEM_YOUHUIQUAN, R.layout.item_exercise_list_youhuiquan);
        addItemType(ADAPTER_ITEM_YOUHUIQUAN_NONE, R.layout.item_exercise_list_youhuiquan_none);
        addItemType(ADAPTER_ITEM_ARTICLE_TITLE, R.layout.item_exercise_list_article_title);
        addItemType(ADAPTER_ITEM_ARTICLE, R.layout.item_exercise_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExerciseListWrapperBean item) {
        // The holder's view type is the type id the item reported, so it picks the binder that
        // matches the layout chosen for this row; any other value falls to default and binds
        // nothing.
        switch (helper.getItemViewType()) {
            case ADAPTER_ITEM_YOUHUIQUAN_TITLE:
                setYouhuiquanTitle(helper, item);
                break;
            case ADAPTER_ITEM_YOUHUIQUAN:
                setYouhuiquan(helper, item);
                break;
            case ADAPTER_ITEM_YOUHUIQUAN_NONE:
                setYouhuiquanNone(helper, item);
                break;
            case ADAPTER_ITEM_ARTICLE_TITLE:
                setArticleTitle(helper, item);
                break;
            case ADAPTER_ITEM_ARTICLE:
                setArticle(helper, item);
                break;
            default:
                break;
        }
    }

    /**
     * Coupon rows expect a HomePageForShopBean coupon list entry as payload and show its money and
     * title text.
     */
    private void setYouhuiquan(BaseViewHolder helper, ExerciseListWrapperBean item) {
        if (item.getT() instanceof HomePageForShopBean.ArticleCoversBean.ListBean) {
            HomePageForShopBean.ArticleCoversBean.ListBean article = (HomePageForShopBean.ArticleCoversBean.ListBean) item.getT();
            helper.setText(R.id.tv_youhuiquan_money, article.getMoney());
            helper.setText(R.id.tv_youhuiquan_title, article.getTitle());
        }
    }

    /**
     * The no-coupon row takes the same payload class as a coupon row but writes to its own money
     * and title views.
     */
    private void setYouhuiquanNone(BaseViewHolder helper, ExerciseListWrapperBean item) {
        if (item.getT() instanceof HomePageForShopBean.ArticleCoversBean.ListBean) {
            HomePageForShopBean.ArticleCoversBean.ListBean article = (HomePageForShopBean.ArticleCoversBean.ListBean) item.getT();
            helper.setText(R.id.tv_youhuiquan_none_money, article.getMoney());
            helper.setText(R.id.tv_youhuiquan_none_title, article.getTitle());
        }
    }

    /**
     * Section title rows carry their heading as a plain String payload.
     */
    private void setYouhuiquanTitle(BaseViewHolder helper, ExerciseListWrapperBean item) {
        if (item.getT() instanceof String) {
            helper.setText(R.id.tv_title, (String) item.getT());
        }
    }

    /**
     * Works like the coupon title binder, writing the String payload into the article title
     * layout's tv_title.
     */
    private void setArticleTitle(BaseViewHolder helper, ExerciseListWrapperBean item) {
        if (item.getT() instanceof String) {
            helper.setText(R.id.tv_title, (String) item.getT());
        }
    }

    private void setArticle(BaseViewHolder helper, ExerciseListWrapperBean item) {
        if (item.getT() instanceof ExerciseListBean.ListBean) {
            ExerciseListBean.ListBean article = (ExerciseListBean.ListBean) item.getT();
            ImageView img = helper.getView(R.id.iv_image);
            TextView tv_title = helper.getView(R.id.tv_title);
            TagFlowLayout tag_flow_layout = helper.getView(R.id.tag_flow_layout);
            TextView tv_time = helper.getView(R.id.tv_time);
            TextView tv_time_remain = helper.getView(R.id.tv_remain_time);
            TextView tv_label = helper.getView(R.id.tv_label);
            // An acid of 3, 14 or 87 shows the label 活动, 86 shows 砍价, and every other value hides
            // the label. Since each branch sets visibility, a recycled row does not keep an old
            // label.
            switch (article.getAcid()) {
                case 3:
                    tv_label.setVisibility(View.VISIBLE);
                    tv_label.setText("活动");
                    break;
                //活动
                case 14:
                    tv_label.setVisibility(View.VISIBLE);
                    tv_label.setText("活动");
                    break;
                case 87:
                    tv_label.setVisibility(View.VISIBLE);
                    tv_label.setText("活动");
                    break;
                //砍价
                case 86:
                    tv_label.setVisibility(View.VISIBLE);
                    tv_label.setText("砍价");
                    break;
                default:
                    tv_label.setVisibility(View.GONE);
                    break;
            }
            // The article cover uses the general placeholder for both placeholder arguments.
            GlideImageUtils.loadImageCorner(mContext, article.getCover(), img, GlideImageUtils.getPlaceholderImage(), GlideImageUtils.getPlaceholderImage());
            tv_title.setText(AppUtils.getString(article.getTitle()));
            tv_time.setText(AppUtils.getString(article.getCreate_time()));
            // Null and empty remain times both hide the countdown view; any other text is shown as
            // given.
            String remainTime = article.getRemain_time();
            if (!TextUtils.isEmpty(remainTime)) {
                tv_time_remain.setVisibility(View.VISIBLE);
                tv_time_remain.setText(remainTime);
            } else {
                tv_time_remain.setVisibility(View.GONE);
            }
            // A null or empty tag list hides the flow layout. Otherwise a new TagAdapter is built
            // on each bind, so the chips match this article's tags, e.g. two tags give two chips.
            if (article.getTag() != null && article.getTag().size() > 0) {
                tag_flow_layout.setVisibility(View.VISIBLE);
                tag_flow_layout.setAdapter(new TagAdapter<String>(article.getTag()) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Each chip is inflated from view_tag_list with no parent, and its tv_tag
                        // receives one tag string.
                        FrameLayout ll_tag_root = (FrameLayout) LayoutInflater.from(mContext).inflate(R.layout.view_tag_list, null);
                        TextView tv_tag = (TextView) ll_tag_root.findViewById(R.id.tv_tag);
                        tv_tag.setText(s);
                        return ll_tag_root;
                    }
                });
            } else {
                tag_flow_layout.setVisibility(View.GONE);
            }
        }
    }
}
