/*
 * Builds an event popup with an optional title, image, description and action button, and shows it
 * after an optional delay. The constructor inflates the layout, binds the views with ButterKnife
 * and styles the action button. The fluent setters fill and reveal parts. show() posts a runnable
 * to a Handler on the constructing thread's looper, and cancelShow() removes it if it has not yet
 * run. When the runnable fires, it creates the dialog, skips it if the activity is finishing, and
 * otherwise shows it at full width, centered.
 */
package com.ralvevex.app2449.util.builder;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.util.Utils;

public class EventDialogBuilder {

    private final Activity mActivity;
    private final AlertDialog.Builder mBuilder;
    private final MenuController mMenuController;

    @BindView(R.id.close_btn)
    ImageView mCloseIv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.image_iv)
    ImageView mImageView;
    @BindView(R.id.description_tv)
    TextView mDescriptionTv;
    @BindView(R.id.action_btn)
    Button mActionBtn;

    /**
     * The Handler is bound to the looper of the thread that built this object. mRunnable holds the
     * last posted show task for cancelShow.
     */
    private Handler mHandler;
    private Runnable mRunnable;
    private Dialog mDialog;
    private long mDelay;

    public EventDialogBuilder(Activity context, MenuController menuController) {
        mActivity = context;
        mMenuController = menuController;
        mBuilder = new AlertDialog.Builder(mActivity);

        mHandler = new Handler();
        mDelay = 0L;
        initView();
    }

    private void initView() {
        View dialogView = View.inflate(mActivity, R.layout.dialog_event_layout, null);

        ButterKnife.bind(this, dialogView);

        mMenuController.getMainTemplate().initButton(mActionBtn, mMenuController);

        mBuilder.setView(dialogView);

        // The close icon dismisses mDialog, which is assigned only when the delayed runnable runs.
        mCloseIv.setOnClickListener((v) -> {
            mDialog.dismiss();
        });
    }

    public EventDialogBuilder setTitle(@StringRes int title) {
        setTitle(mActivity.getString(title));

        return this;
    }

    public EventDialogBuilder setTitle(String title) {
        // A null or empty string leaves the view untouched, and the resource overloads pass
        // through this check too.
        if (!Utils.isEmpty(title)) {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(title);
        }

        return this;
    }

    public EventDialogBuilder setDescription(@StringRes int description) {
        setDescription(mActivity.getString(description));

        return this;
    }

    public EventDialogBuilder setDescription(String description) {
        if (!Utils.isEmpty(description)) {
            mDescriptionTv.setVisibility(View.VISIBLE);
            mDescriptionTv.setText(description);
        }

        return this;
    }

    public EventDialogBuilder setImage(String imageUrl) {
        mImageView.setVisibility(View.VISIBLE);
        // The image is fetched through the controller's downloader, which is given a placeholder
        // drawable resource.
        mMenuController.getImageDownloader().downloadArtyGeekImage(imageUrl, R.drawable.image_placeholder,
                mImageView);

        return this;
    }

    public EventDialogBuilder setImage(@DrawableRes int image) {
        mImageView.setVisibility(View.VISIBLE);
        mImageView.setImageResource(image);

        return this;
    }

    public EventDialogBuilder setDelay(Double seconds) {
        if (seconds != null) {
            // The fraction is dropped before scaling, so 2.7 seconds gives 2000 ms. Null resets
            // the delay to immediate.
            mDelay = seconds.longValue() * 1000L;
        } else {
            mDelay = 0;
        }

        return this;
    }

    public void cancelShow() {
        // Only a show that was posted and has not yet run is removed. A dialog already on screen
        // stays up.
        if (mRunnable != null) {
            mHandler.removeCallbacks(mRunnable);
        }
    }

    public EventDialogBuilder setActionButton(String title, final String actionUrl,
                                              final OnButtonClickListener decline) {
        // The button appears only when both title and URL are non-empty. The URL is not passed on;
        // only the dialog goes to the callback.
        if (!Utils.isEmpty(title) && !Utils.isEmpty(actionUrl)) {
            mActionBtn.setVisibility(View.VISIBLE);
            mActionBtn.setText(title);
            mActionBtn.setOnClickListener(v -> {
                if (decline != null) {
                    decline.onClick(mDialog);
                }
            });
        }

        return this;
    }

    public void show() {
        // Each call builds a new runnable and overwrites mRunnable, so cancelShow reaches only the
        // latest one.
        mHandler.postDelayed(getShowRunnable(), mDelay);
    }

    private Runnable getShowRunnable() {
        mRunnable = () -> {
            mDialog = mBuilder.create();

            // Checked after create() but before show(), so a finishing activity never gets the
            // window.
            if (hostActivityInactive(mDialog)) {
                return;
            }

            mDialog.show();

            // The attributes are copied and changed only after show(), once the window exists:
            // full width, wrapped height, centered.
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            layoutParams.copyFrom(mDialog.getWindow().getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            mDialog.getWindow().setAttributes(layoutParams);
        };

        return mRunnable;
    }

    private boolean hostActivityInactive(Dialog dialog) {
        return dialog == null || mActivity == null || mActivity.isFinishing();
    }

    public interface OnButtonClickListener {
        void onClick(Dialog dialog);
    }

}
