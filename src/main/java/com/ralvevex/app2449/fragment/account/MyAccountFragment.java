/*
 * Hosts the account flow. On start it places a login child once, and when login completes it
 * removes itself from the back stack and, depending on the screen it was opened for, goes on to
 * edit profile or settings, then registers the device token. The root stays hidden until the child
 * is in place. Popping is allowed only between onResume and onSaveInstanceState, and a resume with
 * an existing account pops the fragment straight away. Back press always leads to the home page.
 */
package com.ralvevex.app2449.fragment.account;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.util.CastHelper;
import com.ralvevex.app2449.util.listener.OnBackPressListener;

import timber.log.Timber;

public class MyAccountFragment extends Fragment implements OnDrawerOptionEnabled, OnLoginCompletedListener, OnBackPressListener {

    public static final String TAG = "MyAccountFragment";

    private static final String SCREEN_TO_SHOW_EXTRA = "SCREEN_TO_SHOW_EXTRA";
    public static final int DELAY_MILLIS = 500;
    /**
     * Screen codes stored in the arguments; login and sign-in end by popping, while edit profile
     * and settings go on to their own screen.
     */
    public static final int SHOW_LOGIN = 0;
    public static final int SHOW_SIGN_IN = 1;
    public static final int SHOW_EDIT_PROFILE = 2;
    public static final int SHOW_MY_SETTINGS = 3;
    private int mScreenToShow;
    private View mRoot;

    private AppCompatActivity mActivity;
    private MenuController mMenuController;
    /**
     * True from onResume until onSaveInstanceState; popFragment does nothing while false, so the
     * back stack is never popped after state is saved.
     */
    private boolean mIsAbleToPopFragment;
    /**
     * Set once the login child is placed; a fresh instance starts false.
     */
    private boolean mIsUserLoginShown;

    public static MyAccountFragment newLoginInstance() {
        return newInstance(SHOW_LOGIN);
    }

    public static MyAccountFragment newSignInInstance() {
        return newInstance(SHOW_SIGN_IN);
    }

    public static MyAccountFragment newEditProfileInstance() {
        return newInstance(SHOW_EDIT_PROFILE);
    }

    public static MyAccountFragment newMySettingsInstance() {
        return newInstance(SHOW_MY_SETTINGS);
    }

    private static MyAccountFragment newInstance(Integer screenToShow) {
        MyAccountFragment fragment = new MyAccountFragment();
        Bundle args = new Bundle();
        args.putInt(SCREEN_TO_SHOW_EXTRA, screenToShow);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Timber.d("onAttach");
        mActivity = (AppCompatActivity) activity;
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Timber.d("onCreateView");
        mRoot = inflater.inflate(R.layout.fragment_my_account, container, false);
        // Kept gone until onStart has placed the login child.
        manageRootVisibility(false);
        ButterKnife.bind(this, mRoot);
        return mRoot;
    }

    private void manageRootVisibility(boolean isVisible) {
        mRoot.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        Timber.d("onStart");
        // A missing argument falls back to settings.
        mScreenToShow = getArguments().getInt(SCREEN_TO_SHOW_EXTRA, SHOW_MY_SETTINGS);
        // commitNowAllowingStateLoss adds the child at once, even after state has been saved,
        // before the root becomes visible.
        // Placed once per instance: a later start keeps the child and what was typed in it, while a
        // recreated instance replaces the restored child, which has lost its listener.
        if (!mIsUserLoginShown) {
            showUserLogin();
            mIsUserLoginShown = true;
        }
        manageRootVisibility(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsAbleToPopFragment = true;

        // With an account already present there is no login to run, so the fragment removes
        // itself.
        if (mMenuController.getAccountManager().isAccountExist()) {
            popFragment();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        mIsAbleToPopFragment = false;
    }

    private void showMySettings() {
        Timber.d("showMySettings");
        // Pops first, then navigates; if popping is not allowed at this moment, navigation still
        // happens.
        popFragment();
        mMenuController.getNavigationController().goMySettings();
    }

    private void showEditProfile() {
        Timber.d("showEditProfile");
        popFragment();
        mMenuController.getNavigationController().goEditProfile();
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    private void showUserLogin() {
        Timber.d("showUserLogin");
        // mScreenToShow must already be read from the arguments; onStart does this just before the
        // call.
        UserLoginFragment fragment = UserLoginFragment.newInstance(mScreenToShow, this);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.account_fragment_container, fragment, UserLoginFragment.TAG)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onLoginCompleted() {
        Timber.d("onLoginCompleted");
        // E.g. opened with SHOW_EDIT_PROFILE (2) it pops and opens edit profile; opened with
        // SHOW_LOGIN (0) or SHOW_SIGN_IN (1) it only pops.
        switch (mScreenToShow) {
            case SHOW_EDIT_PROFILE: {
                showEditProfile();
                break;
            }
            case SHOW_MY_SETTINGS: {
                showMySettings();
                break;
            }
            default:
                popFragment();
                break;
        }
        // Token registration follows every completed login, whichever branch ran.
        mMenuController.onRegisterDeviceToken();
    }

    private void popFragment() {
        Timber.d("popFragment");
        if (mIsAbleToPopFragment) {
            // Pops the entry named TAG and everything above it; if no such entry is on the stack,
            // nothing is popped.
            mActivity.getSupportFragmentManager().popBackStack(TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Always goes home and returns true, so the press is consumed here rather than popping the
        // stack.
        mMenuController.getNavigationController().goHomePage();
        return true;
    }
}
