/*
 * Holds the shared state and binding for feed item views: the controller, the like animation and
 * optional child views that subclasses assign after inflating. bindModel stores the model and
 * forwards it to each child view that is set. It passes the lateinit controller to the user info
 * and social views, so setMenuController must be called first whenever either view exists. The
 * like helpers act on the stored model.
 */
package com.ralvevex.app2449.view.feed

import android.content.Context
import android.support.annotation.CallSuper
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.feed.FeedModel

abstract class BaseFeedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    @JvmField
    protected var mLikeAnimation: Animation? = null
    protected lateinit var mMenuController: MenuController

    @JvmField
    protected var mUserInfoView: BaseFeedUserInfoView? = null
    @JvmField
    protected var mMediaContainer: View? = null
    @JvmField
    protected var mSocialOptionsView: BaseFeedSocialOptionsView? = null
    @JvmField
    protected var mOgiView: BaseOgiView? = null
    @JvmField
    protected var mFeedModel: FeedModel? = null

    @CallSuper
    protected open fun init() {
        orientation = VERTICAL
    }

    @CallSuper
    open fun bindModel(model: FeedModel, collapseStatus: SparseBooleanArray, position: Int) {
        mFeedModel = model
        mUserInfoView?.let {
            it.setMenuController(mMenuController)
            it.bindModel(model)
        }
        mSocialOptionsView?.let {
            it.setLikeAnimation(mLikeAnimation)
            it.setMenuController(mMenuController)
            it.bindModel(model)
        }
        mOgiView?.let {
            it.bindModel(model.openGraph)
            // The handler reads mFeedModel at click time, so it shows the image of whichever model
            // was bound last.
            it.setOnPhotoClickedListener(object : OnClickListener {
                override fun onClick(view: View?) {
                    mMenuController.navigationController.goImageFullScreen(view as ImageView, mFeedModel!!.openGraph.image)
                }
            })
        }
    }

    /**
     * Returns null when there is no social options view.
     */
    fun hideCommentsContainer(): Unit? {
        return mSocialOptionsView?.hideCommentContainer()
    }

    fun unlikeFeed() {
        mSocialOptionsView?.let {
            // Edits the stored model in place, so a liked model with 10 likes becomes not liked
            // with 9, then rebinds the social view to redraw. Nothing changes without a social
            // options view.
            mFeedModel?.apply {
                setIsLiked(false)
                setLikesCount(likesCount() - 1)
            }
            it.bindModel(mFeedModel)
        }
    }

    fun setMenuController(menuController: MenuController): BaseFeedView {
        mMenuController = menuController
        return this
    }

    fun setLikeAnimation(likeAnimation: Animation): BaseFeedView {
        mLikeAnimation = likeAnimation
        return this
    }
}
