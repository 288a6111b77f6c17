/*
 * Feed item shown in place of a post's content, offering a login button that opens the sign-in
 * screen. Subclasses choose the layout and style the button through initLoginButton, which runs on
 * every bind after the base bind.
 */
package com.ralvevex.app2449.view.feed;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.feed.FeedModel;

public abstract class BaseFeedUnavailableView extends BaseFeedView implements View.OnClickListener {

    private TextView mLoginButton;

    public BaseFeedUnavailableView(Context context) {
        super(context);
        init();
    }

    public BaseFeedUnavailableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseFeedUnavailableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void init() {
        super.init();
        View root = inflate(getContext(), layoutId(), this);
        mLoginButton = (TextView) root.findViewById(R.id.login_button);
        // This view is its own click listener, and onClick reacts only to login_button.
        mLoginButton.setOnClickListener(this);
    }

    @LayoutRes
    protected abstract int layoutId();

    @Override
    public void bindModel(FeedModel feedModel, SparseBooleanArray expandedStates, int pos) {
        super.bindModel(feedModel, expandedStates, pos);
        initLoginButton(mLoginButton);
    }

    /**
     * Called on every bind, so subclasses can restyle the button for each item.
     */
    protected abstract void initLoginButton(TextView loginButton);

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_button:
                // mMenuController is inherited from BaseFeedView and must be set before the button
                // is tapped.
                mMenuController.getNavigationController().goLoginSignIn();
                break;
        }
    }
}
