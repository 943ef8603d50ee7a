/*
 * Wraps the inflated layout_index_my view tree in one object whose public final fields each point
 * at one of twenty named descendants, so callers read widgets from fields instead of searching by
 * ID. Both inflate overloads build the tree and pass its root to bind, which is the only place the
 * lookups happen. bind either returns an instance with every field set or throws, so no instance
 * ever holds a null field.
 */
package com.mirifen.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.mirifen.app.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundRelativeLayout;

public final class LayoutIndexMyBinding implements ViewBinding {
    /**
     * Exposed only through getRoot; bind casts the root it is given to ConstraintLayout, so a root
     * of another class fails there.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final QMUIRadiusImageView avatar;

    @NonNull
    public final ImageView bigv;

    @NonNull
    public final QMUIRoundLinearLayout entry;

    @NonNull
    public final FrameLayout flFall;

    @NonNull
    public final TextView focusNum;

    @NonNull
    public final TextView focusTip;

    @NonNull
    public final TextView focusmeNum;

    @NonNull
    public final TextView focusmeTip;

    @NonNull
    public final QMUIRoundRelativeLayout header;

    @NonNull
    public final ImageView mainIcon;

    @NonNull
    public final ImageView msg;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView note;

    @NonNull
    public final TextView praiseNum;

    @NonNull
    public final TextView praiseTip;

    @NonNull
    public final ImageView pub;

    @NonNull
    public final QMUIRoundRelativeLayout pubTip;

    @NonNull
    public final TextView pubTitle;

    @NonNull
    public final ImageView set;

    @NonNull
    public final ImageView trumpet;

    /**
     * Private, so instances come only from bind, which has already checked every argument; the
     * constructor stores the references and checks nothing itself.
     */
    private LayoutIndexMyBinding(@NonNull ConstraintLayout rootView,
            @NonNull QMUIRadiusImageView avatar, @NonNull ImageView bigv,
            @NonNull QMUIRoundLinearLayout entry, @NonNull FrameLayout flFall,
            @NonNull TextView focusNum, @NonNull TextView focusTip, @NonNull TextView focusmeNum,
            @NonNull TextView focusmeTip, @NonNull QMUIRoundRelativeLayout header,
            @NonNull ImageView mainIcon, @NonNull ImageView msg, @NonNull TextView name,
            @NonNull TextView note, @NonNull TextView praiseNum, @NonNull TextView praiseTip,
            @NonNull ImageView pub, @NonNull QMUIRoundRelativeLayout pubTip,
            @NonNull TextView pubTitle, @NonNull ImageView set, @NonNull ImageView trumpet) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.bigv = bigv;
        this.entry = entry;
        this.flFall = flFall;
        this.focusNum = focusNum;
        this.focusTip = focusTip;
        this.focusmeNum = focusmeNum;
        this.focusmeTip = focusmeTip;
        this.header = header;
        this.mainIcon = mainIcon;
        this.msg = msg;
        this.name = name;
        this.note = note;
        this.praiseNum = praiseNum;
        this.praiseTip = praiseTip;
        this.pub = pub;
        this.pubTip = pubTip;
        this.pubTitle = pubTitle;
        this.set = set;
        this.trumpet = trumpet;
    }

    /**
     * Returns the same view that bind received, already typed as ConstraintLayout so callers need
     * no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the inflater has no container from which to build LayoutParams, so the
     * root's XML layout_width and layout_height are not applied by this call.
     */
    @NonNull
    public static LayoutIndexMyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater keeps the returned view the layout root rather than the
     * parent, which is what bind needs; the parent only supplies LayoutParams, and attaching is
     * done separately with addView.
     */
    @NonNull
    public static LayoutIndexMyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_index_my, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a ConstraintLayout whose subtree holds all twenty IDs; lookups run in a
     * fixed order and the first absent one ends the search.
     */
    @NonNull
    public static LayoutIndexMyBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the exception.
        int id;
        // Each failed lookup breaks to the throw below, so only the first missing view in this
        // order is named: if fl_fall and note were both absent, the message would name fl_fall.
        missingId: {
            id = R.id.avatar;
            // findViewById searches rootView and its descendants; a view found under this ID but
            // of another class throws ClassCastException here rather than being reported as
            // missing.
            QMUIRadiusImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.bigv;
            ImageView bigv = rootView.findViewById(id);
            if (bigv == null) {
                break missingId;
            }

            id = R.id.entry;
            QMUIRoundLinearLayout entry = rootView.findViewById(id);
            if (entry == null) {
                break missingId;
            }

            id = R.id.fl_fall;
            FrameLayout flFall = rootView.findViewById(id);
            if (flFall == null) {
                break missingId;
            }

            id = R.id.focus_num;
            TextView focusNum = rootView.findViewById(id);
            if (focusNum == null) {
                break missingId;
            }

            id = R.id.focus_tip;
            TextView focusTip = rootView.findViewById(id);
            if (focusTip == null) {
                break missingId;
            }

            id = R.id.focusme_num;
            TextView focusmeNum = rootView.findViewById(id);
            if (focusmeNum == null) {
                break missingId;
            }

            id = R.id.focusme_tip;
            TextView focusmeTip = rootView.findViewById(id);
            if (focusmeTip == null) {
                break missingId;
            }

            id = R.id.header;
            QMUIRoundRelativeLayout header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.main_icon;
            ImageView mainIcon = rootView.findViewById(id);
            if (mainIcon == null) {
                break missingId;
            }

            id = R.id.msg;
            ImageView msg = rootView.findViewById(id);
            if (msg == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.note;
            TextView note = rootView.findViewById(id);
            if (note == null) {
                break missingId;
            }

            id = R.id.praise_num;
            TextView praiseNum = rootView.findViewById(id);
            if (praiseNum == null) {
                break missingId;
            }

            id = R.id.praise_tip;
            TextView praiseTip = rootView.findViewById(id);
            if (praiseTip == null) {
                break missingId;
            }

            id = R.id.pub;
            ImageView pub = rootView.findViewById(id);
            if (pub == null) {
                break missingId;
            }

            id = R.id.pub_tip;
            QMUIRoundRelativeLayout pubTip = rootView.findViewById(id);
            if (pubTip == null) {
                break missingId;
            }

            id = R.id.pub_title;
            TextView pubTitle = rootView.findViewById(id);
            if (pubTitle == null) {
                break missingId;
            }

            id = R.id.set;
            ImageView set = rootView.findViewById(id);
            if (set == null) {
                break missingId;
            }

            id = R.id.trumpet;
            ImageView trumpet = rootView.findViewById(id);
            if (trumpet == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order, which must stay aligned with the
            // fields whenever views are added or removed.
            return new LayoutIndexMyBinding((ConstraintLayout) rootView, avatar, bigv, entry,
                    flFall, focusNum, focusTip, focusmeNum, focusmeTip, header, mainIcon, msg, name,
                    note, praiseNum, praiseTip, pub, pubTip, pubTitle, set, trumpet);
        }
        // Turns the numeric ID into its full resource name, ending for example in id/trumpet;
        // getResourceName throws Resources.NotFoundException if the ID has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
