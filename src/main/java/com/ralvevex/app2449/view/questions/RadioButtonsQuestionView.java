/*
 * Shows one radio button per RadioButtonModel inside a RadioGroup and answers with the checked
 * button's label. The label comes from field, so the text shown is exactly the string sent.
 */
package com.ralvevex.app2449.view.questions;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralvevex.app2449.model.feedback.RadioButtonModel;

import java.util.List;

/**
 * Question answered by choosing one of its options; the answer is the chosen option's text.
 */
public class RadioButtonsQuestionView extends BaseQuestionView {

    private RadioGroup mRadioGroup;

    public RadioButtonsQuestionView(Context context) {
        super(context);
        init();
    }

    public RadioButtonsQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mRadioGroup = new RadioGroup(getContext());
        addView(mRadioGroup, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setAnswers(List<RadioButtonModel> answers) {
        mRadioGroup.removeAllViews();
        // Clears any previous check along with the old buttons, so a refilled question starts
        // unanswered.
        mRadioGroup.clearCheck();
        for (RadioButtonModel answer : answers) {
            RadioButton button = new RadioButton(getContext());
            // A unique id lets the group track which button is checked and lets getAnswer find it
            // again.
            button.setId(generateViewId());
            button.setText(field(answer, "text", "title", "name", "value"));
            mRadioGroup.addView(button);
        }
    }

    @Override
    public String getAnswer() {
        RadioButton checked = mRadioGroup.findViewById(mRadioGroup.getCheckedRadioButtonId());
        // With nothing checked the lookup finds no view and the answer is empty.
        return checked != null ? checked.getText().toString() : "";
    }
}
