/*
 * Shows one post attachment tile, either a local file or a server file, with a video marker, crop
 * button, upload progress and an upload-done overlay. bind prefers the local attachment and falls
 * back to the server one. A tile with neither keeps whatever the recycled views last showed. The
 * remove button forwards the attachment to the delete listener, and crop forwards the local
 * attachment to the crop listener.
 */
package com.ralvevex.app2449.recycler.holder.feed

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.file.AttachmentModel
import com.ralvevex.app2449.model.file.FeedAttachment
import com.ralvevex.app2449.model.file.ServerAttachment
import com.ralvevex.app2449.recycler.adapter.feed.PostAttachmentAdapter
import com.ralvevex.app2449.util.BitmapUtils

class PostAttachmentViewHolder(root: View,
                               templateType: Int,
                               private val menuController: MenuController,
                               private val onCropListener: PostAttachmentAdapter.OnAttachmentCropClickedListener,
                               private val onAttachmentDeleteClickedListener: PostAttachmentAdapter.OnAttachmentDeleteClickedListener)
    : RecyclerView.ViewHolder(root) {

    val imageView: ImageView = root.findViewById(R.id.image)
    private val removeBtn: FrameLayout = root.findViewById(R.id.button_remove)
    private val removeIcon: ImageView = root.findViewById(R.id.icon_remove)
    private val videoMarkerView: View = root.findViewById(R.id.video_marker_area)
    private val progressView: View = root.findViewById(R.id.progress_bar_area)
    private val uploadDoneOverlay: View = root.findViewById(R.id.upload_done_overlay)
    private val cropView: View = root.findViewById(R.id.crop)

    private var attachment: FeedAttachment? = null

    init {
        // Template styling for the remove button is applied once per holder, not on every bind.
        menuController.getFeedTemplate().initRemoveAttachmentButton(removeBtn, removeIcon)
    }

    fun bind(attachment: FeedAttachment) {
        this.attachment = attachment

        // When both are present, the local attachment wins and the server one is ignored.
        if (attachment.localAttachment() != null) {
            bindLocalAttachment(attachment.localAttachment()!!)

        } else if (attachment.serverAttachment() != null) {
            bindServerAttachment(attachment.serverAttachment()!!)
        }

        removeBtn.setOnClickListener {
            onAttachmentDeleteClickedListener.onAttachmentDeleteClicked(attachment)
        }
    }

    // Type 1 marks a video attachment
    private fun bindLocalAttachment(localAttachment: AttachmentModel) {
        // The crop button is hidden for videos (type 1) and shown for every other type.
        cropView.visibility = if (localAttachment.type() == 1) View.GONE else View.VISIBLE

        if (localAttachment.type() == 1) {
            val uri = localAttachment.fileUri()
            // Videos get a bitmap from BitmapUtils built from the URI's path rather than loading
            // the URI directly into the image view.
            val bitmap = BitmapUtils.getThumbnailFromVideo(uri.path)
            imageView.setImageBitmap(bitmap)
            videoMarkerView.visibility = View.VISIBLE
        } else {
            imageView.setImageURI(localAttachment.fileUri())
            videoMarkerView.visibility = View.GONE
            // The crop listener is set only here; in the video branch cropView is GONE, so an
            // older listener left on a recycled view cannot be tapped.
            cropView.setOnClickListener {
                onCropListener.onAttachmentCropClicked(localAttachment)
            }
        }

        // Progress and the done overlay follow two independent flags, so both can be visible at
        // once if both are true.
        progressView.visibility = if (localAttachment.isUploading()) View.VISIBLE else View.GONE
        uploadDoneOverlay.visibility = if (localAttachment.isUploadedFileExists()) View.VISIBLE else View.GONE
    }

    private fun bindServerAttachment(serverAttachment: ServerAttachment) {
        cropView.visibility = View.GONE

        // A null type counts as non-video. Type 1 loads the thumbnail field, and every other type
        // loads fileName into the same image view.
        if (serverAttachment.type != null && serverAttachment.type == 1) {
            menuController.imageDownloader.downloadArtyGeekImage(serverAttachment.thumbnail,
                    R.drawable.image_placeholder, imageView)
            videoMarkerView.visibility = View.VISIBLE
        } else {
            menuController.imageDownloader.downloadArtyGeekImage(serverAttachment.fileName,
                    R.drawable.image_placeholder, imageView)
            videoMarkerView.visibility = View.GONE
        }

        // Server attachments always count as uploaded: progress is hidden and the done overlay is
        // shown.
        progressView.visibility = View.GONE
        uploadDoneOverlay.visibility = View.VISIBLE
    }
}
