/*
 * Runs a step-by-step feedback questionnaire inside a dialog. The FeedbackModel passed to
 * newInstance is flattened into one ordered list of simple, then radio, then emoji questions, with
 * a numbered StepView for each question. mCurrentStepPosition indexes both that list and the step
 * tags. Each Next or Done click first stores the displayed view's non-empty answer and then
 * advances; Done hands all collected answers to FeedbackPresenter, which reports back through
 * onSendFeedbackSuccess or showErrorToast. onAttach must run before onCreateDialog, because dialog
 * setup reads the MenuController and brand color that onAttach stores.
 */
package com.ralvevex.app2449.fragment.questions;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.model.eventbus.shop.DismissDialogEvent;
import com.ralvevex.app2449.model.feedback.AnswerModel;
import com.ralvevex.app2449.model.feedback.BaseQuestion;
import com.ralvevex.app2449.model.feedback.EmojiQuestion;
import com.ralvevex.app2449.model.feedback.FeedbackModel;
import com.ralvevex.app2449.model.feedback.QuestionAnswerBody;
import com.ralvevex.app2449.model.feedback.RadioButtonModel;
import com.ralvevex.app2449.model.feedback.RadioQuestion;
import com.ralvevex.app2449.model.feedback.SimpleQuestion;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.ColorButtonHelper;
import com.ralvevex.app2449.util.ErrorHelper;
import com.ralvevex.app2449.util.SoftKeyboardUtils;
import com.ralvevex.app2449.util.Utils;
import com.ralvevex.app2449.util.toast.ShowToastHelper;
import com.ralvevex.app2449.util.toast.ToastType;
import com.ralvevex.app2449.view.AnimatedDialogFragment;
import com.ralvevex.app2449.view.questions.BaseQuestionView;
import com.ralvevex.app2449.view.questions.EmojiQuestionView;
import com.ralvevex.app2449.view.questions.RadioButtonsQuestionView;
import com.ralvevex.app2449.view.questions.SimpleQuestionView;
import com.ralvevex.app2449.view.questions.StepView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FeedbackDialogFragment extends AnimatedDialogFragment implements FeedbackContract.View {

    public static final String TAG = "FeedbackDialogFragment";

    /**
     * Bundle key under which newInstance stores the serialized FeedbackModel and initQuestions
     * reads it back.
     */
    private static final String QUESTIONS_PREF = "QUESTIONS_PREF";

    /**
     * Child index in mActionButtonsViewFlipper that shows the Done button; it is switched to only
     * once the last question is displayed.
     */
    public static final int DONE_BTN_CHILD = 1;

    /**
     * Child indexes of mQuestionsTypeFlipper; showQuestion and onDoneBtnClicked depend on them
     * matching the order of the flipper's children in the layout, with the progress bar at
     * PROGRESS_BAR_CHILD.
     */
    private static final int SIMPLE_QUESTION_CHILD = 0;

    private static final int RADIO_QUESTION_CHILD = 1;

    private static final int EMOJI_QUESTION_CHILD = 2;

    private static final int PROGRESS_BAR_CHILD = 3;

    @BindView(R.id.questions_steps_layout)
    LinearLayout mQuestionsLayout;

    @BindView(R.id.questions_type_flipper)
    ViewFlipper mQuestionsTypeFlipper;

    @BindView(R.id.action_buttons_view_flipper)
    ViewFlipper mActionButtonsViewFlipper;

    @BindView(R.id.simple_question_view)
    SimpleQuestionView mSimpleQuestionView;

    @BindView(R.id.radio_button_question_view)
    RadioButtonsQuestionView mRadioButtonsQuestionView;

    @BindView(R.id.emoji_question_view)
    EmojiQuestionView mEmojiQuestionView;

    @BindView(R.id.next_question_btn)
    Button mNextQuestionBtn;

    @BindView(R.id.done_btn)
    Button mDoneBtn;

    @BindView(R.id.skip_tv)
    TextView mSkipTv;

    private View mRoot;

    private FeedbackModel mFeedbackModel;

    /**
     * Index of the displayed question in mQuestionsList; StepView tags use the same zero-based
     * numbering, and after Done this index moves one past the last question.
     */
    private int mCurrentStepPosition;

    private int mBrandColor;

    private List<BaseQuestion> mQuestionsList;

    private AlertDialog mAlertDialog;

    private MenuController mMenuController;

    /**
     * Answers in the order they were given; questions left empty add nothing, so this list can be
     * shorter than the question count.
     */
    private List<QuestionAnswerBody> mQuestionAnswerModels;

    /**
     * The question view whose getAnswer is read when Next or Done is clicked; showQuestion
     * repoints it for each question.
     */
    private BaseQuestionView mCurrentQuestionView;

    private FeedbackContract.Presenter mPresenter;

    /**
     * The model travels as a Serializable fragment argument, so it is available again if the
     * fragment is recreated.
     */
    public static FeedbackDialogFragment newInstance(FeedbackModel questions) {
        Bundle args = new Bundle();
        args.putSerializable(QUESTIONS_PREF, questions);
        FeedbackDialogFragment fdf = new FeedbackDialogFragment();
        fdf.setArguments(args);
        return fdf;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity acts as the MenuController, which also supplies the request manager,
        // image downloader and account manager used later.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
        mBrandColor = mMenuController.getBrandColor();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Inflated with a null parent because the view becomes the AlertDialog's content rather
        // than part of an existing hierarchy.
        mRoot = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_questions, null);
        ButterKnife.bind(this, mRoot);
        // Presenter and lists are created before initQuestions, which fills mQuestionsList and
        // shows the first question.
        mPresenter = new FeedbackPresenter(this, mMenuController);
        mQuestionAnswerModels = new ArrayList<>();
        mQuestionsList = new ArrayList<>();
        initQuestions();
        ColorButtonHelper.setColorSimpleButton(mBrandColor, mNextQuestionBtn, mDoneBtn);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(mRoot);
        mAlertDialog = builder.create();
        // Window features must be requested before the dialog's content is installed, so this runs
        // after create() but before the dialog is shown.
        mAlertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return mAlertDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Makes the window background transparent so that only the layout's own background shows
        // around the questions.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        // Posted on every way the dialog closes (a successful send, Skip, or Done with no answers)
        // and carries the model's show type for subscribers.
        EventBus.getDefault().post(new DismissDialogEvent(mFeedbackModel.getTypeOfShow()));
    }

    /**
     * Advances only while a later question exists, and does nothing on the last one. With 3
     * questions, from index 1 the position becomes 2, the step tagged 1 (labelled 2) is marked,
     * the third question appears, and because 2 equals 3 - 1 the Done button replaces Next.
     */
    private void showNextQuestionIfExist() {
        int questionsCount = questionsCount();
        if (mCurrentStepPosition < questionsCount - 1) {
            mCurrentStepPosition++;
            setStepViewVisible();
            showQuestion();
            if (mCurrentStepPosition == questionsCount - 1) {
                mActionButtonsViewFlipper.setDisplayedChild(DONE_BTN_CHILD);
            }
        }
    }

    /**
     * Picks the flipper page from the question's runtime type and binds the matching view; a
     * question of any other BaseQuestion type changes neither the page nor mCurrentQuestionView.
     */
    private void showQuestion() {
        BaseQuestion question = mQuestionsList.get(mCurrentStepPosition);
        if (question instanceof SimpleQuestion) {
            mQuestionsTypeFlipper.setDisplayedChild(SIMPLE_QUESTION_CHILD);
            initSimpleQuestion((SimpleQuestion) question);
        } else if (question instanceof RadioQuestion) {
            mQuestionsTypeFlipper.setDisplayedChild(RADIO_QUESTION_CHILD);
            initRadioQuestion((RadioQuestion) question);
        } else if (question instanceof EmojiQuestion) {
            mQuestionsTypeFlipper.setDisplayedChild(EMOJI_QUESTION_CHILD);
            initEmojiQuestion((EmojiQuestion) question);
        }
    }

    private void setStepViewVisible() {
        // Marks the step of the question just left, because tags are the zero-based positions set
        // in addQuestionsSteps. At position 2, the step tagged 1 (labelled 2) is selected.
        // findViewWithTag matches the boxed Integer by equals.
        StepView view = (StepView) mRoot.findViewWithTag(mCurrentStepPosition - 1);
        view.setStepSelected();
    }

    private void initSimpleQuestion(SimpleQuestion question) {
        mSimpleQuestionView.setQuestion(question.getText());
        mCurrentQuestionView = mSimpleQuestionView;
    }

    private void initRadioQuestion(RadioQuestion question) {
        List<RadioButtonModel> radioButtons = question.getRadioButtons();
        mRadioButtonsQuestionView.setQuestion(question.getText());
        mRadioButtonsQuestionView.setAnswers(radioButtons);
        mCurrentQuestionView = mRadioButtonsQuestionView;
    }

    private void initEmojiQuestion(EmojiQuestion question) {
        mEmojiQuestionView.setQuestion(question.getText());
        // Emoji variants are loaded through the activity's image downloader.
        mEmojiQuestionView.setAnswers(question.getVariants(), mMenuController.getImageDownloader());
        mCurrentQuestionView = mEmojiQuestionView;
    }

    /**
     * Equals mQuestionsList.size() once fillQuestionsList has run, but also works before the list
     * is filled, as initQuestions uses it.
     */
    private int questionsCount() {
        return mFeedbackModel.getSimpleQuestions().size()
                + mFeedbackModel.getRadioQuestions().size()
                + mFeedbackModel.getEmojiQuestions().size();
    }

    @Override
    public void onSendFeedbackSuccess() {
        ShowToastHelper.show(getContext(), R.string.SEND_FEEDBACK_SUCCESS, ToastType.SUCCESS);
        // Dismissing triggers onDismiss, which posts the DismissDialogEvent.
        mAlertDialog.dismiss();
    }

    @Override
    public void showErrorToast(@StringRes Integer serverErrorMessage, String retrofitErrorMessage) {
        ErrorHelper.showToast(getContext(), serverErrorMessage, retrofitErrorMessage);
    }

    @OnClick(R.id.next_question_btn)
    public void onNextQuestionClicked() {
        // The answer must be saved before advancing, because saveAnswer looks up the question id
        // at mCurrentStepPosition.
        saveAnswer(mCurrentQuestionView.getAnswer());
        showNextQuestionIfExist();
        // Hides the keyboard that the simple question's text field may have opened for free-text
        // input.
        SoftKeyboardUtils.hideKeyboard(getActivity(), mSimpleQuestionView.getEditText());
    }

    @OnClick(R.id.done_btn)
    public void onDoneBtnClicked() {
        // Disabled first so that a second tap cannot save the last answer twice or send the
        // feedback twice.
        mDoneBtn.setEnabled(false);
        saveAnswer(mCurrentQuestionView.getAnswer());
        // If every question was left empty there is nothing to send, so the dialog simply closes.
        if (!Utils.isEmpty(mQuestionAnswerModels)) {
            mQuestionsTypeFlipper.setDisplayedChild(PROGRESS_BAR_CHILD);
            hideButtons();
            AnswerModel answerModel = new AnswerModel();
            answerModel.setQuestionAnswerBodies(mQuestionAnswerModels);
            mPresenter.sendFeedback(answerModel);
            // Moves past the last index so that setStepViewVisible marks the final step as done
            // while the request runs.
            mCurrentStepPosition++;
            setStepViewVisible();
        } else {
            dismiss();
        }
    }

    private void hideButtons() {
        mActionButtonsViewFlipper.setVisibility(View.GONE);
        mSkipTv.setVisibility(View.GONE);
    }

    @OnClick(R.id.skip_tv)
    public void onSkipClicked() {
        dismiss();
    }

    private void saveAnswer(String answer) {
        // Empty answers are dropped, so skipped questions send nothing. The id getter depends on
        // the concrete question type, and any other type keeps id 0. Each body also carries the id
        // of the account restored from the account manager.
        if (!Utils.isEmpty(answer)) {
            int questionId = 0;
            BaseQuestion currentQuestion = mQuestionsList.get(mCurrentStepPosition);
            if (currentQuestion instanceof SimpleQuestion) {
                questionId = ((SimpleQuestion) currentQuestion).getSimpleQuestionId();
            } else if (currentQuestion instanceof RadioQuestion) {
                questionId = ((RadioQuestion) currentQuestion).getRadioQuestionId();
            } else if (currentQuestion instanceof EmojiQuestion) {
                questionId = ((EmojiQuestion) currentQuestion).getEmojiQuestionId();
            }
            QuestionAnswerBody questionAnswerBody = new QuestionAnswerBody(answer, questionId,
                    mMenuController.getAccountManager().restoreAccount().id());
            mQuestionAnswerModels.add(questionAnswerBody);
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    // //// Init ////// //

    public void initQuestions() {
        mFeedbackModel = (FeedbackModel) getArguments().getSerializable(QUESTIONS_PREF);
        if (mFeedbackModel != null) {
            int questionsCount = questionsCount();
            for (int i = 0; i < questionsCount; i++) {
                addQuestionsSteps(i, questionsCount - 1);
            }
            fillQuestionsList();
        }
    }

    /**
     * The order (simple, radio, emoji) fixes both the display order and the step number each
     * question gets. The first question is shown at position 0, and with a single question Done is
     * shown at once because Next would have nowhere to go.
     */
    private void fillQuestionsList() {
        mQuestionsList.addAll(mFeedbackModel.getSimpleQuestions());
        mQuestionsList.addAll(mFeedbackModel.getRadioQuestions());
        mQuestionsList.addAll(mFeedbackModel.getEmojiQuestions());
        showQuestion();
        if (mQuestionsList.size() == 1) {
            mActionButtonsViewFlipper.setDisplayedChild(DONE_BTN_CHILD);
        }
    }

    private void addQuestionsSteps(int position, int count) {
        // Resetting on every call leaves the questionnaire at the first question once all steps
        // are added.
        mCurrentStepPosition = 0;
        StepView stepView = new StepView(getContext(), mBrandColor);
        stepView.setTag(position);
        stepView.setStepNumber(position + 1);
        // count is the last index, so only the final step hides its divider. With 3 questions,
        // count is 2, steps labelled 1, 2 and 3 get tags 0, 1 and 2, and dividers follow steps 1
        // and 2 only.
        stepView.setDividerVisibility(position != count);
        mQuestionsLayout.addView(stepView);
    }

}
