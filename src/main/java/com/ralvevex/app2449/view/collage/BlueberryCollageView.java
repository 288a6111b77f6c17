/*
 * Builds a fixed grid of tiles from two to four attachments: either two tiles side by side, or one
 * full-width tile above a row of two or three. Each setAttachments call rebuilds the children, and
 * every tile comes from createTile, which makes either a video tile (thumbnail with a centered
 * play icon) or a plain image. Each tile loads its picture through the menu controller's image
 * downloader and, when tapped, opens the full-screen gallery over the whole list at its own index.
 * setMenuController must be called before setAttachments, because building tiles dereferences the
 * controller.
 */
package com.ralvevex.app2449.view.collage;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.adapter.ToGeekFileConverter;
import com.ralvevex.app2449.model.file.ServerAttachment;
import com.ralvevex.app2449.util.MeasureUtils;

import java.util.List;

public class BlueberryCollageView extends LinearLayout implements BaseCollageView {

    /**
     * A single params object (MATCH_PARENT both ways, weight 1) is shared by every tile and row,
     * so children of the same LinearLayout split its space equally.
     */
    private LinearLayout.LayoutParams mLayoutParams;

    private MenuController mMenuController;
    private List<ServerAttachment> mAttachments;

    public BlueberryCollageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
    }

    public BlueberryCollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
    }

    public BlueberryCollageView(Context context) {
        super(context);
        this.mLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
    }

    private ImageView createImage(final int position, String uri) {
        ImageView img = new ImageView(getContext());
        img.setLayoutParams(mLayoutParams);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The placeholder shows until the download fills the view; the uri is a file name for
        // images or a thumbnail for videos, as chosen in createTile.
        mMenuController.getImageDownloader().downloadArtyGeekImage(uri, R.drawable.image_placeholder, img);

        // The list is converted when the tile is tapped, so the gallery gets every attachment with
        // this tile's index selected; for example, tapping the third tile passes position 2.
        img.setOnClickListener(v -> {
            mMenuController.getNavigationController().goFullScreenGallery(img,
                    new ToGeekFileConverter().convert(mAttachments), position);
        });

        return img;
    }

    private FrameLayout createVideo(int position, String uri) {
        FrameLayout videoContainer = new FrameLayout(getContext());
        videoContainer.setLayoutParams(mLayoutParams);
        // The image is added first, so the play icon added after it draws on top in the
        // FrameLayout.
        videoContainer.addView(createImage(position, uri));

        ImageView playIcon = new ImageView(getContext());
        Resources res = getResources();
        // The icon is a fixed 48dp square, converted to pixels for the screen density and centered
        // over the thumbnail.
        int dimension = MeasureUtils.dp2px(res, 48f);
        playIcon.setLayoutParams(new FrameLayout.LayoutParams(dimension, dimension,
                Gravity.CENTER));
        playIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_play_video));
        videoContainer.addView(playIcon);

        return videoContainer;
    }

    /**
     * The position must be a valid index into mAttachments, which setAttachments assigns before
     * any tile is built.
     */
    private View createTile(int position) {
        ServerAttachment attachment = mAttachments.get(position);
        int type = attachment.getType();
        // type 1 is a video: show its thumbnail with a play icon
        if (type == 1) {
            return createVideo(position, attachment.getThumbnail());
        } else {
            return createImage(position, attachment.getFileName());
        }
    }

    private LinearLayout createHorizontalLinearLayout() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setLayoutParams(mLayoutParams);
        return layout;
    }

    @Override
    public void setMenuController(MenuController menuController) {
        mMenuController = menuController;
    }

    @Override
    public void setAttachments(List<ServerAttachment> attachments) {
        // Null, empty and single-item lists are rejected because no branch below lays out fewer
        // than two tiles.
        if (attachments == null
                || attachments.size() <= 1) {
            throw new IllegalArgumentException("images must be not null and more than 1");
        }

        mAttachments = attachments;
        // Old tiles are removed so that a repeated call replaces the collage instead of appending
        // to it.
        removeAllViews();
        switch (attachments.size()){
            // Default falls through to the four-tile case, so a list of seven shows only indices 0
            // to 3, yet tapping a tile still opens the gallery over all seven.
            default:
            case 4: {
                // Vertical root: the first tile fills the top half, and the bottom row's tiles
                // share the lower half equally, since the row and each tile carry weight 1.
                setOrientation(LinearLayout.VERTICAL);

                View topLeftItem = createTile(0);
                addView(topLeftItem);

                LinearLayout bottomLayout = createHorizontalLinearLayout();
                View bottomLeftItem = createTile(1);
                bottomLayout.addView(bottomLeftItem);
                View bottomRightItem = createTile(2);
                bottomLayout.addView(bottomRightItem);
                View bottomTheRightmostItem = createTile(3);
                bottomLayout.addView(bottomTheRightmostItem);
                addView(bottomLayout);
                break;
            }
            case 3: {
                setOrientation(LinearLayout.VERTICAL);

                View topLeftItem = createTile(0);
                addView(topLeftItem);

                LinearLayout bottomLayout = createHorizontalLinearLayout();
                View bottomLeftItem = createTile(1);
                bottomLayout.addView(bottomLeftItem);
                View bottomRightItem = createTile(2);
                bottomLayout.addView(bottomRightItem);
                addView(bottomLayout);
                break;
            }
            case 2: {
                // With two items the root is horizontal, so each tile takes half the width and the
                // full height.
                setOrientation(LinearLayout.HORIZONTAL);

                View leftItem = createTile(0);
                addView(leftItem);

                View rightItem = createTile(1);
                addView(rightItem);
                break;
            }
        }
    }
}
