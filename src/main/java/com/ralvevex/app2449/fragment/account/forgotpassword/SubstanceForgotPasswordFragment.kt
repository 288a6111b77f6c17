/*
 * Shows a forgot-password screen that paints its root with the brand gradient, hides the back
 * arrow and sends hardware Back to the login screen. It extends the base fragment and supplies its
 * layout, a brand-colored suffix and no progress button, so the plain button is styled and wired
 * here.
 */
package com.ralvevex.app2449.fragment.account.forgotpassword

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.ralvevex.app2449.R
import com.ralvevex.app2449.util.stylefactory.substanceButtonBg
import com.ralvevex.app2449.view.cpb.CircularProgressButton
import com.ralvevex.app2449.view.substance.SubstanceGradientFrame

class SubstanceForgotPasswordFragment : BaseForgotPasswordFragment() {

    companion object {

        fun newInstance() : SubstanceForgotPasswordFragment {
            return SubstanceForgotPasswordFragment()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The root view must be focusable in touch mode and hold focus to get key events; without
        // this the Back listener never fires.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                mLoginNavigationController.goLogin()
                true
            } else {
                false
            }
        }

        view.findViewById<SubstanceGradientFrame>(R.id.forgotPasswordRoot).setGradient(
            mMenuController.getBrandGradient()
        )

        view.findViewById<ImageView>(R.id.ivBack).visibility = View.INVISIBLE

        // The ?. skips styling and wiring when the layout has no such button.
        view.findViewById<Button>(R.id.forgotPasswordBtn)?.background =
            resources.substanceButtonBg(mMenuController.getBrandGradient(), GradientDrawable.Orientation.TL_BR)
        // forgotPasswordButton is null here, so the plain button is routed by hand.
        view.findViewById<Button>(R.id.forgotPasswordBtn)?.setOnClickListener { onForgotPasswordClicked() }
    }

    override fun initBackToSignInSuffix() {
        suffixColor = brandColor
    }

    override val forgotPasswordButton: CircularProgressButton?
        get() {
            return null
        }

    override fun layoutRes(): Int {
        return R.layout.fragment_substance_forgot_password
    }
}
