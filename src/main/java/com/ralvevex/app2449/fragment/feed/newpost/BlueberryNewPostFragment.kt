/*
 * Adapts the shared new-post fragment to the blueberry style. Its overrides supply the layout, a
 * horizontal one-row attachment list, a blueberry Open Graph preview view and a title setter. On
 * view creation it sets up the send icon, toolbar and status bar before the base `onViewCreated`
 * runs. The send icon is re-tinted through `initSendImageColor`, depending on whether the
 * description text is empty.
 */
package com.ralvevex.app2449.fragment.feed.newpost

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.util.ColorFilterHelper
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.view.feed.BaseNewPostOgView
import com.ralvevex.app2449.view.feed.blueberry.BlueberryNewPostOgView

import timber.log.Timber

class BlueberryNewPostFragment : BaseNewPostFragment() {

    companion object {
        val TAG = "BlueberryNewPostFragment"

        @JvmStatic
        fun newInstance(editingFeed: FeedModel?): BlueberryNewPostFragment {
            val fragment = BlueberryNewPostFragment()
            val bundle = Bundle()
            bundle.putSerializable(EDITING_FEED_EXTRA, editingFeed)
            fragment.arguments = bundle
            return fragment
        }
    }

    val statusBar by view<View>(R.id.statusBar)

    override fun getLayoutRes(): Int {
        return R.layout.fragment_new_post_blueberry
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        // Horizontal and not reversed, so attachments line up in a single scrolling row, first
        // item at the start.
        return LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    override fun getOgView(): BaseNewPostOgView {
        return BlueberryNewPostOgView(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.v(TAG, "onViewCreated")
        // The icon must be set before tinting, because `colorifyDrawable` acts on whichever
        // drawable `sendImage` holds at that moment.
        sendImage.setImageResource(R.drawable.ic_send_grey)
        ColorFilterHelper.colorifyDrawable(sendImage.drawable, menuController.getBrandColor())
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
        // Styling is done first, so the base setup starts from an already tinted icon and a
        // configured toolbar.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setToolbarTitle(title: String) {
        toolbar.setTitle(title)
    }

    override fun initSendImageColor(desc: String) {
        // An empty description gives the menu's brand color and any other text gives the fixed
        // blueberry blue. `context!!` throws if the fragment is not attached.
        val brandColor = if (desc.isEmpty()) {
            menuController.getBrandColor()
        } else {
            ContextCompat.getColor(context!!, R.color.blueberry_blue_color)
        }
        ColorFilterHelper.colorifyDrawable(sendImage.drawable, brandColor)
    }

    override fun initRecyclerConstraints() {
        // The cast throws `ClassCastException` unless the recycler sits directly in a
        // `ConstraintLayout`. The new constraints place it under `commentText` with its end
        // aligned to `contentRoot`, and `requestLayout` applies the changed params.
        val params = attachmentsRecycler.layoutParams as ConstraintLayout.LayoutParams
        params.topToBottom = R.id.commentText
        params.endToEnd = R.id.contentRoot
        attachmentsRecycler.requestLayout()
    }

}
