/*
 * Adapts the shared new-post fragment to the substance style. Its overrides give a two-column
 * attachment grid, a substance Open Graph preview view and a title routed to the
 * `SubstanceToolbarLayout`. On view creation the send icon gets a fixed drawable, with no tinting
 * here, and the toolbar is set up before the base `onViewCreated` runs.
 */
package com.ralvevex.app2449.fragment.feed.newpost

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.model.feed.FeedModel
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.view.feed.BaseNewPostOgView
import com.ralvevex.app2449.view.feed.substance.SubstanceNewPostPostOgView
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout

import timber.log.Timber

class SubstanceNewPostFragment : BaseNewPostFragment() {

    companion object {
        /**
         * Attachments fill rows of two, so three attachments take two rows.
         */
        private const val ATTACHMENT_COLUMN_COUNT = 2
        val TAG = "SubstanceNewPostFragment"

        @JvmStatic
        fun newInstance(editingFeed: FeedModel?): SubstanceNewPostFragment {
            val fragment = SubstanceNewPostFragment()
            val bundle = Bundle()
            bundle.putSerializable(EDITING_FEED_EXTRA, editingFeed)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutRes(): Int {
        return R.layout.fragment_new_post_substance
    }

    override fun getLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, ATTACHMENT_COLUMN_COUNT)
    }

    override fun getOgView(): BaseNewPostOgView {
        return SubstanceNewPostPostOgView(activity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.v(TAG, "onViewCreated")
        sendImage.setImageResource(R.drawable.ic_feed_post_substance)
        // `this.view` is the fragment's root, which the fragment already returns during
        // `onViewCreated`. It is written out because the `view` parameter shadows it.
        ToolbarInitializer.initSubstanceToolbar(menuController,
                this.view!!.findViewById<SubstanceToolbarLayout>(R.id.substanceToolbar), toolbar)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun setToolbarTitle(title: String) {
        // `view!!` throws if this is called while the fragment has no view.
        view!!.findViewById<SubstanceToolbarLayout>(R.id.substanceToolbar).setTitle(title)
    }

    override fun initRecyclerConstraints() {
        // The cast requires a `ConstraintLayout` parent. The recycler is placed under
        // `commentText`, its end is aligned to `contentRoot`, and `requestLayout` applies the
        // change.
        val params = attachmentsRecycler.layoutParams as ConstraintLayout.LayoutParams
        params.topToBottom = R.id.commentText
        params.endToEnd = R.id.contentRoot
        attachmentsRecycler.requestLayout()
    }

}
