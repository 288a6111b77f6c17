package com.ralvevex.app2449.util.listener

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * Loads the next page when a list scrolled down shows its last item: if the checker says there is
 * more, the loader view is shown and the action runs (the screen hides the loader when the page
 * arrives).
 */
class PaginationScrollListener private constructor(private val bottomLoader: View?,
                                                   private val bottomChecker: () -> Boolean,
                                                   private val bottomAction: () -> Unit) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (dy <= 0 || bottomLoader?.visibility == View.VISIBLE) return
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - 1 && bottomChecker()) {
            bottomLoader?.visibility = View.VISIBLE
            bottomAction()
        }
    }

    class Builder {
        private var bottomLoader: View? = null
        private var bottomChecker: () -> Boolean = { false }
        private var bottomAction: () -> Unit = {}

        fun setBottomLoader(loader: View) = apply { bottomLoader = loader }

        fun setBottomChecker(checker: () -> Boolean) = apply { bottomChecker = checker }

        fun setBottomAction(action: () -> Unit) = apply { bottomAction = action }

        fun build() = PaginationScrollListener(bottomLoader, bottomChecker, bottomAction)
    }
}
