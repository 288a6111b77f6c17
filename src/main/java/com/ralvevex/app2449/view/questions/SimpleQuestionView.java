/*
 * Adds a text field under the question and answers with its text stripped of leading and trailing
 * whitespace.
 */
package com.ralvevex.app2449.view.questions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Question answered with free text.
 */
public class SimpleQuestionView extends BaseQuestionView {

    private EditText mEditText;

    public SimpleQuestionView(Context context) {
        super(context);
        init();
    }

    public SimpleQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mEditText = new EditText(getContext());
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void setQuestion(String question) {
        super.setQuestion(question);
        // A new question empties the field, so text typed for the previous one is not sent with
        // it.
        mEditText.getText().clear();
    }

    public EditText getEditText() {
        return mEditText;
    }

    @Override
    public String getAnswer() {
        // Input of only spaces gives the empty answer.
        return mEditText.getText().toString().trim();
    }
}
