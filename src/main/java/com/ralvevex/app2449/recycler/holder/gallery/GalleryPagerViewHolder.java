/*
 * Fills one page of a full-screen gallery pager for a single album file. bind makes the zoomable
 * image report zoom changes to the fragment's listener and starts loading the full image. It then
 * shows either the video view, started on the file name, or the image with its zoom reset, and
 * finally sets up the comments button. Because a holder is reused for other pages, bind sets the
 * listener, both visibilities and the click handler each time instead of keeping earlier state.
 */
package com.ralvevex.app2449.recycler.holder.gallery;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.fragment.gallery.pager.GalleryPagerFragment;
import com.ralvevex.app2449.model.gallery.AlbumFile;
import com.ralvevex.app2449.model.gallery.AlbumFileType;
import com.ralvevex.app2449.view.ExoVideoView;
import com.ralvevex.app2449.view.TouchImageView;

public class GalleryPagerViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.touch_image)
    TouchImageView mImage;
    @BindView(R.id.video_view)
    ExoVideoView mVideoView;

    private final MenuController mMenuController;
    private final GalleryPagerFragment.OnImageZoomListener mOnImageZoomListener;

    public GalleryPagerViewHolder(View root, MenuController menuController, GalleryPagerFragment.OnImageZoomListener imageZoomListener) {
        super(root);
        ButterKnife.bind(this, root);
        mMenuController = menuController;
        mOnImageZoomListener = imageZoomListener;
    }

    public void bind(AlbumFile albumFile) {
        // The lambda reads isZoomed when the view calls it back, so the listener gets the zoom
        // state at that moment.
        mImage.setOnTouchImageViewListener(() -> mOnImageZoomListener.onZoomed(mImage.isZoomed()));

        // The image is loaded even for a video, although the image view is hidden in that case.
        mMenuController.getImageDownloader().downloadArtyGeekImage(
                albumFile.getFileName(), R.drawable.image_placeholder, mImage);

        if (albumFile.getType() == AlbumFileType.VIDEO) {
            mVideoView.setVisibility(View.VISIBLE);
            mVideoView.play(albumFile.getFileName());
            mImage.setVisibility(View.GONE);
        } else {
            mVideoView.setVisibility(View.GONE);
            mImage.setVisibility(View.VISIBLE);
            // Clears any zoom left from the page this holder showed before.
            mImage.resetZoom();
        }

        // The file's comment count, in the template's words and icon, opens its comments
        TextView comments = itemView.findViewById(R.id.comments_button);
        comments.setText(mMenuController.getGalleryTemplate().getCommentString(comments.getResources(), albumFile.getAmountOfComments()));
        comments.setCompoundDrawablesWithIntrinsicBounds(mMenuController.getGalleryTemplate().getCommentDrawable(), 0, 0, 0);
        // The lambda captures this bind's albumFile, so after a rebind the button opens the new
        // file's comments.
        comments.setOnClickListener(v -> mMenuController.getNavigationController().goComments(albumFile));
    }
}
