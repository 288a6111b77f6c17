/*
 * Shows one album file as a tile. bind reads the item at the given position from the shared list,
 * requests its image with a generic placeholder and shows the play badge only for VIDEO items. A
 * tap on the picture passes that same list and position to gallery-item navigation.
 */
package com.ralvevex.app2449.recycler.holder.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.gallery.AlbumFile;
import com.ralvevex.app2449.model.gallery.AlbumFileType;

import java.util.List;

public class SubstanceGalleryPhotoHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.photo)
    ImageView mImageView;
    @BindView(R.id.play)
    ImageView mPlay;

    private List<AlbumFile> mItems;
    private final MenuController mMenuController;
    private int mPosition;

    public SubstanceGalleryPhotoHolder(View root, MenuController menuController) {
        super(root);
        ButterKnife.bind(this, root);
        mMenuController = menuController;
    }

    public void bind(List<AlbumFile> items, int position) {
        // The list and position are kept so a click can open the whole album at this item.
        mItems = items;
        mPosition = position;
        // position must be a valid index into items, or get throws IndexOutOfBoundsException.
        AlbumFile albumFile = mItems.get(position);

        mMenuController.getImageDownloader().downloadArtyGeekImage(albumFile.getFileName(), R.drawable.image_placeholder, mImageView);
        if (albumFile.getType() == AlbumFileType.VIDEO) {
            mPlay.setVisibility(View.VISIBLE);
        } else {
            // Set on every bind, and GONE rather than INVISIBLE, so a recycled video tile does not
            // carry its badge over.
            mPlay.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.photo)
    void onPhotoClicked() {
        mMenuController.getNavigationController().goGalleryItem(mItems, mPosition);
    }
}
