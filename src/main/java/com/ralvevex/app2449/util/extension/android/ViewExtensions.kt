package com.ralvevex.app2449.util.extension.android

import android.support.annotation.IdRes
import android.support.annotation.LayoutRes
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Looks the view up by id in the owner's root on first read and keeps it while that root stays
 * the same (a fragment gets a new root each time its view is re-created).
 */
private class ViewLookup<in R, out T : View>(@IdRes private val id: Int, private val root: (R) -> View?)
    : ReadOnlyProperty<R, T> {

    private var cachedRoot: View? = null
    private var cachedView: View? = null

    override fun getValue(thisRef: R, property: KProperty<*>): T {
        val currentRoot = root(thisRef)
                ?: throw IllegalStateException("View ${property.name} read while there is no view")
        if (currentRoot !== cachedRoot || cachedView == null) {
            cachedView = currentRoot.findViewById<View>(id)
                    ?: throw IllegalStateException("View ${property.name} not found in the layout")
            cachedRoot = currentRoot
        }
        @Suppress("UNCHECKED_CAST")
        return cachedView as T
    }
}

/** The fragment's view with this id, read lazily (after onCreateView). */
fun <T : View> Fragment.view(@IdRes id: Int): ReadOnlyProperty<Fragment, T> = ViewLookup(id) { it.view }

/** The child of the item view with this id. */
fun <T : View> RecyclerView.ViewHolder.view(@IdRes id: Int): ReadOnlyProperty<RecyclerView.ViewHolder, T> =
        ViewLookup(id) { it.itemView }

/** The child of this view with this id. */
fun <T : View> View.view(@IdRes id: Int): ReadOnlyProperty<View, T> = ViewLookup(id) { it }

/** Inflates the layout with this group as the parent of its layout params. */
fun ViewGroup.inflate(@LayoutRes layoutRes: Int, attachToRoot: Boolean = false): View =
        LayoutInflater.from(context).inflate(layoutRes, this, attachToRoot)

/** VISIBLE when true, GONE when false. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.isVisible(): Boolean = visibility == View.VISIBLE

val View.isVisible: Boolean
    @JvmName("isVisibleProperty") get() = visibility == View.VISIBLE

/** [View.setVisible] for callers that pass the view as the first argument. */
@JvmName("setViewVisible")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)
