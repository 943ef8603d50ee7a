/*
 * Fills short-video grid cells for a list shown in one of two modes picked by `type`. Mode 1001
 * switches each cell between an edit icon and a selection checkbox depending on `isSlide`. Mode
 * 1002 sets the visibility of the edit and delete icons, view count and status text from the
 * item's review status. Each cell's cover height is worked out from the screen width, and the dark
 * overlay is sized from that height. The delete, checkbox and edit ids are registered as child
 * clicks, so the library's child-click listener receives them.
 */
package com.mirifen.app.adapter.article;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.ShortVideoDetailBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

import java.util.List;

/**
 * 小视频adapter
 */
public class WorksSmallVideoAdapter extends BaseQuickAdapter<ShortVideoDetailBean.ListBean, BaseViewHolder> {
    /**
     * 1001 is the editable mode and 1002 the reviewed mode. Any other value only sets the status
     * text, the sizes, the cover, the views and the title.
     */
    private int type;
    private boolean isSlide = false;

    public WorksSmallVideoAdapter(int layoutResId, List<ShortVideoDetailBean.ListBean> data, int type) {
        super(layoutResId, data);
        this.type = type;
    }

    /**
     * Redraws every row so convert reads the new flag.
     */
    public void slideOpen() {
        isSlide = true;
        notifyDataSetChanged();
    }

    public void slideClose() {
        isSlide = false;
        notifyDataSetChanged();
    }

    public boolean isSlide() {
        return isSlide;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortVideoDetailBean.ListBean item) {

        // The adapter's context must be an Activity, or this cast throws ClassCastException.
        int width = SysUtils.getScreenWidth((Activity) mContext);
        ImageView videoCoverImage = helper.getView(R.id.video_cover_image);
        // The names are crossed: `description` holds tv_status and `status` holds tv_video_num.
        TextView description = helper.getView(R.id.tv_status);
        TextView status = helper.getView(R.id.tv_video_num);
        ImageView ivDel = helper.getView(R.id.iv_del);
        TextView textView = helper.getView(R.id.description_txt);
        ImageView ivEdit = helper.getView(R.id.iv_edit);
        CheckBox cbSelect = helper.getView(R.id.cb_select);


        description.setText(StringNullUtils.getString(item.getStatus_text()));
        // 1001: editable list, 1002: submitted list with review status
        switch (type) {
            case 1001:
                status.setVisibility(View.GONE);
                ivDel.setVisibility(View.GONE);
                if (isSlide) {
                    cbSelect.setVisibility(View.VISIBLE);
                    ivEdit.setVisibility(View.GONE);
                    // The checked state is written only while the checkbox is shown.
                    cbSelect.setChecked(item.isSelect());
                } else {
                    cbSelect.setVisibility(View.GONE);
                    ivEdit.setVisibility(View.VISIBLE);
                }
                break;
            case 1002:
                cbSelect.setVisibility(View.GONE);
                // Status 4 shows both icons and moves delete down 50dp and in 10dp. Status 3 shows
                // only the view count. Status 2 shows only the status text. Other statuses change
                // no visibility.
                switch (item.getStatus()) {
                    case 4:
                        ivEdit.setVisibility(View.VISIBLE);
                        ivDel.setVisibility(View.VISIBLE);
                        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivDel.getLayoutParams();
                        params.topMargin = SizeUtils.dp2px(50);
                        params.rightMargin = SizeUtils.dp2px(10);
                        ivDel.setLayoutParams(params);
                        status.setVisibility(View.GONE);
                        description.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        status.setVisibility(View.VISIBLE);
                        ivEdit.setVisibility(View.GONE);
                        ivDel.setVisibility(View.GONE);
                        description.setVisibility(View.GONE);
                        break;
                    case 2:
                        status.setVisibility(View.GONE);
                        ivEdit.setVisibility(View.GONE);
                        ivDel.setVisibility(View.GONE);
                        description.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) videoCoverImage.getLayoutParams();
        // Half the screen width is taken to an 8:5 height with integer steps, for example width
        // 1080 gives 540, then 108, then 864.
        layoutParams.height = (width / 2) / 5 * 8;

        if (!TextUtils.isEmpty(item.getCover())) {

            GlideImageUtils.loadImageNet(mContext, item.getCover(),
                    GlideImageUtils.getPlaceholderVerticalImage(),
                    videoCoverImage, false);
        } else {
            GlideImageUtils.loadImageLocal(mContext, R.drawable.icon_place_picture, videoCoverImage);
        }


        View viewById = helper.getView(R.id.mongolian_layer_layout);
        // The overlay is two fifths of the cover height, truncated: 864 gives 1728 / 5 = 345.
        viewById.getLayoutParams().height = layoutParams.height * 2 / 5;
        // The view count is written only when non-empty, so an empty value keeps the text already
        // in the view.
        if (!TextUtils.isEmpty(item.getViews())) {
            status.setText(item.getViews());
        }
        if (TextUtils.isEmpty(item.getTitle())) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(StringNullUtils.getString(item.getTitle()));
        }
        // Without these registrations, taps on these ids would not reach the library's child-click
        // listener.
        helper.addOnClickListener(R.id.iv_del);
        helper.addOnClickListener(R.id.cb_select);
        helper.addOnClickListener(R.id.iv_edit);

    }
}
