/*
 * Shows one gallery thumbnail in a list: bind stores the whole list and the row's index, sets the
 * row to the given height, loads a resized image into the photo view and shows the play overlay
 * only for video files. A tap on the photo hands that same list and index to the navigation
 * controller, so bind must run before any click.
 */
package com.ralvevex.app2449.recycler.holder.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.gallery.AlbumFile;
import com.ralvevex.app2449.model.gallery.AlbumFileType;

import java.util.List;

public class BlueberryGalleryPhotoHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.photo)
    ImageView mImageView;
    @BindView(R.id.play)
    ImageView mPlay;

    private List<AlbumFile> mItems;
    private final MenuController mMenuController;
    private int mPosition;
    private View mRoot;

    public BlueberryGalleryPhotoHolder(View root, MenuController menuController) {
        super(root);
        ButterKnife.bind(this, root);
        mRoot = root;
        mMenuController = menuController;
    }

    public void bind(List<AlbumFile> items, ViewGroup.LayoutParams lp, int position) {
        mItems = items;
        mPosition = position;

        // position must be a valid index into items, or get throws before anything is drawn.
        AlbumFile albumFile = mItems.get(position);

        // Only the height is copied from lp; the row keeps its own width, while lp.width is used
        // just as the resize target below.
        mRoot.getLayoutParams().height = lp.height;

        mMenuController.getImageDownloader().downloadResizedArtyGeekImage(albumFile.getFileName(), R.drawable.image_placeholder, lp.width, lp.height, mImageView);
        if (albumFile.getType() == AlbumFileType.VIDEO) {
            mPlay.setVisibility(View.VISIBLE);
        } else {
            mPlay.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.photo)
    void onPhotoClicked() {
        mMenuController.getNavigationController().goGalleryItem(mItems, mPosition);
    }
}
