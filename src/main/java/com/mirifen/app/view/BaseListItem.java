/*
 * A row view that inflates a fixed list-item layout into itself and exposes its left icon, main
 * text, right text and two dividers. The two-argument constructor binds the child views once, then
 * applies the initial text, left icon and divider visibility from XML attributes. Every setter
 * afterwards writes straight to those bound children. Size and padding setters pass their numbers
 * through SysUtils.Dp2Px before writing layout params or padding. The content-text and top-divider
 * color setters expect color resource ids, not color values, and all setters but setRightTextView
 * return this so calls can be chained.
 */
package com.mirifen.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirifen.app.R;
import com.mirifen.commonlibs.appupdate.utils.SysUtils;

/**
 * 基础的列表项view
 */
public class BaseListItem extends LinearLayout {

    private LinearLayout llRoot;
    private View dividerTop, dividerBottom;
    private ImageView ivLeftIcon;
    private TextView tvTextContent;
    private TextView tvRightText;
    private ImageView ivRightIcon;

    public BaseListItem(Context context) {
        this(context, null);
    }

    public BaseListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated and children are bound here; the one-argument constructor
        // delegates to this one, so every setter below finds its child views.
        LayoutInflater.from(getContext()).inflate(R.layout.common_list_item, this, true);
        llRoot = (LinearLayout) findViewById(R.id.ll_root);
        dividerTop = findViewById(R.id.divider_top);
        dividerBottom = findViewById(R.id.divider_bottom);
        ivLeftIcon = (ImageView) findViewById(R.id.iv_left_icon);
        tvTextContent = (TextView) findViewById(R.id.tv_text_content);
        tvRightText = (TextView) findViewById(R.id.tv_right_text);
        ivRightIcon = (ImageView) findViewById(R.id.iv_right_icon);
        // 加载属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BaseListItem);
        if (typedArray != null) {
            // Attributes are read by position in the R.styleable.BaseListItem array, so reordering
            // that declaration changes which value lands in which view; an absent text attribute
            // yields null and leaves the view empty.
            tvTextContent.setText(typedArray.getText(4));
            // With no icon attribute the row falls back to R.drawable.loading_light_bg rather than
            // showing no image.
            ivLeftIcon.setImageResource(typedArray.getResourceId(1, R.drawable.loading_light_bg));
            tvRightText.setText(typedArray.getText(0));
            // Both dividers default to hidden when their attributes are missing.
            if (typedArray.getBoolean(3, false)) {
                dividerTop.setVisibility(VISIBLE);
            } else {
                dividerTop.setVisibility(GONE);
            }
            if (typedArray.getBoolean(2, false)) {
                dividerBottom.setVisibility(VISIBLE);
            } else {
                dividerBottom.setVisibility(GONE);
            }
        }
        // 回收属性资源
        if (typedArray != null) {
            // Recycling returns the array for reuse, so it happens only after every value has been
            // read.
            typedArray.recycle();
        }
    }

    /**
     * Unlike the content-text setters, color here is a ready color int, size goes to
     * setTextSize(float) in scaled pixels, and nothing is returned for chaining.
     */
    public void setRightTextView(String text, float size, int color) {
        tvRightText.setText(text);
        tvRightText.setTextSize(size);
        tvRightText.setTextColor(color);
    }

    /**
     * @param top    top是否显示滑线
     * @param bottom bottom是否显示滑线
     */
    public BaseListItem showDivider(Boolean top, Boolean bottom) {
        // The arguments are boxed Boolean values, so passing null throws NullPointerException on
        // unboxing.
        if (top) {
            dividerTop.setVisibility(VISIBLE);
        } else {
            dividerTop.setVisibility(GONE);
        }
        if (bottom) {
            dividerBottom.setVisibility(VISIBLE);
        } else {
            dividerBottom.setVisibility(GONE);
        }
        return this;
    }


    public BaseListItem setDividerTopColor(int color) {
        // color is a resource id resolved through getResources(); a raw color value that is not a
        // valid id raises Resources.NotFoundException.
        dividerTop.setBackgroundColor(getResources().getColor(color));
        return this;
    }

    public BaseListItem setDividerTopHigiht(int height) {
        ViewGroup.LayoutParams params = dividerTop.getLayoutParams();
        //新的控件高度，单位是dp
        int h = height;
        int heightDp = SysUtils.Dp2Px(getContext(), h);
        params.height = heightDp;
        // Setting the params back makes the view request a new layout; changing params.height
        // alone would not trigger one.
        dividerTop.setLayoutParams(params);
        return this;
    }

    /**
     * 重新设置root内衬距.
     *
     * <p>
     * 根据实际需求重新设置上下内衬距,左右固定为20
     *
     * @param top    上内衬距
     * @param bottom 下内衬距
     */
    public BaseListItem setRootPaddingTopBottom(int top, int bottom) {
        // Each call replaces all four paddings of llRoot, so it undoes left and right values set
        // earlier by setRootPaddingLeftRight.
        llRoot.setPadding(SysUtils.Dp2Px(getContext(), 20),
                SysUtils.Dp2Px(getContext(), top),
                SysUtils.Dp2Px(getContext(), 20),
                SysUtils.Dp2Px(getContext(), bottom));
        return this;
    }
    /**
     * 重新设置root内衬距.
     *
     * <p>
     * 根据实际需求重新设置左右内衬距,上下固定为15
     *
     * @param left 左内衬距
     * @param right    右内衬距
     */
    public BaseListItem setRootPaddingLeftRight(int left, int right) {
        // Likewise this resets top and bottom to 15, overwriting any earlier
        // setRootPaddingTopBottom values.
        llRoot.setPadding(SysUtils.Dp2Px(getContext(), left),
                SysUtils.Dp2Px(getContext(), 15),
                SysUtils.Dp2Px(getContext(), right),
                SysUtils.Dp2Px(getContext(), 15));
        return this;
    }

    /**
     * 重新设置left icon.
     *
     * <p>
     * 根据实际需求重新设置left icon
     *
     * @param drawableID 左边icon的资源id
     */
    public BaseListItem setLeftIcon(int drawableID) {

        ivLeftIcon.setImageResource(drawableID);
        return this;
    }

    /**
     * 改变left的显示和隐藏.
     *
     * @param show 是否显示
     */
    public BaseListItem showLeftIcon(boolean show) {
        if (show) {
            ivLeftIcon.setVisibility(VISIBLE);
        } else {
            // GONE takes the icon out of layout entirely, so it keeps no space, unlike INVISIBLE.
            ivLeftIcon.setVisibility(GONE);
        }
        return this;
    }

    /**
     * left icon宽和高.
     *
     * <p>
     * 根据实际需求自定义left icon大小
     *
     * @param width  新的尺寸的width
     * @param height 新的尺寸的height
     */
    public BaseListItem setLeftIconSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = ivLeftIcon.getLayoutParams();
        layoutParams.width = SysUtils.Dp2Px(getContext(), width);
        layoutParams.height = SysUtils.Dp2Px(getContext(), height);
        // Setting the params back triggers the relayout with the converted width and height.
        ivLeftIcon.setLayoutParams(layoutParams);
        return this;
    }

    /**
     * 重新设置content text.
     *
     * <p>
     * 根据实际需求重新设置主要内容text
     *
     * @param content text of content
     */
    public BaseListItem setTextContent(String content) {

        tvTextContent.setText(content);
        return this;
    }

    /**
     * 重新设置content颜色.
     *
     * <p>
     * 根据实际需求重新设置内容颜色
     *
     * @param colorID of Color
     */
    public BaseListItem setTextContentColor(int colorID) {

        // colorID must be a color resource id, not a color int.
        tvTextContent.setTextColor(getResources().getColor(colorID));
        return this;
    }

    /**
     * 根据实际需求重新设置content size.
     *
     * @param size ofSize
     */
    public BaseListItem setTextContentSize(int size) {

        // The int is treated as scaled pixels by setTextSize(float).
        tvTextContent.setTextSize(size);
        return this;
    }

}
