/*
 * Carries one CommentModel fixed at construction. The field is final, so comment() always returns
 * that same reference, null included.
 */
package com.ralvevex.app2449.model.eventbus.feed;

import com.ralvevex.app2449.model.comment.CommentModel;

public class CommentDeleteEvent {

    private final CommentModel mComment;

    public CommentDeleteEvent(CommentModel comment) {
        mComment = comment;
    }

    public CommentModel comment() {
        return mComment;
    }
}
