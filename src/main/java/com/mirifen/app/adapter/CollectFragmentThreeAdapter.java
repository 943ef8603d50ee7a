/*
 * Builds dealer rows for the collection screen, each with a picture loaded by FinalBitmap, a name,
 * a cleaned-up brand list, a quote count and a call label. Tapping the call label passes the row's
 * position to telSelect on the third fragment of the hosting MyCollectActivity. Because of this,
 * the context given to the constructor must be that activity. The whole row is also clickable and
 * carries its map as the view tag.
 */
package com.mirifen.app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mirifen.app.MyCollectActivity;
import com.mirifen.app.R;
import com.mirifen.app.utils.ViewUtils;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

@SuppressLint("InflateParams")
public class CollectFragmentThreeAdapter extends BaseAdapter {

    private LayoutInflater mInflater;

    private List<Map<String, String>> listData;

    private FinalBitmap fb;

    private Context context;

    public CollectFragmentThreeAdapter(Context context,
                                       List<Map<String, String>> listData) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.listData = listData;
        fb = FinalBitmap.create(context);
    }

    @Override
    public int getCount() {
        return listData.size();
    }

    @Override
    public Object getItem(int position) {
        return listData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String, String> itemInfo = listData.get(position);

        View itemView = mInflater.inflate(
                R.layout.favorite_items_jingxiaoshang, null);

        ImageView itemImg = (ImageView) itemView.findViewById(R.id.itemImg);
        // FinalBitmap fetches the image from the "pic" value and sets it on the view.
        fb.display(itemImg, itemInfo.get("pic"));

        TextView itemTitle = (TextView) itemView.findViewById(R.id.itemTitle);
        itemTitle.setText(itemInfo.get("cname"));

        TextView itemTitle2 = (TextView) itemView.findViewById(R.id.itemTitle2);
        String pbrands3 = itemInfo.get("pbrands");
        // The brand list's brackets are removed and its commas are replaced with two spaces, so
        // "[x,y]" becomes "x  y"; a missing "pbrands" throws a NullPointerException.
        pbrands3 = pbrands3.replaceAll(",", "  ").replaceAll("\\[", "")
                .replaceAll("\\]", "");
        itemTitle2.setText(pbrands3);

        TextView itemTitle3 = (TextView) itemView.findViewById(R.id.itemTitle3);
        // The count is shown with a fixed suffix, so "12" becomes "12条报价".
        itemTitle3.setText(itemInfo.get("num") + "条报价");

        TextView itemTitle4 = (TextView) itemView.findViewById(R.id.itemTitle4);
        itemTitle4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MyCollectActivity) context).getFragmentThree().telSelect(
                        position);
            }
        });
        // setCompoundDrawables uses the drawable's own bounds, so the bounds must be set first or
        // the icon will not show; here it spans from 5 px to 13 dp wide and 13 dp tall.
        Drawable drawable = itemView.getResources().getDrawable(
                R.drawable.phone_black);
        drawable.setBounds(5, 0, ViewUtils.dip2px(context, 13),
                ViewUtils.dip2px(context, 13));
        itemTitle4.setCompoundDrawables(drawable, null, null, null);

        itemView.setTag(itemInfo);
        return itemView;
    }
}
