/*
 * Builds its own single-line search field and clear button in code, and passes the whole field
 * text to one listener after every edit, including edits made by the clear button. open makes the
 * view visible, fades and slides it in from the right, focuses the field and asks for the
 * keyboard. No method here hides the view again.
 */
package com.ralvevex.app2449.view;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Search field that slides open over the toolbar and reports every text change.
 */
public class AnimatedSearchView extends FrameLayout {

    public interface OnSearchTextChangeListener {
        void onTextChanged(String text);
    }

    /**
     * Duration of the slide and fade, in milliseconds.
     */
    private static final int ANIMATION_DURATION = 250;

    private EditText mEditText;
    private OnSearchTextChangeListener mOnTextChangeListener;

    public AnimatedSearchView(Context context) {
        super(context);
        init();
    }

    public AnimatedSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AnimatedSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mEditText = new EditText(getContext());
        mEditText.setSingleLine(true);
        mEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        mEditText.setHint(android.R.string.search_go);
        // The field fills the width. The clear button is added after it, so it draws on top at the
        // end edge.
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));

        ImageView clearView = new ImageView(getContext());
        clearView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // Clearing the text triggers afterTextChanged, so the listener receives an empty string.
        clearView.setOnClickListener(v -> mEditText.getText().clear());
        addView(clearView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.END));

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is optional; when none is set, edits are not reported.
                if (mOnTextChangeListener != null) {
                    mOnTextChangeListener.onTextChanged(s.toString());
                }
            }
        });
    }

    public void setOnTextChangeListener(OnSearchTextChangeListener listener) {
        mOnTextChangeListener = listener;
    }

    public String getText() {
        return mEditText.getText().toString();
    }

    /**
     * Shows the field with a slide from the end edge, focuses it and opens the keyboard.
     */
    public void open(Activity activity) {
        setVisibility(VISIBLE);
        setAlpha(0f);
        // Starts one view-width to the right of its final place. Before the first layout the width
        // is 0, so a fixed 200 px offset is used instead.
        setTranslationX(getWidth() > 0 ? getWidth() : 200f);
        animate().alpha(1f).translationX(0f).setDuration(ANIMATION_DURATION).start();
        mEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is only a request, and the system may decline it.
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
