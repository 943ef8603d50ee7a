/*
 * Feeds a grouped picture list to AbsGroupedAdapter. Each PictureGroupEntity becomes a header row
 * with its title, one image row per child, and an optional footer with an image and a label built
 * from its name. The base class asks for group and child counts, whether a header or footer
 * exists, and which layout to inflate. It then calls the bind methods with a group position and,
 * for children, a child position. Every bind reads straight from mGroups, so that list must be
 * non-null whenever rows exist.
 */
package com.mirifen.app.adapter.picture;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.mirifen.app.R;
import com.mirifen.app.bean.car.PictureChildEntity;
import com.mirifen.app.bean.car.PictureGroupEntity;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.group.AbsGroupedAdapter;
import com.mirifen.app.view.group.GroupViewHolder;

import java.util.List;

public class GroupedListAdapter extends AbsGroupedAdapter {

    private List<PictureGroupEntity> mGroups;
    /**
     * These hold the pixel sizes of 122dp by 82dp, computed once in the constructor; child images
     * are decoded at half of them.
     */
    private int width;
    private int height;
    public GroupedListAdapter(Context context, List<PictureGroupEntity> groups) {
        super(context);
        mGroups = groups;

        width = SizeUtils.dp2px(122);
        height  = SizeUtils.dp2px(82);

    }

    @Override
    public int getGroupCount() {
        return mGroups == null ? 0 : mGroups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only the count methods guard against a null group list; a group whose children are null
        // counts as empty.
        if (mGroups != null) {
            List<PictureChildEntity> children = mGroups.get(groupPosition).getChildren();
            return children == null ? 0 : children.size();
        }
        return 0;
    }

    @Override
    public void onBindHeaderViewHolder(GroupViewHolder holder, int groupPosition) {
        String header = mGroups.get(groupPosition).getHeader();
        holder.setText(R.id.tv_header, header);
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        // A footer row exists only when the group has a footer whose name is non-null and
        // non-empty.
        PictureGroupEntity.Footer footer = mGroups.get(groupPosition).getFooter();
        return footer != null && !TextUtils.isEmpty(footer.getName());
    }

    @Override
    public void onBindFooterViewHolder(GroupViewHolder holder, int groupPosition) {
        PictureGroupEntity group = mGroups.get(groupPosition);
        FrameLayout fl_footer = (FrameLayout)holder.get(R.id.fl_footer);
        ImageView imageView = (ImageView)holder.get(R.id.iv_image);
        TextView textViewNum = (TextView)holder.get(R.id.tv_footer_num);
        PictureGroupEntity.Footer footer = group.getFooter();
        // Repeats the name test so the footer frame is hidden when the name is empty. The group's
        // footer must be non-null here, which hasFooter checks.
        if (footer.getName() != null && footer.getName().length() != 0) {
            GlideImageUtils.loadImageNet(mContext,footer.getImage(),imageView);
            // The name is shown with a fixed suffix appended, so a name of 12 shows as 12 followed
            // by that suffix.
            textViewNum.setText(footer.getName() + "张");
            fl_footer.setVisibility(View.VISIBLE);

        } else {
            fl_footer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindChildViewHolder(GroupViewHolder holder, int groupPosition, int childPosition) {
        PictureChildEntity child = mGroups.get(groupPosition).getChildren().get(childPosition);

        ImageView imageView = (ImageView)holder.get(R.id.iv_image);
        // A child with no bean starts no image load.
        if(child.getBean() != null) {


            // Loads the original image as a bitmap scaled to half the row size. At a density of 3,
            // 122dp by 82dp is 366 by 246 pixels, so the decode target is 183 by 123.
            Glide.with(mContext)
                    .asBitmap()
                    .load(child.getBean().getOriginal())
                    .override(width / 2, height / 2)
                    .placeholder(GlideImageUtils.getPlaceholderImage())
                    .error(GlideImageUtils.getPlaceholderImage())
                    .into(imageView);
        }
    }

    /**
     * Each row kind uses one fixed layout whatever view type is passed.
     */
    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_car_picture_header;
    }

    @Override
    public int getFooterLayout(int viewType) {
        return R.layout.item_car_picture_footer;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_car_picture_view;
    }

    /**
     * Every group gets a header row.
     */
    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }
}
