/*
 * Editable rich-text article: one vertical layout holds the title field, a divider, then
 * alternating text and image blocks, where an image block is a frame whose tag is its
 * HyperImageView. insertImage splits the text block last focused around the new image, and
 * removing an image (close button, or backspace at the start of the block below) joins the
 * neighbouring text blocks; ensureTrailingEdit keeps a text block at the end. To load saved
 * content, call clearFirstEdit, append blocks at getLastIndex, then call
 * addHyperEditorChangeListener; after that a shared TextWatcher reports trimmed content and title
 * lengths. buildEditData reads the blocks back in display order.
 */
package com.mirifen.app.view.hyper.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.mirifen.app.view.hyper.inter.ImageLoader;
import com.mirifen.app.view.hyper.inter.OnHyperChangeListener;
import com.mirifen.app.view.hyper.inter.OnHyperEditListener;
import com.mirifen.app.view.hyper.manager.HyperManager;
import com.mirifen.app.view.hyper.model.HyperEditData;

import java.util.ArrayList;
import java.util.List;

/**
 * Rich-text article editor: a title field (etTitle) above a column of blocks, each a text field
 * or an image with a close button. Images are inserted at the cursor, splitting the text there;
 * removing an image joins the text around it. buildEditData gives the blocks in order.
 */
public class HyperTextEditor extends ScrollView {

    /** The article title field. */
    public EditText etTitle;

    /**
     * Children in order: etTitle at 0, the divider at 1, then content blocks from index 2. Methods
     * tell image blocks by a HyperImageView tag and text blocks by being an EditText other than
     * etTitle.
     */
    private final LinearLayout mAllLayout;
    /**
     * The initial empty text block. It is null once clearFirstEdit removes it, and it moves to the
     * upper block if a join removes it.
     */
    private EditText mFirstEdit;
    /**
     * Where insertImage splits text. It is set on focus and by addEditTextAtIndex, and may be null
     * or point at a block no longer in the layout.
     */
    private EditText mLastFocusEdit;
    private OnHyperEditListener mOnHyperListener;
    private OnHyperChangeListener mOnHyperChangeListener;
    private OnFocusChangeListener mOnCustomFocusChangeListener;
    /** Change notifications are held back while saved content is being loaded. */
    private boolean mNotifyChanges = true;

    /**
     * Shared by etTitle and every text block, so any edit reports both lengths.
     */
    private final TextWatcher mChangeWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            notifyChanged();
        }
    };

    private final OnKeyListener mDeleteKeyListener = new OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Backspace at the start of a text block removes the image just above it.
            if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
                EditText edit = (EditText) v;
                // Only a collapsed cursor at 0 counts; a selection starting at 0 deletes normally.
                if (edit.getSelectionStart() == 0 && edit.getSelectionEnd() == 0) {
                    int index = mAllLayout.indexOfChild(edit);
                    // The view above the first content block is the divider, which has no tag, so
                    // backspace there does nothing special.
                    View previous = index > 0 ? mAllLayout.getChildAt(index - 1) : null;
                    if (previous != null && previous.getTag() instanceof HyperImageView) {
                        removeImageBlock(previous);
                        // The key is consumed so the same press deletes no character.
                        return true;
                    }
                }
            }
            return false;
        }
    };

    private final OnFocusChangeListener mBlockFocusListener = new OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // Losing focus changes nothing, so the last text block focused stays the insert
                // target.
                mLastFocusEdit = (EditText) v;
            }
        }
    };

    public HyperTextEditor(Context context) {
        this(context, null);
    }

    public HyperTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the column to at least the visible height, even when the content is short.
        setFillViewport(true);
        mAllLayout = new LinearLayout(context);
        mAllLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = dp(15);
        mAllLayout.setPadding(padding, padding, padding, padding);
        addView(mAllLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        etTitle = new EditText(context);
        etTitle.setHint("请输入标题（8-50字）");
        etTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        etTitle.setTextColor(Color.parseColor("#131212"));
        etTitle.setBackground(null);
        etTitle.setPadding(0, 0, 0, dp(10));
        // Caps the title at 50 characters, whether typed or pasted.
        etTitle.setFilters(new InputFilter[]{new InputFilter.LengthFilter(50)});
        etTitle.addTextChangedListener(mChangeWatcher);
        // The title takes this listener instead of mBlockFocusListener, so focusing it never
        // changes the image insert target.
        etTitle.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (mOnCustomFocusChangeListener != null) {
                    mOnCustomFocusChangeListener.onFocusChange(v, hasFocus);
                }
            }
        });
        mAllLayout.addView(etTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"));
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        dividerParams.bottomMargin = dp(10);
        mAllLayout.addView(divider, dividerParams);

        // This block sits at index 2 and is the first insert target.
        mFirstEdit = createEditText("请输入正文");
        mAllLayout.addView(mFirstEdit, editParams());
        mLastFocusEdit = mFirstEdit;
    }

    public void setOnHyperListener(OnHyperEditListener listener) {
        this.mOnHyperListener = listener;
    }

    public void setOnHyperChangeListener(OnHyperChangeListener listener) {
        this.mOnHyperChangeListener = listener;
    }

    /**
     * Focus changes of the title field.
     */
    public void setOnCustomFocusChangeListener(OnFocusChangeListener listener) {
        this.mOnCustomFocusChangeListener = listener;
    }

    public void setFirstEditHint(String hint) {
        if (mFirstEdit != null) {
            mFirstEdit.setHint(hint);
        }
    }

    /**
     * Removes the empty first text block before saved content is appended, and holds back change
     * notifications until addHyperEditorChangeListener.
     */
    public void clearFirstEdit() {
        // Notifications stay off even when the first block has text and is kept.
        mNotifyChanges = false;
        // The block is removed only while it is empty and still attached, so a second call does
        // nothing.
        if (mFirstEdit != null && mFirstEdit.getParent() != null && mFirstEdit.length() == 0) {
            mAllLayout.removeView(mFirstEdit);
            if (mLastFocusEdit == mFirstEdit) {
                mLastFocusEdit = null;
            }
            mFirstEdit = null;
        }
    }

    /**
     * Starts reporting changes of the title and content (after saved content has been loaded).
     */
    public void addHyperEditorChangeListener() {
        mNotifyChanges = true;
        // Loaded content that ends in an image gets a text block after it.
        ensureTrailingEdit();
    }

    /**
     * The index to pass to addEditTextAtIndex / addImageViewAtIndex to append a block.
     */
    public int getLastIndex() {
        // The count includes the title and divider, so empty content appends at 2.
        return mAllLayout.getChildCount();
    }

    public void addEditTextAtIndex(int index, CharSequence text) {
        EditText edit = createEditText("");
        edit.setText(text);
        // An index past the end is clamped to the end.
        mAllLayout.addView(edit, Math.min(index, mAllLayout.getChildCount()), editParams());
        // The new block becomes the insert target without taking focus.
        mLastFocusEdit = edit;
        notifyChanged();
    }

    public void addImageViewAtIndex(int index, String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        View block = createImageBlock(imagePath);
        mAllLayout.addView(block, Math.min(index, mAllLayout.getChildCount()));
        notifyChanged();
    }

    /**
     * Inserts an image at the cursor of the text block last edited: the text after the cursor
     * moves into a new text block below the image.
     */
    public void insertImage(String imagePath) {
        if (TextUtils.isEmpty(imagePath)) {
            return;
        }
        // Falls back to the last text block when the target was removed, for example by a join.
        EditText edit = mLastFocusEdit != null && mLastFocusEdit.getParent() == mAllLayout ? mLastFocusEdit : lastEdit();
        // With no text block at all, as after clearFirstEdit with nothing loaded, the image is
        // appended.
        if (edit == null) {
            addImageViewAtIndex(getLastIndex(), imagePath);
            ensureTrailingEdit();
            return;
        }
        String text = edit.getText().toString();
        // A selection of -1 (none) counts as 0, and the text length bounds it.
        int cursor = Math.max(0, Math.min(edit.getSelectionStart(), text.length()));
        String before = text.substring(0, cursor);
        String after = text.substring(cursor);
        int editIndex = mAllLayout.indexOfChild(edit);
        int imageIndex;
        if (before.length() == 0 && after.length() > 0) {
            // Cursor at the start: the image goes above this block.
            imageIndex = editIndex;
        } else {
            // Example: "abcdef" with the cursor at 2 in the block at index 5 keeps "ab", adds
            // "cdef" at 6, then the image at 6 pushes "cdef" to 7. An empty block, or a cursor at
            // the end, keeps its text and gets the image below it.
            edit.setText(before);
            imageIndex = editIndex + 1;
            if (after.length() > 0) {
                // The text is added before the image, so the image, inserted at the same index,
                // lands between the two halves.
                addEditTextAtIndex(imageIndex, after);
            }
        }
        addImageViewAtIndex(imageIndex, imagePath);
        // Adds a text block after an image that now ends the content.
        ensureTrailingEdit();
    }

    /**
     * Records the uploaded URL of the image blocks inserted from the given local path.
     */
    public void setImageUrl(String url, String path) {
        // Every block inserted from this path gets the URL, for example the same picture inserted
        // twice.
        for (int i = 0; i < mAllLayout.getChildCount(); i++) {
            Object tag = mAllLayout.getChildAt(i).getTag();
            // Blocks are matched by the local path, which never changes, so a later call with the
            // same path overwrites the URL.
            if (tag instanceof HyperImageView && TextUtils.equals(((HyperImageView) tag).getAbsolutePath(), path)) {
                ((HyperImageView) tag).setUrl(url);
            }
        }
    }

    /**
     * Removes the image block whose close button (or any view inside it) was tapped.
     */
    public void onImageCloseClick(View view) {
        View block = view;
        // Climbs parents to the direct child of the column. A view outside this editor ends at a
        // non-View parent and gives null.
        while (block != null && block.getParent() != mAllLayout) {
            block = block.getParent() instanceof View ? (View) block.getParent() : null;
        }
        // Text blocks are ignored, since their tag is not a HyperImageView.
        if (block != null && block.getTag() instanceof HyperImageView) {
            removeImageBlock(block);
        }
    }

    /**
     * The number of characters in the content's text blocks.
     */
    public int getContentLength() {
        int length = 0;
        for (int i = 0; i < mAllLayout.getChildCount(); i++) {
            View child = mAllLayout.getChildAt(i);
            if (child instanceof EditText && child != etTitle) {
                // Each block is trimmed separately: blocks " ab " and "c" give 3. The title and
                // divider are not counted.
                length += ((EditText) child).getText().toString().trim().length();
            }
        }
        return length;
    }

    /**
     * The content blocks in display order: non-empty text blocks (type 1) and images (type 2).
     */
    public List<HyperEditData> buildEditData() {
        List<HyperEditData> dataList = new ArrayList<>();
        for (int i = 0; i < mAllLayout.getChildCount(); i++) {
            View child = mAllLayout.getChildAt(i);
            HyperEditData data = null;
            // Whitespace-only blocks are dropped; kept text is stored untrimmed.
            if (child instanceof EditText && child != etTitle) {
                String text = ((EditText) child).getText().toString();
                if (text.trim().length() > 0) {
                    data = new HyperEditData();
                    data.setType(1);
                    data.setContent(text);
                }
            } else if (child.getTag() instanceof HyperImageView) {
                data = new HyperEditData();
                data.setType(2);
                data.setPath(((HyperImageView) child.getTag()).getContentPath());
            }
            if (data != null) {
                // Numbered by position in the list, not in the layout: text "a", an empty block
                // and an image give orders 0 and 1.
                data.setOrder(dataList.size());
                dataList.add(data);
            }
        }
        return dataList;
    }

    private void removeImageBlock(View block) {
        HyperImageView imageView = (HyperImageView) block.getTag();
        // Taken before removal; afterwards the same index holds the view that was below the image.
        int index = mAllLayout.indexOfChild(block);
        mAllLayout.removeView(block);
        // Join the text blocks that the image separated.
        View above = index > 0 ? mAllLayout.getChildAt(index - 1) : null;
        View below = index < mAllLayout.getChildCount() ? mAllLayout.getChildAt(index) : null;
        // Only two content text blocks are joined. An image next to another image or the divider
        // leaves the layout as it is.
        if (above instanceof EditText && above != etTitle && below instanceof EditText) {
            EditText upper = (EditText) above;
            EditText lower = (EditText) below;
            // The cursor goes to the seam: "ab" and "cd" become "abcd" with the cursor at 2.
            int joinAt = upper.length();
            if (lower.length() > 0) {
                upper.append(lower.getText());
            }
            // The lower block goes even when empty, so no blank block remains between them.
            mAllLayout.removeView(lower);
            if (mFirstEdit == lower) {
                mFirstEdit = upper;
            }
            upper.requestFocus();
            upper.setSelection(joinAt);
            mLastFocusEdit = upper;
        }
        // The view now last may be another image or the divider, so a trailing text block is
        // re-added if needed.
        ensureTrailingEdit();
        notifyChanged();
        if (mOnHyperListener != null) {
            // Reports the uploaded URL when set, else the local path, after the layout is updated.
            mOnHyperListener.onRtImageDelete(imageView.getContentPath());
        }
    }

    /**
     * Keeps a text block at the end so the user can always type below the last image.
     */
    private void ensureTrailingEdit() {
        int count = mAllLayout.getChildCount();
        View last = count > 0 ? mAllLayout.getChildAt(count - 1) : null;
        // The title does not count as a trailing text block.
        if (!(last instanceof EditText) || last == etTitle) {
            EditText edit = createEditText("");
            mAllLayout.addView(edit, editParams());
        }
    }

    private EditText lastEdit() {
        for (int i = mAllLayout.getChildCount() - 1; i >= 0; i--) {
            View child = mAllLayout.getChildAt(i);
            // Skips the title, which is an EditText too.
            if (child instanceof EditText && child != etTitle) {
                return (EditText) child;
            }
        }
        return null;
    }

    private EditText createEditText(String hint) {
        EditText edit = new EditText(getContext());
        edit.setHint(hint);
        edit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        edit.setTextColor(Color.parseColor("#333333"));
        edit.setLineSpacing(dp(4), 1f);
        edit.setBackground(null);
        edit.setGravity(Gravity.TOP | Gravity.START);
        edit.setPadding(0, dp(4), 0, dp(4));
        // Every content block gets the shared watcher, backspace handler and focus tracker; the
        // title wires its own.
        edit.addTextChangedListener(mChangeWatcher);
        edit.setOnKeyListener(mDeleteKeyListener);
        edit.setOnFocusChangeListener(mBlockFocusListener);
        return edit;
    }

    private LinearLayout.LayoutParams editParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private View createImageBlock(String imagePath) {
        FrameLayout block = new FrameLayout(getContext());
        final HyperImageView imageView = new HyperImageView(getContext());
        // The local path, kept for setImageUrl matching and as the fallback content path.
        imageView.setAbsolutePath(imagePath);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // A fixed 200dp height; FIT_XY stretches the image to it whatever its aspect ratio.
        block.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(200)));
        // The tag is how the other methods recognise this frame as an image block and reach its
        // image view.
        block.setTag(imageView);

        ImageView close = new ImageView(getContext());
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        FrameLayout.LayoutParams closeParams = new FrameLayout.LayoutParams(dp(28), dp(28));
        closeParams.gravity = Gravity.TOP | Gravity.END;
        closeParams.topMargin = dp(6);
        closeParams.rightMargin = dp(6);
        block.addView(close, closeParams);

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnHyperListener != null) {
                    mOnHyperListener.onImageClick(imageView, imageView.getContentPath());
                }
            }
        });
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a host listener, removal waits until the host calls onImageCloseClick;
                // otherwise the block goes at once.
                if (mOnHyperListener != null) {
                    mOnHyperListener.onImageCloseClick(v);
                } else {
                    onImageCloseClick(v);
                }
            }
        });

        LinearLayout.LayoutParams blockParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        blockParams.topMargin = dp(8);
        blockParams.bottomMargin = dp(8);
        block.setLayoutParams(blockParams);

        // Read once per block; blocks created before a loader is set are never loaded.
        final ImageLoader loader = HyperManager.getInstance().getImageLoader();
        if (loader != null) {
            // Loaded once the block has its width, so the loader can size the image to it.
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    loader.loadImage(imagePath, imageView, imageView.getWidth());
                }
            });
        }
        return block;
    }

    private void notifyChanged() {
        // Silent while saved content loads or with no listener; both lengths are trimmed.
        if (mNotifyChanges && mOnHyperChangeListener != null && etTitle != null) {
            mOnHyperChangeListener.onChanged(getContentLength(), etTitle.getText().toString().trim().length());
        }
    }

    private int dp(float value) {
        // Truncates: 15dp at density 2.625 is 39.375px, giving 39.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
