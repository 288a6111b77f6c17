/*
 * Sends the collected feedback answers through the activity's RequestManager and routes the
 * outcome back to the feedback dialog. The request's subscription is registered with the base
 * presenter, and success or failure goes to the view's matching callback.
 */
package com.ralvevex.app2449.fragment.questions;

import android.support.annotation.StringRes;

import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.component.network.RequestManager;
import com.ralvevex.app2449.component.network.ResponseSubscriber;
import com.ralvevex.app2449.component.network.RetrofitException;
import com.ralvevex.app2449.model.feedback.AnswerModel;

import okhttp3.ResponseBody;

class FeedbackPresenter extends FeedbackContract.Presenter {

    private final RequestManager mRequestManager;
    private final FeedbackContract.View mView;

    /**
     * Takes the concrete dialog fragment as its view and borrows the request manager from the host
     * MenuController.
     */
    FeedbackPresenter(FeedbackDialogFragment feedbackDialogFragment, MenuController menuController) {
        mView = feedbackDialogFragment;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void sendFeedback(AnswerModel answers) {
        // The response body is never read; any successful response counts as delivered.
        addSubscription(mRequestManager.sendAnswers(answers, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody data) {
                mView.onSendFeedbackSuccess();
            }

            @Override
            public void onError(RetrofitException e, @StringRes Integer serverErrorMessage, String retrofitErrorMessage) {
                // Both the server message resource and the Retrofit message are passed through
                // unchanged.
                mView.showErrorToast(serverErrorMessage, retrofitErrorMessage);
            }
        }));
    }

}
