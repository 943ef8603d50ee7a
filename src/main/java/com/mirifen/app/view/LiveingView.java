/*
 * Builds a 150dp-wide vertical card in code. It has a 90dp frame with the cover and a time label
 * in its bottom-start corner, then a title of up to two lines, then a row with a 16dp avatar and
 * an author and city line. setData fills all of these from a LiveingBean and sets a click that
 * opens the "/live/detail" route through ARouter with pageType 1, the bean's id and mFrom. Missing
 * fields show as empty text rather than "null".
 */
package com.mirifen.app.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.mirifen.app.bean.live.LiveingBean;

/**
 * A card for one live-stream announcement in horizontal strips: cover (or the author's avatar
 * when there is none) with the start time over it, the title and "author · city" below. Tapping it
 * opens the announcement's detail page.
 */
public class LiveingView extends LinearLayout {

    private final RoundImageView2 mCover;
    private final TextView mTime;
    private final TextView mTitle;
    private final ImageView mAvatar;
    private final TextView mAuthor;
    /**
     * Read when the card is tapped, not in setData, so setFrom may be called before or after it;
     * if it is never set, "from" is null.
     */
    private String mFrom;

    public LiveingView(Context context) {
        this(context, null);
    }

    public LiveingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // These params fix the card width; a parent that adds the card without params of its own
        // uses them.
        setLayoutParams(new ViewGroup.LayoutParams(dp(150), ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout coverLayout = new FrameLayout(context);
        mCover = new RoundImageView2(context);
        mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mCover.setBackgroundColor(Color.parseColor("#F2F2F2"));
        coverLayout.addView(mCover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mTime = new TextView(context);
        mTime.setTextColor(Color.WHITE);
        mTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        // A translucent dark backing keeps the white time legible over any cover.
        mTime.setBackgroundColor(Color.parseColor("#66000000"));
        mTime.setPadding(dp(6), dp(2), dp(6), dp(2));
        FrameLayout.LayoutParams timeParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.START);
        coverLayout.addView(mTime, timeParams);
        // The cover frame takes the full card width and is 90dp tall; the cover and time label sit
        // inside it.
        addView(coverLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(90)));

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.parseColor("#131212"));
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitle.setMaxLines(2);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(6);
        addView(mTitle, titleParams);

        LinearLayout authorRow = new LinearLayout(context);
        authorRow.setOrientation(HORIZONTAL);
        authorRow.setGravity(Gravity.CENTER_VERTICAL);
        mAvatar = new ImageView(context);
        authorRow.addView(mAvatar, new LayoutParams(dp(16), dp(16)));
        mAuthor = new TextView(context);
        mAuthor.setTextColor(Color.parseColor("#999999"));
        mAuthor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mAuthor.setSingleLine(true);
        mAuthor.setEllipsize(TextUtils.TruncateAt.END);
        // A width of 0 with weight 1 gives the text whatever room the avatar and its margin leave,
        // and long names end in an ellipsis.
        LayoutParams authorParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        authorParams.leftMargin = dp(4);
        authorRow.addView(mAuthor, authorParams);
        LayoutParams rowParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = dp(4);
        addView(authorRow, rowParams);
    }

    /**
     * Which list shows the card ("1" the home feed, "2" the live tab); passed on to the detail
     * page as "from".
     */
    public void setFrom(String from) {
        this.mFrom = from;
    }

    public void setData(final LiveingBean.DataBean bean) {
        // A null bean changes nothing and sets no click listener.
        if (bean == null) {
            return;
        }
        // The announcement image is used when it is present; otherwise the author's avatar is used
        // as the cover, and nothing is loaded when both are empty.
        String cover = !TextUtils.isEmpty(bean.getLive_img()) ? bean.getLive_img() : bean.getAuthor_avatar();
        if (!TextUtils.isEmpty(cover)) {
            Glide.with(getContext()).load(cover).centerCrop().into(mCover);
        }
        // A date of "05-20" and a time of "19:30" read "05-20 19:30"; a missing part becomes an
        // empty string, and the space stays.
        mTime.setText(nonNull(bean.getDate()) + " " + nonNull(bean.getTime()));
        mTitle.setText(nonNull(bean.getLive_title()));
        if (!TextUtils.isEmpty(bean.getAuthor_avatar())) {
            // CircleCrop makes the avatar round.
            Glide.with(getContext()).load(bean.getAuthor_avatar()).transform(new CircleCrop()).into(mAvatar);
        }
        mAuthor.setText(nonNull(bean.getAuthor_name()) + " · " + nonNull(bean.getCity_name()));
        // The lambda holds the bean, and each setData replaces the listener, so a recycled card
        // opens its current item.
        setOnClickListener(v -> ARouter.getInstance().build("/live/detail")
                .withInt("pageType", 1)
                .withString("detailId", bean.getId())
                .withString("from", mFrom)
                .navigation());
    }

    /**
     * Maps null to "" so the text concatenations never show "null".
     */
    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    /**
     * Converts dp to pixels with the screen density; the cast truncates any fraction.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
