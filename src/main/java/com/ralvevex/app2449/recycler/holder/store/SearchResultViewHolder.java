/*
 * Shows one search result app with its logo, its name and an install toggle icon. bind stores the
 * app and draws the toggle from its install flag. A click on the toggle flips the icon first, then
 * posts an install event with no view, and then flips the flag on the stored App. The next bind of
 * that same object therefore shows the new state.
 */
package com.ralvevex.app2449.recycler.holder.store;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.component.network.ImageDownloader;
import com.ralvevex.app2449.model.eventbus.store.InstallAppClickedEvent;
import com.ralvevex.app2449.model.store.App;
import com.ralvevex.app2449.util.MultiplyClickPreventor;

import org.greenrobot.eventbus.EventBus;

public class SearchResultViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.search_app_logo_iv)
    ImageView mAppLogoIv;

    @BindView(R.id.search_app_name_tv)
    TextView mAppNameTv;

    @BindView(R.id.install_state_iv)
    ImageView mInstallStateIv;

    @BindDrawable(R.drawable.ic_installed_app)
    Drawable mAppInstalledDrawable;

    @BindDrawable(R.drawable.ic_install_app)
    Drawable mAppNotInstalledDrawable;

    /**
     * Supplied by the constructor and used on every bind to load the logo into mAppLogoIv.
     */
    private ImageDownloader mImageDownloader;
    private App mAppModel;

    public SearchResultViewHolder(View itemView, ImageDownloader imageDownloader) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mImageDownloader = imageDownloader;
    }

    public void bind(App model) {
        mAppModel = model;
        mImageDownloader.downloadArtyGeekImage(mAppModel.iconName(), R.drawable.image_placeholder, mAppLogoIv);
        mAppNameTv.setText(mAppModel.name());
        setInstallState(mAppModel.isInstalled());
    }

    @OnClick(R.id.install_state_iv)
    void onInstallClicked() {
        MultiplyClickPreventor.prevent(mInstallStateIv);
        // Example: for an installed app, isInstalled is true, so the icon switches to the
        // not-installed drawable. The event is posted while the flag still holds true, and the
        // flag becomes false only afterwards.
        boolean isInstalled = mAppModel.isInstalled();
        setInstallState(!isInstalled);
        EventBus.getDefault().post(new InstallAppClickedEvent(mAppModel, null));
        mAppModel.setIsInstalled(!isInstalled);
    }

    private void setInstallState(boolean isInstalled) {
        mInstallStateIv.setImageDrawable(isInstalled ? mAppInstalledDrawable : mAppNotInstalledDrawable);
    }

}
