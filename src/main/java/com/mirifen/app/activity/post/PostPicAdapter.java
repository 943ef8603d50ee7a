/*
 * Binds the post editor's picture list. Type 0 items show a picture that is either uploaded or
 * still uploading, and type 1 is the add button. Each item's adapter position decides which move
 * controls and which cover label are visible. Clicks on the picture layout and the add layout are
 * registered as child clicks for the owning screen to handle.
 */
package com.mirifen.app.activity.post;

import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.wellevio.networklib.network.LogUtils;
import com.mirifen.app.R;
import com.mirifen.app.bean.post.PostPicBean;

import java.util.List;

public class PostPicAdapter extends BaseMultiItemQuickAdapter<PostPicBean, BaseViewHolder> {


    /**
     * Each bean's item type picks its layout: 0 for a picture and 1 for the add button.
     */
    public PostPicAdapter(List<PostPicBean> data) {
        super(data);
        addItemType(0, R.layout.item_post_pics);
        addItemType(1, R.layout.item_post_add);
    }

    @Override
    protected void convert(BaseViewHolder helper, PostPicBean item) {
        switch (helper.getItemViewType()) {
            case 0:
                showPicView(helper, item);
                helper.addOnClickListener(R.id.pic_layout);
                break;
            case 1:
                helper.addOnClickListener(R.id.add_layout);
                // An add item at position 0 means the list holds no pictures, so its left control
                // is hidden.
                if (helper.getAdapterPosition() == 0) {
                    helper.setGone(R.id.left, false);
                } else {
                    helper.setGone(R.id.left, true);
                }
                break;
        }

    }

    private void showPicView(BaseViewHolder holder, PostPicBean postPicBean) {
        // Position 0 is the cover, so only it shows the cover label, and its left control is
        // hidden (setGone's flag means visible).
        if (holder.getAdapterPosition() == 0) {
            holder.setGone(R.id.change_cover_tv, true);
            holder.setGone(R.id.left, false);
        } else {
            holder.setGone(R.id.change_cover_tv, false);
            holder.setGone(R.id.left, true);
        }
        // Only the item at position 8, the ninth, hides its right control; every other picture
        // shows it.
        if (holder.getAdapterPosition() == 8) {
            holder.setGone(R.id.right, false);
        } else {
            holder.setGone(R.id.right, true);
        }
        Animation operatingAnim = AnimationUtils.loadAnimation(mContext, R.anim.topic_rotate);
        // A repeat count of -1 is Animation.INFINITE, so the spinner turns until clearAnimation
        // stops it.
        operatingAnim.setRepeatCount(-1);
        // no url yet means the picture is still uploading
        if (!TextUtils.isEmpty(postPicBean.getUrl())) {
            ImageView imageView = holder.getView(R.id.video_img_iv);
            Glide.with(mContext).load(postPicBean.getUrl()).into(imageView);
            LogUtils.v("TraceSSSS", "" + postPicBean.getUrl());
            // Rows are recycled, so a loaded picture must hide the progress overlay and stop a
            // spinner left over from an uploading state.
            holder.setGone(R.id.progressbar_ll, false);
            holder.getView(R.id.progress_iv).clearAnimation();
        } else {
            holder.setGone(R.id.progressbar_ll, true);
            holder.getView(R.id.progress_iv).startAnimation(operatingAnim);
        }

    }


}
