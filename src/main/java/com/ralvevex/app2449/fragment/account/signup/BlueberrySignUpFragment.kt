/*
 * Shows the sign-up screen with the root layout filled with the brand color and the sign-in link
 * suffix underlined. The sign-up flow itself is left to BaseSignUpFragment.
 */
package com.ralvevex.app2449.fragment.account.signup

import android.graphics.Paint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.ralvevex.app2449.R
import com.ralvevex.app2449.fragment.account.OnLoginCompletedListener
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.view.cpb.CircularProgressButton

class BlueberrySignUpFragment : BaseSignUpFragment() {

    companion object {

        /**
         * Builds the fragment with the completion listener already set, so callers need no
         * separate setter call.
         */
        @JvmStatic
        fun newInstance(listener: OnLoginCompletedListener): BlueberrySignUpFragment =
            BlueberrySignUpFragment().apply {
                setOnLoginCompletedListener(listener)
            }
    }

    override val signUpButton: CircularProgressButton by view(R.id.sign_up_btn)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootLayout.setBackgroundColor(menuController.brandColor)
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_blueberry_signup
    }

    override fun initSuffixStyle() {
        // Uses view!!, so this must only run once the fragment's view exists. The OR keeps the
        // suffix's existing paint flags and adds underlining.
        val btnSuffix = view!!.findViewById<TextView>(R.id.goToSignInBtnSuffix)
        suffixPaintFlag = btnSuffix.paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }
}
