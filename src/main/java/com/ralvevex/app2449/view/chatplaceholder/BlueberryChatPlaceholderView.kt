/*
 * Blueberry variant of the chat placeholder. It inflates its own layout and shows a circular
 * progress button that takes solid colors through a filled style.
 */
package com.ralvevex.app2449.view.chatplaceholder

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ralvevex.app2449.R
import com.ralvevex.app2449.model.settings.BrandGradient
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.view.cpb.CircularProgressButton

class BlueberryChatPlaceholderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseChatPlaceholderView(context, attrs, defStyleAttr) {

    private val button by view<CircularProgressButton>(R.id.start_chat)

    override fun getLayoutRes(): Int {
        return R.layout.layout_blueberry_chat_placeholder
    }

    override fun showStartButton() {
        button.visibility = View.VISIBLE
    }

    override fun setButtonColor(color: Int) {
        button.setFilledStyle(color)
    }

    /**
     * This is left empty, so with a gradient only the spinner is tinted and this button keeps its
     * layout styling.
     */
    override fun setButtonColor(gradient: BrandGradient) {
    }
}
