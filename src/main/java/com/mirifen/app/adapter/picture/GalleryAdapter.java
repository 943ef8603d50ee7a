/*
 * Shows a list of picture thumbnails and reports taps back by position through the onItemClick
 * callback. The picture list and the callback come from the four-argument constructor, and
 * setOnClickLstn can replace the callback later. onCreateViewHolder inflates a row holding one
 * image, and onBindViewHolder loads that item's thumbnail into it and wires the tap.
 */
package com.mirifen.app.adapter.picture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.car.PseriesModelPicListBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    /**
     * Items are read by index in onBindViewHolder; a null list makes getItemCount report zero
     * rows.
     */
    private List<PseriesModelPicListBean.PicsBean> mPictureLis;
    private Context mContext;
    private int type;

    /**
     * Finds the image view by id once, when the row is created, so each bind reuses it instead of
     * searching the layout again.
     */
    class ViewHolder  extends BaseViewHolder {
        ImageView img;

        public ViewHolder(View v) {
            super(v);
            img = getView(R.id.iv_image);
        }
    }

    /**
     * May be null, and taps are then ignored.
     */
    private onItemClick clickCb;

    public interface onItemClick {
        void clickItem(int index);
    }

    public GalleryAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public GalleryAdapter(Context mContext, onItemClick clickcb, List<PseriesModelPicListBean.PicsBean> picturelst,int type) {
        mPictureLis = picturelst;
        this.mContext = mContext;
        clickCb = clickcb;
        this.type = type;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.mContext).inflate(R.layout.item_gallery_image_view, parent, false);
        ViewHolder myViewHolder = new ViewHolder(view);

        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // A position past the end of the list binds nothing and leaves the row as it was created.
        if (position >= mPictureLis.size()) {
            return;
        }
        PseriesModelPicListBean.PicsBean picture = mPictureLis.get(position);

        // The same placeholder drawable is shown while the thumbnail loads and if the load fails.
        GlideImageUtils.loadImageNet(mContext,picture.getThumbnail(),holder.img,
                GlideImageUtils.getPlaceholderImage(),GlideImageUtils.getPlaceholderImage());


        // The lambda captures the position this row was bound at, so tapping the fourth picture
        // passes 3 to the callback.
        holder.img.setOnClickListener(view->{
            if (clickCb != null) {
                clickCb.clickItem(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPictureLis == null ? 0 : mPictureLis.size();
    }

    /**
     * Replaces any earlier callback; passing null stops taps from being reported.
     */
    public void setOnClickLstn(GalleryAdapter.onItemClick clickcb) {
        clickCb = clickcb;
    }

}
