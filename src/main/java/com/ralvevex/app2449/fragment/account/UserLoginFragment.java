/*
 * Switches between four account screens inside one container: sign in, sign up, password reset and
 * a web-based social login. All four are built once in onCreate from the activity's main template
 * and kept in fields. Each go method shows its own screen, adding it the first time, and hides any
 * of the others already added, so screens keep their state across switches. The starting screen
 * comes from the arguments in onViewCreated. The sign-in, sign-up and social screens receive the
 * login listener, which reaches the host fragment.
 */
package com.ralvevex.app2449.fragment.account;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.fragment.account.forgotpassword.BaseForgotPasswordFragment;
import com.ralvevex.app2449.fragment.account.login.BaseSignInFragment;
import com.ralvevex.app2449.fragment.account.signup.BaseSignUpFragment;
import com.ralvevex.app2449.fragment.account.websociallogin.WebSocialLoginFragment;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.SoftKeyboardUtils;

import timber.log.Timber;

public class UserLoginFragment extends Fragment implements LoginNavigationController {

    public static final String TAG = "UserLoginFragment";

    private static final String SCREEN_TO_SHOW_EXTRA = "SCREEN_TO_SHOW_EXTRA";

    private MenuController mMenuController;
    private OnLoginCompletedListener mOnLoginCompletedListener;

    /**
     * Created once per instance in onCreate and reused by every switch; all four must be non-null
     * before any go method runs.
     */
    private BaseSignInFragment mBaseSignInFragment;
    private BaseSignUpFragment mBaseSignUpFragment;
    private BaseForgotPasswordFragment mBaseForgotPasswordFragment;
    private WebSocialLoginFragment mWebSocialLoginFragment;

    public static UserLoginFragment newInstance(int screenToShow, OnLoginCompletedListener listener) {
        UserLoginFragment fragment = new UserLoginFragment();
        // The listener is held in a field, not in the arguments, so a fragment recreated by the
        // system has it null until onCreate takes it from the parent.
        fragment.mOnLoginCompletedListener = listener;
        Bundle args = new Bundle();
        args.putInt(SCREEN_TO_SHOW_EXTRA, screenToShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Needed in onCreate, which runs after onAttach.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate");
        // Each child is built from the main template and passed the login listener; after
        // recreation that is the parent, which created this fragment with itself as listener.
        if (mOnLoginCompletedListener == null) {
            mOnLoginCompletedListener = (OnLoginCompletedListener) getParentFragment();
        }
        mBaseSignInFragment = mMenuController.getMainTemplate().getSignInFragment(mOnLoginCompletedListener);
        mBaseSignUpFragment = mMenuController.getMainTemplate().getSignUpFragment(mOnLoginCompletedListener);
        // The password reset screen is built without the login listener.
        mBaseForgotPasswordFragment = mMenuController.getMainTemplate().getForgotPasswordFragment();
        mWebSocialLoginFragment = mMenuController.getMainTemplate().getWebSocialLoginFragment(mOnLoginCompletedListener);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        View view = inflater.inflate(R.layout.fragment_user_login, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Timber.d("onViewCreated");
        // Only SHOW_SIGN_IN selects the sign-up screen; any other value, including a missing one,
        // opens sign in. E.g. SHOW_EDIT_PROFILE (2) from the parent opens sign in.
        int screenToShow = getArguments().getInt(SCREEN_TO_SHOW_EXTRA, MyAccountFragment.SHOW_LOGIN);
        if (screenToShow != MyAccountFragment.SHOW_SIGN_IN) {
            goLogin();
        } else {
            goSignUp();
        }
    }

    @Override
    public void goLogin() {
        Timber.d("goLogin");
        // Hides the keyboard left open by the screen being left.
        SoftKeyboardUtils.hideKeyboard(getActivity());

        // The sign-in screen uses the SIGN_IN title; goSignUp sets the SIGN_UP title.
        getActivity().setTitle(R.string.SIGN_IN);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The first visit adds the screen with its tag; later visits only show the same instance,
        // so what was entered is kept.
        if (mBaseSignInFragment.isAdded()) {
            transaction.show(mBaseSignInFragment);
        } else {
            transaction.add(R.id.login_fragment, mBaseSignInFragment, BaseSignInFragment.getTAG());
        }

        // Only screens already added can be hidden; the others have never been shown.
        if (mBaseSignUpFragment.isAdded()) {
            transaction.hide(mBaseSignUpFragment);
        }
        if (mBaseForgotPasswordFragment.isAdded()) {
            transaction.hide(mBaseForgotPasswordFragment);
        }
        if (mWebSocialLoginFragment.isAdded()) {
            transaction.hide(mWebSocialLoginFragment);
        }
        // commit is scheduled rather than run at once, so the switch appears after the current
        // work on the main thread.
        transaction.commit();
    }

    @Override
    public void goSignUp() {
        Timber.d("goSignUp");
        SoftKeyboardUtils.hideKeyboard(getActivity());
        // goForgetPassword and goSocialLogin set no title, so after them the title of the previous
        // screen stays.
        getActivity().setTitle(R.string.SIGN_UP);
        // Same pattern as goLogin, with sign up as the screen shown and the others hidden.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mBaseSignInFragment.isAdded()) {
            transaction.hide(mBaseSignInFragment);
        }
        if (mBaseSignUpFragment.isAdded()) {
            transaction.show(mBaseSignUpFragment);
        } else {
            transaction.add(R.id.login_fragment, mBaseSignUpFragment, BaseSignUpFragment.getTAG());
        }
        if (mBaseForgotPasswordFragment.isAdded()) {
            transaction.hide(mBaseForgotPasswordFragment);
        }
        if (mWebSocialLoginFragment.isAdded()) {
            transaction.hide(mWebSocialLoginFragment);
        }
        transaction.commit();
    }

    @Override
    public void goForgetPassword() {
        Timber.d("goForgetPassword");
        SoftKeyboardUtils.hideKeyboard(getActivity());
        // Same show-or-add for the reset screen, hiding the other three if they have been added.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mBaseSignInFragment.isAdded()) {
            transaction.hide(mBaseSignInFragment);
        }
        if (mBaseSignUpFragment.isAdded()) {
            transaction.hide(mBaseSignUpFragment);
        }
        if (mBaseForgotPasswordFragment.isAdded()) {
            transaction.show(mBaseForgotPasswordFragment);
        } else {
            transaction.add(R.id.login_fragment, mBaseForgotPasswordFragment, BaseForgotPasswordFragment.getTAG());
        }
        if (mWebSocialLoginFragment.isAdded()) {
            transaction.hide(mWebSocialLoginFragment);
        }
        transaction.commit();
    }

    @Override
    public void goSocialLogin(int type) {
        Timber.d("goSocialLogin");
        SoftKeyboardUtils.hideKeyboard(getActivity());
        // Same show-or-add pattern for the social screen.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (mBaseSignInFragment.isAdded()) {
            transaction.hide(mBaseSignInFragment);
        }
        if (mBaseSignUpFragment.isAdded()) {
            transaction.hide(mBaseSignUpFragment);
        }
        if (mBaseForgotPasswordFragment.isAdded()) {
            transaction.hide(mBaseForgotPasswordFragment);
        }
        if (mWebSocialLoginFragment.isAdded()) {
            transaction.show(mWebSocialLoginFragment);
        } else {
            transaction.add(R.id.login_fragment, mWebSocialLoginFragment, WebSocialLoginFragment.TAG);
        }
        transaction.commit();
        // Runs on each call, on a first add and on a reshow alike, passing the chosen type
        // through.
        mWebSocialLoginFragment.loadSocialLogin(type);
    }
}
