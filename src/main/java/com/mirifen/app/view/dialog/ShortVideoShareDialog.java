/*
 * Shows a bottom sheet of share targets plus favorite, report, poster and delete actions. Every
 * tap goes to one OnCallBackListener as a code from 0 to 6, where the second argument is the new
 * favorite state for code 3 and -1 for all other codes. The favorite state and whether the video
 * belongs to the user are fixed in the constructor and read once while the views are built in
 * onCreate.
 */
package com.mirifen.app.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mirifen.app.R;

public class ShortVideoShareDialog extends DialogFromBottom {
    private Context context;
    private View wx;
    private View pyq;
    private View sina;
    private View delete_layout;
    private ImageView collectionIv;
    private TextView collectionTv;
    private RelativeLayout collectionLayout;
    private TextView tvPoster;
    private int is_favored;//当前短视频是否收藏
    private boolean isMy;//是否是我的视频
    private OnCallBackListener onCallBackListener;

    public ShortVideoShareDialog(Context context, int is_favored, boolean isMy) {
        super(context, R.style.AppTheme_BottomSheet_BaseActionDialog_ShortVideoNotice);
        this.context = context;
        this.is_favored = is_favored;
        this.isMy = isMy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_shortvideo_share, null);
        setContentView(contentView);
        // Cancel only closes the sheet and sends no callback.
        contentView.findViewById(R.id.mCancelTextView).setOnClickListener(v -> ShortVideoShareDialog.this.dismiss());
        initView();
        initListener();
    }

    private void initView() {
        wx = findViewById(R.id.wx);
        pyq = findViewById(R.id.pyq);
        sina = findViewById(R.id.sina);
        delete_layout = findViewById(R.id.delete_layout);
        collectionLayout = findViewById(R.id.collection_layout);
        collectionIv = findViewById(R.id.collection_iv);
        collectionTv = findViewById(R.id.collection_tv);
        // INVISIBLE rather than GONE keeps the delete slot's space in the layout for other users'
        // videos.
        delete_layout.setVisibility(isMy ? View.VISIBLE : View.INVISIBLE);
        // Only the value 1 counts as favored; any other value shows the unfavored icon and text.
        if (is_favored == 1) {
            collectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.collection_icon));
            collectionTv.setText("已收藏");
        } else {
            collectionIv.setImageDrawable(context.getResources().getDrawable(R.drawable.uncollection_icon));
            collectionTv.setText("收藏");
        }
        tvPoster = findViewById(R.id.tv_poster);
    }

    private void initListener() {
        // The three share targets send codes 0, 1 and 2 and leave the sheet open.
        wx.setOnClickListener(view -> {
            if (onCallBackListener != null) {
                onCallBackListener.onCallBack(0, -1);
            }
        });
        pyq.setOnClickListener(view -> {
            if (onCallBackListener != null) {
                onCallBackListener.onCallBack(1, -1);
            }
        });
        sina.setOnClickListener(view -> {
            if (onCallBackListener != null) {
                onCallBackListener.onCallBack(2, -1);
            }
        });

        // The favorite state toggles locally, with 0 becoming 1 and any other value becoming 0;
        // e.g. a favored video sends onCallBack(3, 0). The icon is not redrawn because the sheet
        // closes right after.
        collectionLayout.setOnClickListener(view -> {
            if (is_favored == 0) {
                is_favored = 1;
            } else {
                is_favored = 0;
            }
            if (onCallBackListener != null) {
                onCallBackListener.onCallBack(3, is_favored);
            }
            ShortVideoShareDialog.this.dismiss();
        });

        // Report, poster and delete send codes 4, 5 and 6 and do not close the sheet.
        findViewById(R.id.report_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBackListener != null) {
                    onCallBackListener.onCallBack(4, -1);
                }
            }
        });

        tvPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCallBackListener != null) {
                    onCallBackListener.onCallBack(5, -1);
                }
            }
        });

        delete_layout.setOnClickListener(view -> {
            if (onCallBackListener != null) {
                onCallBackListener.onCallBack(6, -1);
            }
        });
    }

    /**
     * Only one listener is held; each call replaces the previous one.
     */
    public void setOnCallBackListener(OnCallBackListener onCallBackListener) {
        this.onCallBackListener = onCallBackListener;
    }

    public interface OnCallBackListener {
        //0微信 1朋友圈 2微博 3收藏 4举报 5生成海报 6删除
        void onCallBack(int position, int type);
    }
}
