/*
 * Sign-in screen variant that paints its root view and background shape with the brand color and
 * underlines the sign-up suffix, by overriding hooks of BaseSignInFragment; newInstance attaches
 * the completion listener before handing the fragment out.
 */
package com.ralvevex.app2449.fragment.account.login

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.fragment.account.OnLoginCompletedListener
import com.ralvevex.app2449.util.ColorFilterHelper
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.view.cpb.CircularProgressButton

class BlueberrySignInFragment : BaseSignInFragment() {

    /**
     * Bound through the view delegate to login_btn, whereas the Substance variant exposes no
     * button here.
     */
    override val loginButton: CircularProgressButton by view(R.id.login_btn)

    override fun layoutRes() = R.layout.fragment_login_blueberry

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        // Runs after super.onViewCreated, so the brand color goes on once the base setup is done.
        rootView.setBackgroundColor(menuController.brandColor)
    }

    override fun drawBackground(imageView: ImageView) {
        ColorFilterHelper.colorifyBackgroundShape(imageView, menuController.brandColor)
    }

    override fun initSuffixStyle() {
        // view!! throws if the fragment has no view, so this must only run while the view exists.
        val goToSignUpBtnSuffix = view!!.findViewById<TextView>(R.id.goToSignUpBtnSuffix)
        // Keeps the TextView's current paint flags and ORs in the underline bit; the result is
        // stored for the base class rather than applied here.
        suffixPaintFlag = goToSignUpBtnSuffix.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    companion object {

        @JvmStatic
        fun newInstance(onLoginCompletedListener: OnLoginCompletedListener) : BlueberrySignInFragment {
            val fragment = BlueberrySignInFragment()
            fragment.onLoginCompletedListener = onLoginCompletedListener
            return fragment
        }
    }
}
