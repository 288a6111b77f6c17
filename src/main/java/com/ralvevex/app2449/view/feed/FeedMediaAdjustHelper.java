/*
 * Sizes a feed item's media container so it spans the screen width and keeps the first media
 * item's aspect ratio. It falls back to 400dp when the size data is missing or a dimension is
 * zero.
 */
package com.ralvevex.app2449.view.feed;

import android.content.res.Resources;
import android.view.View;
import android.widget.LinearLayout;

import com.ralvevex.app2449.model.feed.FeedModel;
import com.ralvevex.app2449.model.file.MediaSize;
import com.ralvevex.app2449.util.MeasureUtils;

class FeedMediaAdjustHelper {
    private static final int DEFAULT_MEDIA_CONTAINER_HEIGHT_DP = 400;

    static void adjustMediaContainerHeight(View mediaContainer, FeedModel feedModel) {
        Resources resources = mediaContainer.getResources();
        int screenWidth = resources.getDisplayMetrics().widthPixels;
        int defaultHeight = MeasureUtils.dp2px(resources, DEFAULT_MEDIA_CONTAINER_HEIGHT_DP);
        MediaSize mediaSize = feedModel.firstMediaSize();
        int containerHeight = defaultHeight;
        if (mediaSize != null) {
            int mediaWidth = mediaSize.width();
            int mediaHeight = mediaSize.height();
            // A zero in either dimension would divide by zero, so that case keeps the default
            // height. Both branches compute screenWidth × height / width: on a 1080 px screen, a
            // 1000×2000 portrait gives 2160 and a 1920×1080 landscape gives 1080 / 1.777… = 607.
            if (mediaWidth != 0 && mediaHeight != 0) {
                if (mediaHeight > mediaWidth) {
                    float aspectRatio = (float) mediaHeight / mediaWidth;
                    containerHeight = (int) (screenWidth * aspectRatio);
                } else {
                    float aspectRatio = (float) mediaWidth / mediaHeight;
                    containerHeight = (int) (screenWidth / aspectRatio);
                }
            }
        }
        // The cast requires the container's parent to be a LinearLayout, and the width is forced
        // to match that parent.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mediaContainer.getLayoutParams();
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        lp.height = containerHeight;
        mediaContainer.setLayoutParams(lp);
    }

}
