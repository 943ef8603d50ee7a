/*
 * Binds a letter-indexed list of brand rows for a RecyclerView through IndexableAdapter. It builds
 * two kinds of holder: title rows that show an index string, and content rows that show one
 * PseriesBean's name and picture. Both kinds inflate from the one LayoutInflater built in the
 * constructor. Each bind method casts the holder to the type its matching create method returned,
 * so each create/bind pair must be changed together.
 */
package com.mirifen.app.adapter.askprice;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mirifen.app.R;
import com.mirifen.app.bean.AskPricePrivateOrderChooseBrandBean;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;
import com.mirifen.app.view.recyclerview.indexcyclerview.IndexableAdapter;

public class AskPricePrivateOrderChooseBrandAdapter extends IndexableAdapter<AskPricePrivateOrderChooseBrandBean.ListBean.PseriesBean> {

    /**
     * Created once from the constructor's context and reused by both create methods for every row.
     */
    private LayoutInflater mInflater;
    public AskPricePrivateOrderChooseBrandAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view=mInflater.inflate(R.layout.item_ask_price_private_order_choose_brand_layout,parent,false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view=mInflater.inflate(R.layout.item_ask_price_private_order_choose_brand_contact, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The cast works only because onCreateTitleViewHolder returns an IndexVH; if one changes
        // without the other, this line throws a ClassCastException.
        IndexVH vh=(IndexVH)holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, AskPricePrivateOrderChooseBrandBean.ListBean.PseriesBean entity) {
        ContentVH contentVH = (ContentVH) holder;
        contentVH.tvName.setText(entity.getPbname());
        // A recycled row would keep the previous brand's image when the pic is empty, so a
        // placeholder is loaded in that case.
        if (!TextUtils.isEmpty(entity.getPic())) {
            GlideImageUtils.loadImageNet(contentVH.img.getContext(), entity.getPic(), contentVH.img, false);
        } else {
            GlideImageUtils.loadImageLocal(contentVH.img.getContext(), R.drawable.icon_place_picture, contentVH.img);
        }
    }

    /**
     * Holder for index title rows. The title layout must contain tv_index, or findViewById gives
     * null and the setText in onBindTitleViewHolder fails.
     */
    private class IndexVH extends RecyclerView.ViewHolder{
        TextView tv;

        IndexVH(View indexView) {
            super(indexView);
            tv = (TextView) indexView.findViewById(R.id.tv_index);
        }
    }

    /**
     * Holder for brand rows; it keeps the avatar image and name views of the content layout so
     * binding does not look them up again.
     */
    private class ContentVH extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tvName;

        ContentVH(View indexView) {
            super(indexView);
            img = (ImageView) indexView.findViewById(R.id.img_avatar);
            tvName = (TextView) indexView.findViewById(R.id.tv_name);
        }
    }
}
