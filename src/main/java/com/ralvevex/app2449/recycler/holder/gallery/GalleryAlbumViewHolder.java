/*
 * Binds an album into a row whose annotated views are injected by ButterKnife. bind keeps the
 * album, writes its name and item count and requests its cover with a generic placeholder. Only
 * taps on the image view are handled.
 */
package com.ralvevex.app2449.recycler.holder.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.gallery.Album;

/**
 * Album row: cover picture, name and number of items; a tap opens the album.
 */
public class GalleryAlbumViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.album_image)
    ImageView mImageView;
    @BindView(R.id.album_title)
    TextView mTitleView;
    @BindView(R.id.album_count)
    TextView mCountView;

    private final MenuController mMenuController;
    /**
     * Set by bind and read by the click handler, so a tap opens the album bound last.
     */
    private Album mAlbum;

    public GalleryAlbumViewHolder(View root, MenuController menuController) {
        super(root);
        ButterKnife.bind(this, root);
        mMenuController = menuController;
    }

    public void bind(Album album) {
        mAlbum = album;
        mTitleView.setText(album.getName());
        // String.valueOf stops the count from being read as a string resource id by setText(int).
        mCountView.setText(String.valueOf(album.getItemsCount()));
        mMenuController.getImageDownloader().downloadArtyGeekImage(album.getImageName(), R.drawable.image_placeholder, mImageView);
    }

    @OnClick(R.id.album_image)
    void onAlbumClicked() {
        mMenuController.getNavigationController().goGalleryAlbum(mAlbum);
    }
}
