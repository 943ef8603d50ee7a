/*
 * Binds the image cells used by HelpSelectCarAdapter for "level" grid rows. Each cell loads
 * getPic() through GlideImageUtils.loadImageCorner, shows getN(), and colours its container by
 * selection. An item with children has its own flag recomputed from them on every bind and written
 * back, so the parent follows whatever the popup changed in the children. An item without children
 * keeps the flag flipped by the click handler, and only items with children show the trailing
 * radio icon.
 */
package com.mirifen.app.adapter.select;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.bean.select.LBean;
import com.mirifen.app.utils.common.StringNullUtils;
import com.mirifen.app.utils.glide.utils.GlideImageUtils;

import java.util.List;

public class HelpSelectGridImgAdapter extends BaseQuickAdapter<LBean, BaseViewHolder> {


    public HelpSelectGridImgAdapter(int layoutResId, List<LBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LBean item) {
        LinearLayout ll_bg = helper.getView(R.id.ll_bg);
        ImageView imageView = helper.getView(R.id.iv_image);
        TextView title = helper.getView(R.id.tv_title);
        title.setText(StringNullUtils.getString(item.getN()));
        String url = item.getPic();
        GlideImageUtils.loadImageCorner(mContext, url, imageView);
        boolean select = item.isSelect();
        setCheckedBackgroundImage(ll_bg, title, select);
        List<LBean> mL = item.getL();
        // The loop stops at the first selected child; for children [false, false, true] the item
        // becomes selected, while all false clears it even if it was set before.
        if (mL != null && mL.size() > 0) {
            Drawable unselect_drawable = Utils.getApp().getResources().getDrawable(R.drawable.icon_redion_unselect);
            Boolean hasSelect = false;
            for (int i = 0; i < mL.size(); i++) {
                boolean itemSelect = mL.get(i).isSelect();
                if (itemSelect) {
                    hasSelect = true;
                    break;
                } else {
                    hasSelect = false;
                }
            }
            item.setSelect(hasSelect);
            Drawable drawable;
            if (hasSelect) {
                drawable = Utils.getApp().getResources().getDrawable(R.drawable.icon_redio_selected);
            } else {
                drawable = Utils.getApp().getResources().getDrawable(R.drawable.icon_redion_unselect);
            }
            // Restyles because the first styling call used the flag as it was before the children
            // were checked.
            setCheckedBackgroundImage(ll_bg, title, item.isSelect());
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        } else {
            // Clears any icon left on the view by an item it previously displayed.
            title.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }

    /**
     * Colours the text view's own background; convert uses only the container variant below.
     */
    public void setCheckedBackground(TextView textView, boolean checked) {
        if (checked) {
            textView.setTextColor(Utils.getApp().getResources().getColor(R.color.base_primary));
            textView.setBackgroundResource(R.drawable.shape_btn_red);
        } else {
            textView.setTextColor(Utils.getApp().getResources().getColor(R.color.base_text_body));
            textView.setBackgroundResource(R.drawable.shape_bg_select_tag);
        }
    }

    public void setCheckedBackgroundImage(LinearLayout linearLayout, TextView textView, boolean checked) {
        if (checked) {
            textView.setTextColor(Utils.getApp().getResources().getColor(R.color.base_primary));
            linearLayout.setBackgroundResource(R.drawable.shape_btn_red);
        } else {
            textView.setTextColor(Utils.getApp().getResources().getColor(R.color.base_text_body));
            linearLayout.setBackgroundResource(R.drawable.shape_bg_select_tag);
        }
    }
}
