/*
 * Holds the four named children of the layout_item_fall_img_text_ad tree, whose root is an
 * RCRelativeLayout. Inflation and binding share one path: both inflate overloads call bind, which
 * either returns a full instance or throws naming the first missing ID.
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

public final class LayoutItemFallImgTextAdBinding implements ViewBinding {
    /**
     * Typed RCRelativeLayout, which bind enforces by casting the root it receives.
     */
    @NonNull
    private final RCRelativeLayout rootView;

    @NonNull
    public final ImageView img;

    @NonNull
    public final ImageView tag;

    @NonNull
    public final TextView tagTitle;

    @NonNull
    public final TextView title;

    private LayoutItemFallImgTextAdBinding(@NonNull RCRelativeLayout rootView,
            @NonNull ImageView img, @NonNull ImageView tag, @NonNull TextView tagTitle,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.img = img;
        this.tag = tag;
        this.tagTitle = tagTitle;
        this.title = title;
    }

    @Override
    @NonNull
    public RCRelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutItemFallImgTextAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is inflated without attaching so that bind gets the layout root; parent, if given,
     * still supplies its LayoutParams.
     */
    @NonNull
    public static LayoutItemFallImgTextAdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_item_fall_img_text_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutItemFallImgTextAdBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Looks up img, tag, tag_title and title in that order; if tag and title were both absent,
        // the message would name tag.
        missingId: {
            id = R.id.img;
            ImageView img = rootView.findViewById(id);
            if (img == null) {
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

            // Reached only when all four lookups returned views; the root cast is the last point
            // of failure.
            return new LayoutItemFallImgTextAdBinding((RCRelativeLayout) rootView, img, tag,
                    tagTitle, title);
        }
        // getResourceName supplies the readable ID for the message and itself throws if the ID has
        // no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
