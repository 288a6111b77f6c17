/*
 * Connects FeedbackDialogFragment's annotated fields and click handlers to views in the inflated
 * dialog layout. The constructor looks up each view by id, casts it and assigns it to the
 * fragment. The three clickable views are also kept in fields so that unbind can detach their
 * listeners after the fragment's fields are cleared. unbind may run only once per binding.
 */
package com.ralvevex.app2449.fragment.questions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.view.questions.EmojiQuestionView;
import com.ralvevex.app2449.view.questions.RadioButtonsQuestionView;
import com.ralvevex.app2449.view.questions.SimpleQuestionView;

public class FeedbackDialogFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private FeedbackDialogFragment target;

    /**
     * The Done, Next and Skip views respectively, kept so their click listeners can be removed in
     * unbind.
     */
    private View view2131296631;
    private View view2131296927;
    private View view2131297232;

    @UiThread
    public FeedbackDialogFragment_ViewBinding(final FeedbackDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup raises an exception if the id is missing or the view has another class, and
        // the quoted text names the field in that error.
        target.mQuestionsLayout = Utils.findRequiredViewAsType(source, R.id.questions_steps_layout, "field 'mQuestionsLayout'", LinearLayout.class);
        target.mQuestionsTypeFlipper = Utils.findRequiredViewAsType(source, R.id.questions_type_flipper, "field 'mQuestionsTypeFlipper'", ViewFlipper.class);
        target.mActionButtonsViewFlipper = Utils.findRequiredViewAsType(source, R.id.action_buttons_view_flipper, "field 'mActionButtonsViewFlipper'", ViewFlipper.class);
        target.mSimpleQuestionView = Utils.findRequiredViewAsType(source, R.id.simple_question_view, "field 'mSimpleQuestionView'", SimpleQuestionView.class);
        target.mRadioButtonsQuestionView = Utils.findRequiredViewAsType(source, R.id.radio_button_question_view, "field 'mRadioButtonsQuestionView'", RadioButtonsQuestionView.class);
        target.mEmojiQuestionView = Utils.findRequiredViewAsType(source, R.id.emoji_question_view, "field 'mEmojiQuestionView'", EmojiQuestionView.class);
        // Views that carry a click handler are first found as plain views and then cast, so the
        // same reference can be stored and given a listener.
        view = Utils.findRequiredView(source, R.id.next_question_btn, "field 'mNextQuestionBtn' and method 'onNextQuestionClicked'");
        target.mNextQuestionBtn = Utils.castView(view, R.id.next_question_btn, "field 'mNextQuestionBtn'", Button.class);
        view2131296927 = view;
        // The debouncing listener suppresses a rapid repeat click before forwarding it to the
        // fragment's handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onNextQuestionClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.done_btn, "field 'mDoneBtn' and method 'onDoneBtnClicked'");
        target.mDoneBtn = Utils.castView(view, R.id.done_btn, "field 'mDoneBtn'", Button.class);
        view2131296631 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onDoneBtnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.skip_tv, "field 'mSkipTv' and method 'onSkipClicked'");
        target.mSkipTv = Utils.castView(view, R.id.skip_tv, "field 'mSkipTv'", TextView.class);
        view2131297232 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View source) {
                target.onSkipClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackDialogFragment target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mQuestionsLayout = null;
        target.mQuestionsTypeFlipper = null;
        target.mActionButtonsViewFlipper = null;
        target.mSimpleQuestionView = null;
        target.mRadioButtonsQuestionView = null;
        target.mEmojiQuestionView = null;
        target.mNextQuestionBtn = null;
        target.mDoneBtn = null;
        target.mSkipTv = null;

        // Listeners are removed through the stored views because the fragment fields that pointed
        // at them were cleared above.
        view2131296927.setOnClickListener(null);
        view2131296927 = null;
        view2131296631.setOnClickListener(null);
        view2131296631 = null;
        view2131297232.setOnClickListener(null);
        view2131297232 = null;
    }
}
