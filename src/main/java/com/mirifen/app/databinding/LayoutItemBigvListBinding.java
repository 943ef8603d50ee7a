/*
 * Binds the seven named descendants of the layout_item_bigv_list tree, rooted at a LinearLayout,
 * to public final fields. The inflate overloads create the tree and hand it to bind, which finds
 * each view by ID and either builds a complete instance or throws naming the first absent view.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.coorchice.library.SuperTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class LayoutItemBigvListBinding implements ViewBinding {
    /**
     * Typed LinearLayout because bind casts the given root to that class; a root of any other
     * class throws ClassCastException there.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SuperTextView addFocus;

    @NonNull
    public final QMUIRoundButton addFocused;

    @NonNull
    public final QMUIRadiusImageView avatar;

    @NonNull
    public final LinearLayout avatarLl;

    @NonNull
    public final TextView content;

    @NonNull
    public final ImageView tagv;

    @NonNull
    public final TextView title;

    private LayoutItemBigvListBinding(@NonNull LinearLayout rootView,
            @NonNull SuperTextView addFocus, @NonNull QMUIRoundButton addFocused,
            @NonNull QMUIRadiusImageView avatar, @NonNull LinearLayout avatarLl,
            @NonNull TextView content, @NonNull ImageView tagv, @NonNull TextView title) {
        this.rootView = rootView;
        this.addFocus = addFocus;
        this.addFocused = addFocused;
        this.avatar = avatar;
        this.avatarLl = avatarLl;
        this.content = content;
        this.tagv = tagv;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemBigvListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is told not to attach, so it returns the inflated root itself and bind receives
     * the right view; attaching, when requested, is a separate addView call that needs a non-null
     * parent.
     */
    @NonNull
    public static LayoutItemBigvListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_bigv_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookup order is add_focus, add_focused, avatar, avatar_ll, content, tagv, title, and this
     * order decides which ID is reported when several are absent.
     */
    @NonNull
    public static LayoutItemBigvListBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Falling out of this block means some lookup returned null; for example, if avatar_ll and
        // title were both absent, only avatar_ll would appear in the message.
        missingId: {
            id = R.id.add_focus;
            SuperTextView addFocus = rootView.findViewById(id);
            if (addFocus == null) {
                break missingId;
            }

            id = R.id.add_focused;
            QMUIRoundButton addFocused = rootView.findViewById(id);
            if (addFocused == null) {
                break missingId;
            }

            id = R.id.avatar;
            QMUIRadiusImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.avatar_ll;
            LinearLayout avatarLl = rootView.findViewById(id);
            if (avatarLl == null) {
                break missingId;
            }

            id = R.id.content;
            TextView content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.tagv;
            ImageView tagv = rootView.findViewById(id);
            if (tagv == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // A cast failure here is a ClassCastException, not the missing-view error, and it
            // comes only after all seven lookups succeed.
            return new LayoutItemBigvListBinding((LinearLayout) rootView, addFocus, addFocused,
                    avatar, avatarLl, content, tagv, title);
        }
        // The numeric ID in id is turned into its resource name so the error text is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
