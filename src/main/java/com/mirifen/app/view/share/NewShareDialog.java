/*
 * Shows share targets from a caller-supplied list in a four-column grid at the bottom of the
 * screen. Each cell draws an icon chosen by the item's tag above its title. A cell tap forwards
 * that item to the ShareLinsenter given at construction; the click handler itself does not dismiss
 * the dialog, and only the cancel view does. While the dialog is started, an Activity host's
 * background alpha is set to 0.5, and onStop puts it back to 1.
 */
package com.mirifen.app.view.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mirifen.app.R;
import com.mirifen.app.utils.dialog.DialogUtils;

import java.util.List;

public class NewShareDialog extends DialogFromBottom {
    private NewShareDialog.ShareLinsenter shareLinsenter;
    private Context context;
    private RecyclerView shareRecycler;
    /**
     * The click handler looks items up here by position; it is the same list the adapter was built
     * with in onCreate.
     */
    private List<ShareTypeBean> mList;
    private TextView cancel_tv;


    public NewShareDialog(@NonNull Context context,List<ShareTypeBean> mList, NewShareDialog.ShareLinsenter shareLinsenter) {
        super(context,R.style.AppTheme_BottomSheet_BaseActionDialog_ShortVideoNotice);
        this.context = context;
        this.mList = mList;
        this.shareLinsenter = shareLinsenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_share);
        shareRecycler = findViewById(R.id.shareRecycler);
        cancel_tv = findViewById(R.id.cancel_tv);
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        shareRecycler.setLayoutManager(new GridLayoutManager(context,4));
        BaseQuickAdapter newShareDialog = new BaseQuickAdapter<ShareTypeBean, BaseViewHolder>(R.layout.item_new_share,mList) {
            @Override
            protected void convert(BaseViewHolder holder, ShareTypeBean item) {
                TextView text = (TextView) holder.getView(R.id.item0);
                // The icon goes in the top slot. Tags without a mapping give 0, which leaves the
                // cell with no top drawable and only its title.
                text.setCompoundDrawablesWithIntrinsicBounds(0, getResource(item.getTag()), 0, 0);
                text.setText(item.getTitle());
            }
        };

        newShareDialog.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (shareLinsenter != null) {
                    // Lookup is by adapter position, e.g. tapping the third cell passes
                    // mList.get(2).
                    shareLinsenter.onItemClick(mList.get(position));
                }
            }
        });
        shareRecycler.setAdapter(newShareDialog);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Dims behind the dialog while it is visible; hosts that are not an Activity are not
        // dimmed.
        if (context != null&&context instanceof Activity) {
            DialogUtils.setBackgroundAlpha((Activity) context,0.5f);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Restores full opacity, pairing with onStart so each show and hide cycle ends with the
        // Activity undimmed.
        if (context != null&&context instanceof Activity) {
            DialogUtils.setBackgroundAlpha((Activity) context,1f);
        }
    }
    public interface ShareLinsenter  {
        void onItemClick(ShareTypeBean shareType);
    }

    /**
     * Tags 1 through 6 each map to one share drawable; any other value, e.g. 0 or 7, returns 0,
     * meaning no icon.
     */
    public int getResource(int tag){

            if (tag == 1) {
                return R.drawable.wx_icon;
            } else if (tag == 2) {
                return R.drawable.pyq_icon;
            } else if (tag == 3) {
                return R.drawable.sina_icon;
            } else if (tag == 4) {
                return R.drawable.icon_share_poster;
            }else if (tag == 5) {
                return R.drawable.shield_icon;
            }else if (tag == 6) {
                return R.drawable.report_icon;
            }else {
                return 0;
            }

    }
}
