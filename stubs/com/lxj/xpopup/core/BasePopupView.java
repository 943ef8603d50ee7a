// Stand-in for XPopup 1.x (com.lxj.xpopup), written from the app's callers.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup shown inside its activity: show() lays this view (a full-size overlay with a shadow
 * background) over the activity's content with the popup's content view in it, and dismiss()
 * takes it away again. The content is this view's first child: the layout of getPopupLayoutId(),
 * inflated at construction (placed at the bottom unless its root says otherwise); the popup
 * types built on this one put their getImplLayoutId() layout in a container instead. onCreate
 * runs on the first show, onDismiss after each dismiss; the builder's XPopupCallback hears the
 * same. A tap on the shadow and the back key dismiss the popup unless the builder turned that off.
 * A popup can be shown again after it was dismissed.
 */
public class BasePopupView extends FrameLayout {

    private static final int STATUS_DISMISSED = 0;
    private static final int STATUS_SHOWING = 1;
    private static final int STATUS_DISMISSING = 2;
    private static final int ANIMATION_DURATION = 250;
    private static final int SHADOW_COLOR = 0x7F000000;

    public PopupInfo popupInfo = new PopupInfo();
    private int status = STATUS_DISMISSED;
    private boolean created = false;

    public BasePopupView(@NonNull Context context) {
        super(context);
        int layoutId = getPopupLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
            View content = getChildAt(0);
            LayoutParams params = (LayoutParams) content.getLayoutParams();
            if (params.gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
                params.gravity = android.view.Gravity.BOTTOM;
            }
        }
    }

    /**
     * The popup's own layout, inflated into this view (0 for none).
     */
    protected int getPopupLayoutId() {
        return 0;
    }

    /**
     * The layout that popup types with a container (center, bottom, part-shadow) put in it.
     */
    protected int getImplLayoutId() {
        return 0;
    }

    /**
     * Adds a container for the implementation layout as the content view, with that layout
     * inflated into it when there is one.
     */
    protected FrameLayout addImplContainer(LayoutParams params) {
        FrameLayout container = new FrameLayout(getContext());
        addView(container, params);
        int implId = getImplLayoutId();
        if (implId != 0) {
            LayoutInflater.from(getContext()).inflate(implId, container, true);
        }
        return container;
    }

    /**
     * The popup's content: everything but the shadow around it.
     */
    public View getPopupContentView() {
        return getChildAt(0);
    }

    public int getMaxWidth() {
        return popupInfo.maxWidth;
    }

    public int getMaxHeight() {
        return popupInfo.maxHeight;
    }

    /**
     * Called on the first show before onCreate, to size the content.
     */
    protected void initPopupContent() {
    }

    /**
     * Called once, on the first show; find and fill the views here.
     */
    protected void onCreate() {
    }

    /**
     * Called after each dismiss, once the popup is gone.
     */
    protected void onDismiss() {
    }

    /**
     * True from show() until the popup has been taken away.
     */
    public boolean isShow() {
        return status != STATUS_DISMISSED;
    }

    // ---- show ----

    public BasePopupView show() {
        if (status != STATUS_DISMISSED) {
            return this;
        }
        Activity activity = findActivity(getContext());
        if (activity == null || activity.isFinishing()) {
            return this;
        }
        ViewGroup host = activity.findViewById(android.R.id.content);
        if (host == null) {
            host = (ViewGroup) activity.getWindow().getDecorView();
        }
        status = STATUS_SHOWING;
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.topMargin = getTopInHost(host);
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : 0);
        host.addView(this, params);

        if (!created) {
            created = true;
            initPopupContent();
            onCreate();
            if (popupInfo.xPopupCallback != null) {
                popupInfo.xPopupCallback.onCreated();
            }
        }
        setFocusableInTouchMode(true);
        requestFocus();
        animateIn();
        return this;
    }

    /**
     * Where the overlay starts, measured from the top of the activity's content; 0 except for
     * popups opened under a view.
     */
    protected int getTopInHost(ViewGroup host) {
        return 0;
    }

    /**
     * The animation used when the builder set none.
     */
    protected PopupAnimation getDefaultAnimation() {
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private PopupAnimation animation() {
        return popupInfo.popupAnimation != null ? popupInfo.popupAnimation : getDefaultAnimation();
    }

    private void animateIn() {
        final View content = getPopupContentView();
        if (content == null) {
            onShown();
            return;
        }
        content.animate().cancel();
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                getViewTreeObserver().removeOnPreDrawListener(this);
                if (status != STATUS_SHOWING) {
                    // Dismissed before its first frame: the dismiss animation runs instead.
                    return true;
                }
                PopupAnimation animation = animation();
                if (animation == PopupAnimation.TranslateFromBottom) {
                    content.setTranslationY(getHeight() - content.getTop());
                    content.animate().translationY(0);
                } else if (animation == PopupAnimation.TranslateFromRight) {
                    content.setTranslationX(getWidth() - content.getLeft());
                    content.animate().translationX(0);
                } else {
                    content.setAlpha(0f);
                    content.animate().alpha(1f);
                }
                content.animate().setDuration(ANIMATION_DURATION).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        onShown();
                    }
                }).start();
                return true;
            }
        });
        if (popupInfo.autoOpenSoftInput) {
            final EditText editText = findEditText(content);
            if (editText != null) {
                editText.requestFocus();
                post(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (manager != null) {
                            manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                });
            }
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void onShown() {
        if (status == STATUS_SHOWING && popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow();
        }
    }

    // ---- dismiss ----

    /**
     * Takes the popup away (animated); onDismiss and the callback follow.
     */
    public void dismiss() {
        if (status != STATUS_SHOWING) {
            return;
        }
        status = STATUS_DISMISSING;
        InputMethodManager manager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && getWindowToken() != null) {
            manager.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        View content = getPopupContentView();
        if (content == null || getParent() == null) {
            onGone();
            return;
        }
        content.animate().cancel();
        PopupAnimation animation = animation();
        if (animation == PopupAnimation.TranslateFromBottom) {
            content.animate().translationY(getHeight() - content.getTop());
        } else if (animation == PopupAnimation.TranslateFromRight) {
            content.animate().translationX(getWidth() - content.getLeft());
        } else {
            content.animate().alpha(0f);
        }
        content.animate().setDuration(ANIMATION_DURATION).withEndAction(new Runnable() {
            @Override
            public void run() {
                onGone();
            }
        }).start();
    }

    private void onGone() {
        if (status != STATUS_DISMISSING) {
            return;
        }
        View content = getPopupContentView();
        if (content != null) {
            content.setTranslationX(0);
            content.setTranslationY(0);
            content.setAlpha(1f);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        status = STATUS_DISMISSED;
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss();
        }
    }

    // ---- input ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && popupInfo.isDismissOnTouchOutside) {
            View content = getPopupContentView();
            Rect rect = new Rect();
            if (content != null) {
                content.getHitRect(rect);
            }
            if (content == null || !rect.contains((int) event.getX(), (int) event.getY())) {
                dismiss();
            }
        }
        // The shadow keeps touches from the activity below.
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && status == STATUS_SHOWING) {
            if (event.getAction() == KeyEvent.ACTION_UP && popupInfo.isDismissOnBackPressed) {
                boolean handled = popupInfo.xPopupCallback != null && popupInfo.xPopupCallback.onBackPressed();
                if (!handled) {
                    dismiss();
                }
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
