package com.ralvevex.app2449.recycler.adapter.feed

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.file.AttachmentModel
import com.ralvevex.app2449.model.file.FeedAttachment
import com.ralvevex.app2449.recycler.holder.feed.PostAttachmentViewHolder

/**
 * Shows a fixed list of post attachments that is given at construction and never changed here.
 * Every row inflates the same item_post_attachment layout. Its holder receives the template type,
 * the menu controller and both click listeners, so clicks go to the caller through the two nested
 * interfaces. The crop callback gets an AttachmentModel while the delete callback gets a
 * FeedAttachment, so each listener must be written for its own type.
 */
class PostAttachmentAdapter(private val attachments: List<FeedAttachment>,
                            private val templateType: Int,
                            private val menuController: MenuController,
                            private val onAttachmentCropClickedListener: OnAttachmentCropClickedListener,
                            private val onAttachmentDeleteClickedListener: OnAttachmentDeleteClickedListener) :
        RecyclerView.Adapter<PostAttachmentViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostAttachmentViewHolder {
        // Inflated with attachToRoot false, which RecyclerView needs because it attaches row views
        // itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_post_attachment, parent, false)
        return PostAttachmentViewHolder(view, templateType, menuController, onAttachmentCropClickedListener, onAttachmentDeleteClickedListener)
    }

    override fun onBindViewHolder(holder: PostAttachmentViewHolder, position: Int) {
        // Positions index straight into the constructor list, so that list must not shrink while
        // it is shown.
        holder.bind(attachments[position])
    }

    override fun getItemCount(): Int {
        return attachments.size
    }

    interface OnAttachmentDeleteClickedListener {
        fun onAttachmentDeleteClicked(attachment: FeedAttachment)
    }

    interface OnAttachmentCropClickedListener {
        fun onAttachmentCropClicked(attachment: AttachmentModel)
    }
}
