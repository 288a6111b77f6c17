/*
 * Shows a scrolling placeholder before a chat starts, with a progress spinner that a start button
 * replaces. The init block inflates the subclass's layout into this view and makes it fill the
 * viewport. Subclasses supply the layout and handle their own button. setColor and showButton
 * apply the shared steps to the spinner, then hand off to the subclass.
 */
package com.ralvevex.app2449.view.chatplaceholder

import android.content.Context
import android.support.annotation.ColorInt
import android.support.annotation.LayoutRes
import android.util.AttributeSet
import android.view.View
import android.widget.ScrollView
import com.ralvevex.app2449.R
import com.ralvevex.app2449.model.settings.BrandGradient
import com.ralvevex.app2449.util.extension.android.view
import com.github.rahatarmanahmed.cpv.CircularProgressView
import timber.log.Timber

abstract class BaseChatPlaceholderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ScrollView(context, attrs, defStyleAttr) {

    private val progressBar by view<CircularProgressView>(R.id.progress_bar)

    companion object {
        private const val TAG = "BaseChatPlaceholderView"
    }

    init {
        Timber.d("init")
        ScrollView.inflate(context, getLayoutRes(), this)
        isFillViewport = true
    }

    /**
     * This is called from the init block during construction, before subclass properties are set,
     * so it should return a constant resource.
     */
    @LayoutRes
    abstract fun getLayoutRes(): Int
    abstract fun setButtonColor(@ColorInt color: Int)
    abstract fun setButtonColor(gradient: BrandGradient)
    abstract fun showStartButton()

    fun setColor(@ColorInt color: Int) {
        progressBar.setColor(color)
        setButtonColor(color)
    }

    fun setColor(gradient: BrandGradient) {
        progressBar.setColor(gradient.colors[0])
        setButtonColor(gradient)
    }

    fun showButton() {
        showStartButton()
        progressBar.visibility = View.GONE
    }
}
