/*
 * Empty class with no fields or methods, so an instance carries only its type.
 */
package com.ralvevex.app2449.model.eventbus.comment;

public class CommentGalleryLikeEvent {

}
