/*
 * Base holder for an event list card. It shows the title, chooses between the image and a
 * placeholder depending on whether the event has an image, starts the image download, and lets a
 * tap on the image open it full screen. bind calls initListeners last, so a subclass that
 * overrides initListeners gets the bound event and must call super to keep the full-screen tap.
 * Both methods are CallSuper. The share and location listeners are only stored here, for
 * subclasses to use.
 */
package com.ralvevex.app2449.recycler.holder.event.list

import android.app.Activity
import android.support.annotation.CallSuper
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ralvevex.app2449.activity.FullscreenImageActivity
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.model.event.Event
import com.ralvevex.app2449.recycler.adapter.event.list.BaseEventAdapter
import com.ralvevex.app2449.util.Utils
import com.ralvevex.app2449.util.extension.android.setVisible

import es.dmoral.toasty.R

import timber.log.Timber

abstract class BaseEventViewHolder(itemView: View, protected val menuController: MenuController, protected val onEventShareItemClickListener: BaseEventAdapter.OnEventShareItemClickListener, protected val onEventLocationClickListener: BaseEventAdapter.OnEventLocationClickListener) : RecyclerView.ViewHolder(itemView) {

    protected val titleView: TextView = itemView.findViewById<TextView>(R.id.title)
    protected val imageView: ImageView = itemView.findViewById<ImageView>(com.ralvevex.app2449.R.id.image)
    protected val locationView: TextView = itemView.findViewById<TextView>(com.ralvevex.app2449.R.id.location)
    protected val containerFinished: LinearLayout = itemView.findViewById<LinearLayout>(com.ralvevex.app2449.R.id.container_finished)
    protected val placeholderView: View = itemView.findViewById<View>(com.ralvevex.app2449.R.id.placehoder)

    @CallSuper
    open fun bind(event: Event) {
        titleView.text = event.name
        // Exactly one of placeholder and image is visible. An empty image shows the placeholder
        // and hides the image view; any other value does the reverse.
        setVisible(placeholderView, Utils.isEmpty(event.image))
        setVisible(imageView, !Utils.isEmpty(event.image))
        // The download is started even when the image is empty, but in that case the line above
        // has already hidden the image view.
        menuController.imageDownloader.downloadArtyGeekImage(event.image, imageView)
        initListeners(event)
    }

    @CallSuper
    open fun initListeners(event: Event) {
        imageView.setOnClickListener {
            Timber.d("onImageClicked")
            // Casts the controller's activity to Activity to launch the full-screen image screen,
            // passing the tapped view and the event's image.
            FullscreenImageActivity.show(menuController.activity as Activity, imageView, event.image)
        }
    }

    companion object {
        private val TAG = "BaseEventViewHolder"
    }
}
