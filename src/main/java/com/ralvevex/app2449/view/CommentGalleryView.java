/*
 * Builds a vertical card in code: a full-width picture above a GallerySocialOptionsView row.
 * setMenuController passes the controller to the row and keeps it for binding. bindModel loads the
 * item's picture, makes a tap open it full screen, and hands the same item to the row.
 */
package com.ralvevex.app2449.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.gallery.AlbumFile;

/**
 * Card above the comments of a gallery item: the item's picture with its like and share row.
 */
public class CommentGalleryView extends LinearLayout {

    private final ImageView mImageView;
    private final GallerySocialOptionsView mSocialOptionsView;
    private MenuController mMenuController;

    public CommentGalleryView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mImageView = new ImageView(context);
        mImageView.setAdjustViewBounds(true);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSocialOptionsView = new GallerySocialOptionsView(context);
        addView(mSocialOptionsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Must be called before bindModel, which reads mMenuController without a null check. Returns
     * this so the call can be chained after the constructor.
     */
    public CommentGalleryView setMenuController(MenuController menuController) {
        mMenuController = menuController;
        mSocialOptionsView.setMenuController(menuController);
        return this;
    }

    public void bindModel(AlbumFile albumFile) {
        // The placeholder shows until the image downloader fills mImageView.
        mMenuController.getImageDownloader().downloadArtyGeekImage(albumFile.getFileName(),
                R.drawable.image_placeholder, mImageView);
        // Passes the image view itself to the navigation controller along with the file name, so
        // the full-screen view can start from it.
        mImageView.setOnClickListener(v -> mMenuController.getNavigationController()
                .goImageFullScreen(mImageView, albumFile.getFileName()));
        mSocialOptionsView.bindModel(albumFile);
    }
}
