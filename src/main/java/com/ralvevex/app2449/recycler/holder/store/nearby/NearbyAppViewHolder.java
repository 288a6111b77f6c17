/*
 * Displays one app in a nearby-apps list row. The constructor binds the row's views and the two
 * install-state icons, and bind fills them from an App: it loads the icon through the shared
 * downloader, sets the title, and picks the install icon from the installed flag.
 */
package com.ralvevex.app2449.recycler.holder.store.nearby;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.component.network.ImageDownloader;
import com.ralvevex.app2449.model.store.App;

public class NearbyAppViewHolder extends RecyclerView.ViewHolder {

    @BindDrawable(R.drawable.ic_install_app) Drawable mInstallImage;
    @BindDrawable(R.drawable.ic_installed_app) Drawable mInstalledImage;
    @BindView(R.id.install) ImageView mInstall;
    @BindView(R.id.image) ImageView mImage;
    @BindView(R.id.title) TextView mTitle;

    private ImageDownloader mImageDownloader;

    public NearbyAppViewHolder(View itemView, ImageDownloader downloader) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mImageDownloader = downloader;
    }

    public void bind(App app) {
        // R.drawable.image_placeholder is passed as the placeholder for mImage, alongside the icon
        // named by iconName.
        mImageDownloader.downloadArtyGeekImage(app.iconName(), R.drawable.image_placeholder, mImage);

        mTitle.setText(app.name());
        setInstallState(app.isInstalled());
    }

    private void setInstallState(boolean isInstalled) {
        // Setting the icon on every bind, not only when installed, keeps a recycled row from
        // showing the previous app's state.
        mInstall.setImageDrawable(isInstalled ? mInstalledImage : mInstallImage);
    }
}
