/*
 * A concrete forgot-password screen that uses the blueberry layout. It supplies the button by id
 * and underlines the back-to-sign-in suffix on top of its existing paint flags. It also paints the
 * root in the brand color, sends the hardware back key to login and sends the back button to
 * sign-up.
 */
package com.ralvevex.app2449.fragment.account.forgotpassword

import android.graphics.Paint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import com.ralvevex.app2449.R
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.view.cpb.CircularProgressButton

import kotlinx.android.synthetic.main.fragment_blueberry_forgot_password.*

class BlueberryForgotPasswordFragment : BaseForgotPasswordFragment() {

    override val forgotPasswordButton by view<CircularProgressButton>(R.id.forgotPasswordButton)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rootView.setBackgroundColor(mMenuController.brandColor)
        // The root has to be focusable and hold focus, or its key listener would receive no back
        // presses.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        // It returns true only for the back key, which consumes it; every other key returns false
        // and is passed on.
        view.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                mLoginNavigationController.goLogin()
                return@setOnKeyListener true
            }
            false
        }

        // This button leads to sign-up, while the back key and the sign-in link lead to login.
        backBtn.setOnClickListener { mLoginNavigationController.goSignUp() }
    }

    override fun initBackToSignInSuffix() {
        val onlyUnderline = Paint.UNDERLINE_TEXT_FLAG
        // The existing paint flags are kept and the underline flag is added on top of them.
        suffixPaintFlag = goToSignInBtnSuffix.paintFlags or onlyUnderline
    }

    override fun layoutRes(): Int = R.layout.fragment_blueberry_forgot_password

    companion object {

        fun newInstance() = BlueberryForgotPasswordFragment()
    }
}
