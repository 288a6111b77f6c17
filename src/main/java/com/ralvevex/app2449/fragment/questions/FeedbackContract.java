/*
 * Declares the contract between the feedback dialog and its presenter: the presenter submits the
 * collected answers, and the view reacts to a successful send or shows an error toast.
 */
package com.ralvevex.app2449.fragment.questions;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.feedback.AnswerModel;

interface FeedbackContract {

    interface View {

        void onSendFeedbackSuccess();

        void showErrorToast(@StringRes Integer serverErrorMessage, String retrofitErrorMessage);

    }

    abstract class Presenter extends BasePresenter {

        abstract void sendFeedback(AnswerModel answers);

    }

}
