/*
 * Shows attachments as a horizontal carousel with a snap helper and a pager indicator; the
 * selected item is enlarged and fully opaque, and the others are normal size and dimmed. init
 * inflates the layout, sizes items from the screen width and attaches the snap helper, scroll
 * listener and indicator to one RecyclerView. When scrolling stops, the listener sends the first
 * completely visible position to the adapter, which rebinds the items so the highlight moves, and
 * to the indicator. setAttachments resets the indicator and the selection to the first item before
 * loading the new list.
 */
package com.ralvevex.app2449.view.collage;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.activity.menu.MenuController;
import com.ralvevex.app2449.model.adapter.ToGeekFileConverter;
import com.ralvevex.app2449.model.file.ServerAttachment;
import com.ralvevex.app2449.util.GravityStartSnapHelper;
import com.ralvevex.app2449.view.IndefinitePagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class SubstanceCollageView extends LinearLayout implements BaseCollageView {

    private GalleryScrollAdapter mRecyclerAdapter;

    private IndefinitePagerIndicator mPagerIndicator;

    public SubstanceCollageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SubstanceCollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SubstanceCollageView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        View itemLayout = inflate(getContext(), R.layout.substance_collage_layout, this);
        RecyclerView recyclerView = (RecyclerView) itemLayout.findViewById(R.id.files_recycler);
        mPagerIndicator = (IndefinitePagerIndicator) itemLayout.findViewById(R.id.pager_indicator);

        final LinearLayoutManager scrollLayoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(scrollLayoutManager);
        // On a 1080-pixel-wide screen the item dimension is 1080 * 65 / 100 = 702; it is computed
        // once here and kept by the adapter.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // each item takes 65% of the screen width
        mRecyclerAdapter = new GalleryScrollAdapter(screenWidth * 65 / 100);
        recyclerView.setAdapter(mRecyclerAdapter);

        GravityStartSnapHelper snapHelper = new GravityStartSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(onScrollListener(scrollLayoutManager));
        // The indicator is attached to the same RecyclerView and also receives explicit positions
        // from the scroll listener when scrolling stops.
        mPagerIndicator.attachToRecyclerView(recyclerView);
    }

    private RecyclerView.OnScrollListener onScrollListener(final LinearLayoutManager layoutManager) {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The listener acts only when scrolling goes idle, not on every scroll frame; the
                // position is queried separately for the adapter and for the indicator.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateSelectedApp(layoutManager.findFirstCompletelyVisibleItemPosition());
                    mPagerIndicator.onScrolledRecyclerStateChanged(layoutManager.findFirstCompletelyVisibleItemPosition());
                }
            }
        };
    }

    private void updateSelectedApp(int position) {
        mRecyclerAdapter.updateItemByPosition(position);
    }

    @Override
    public void setMenuController(MenuController menuController) {
        mRecyclerAdapter.setMenuController(menuController);
    }

    @Override
    public void setAttachments(List<ServerAttachment> attachments) {
        // Both resets run before the new list is set, so the first item is highlighted again; they
        // have already run when the adapter rejects a null or single-item list.
        mPagerIndicator.resetState();
        mRecyclerAdapter.resetState();
        mRecyclerAdapter.setAttachments(attachments);
    }

    /**
     * Keeps its own copy of the attachments, the item size and the selected position, and passes
     * all three to each holder on bind.
     */
    public static class GalleryScrollAdapter extends RecyclerView.Adapter<GalleryScrollViewHolder> {

        private MenuController mMenuController = null;
        private int mMediaFileDimension;
        private List<ServerAttachment> mAttachments = new ArrayList<>();
        /**
         * Index of the highlighted item; onBindViewHolder compares each bound position with it.
         */
        private int mLastSelectedPosition = 0;

        GalleryScrollAdapter(int itemDimension) {
            this.mMediaFileDimension = itemDimension;
        }

        @Override
        public GalleryScrollViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemLayout = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_gallery_scroll, parent, false);
            return new GalleryScrollViewHolder(itemLayout);
        }

        @Override
        public void onBindViewHolder(GalleryScrollViewHolder viewHolder, int position) {
            ServerAttachment attachment = mAttachments.get(position);
            String uri;
            // type 1 is a video: show its thumbnail
            if (1 == attachment.getType()) {
                uri = attachment.getThumbnail();
            } else {
                uri = attachment.getFileName();
            }
            // The adapter's full list is passed so that a tap opens the gallery over all
            // attachments.
            viewHolder.bind(position, uri, mMenuController, mMediaFileDimension, mAttachments, mLastSelectedPosition == position);
        }

        @Override
        public int getItemCount() {
            return mAttachments.size();
        }

        public void setAttachments(List<ServerAttachment> attachments) {
            if (attachments == null || attachments.size() <= 1) {
                throw new IllegalArgumentException("images must be not null and more than 1");
            }
            // Elements are copied into the adapter's own list, so later changes to the caller's
            // list do not reach the adapter until another set call.
            mAttachments.clear();
            mAttachments.addAll(attachments);
            notifyDataSetChanged();
        }

        public void setMenuController(MenuController controller) {
            mMenuController = controller;
        }

        void resetState() {
            mLastSelectedPosition = 0;
        }

        /**
         * Replaces the list the same way as setAttachments, but without its null and size check.
         */
        public void updateList(List<ServerAttachment> records) {
            mAttachments.clear();
            mAttachments.addAll(records);
            notifyDataSetChanged();
        }

        void updateItemByPosition(int position) {
            if (mLastSelectedPosition != position) {
                // The whole data set is rebound rather than only the old and new items; the rebind
                // happens on a later layout pass, so the field updated after it is already set
                // when bind runs. A repeated position does nothing.
                notifyDataSetChanged();
                mLastSelectedPosition = position;
            }
        }
    }

    /**
     * One holder per visible item; its fields are filled by ButterKnife.bind from the ids in the
     * inflated item layout.
     */
    static class GalleryScrollViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        ImageView mImage;

        @BindView(R.id.frame_container)
        FrameLayout mFrameContainer;

        @BindView(R.id.card)
        CardView mCard;

        GalleryScrollViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bind(final int position, String imageUrl, MenuController menuController, int itemSize, final List<ServerAttachment> attachments, boolean isSelected) {
            mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The pivot is the middle of the bottom edge, so scaling makes the card grow upward
            // and outward from its base.
            mCard.setPivotX(itemSize / 2);
            mCard.setPivotY(itemSize);
            mFrameContainer.getLayoutParams().height = itemSize;
            // Division happens first: for itemSize 702 the card is 7 * 90 = 630 pixels square
            // rather than 631.8, while the frame stays 702 tall.
            int size = itemSize / 100 * 90;
            mCard.getLayoutParams().width = size;
            mCard.getLayoutParams().height = size;

            // Loading is skipped until a controller is set; the holder is bound again when the
            // adapter later notifies changes.
            if (menuController != null) {
                menuController.getImageDownloader().downloadArtyGeekImage(imageUrl, R.drawable.image_placeholder, mImage);
            }
            // The selected card animates to 110% scale at full opacity, and the others return to
            // normal size at half opacity; each animation starts from the current values, so the
            // highlight shifts smoothly.
            if (isSelected) {
                mCard.animate().scaleX(1.1f).scaleY(1.1f).alpha(1.0f).start();
            } else {
                mCard.animate().scaleX(1.0f).scaleY(1.0f).alpha(0.5f).start();
            }

            mImage.setOnClickListener((View v) ->
                    menuController.getNavigationController().goFullScreenGallery(mImage,
                            new ToGeekFileConverter().convert(attachments), position
                    )
            );
        }
    }
}
