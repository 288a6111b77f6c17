/*
 * Pairs a view callback interface with an abstract presenter for the comments screen. The
 * presenter takes requests to page through, post, edit and delete comments and to toggle a like,
 * and the view declares a success or error callback for each kind of result. Error callbacks carry
 * an optional string resource id alongside a text description.
 */
package com.ralvevex.app2449.fragment.comments;

import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app2449.base.fragment.BasePresenter;
import com.ralvevex.app2449.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app2449.model.PaginationResponse;
import com.ralvevex.app2449.model.comment.CommentModel;
import com.ralvevex.app2449.model.comment.EditCommentModel;
import com.ralvevex.app2449.model.feed.FeedModel;
import com.ralvevex.app2449.model.gallery.AlbumFile;

public interface CommentsContract {

    interface View extends OnDrawerOptionEnabled, SwipeRefreshLayout.OnRefreshListener {

        void onCommentRequestError(@StringRes Integer errorId, String errorDescription);

        void onCommentDeleteSuccess(CommentModel deletedComment);

        void onCommentsPaginationInfoRequestSuccess(PaginationResponse<CommentModel> paginationInfo, boolean refresh);

        void onCommentsPaginationInfoRequestError(@StringRes Integer errorId, String errorDescription);

        void onToggleLikeError(@StringRes Integer errorId, String errorDescription);

        void onToggleLikeSuccess();

        void onCommentEditSuccess(EditCommentModel commentUpdate);

        void onCommentPostSuccess(CommentModel postedComment);
    }

    abstract class Presenter extends BasePresenter {

        /**
         * currentPage and perPage are boxed Integers, so callers can pass null for either.
         */
        abstract void requestCommentsPaginationInfo(int itemId, Integer currentPage, Integer perPage, boolean refresh);

        abstract void saveCommentCount(int itemId, int commentCount);

        abstract void deleteComment(CommentModel comment);

        abstract void requestToggleLike(int itemId);

        abstract void editComment(int commentId, String commentText);

        abstract void postComment(int itemId, String commentText);

        /**
         * Both share methods have empty bodies here, so a presenter that does not override them
         * ignores share requests.
         */
        void shareFeedItem(Fragment currentFragment, FeedModel feedItem) {}

        void shareGalleryItem(Fragment currentFragment, AlbumFile albumFile) {}
    }
}
