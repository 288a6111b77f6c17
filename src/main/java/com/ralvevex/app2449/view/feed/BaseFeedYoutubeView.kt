/*
 * Shows a feed item as a video preview. Construction inflates the subclass's layout and wires the
 * shared containers. Each bind then loads the first attachment's thumbnail into the image view and
 * makes the whole view open that attachment's URL fullscreen.
 */
package com.ralvevex.app2449.view.feed

import android.annotation.SuppressLint
import android.content.Context
import android.support.annotation.LayoutRes
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.widget.ImageView
import android.widget.LinearLayout

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.FullscreenWebViewActivity
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.util.extension.android.view

abstract class BaseFeedYoutubeView : BaseFeedView {
    private val imageView: ImageView by view(R.id.imageView)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    override fun bindModel(model : FeedModel, collapseStatus : SparseBooleanArray, position : Int) {
        super.bindModel(model, collapseStatus, position)
        initWebView(model)
    }

    init {
        init()
        // layoutId() is called here, during construction, before subclass properties are
        // initialised, so overrides must return a constant. The findViewById lookups below depend
        // on this inflation happening first.
        LinearLayout.inflate(context, layoutId(), this)
        mMediaContainer = findViewById(R.id.media_container)
        mUserInfoView = findViewById(R.id.user_info)
        mSocialOptionsView = findViewById(R.id.social_options)
    }

    @LayoutRes
    protected abstract fun layoutId(): Int

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(model: FeedModel) {
        // first() throws if the model has no attachments, so every bound model must carry at least
        // one.
        model.attachments().first().let { attachment ->
            mMenuController.imageDownloader.downloadArtyGeekImage(attachment.thumbnail, R.drawable.image_placeholder, imageView)

            // Clicking the preview opens the video URL in a fullscreen web view
            this.setOnClickListener {
                // Each bind replaces the previous listener, and a null URL makes clicks do
                // nothing.
                attachment.url?.let { url ->
                    FullscreenWebViewActivity.startMe(rootView.context, url)
                }
            }
        }
    }
}
