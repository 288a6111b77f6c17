/*
 * Substance variant of the chat placeholder. It inflates its own layout and styles a plain button
 * with a background built from a brand gradient.
 */
package com.ralvevex.app2449.view.chatplaceholder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import com.ralvevex.app2449.R
import com.ralvevex.app2449.model.settings.BrandGradient
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.stylefactory.substanceButtonBg

class SubstanceChatPlaceholderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseChatPlaceholderView(context, attrs, defStyleAttr) {

    private val button by view<Button>(R.id.start_chat)

    override fun getLayoutRes(): Int {
        return R.layout.layout_substance_chat_placeholder
    }

    override fun showStartButton() {
        button.visibility = View.VISIBLE
    }

    /**
     * This is left empty, so a solid color tints only the spinner; this button is styled only
     * through the gradient overload.
     */
    override fun setButtonColor(color: Int) {
    }

    override fun setButtonColor(gradient: BrandGradient) {
        button.background = substanceButtonBg(resources, gradient)
    }
}
