/*
 * Shows the feedback dialog only when no fragment with its tag is already in the manager, so
 * repeated calls do not stack dialogs.
 */
package com.ralvevex.app2449.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ralvevex.app2449.fragment.questions.FeedbackDialogFragment;
import com.ralvevex.app2449.model.feedback.FeedbackModel;

public class ShowFeedbackPopupHelper {

    public static void showFeedbackPopup(FragmentManager fragmentManager, FeedbackModel feedbackModel) {
        Fragment currentFeedback = fragmentManager.findFragmentByTag(FeedbackDialogFragment.TAG);
        if (currentFeedback == null) {
            FeedbackDialogFragment feedbackDialogFragment = FeedbackDialogFragment.newInstance(feedbackModel);
            feedbackDialogFragment.show(fragmentManager, FeedbackDialogFragment.TAG);
        }
    }
}
