/*
 * Blueberry variant of the video preview card; it only supplies the layout that the base class
 * inflates during construction.
 */
package com.ralvevex.app2449.view.feed.blueberry

import android.content.Context
import android.util.AttributeSet

import com.ralvevex.app2449.R
import com.ralvevex.app2449.view.feed.BaseFeedYoutubeView

class BlueberryFeedYoutubeView : BaseFeedYoutubeView {
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun layoutId(): Int = R.layout.feed_youtube_blueberry_layout
}
