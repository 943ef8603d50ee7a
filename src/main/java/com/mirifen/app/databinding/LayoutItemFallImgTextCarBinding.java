/*
 * Binds the eight named descendants of the layout_item_fall_img_text_car tree, rooted at an
 * RCRelativeLayout, to public final fields. The inflate overloads create the tree and pass it to
 * bind, which finds each view by ID and returns a complete binding or throws naming the first ID
 * it could not find.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.mirifen.app.view.gcssloop.RCRelativeLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class LayoutItemFallImgTextCarBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the root to RCRelativeLayout before storing it, so its type
     * is fixed by that cast.
     */
    @NonNull
    private final RCRelativeLayout rootView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView price;

    @NonNull
    public final QMUIRoundRelativeLayout rlContent;

    @NonNull
    public final ImageView tag;

    @NonNull
    public final TextView tagTitle;

    @NonNull
    public final TextView title;

    /**
     * type and xdj share the class QMUIRoundButton, so only their separate ID lookups in bind keep
     * them from being swapped.
     */
    @NonNull
    public final QMUIRoundButton type;

    @NonNull
    public final QMUIRoundButton xdj;

    /**
     * Private and unchecked: it trusts bind to pass eight non-null views in parameter order.
     */
    private LayoutItemFallImgTextCarBinding(@NonNull RCRelativeLayout rootView,
            @NonNull ImageView img, @NonNull TextView price,
            @NonNull QMUIRoundRelativeLayout rlContent, @NonNull ImageView tag,
            @NonNull TextView tagTitle, @NonNull TextView title, @NonNull QMUIRoundButton type,
            @NonNull QMUIRoundButton xdj) {
        this.rootView = rootView;
        this.img = img;
        this.price = price;
        this.rlContent = rlContent;
        this.tag = tag;
        this.tagTitle = tagTitle;
        this.title = title;
        this.type = type;
        this.xdj = xdj;
    }

    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemFallImgTextCarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches here, so the value handed to bind is always the layout root; a
     * requested attach is done afterwards with addView on the non-null parent.
     */
    @NonNull
    public static LayoutItemFallImgTextCarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_fall_img_text_car, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must have all eight IDs in its subtree and be an RCRelativeLayout; lookups run img,
     * price, rl_content, tag, tag_title, title, type, xdj.
     */
    @NonNull
    public static LayoutItemFallImgTextCarBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // The first null lookup leaves this block; for example, if price and xdj were both absent,
        // only price would be named.
        missingId: {
            id = R.id.img;
            ImageView img = rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = rootView.findViewById(id);
            if (price == null) {
                break missingId;
            }

            id = R.id.rl_content;
            QMUIRoundRelativeLayout rlContent = rootView.findViewById(id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.tag;
            ImageView tag = rootView.findViewById(id);
            if (tag == null) {
                break missingId;
            }

            id = R.id.tag_title;
            TextView tagTitle = rootView.findViewById(id);
            if (tagTitle == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.type;
            QMUIRoundButton type = rootView.findViewById(id);
            if (type == null) {
                break missingId;
            }

            id = R.id.xdj;
            QMUIRoundButton xdj = rootView.findViewById(id);
            if (xdj == null) {
                break missingId;
            }

            // Positional arguments must line up with the constructor, including the two
            // QMUIRoundButton views in the order type then xdj.
            return new LayoutItemFallImgTextCarBinding((RCRelativeLayout) rootView, img, price,
                    rlContent, tag, tagTitle, title, type, xdj);
        }
        // id still holds the value of the lookup that failed, and its resource name goes into the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
