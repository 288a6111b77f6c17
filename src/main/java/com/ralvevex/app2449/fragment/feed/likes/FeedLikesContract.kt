/*
 * Pairs a presenter that requests likes by feed id with a view that receives either the likes or
 * the error details of that request.
 */
package com.ralvevex.app2449.fragment.feed.likes

import android.support.annotation.StringRes
import android.support.v4.widget.SwipeRefreshLayout
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.component.network.RetrofitException
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled
import com.ralvevex.app2449.model.feed.LikeModel

interface FeedLikesContract {

    /**
     * Extending OnRefreshListener lets an implementing view register itself as the pull-to-refresh
     * listener.
     */
    interface View : OnDrawerOptionEnabled, SwipeRefreshLayout.OnRefreshListener {

        fun onLikesListRequestSuccess(likes: List<LikeModel>)

        fun onLikesListRequestError(exception: RetrofitException, @StringRes errorId: Int?, errorMsg: String)

    }

    abstract class Presenter : BasePresenter() {

        internal abstract fun requestLikesList(feedId: Int)
    }
}
