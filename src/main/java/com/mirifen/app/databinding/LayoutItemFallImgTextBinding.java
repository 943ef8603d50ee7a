/*
 * Binds the seventeen named descendants of the layout_item_fall_img_text tree, rooted at an
 * RCRelativeLayout, to public final fields so item code can read them directly. Each inflate
 * overload builds the tree and calls bind, which performs every lookup in one pass. bind returns
 * an instance only when every lookup succeeds and otherwise throws NullPointerException naming the
 * first absent ID, so a constructed binding never has a null field.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.mirifen.app.view.gcssloop.RCRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class LayoutItemFallImgTextBinding implements ViewBinding {
    /**
     * Declared RCRelativeLayout because bind casts the given root to that class; getRoot returns
     * it with that type.
     */
    @NonNull
    private final RCRelativeLayout rootView;

    /**
     * Like every public field here, set once from a non-null lookup result and never reassigned.
     */
    @NonNull
    public final QMUIRadiusImageView avatar;

    @NonNull
    public final ImageView del;

    @NonNull
    public final ImageView img;

    @NonNull
    public final RelativeLayout llavatar;

    @NonNull
    public final ImageView location;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView num;

    @NonNull
    public final ImageView praise;

    @NonNull
    public final QMUIRoundRelativeLayout rlContent;

    @NonNull
    public final QMUIRoundRelativeLayout rlDraft;

    @NonNull
    public final QMUIRoundLinearLayout status;

    @NonNull
    public final TextView statusTitle;

    @NonNull
    public final ImageView tag;

    @NonNull
    public final TextView tagTitle;

    @NonNull
    public final ImageView tagv;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    /**
     * Private, so bind is the only caller; it passes seventeen views that have already been
     * checked for null, plus the cast root.
     */
    private LayoutItemFallImgTextBinding(@NonNull RCRelativeLayout rootView,
            @NonNull QMUIRadiusImageView avatar, @NonNull ImageView del, @NonNull ImageView img,
            @NonNull RelativeLayout llavatar, @NonNull ImageView location, @NonNull TextView name,
            @NonNull TextView num, @NonNull ImageView praise,
            @NonNull QMUIRoundRelativeLayout rlContent, @NonNull QMUIRoundRelativeLayout rlDraft,
            @NonNull QMUIRoundLinearLayout status, @NonNull TextView statusTitle,
            @NonNull ImageView tag, @NonNull TextView tagTitle, @NonNull ImageView tagv,
            @NonNull TextView time, @NonNull TextView title) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.del = del;
        this.img = img;
        this.llavatar = llavatar;
        this.location = location;
        this.name = name;
        this.num = num;
        this.praise = praise;
        this.rlContent = rlContent;
        this.rlDraft = rlDraft;
        this.status = status;
        this.statusTitle = statusTitle;
        this.tag = tag;
        this.tagTitle = tagTitle;
        this.tagv = tagv;
        this.time = time;
        this.title = title;
    }

    /**
     * Returns the root given to bind unchanged, so code that needs the whole item view uses this
     * instead of any child field.
     */
    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching; the root then gets no LayoutParams from its
     * XML attributes during this call.
     */
    @NonNull
    public static LayoutItemFallImgTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToRoot is always false in the inflater call, so inflate returns the layout root; with
     * true it would return the parent, and bind would search and cast the wrong view.
     */
    @NonNull
    public static LayoutItemFallImgTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_fall_img_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fails on the first of the seventeen IDs whose lookup returns null; later IDs are not
     * checked, so at most one missing view is reported per call.
     */
    @NonNull
    public static LayoutItemFallImgTextBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Every null check breaks out of this label; the throw after the block is reached only
        // that way, since the block otherwise ends in a return.
        missingId: {
            id = R.id.avatar;
            QMUIRadiusImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.del;
            ImageView del = rootView.findViewById(id);
            if (del == null) {
                break missingId;
            }

            id = R.id.img;
            ImageView img = rootView.findViewById(id);
            if (img == null) {
                break missingId;
            }

            id = R.id.llavatar;
            RelativeLayout llavatar = rootView.findViewById(id);
            if (llavatar == null) {
                break missingId;
            }

            id = R.id.location;
            ImageView location = rootView.findViewById(id);
            if (location == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.num;
            TextView num = rootView.findViewById(id);
            if (num == null) {
                break missingId;
            }

            id = R.id.praise;
            ImageView praise = rootView.findViewById(id);
            if (praise == null) {
                break missingId;
            }

            id = R.id.rl_content;
            // rl_content and rl_draft are both QMUIRoundRelativeLayout; each lookup uses its own
            // ID, so the two fields always refer to the views with those two IDs.
            QMUIRoundRelativeLayout rlContent = rootView.findViewById(id);
            if (rlContent == null) {
                break missingId;
            }

            id = R.id.rl_draft;
            QMUIRoundRelativeLayout rlDraft = rootView.findViewById(id);
            if (rlDraft == null) {
                break missingId;
            }

            id = R.id.status;
            QMUIRoundLinearLayout status = rootView.findViewById(id);
            if (status == null) {
                break missingId;
            }

            id = R.id.status_title;
            TextView statusTitle = rootView.findViewById(id);
            if (statusTitle == null) {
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

            id = R.id.tagv;
            ImageView tagv = rootView.findViewById(id);
            if (tagv == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = rootView.findViewById(id);
            if (time == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Arguments must match the constructor's parameter order; both are positional, so
            // swapping two views of the same type, such as tag and tagv, would compile and bind
            // the wrong widgets.
            return new LayoutItemFallImgTextBinding((RCRelativeLayout) rootView, avatar, del, img,
                    llavatar, location, name, num, praise, rlContent, rlDraft, status, statusTitle,
                    tag, tagTitle, tagv, time, title);
        }
        // If both rl_draft and time were missing, id would still hold rl_draft here, because the
        // block was left at that lookup.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
