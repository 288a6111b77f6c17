/*
 * Sign-in variant styled with the brand gradient: the root view, login button and social-login
 * background all get gradient drawables from substanceButtonBg, oriented top-left to bottom-right.
 * Because loginButton is null, the login button's click is wired by hand to onMainButtonClicked,
 * and the ivBack icon routes to sign-up. The suffix is styled with the brand color rather than an
 * underline.
 */
package com.ralvevex.app2449.fragment.account.login

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.fragment.account.OnLoginCompletedListener
import com.ralvevex.app2449.util.stylefactory.substanceButtonBg
import com.ralvevex.app2449.view.cpb.CircularProgressButton
import kotlinx.android.synthetic.main.fragment_login_substance.view.*

class SubstanceSignInFragment : BaseSignInFragment() {

    // No CircularProgressButton is exposed; the layout's loginBtn is styled and wired directly in
    // onViewCreated.
    override val loginButton: CircularProgressButton? = null

    override fun layoutRes() = R.layout.fragment_login_substance

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        val gradient = menuController.brandGradient

        // Synthetic accessors look views up on view!!, which is non-null here because onCreateView
        // has already returned.
        view!!.gradientRootView.gradient = gradient

        // Despite the name, ivBack navigates to sign-up rather than popping back.
        view!!.ivBack.setOnClickListener { loginNavigationController.goSignUp() }

        view!!.loginBtn.background = resources.substanceButtonBg(menuController.brandGradient, GradientDrawable.Orientation.TL_BR)

        view!!.loginBtn.setOnClickListener { onMainButtonClicked() }
    }

    override fun drawBackground(imageView: ImageView) {
        // Same gradient and orientation as the login button, plus the background_social_login
        // drawable resource.
        imageView.background = resources.substanceButtonBg(menuController.brandGradient, GradientDrawable.Orientation.TL_BR, R.drawable.background_social_login)
    }

    override fun initSuffixStyle() {
        // Uses a color instead of the underline paint flag set by the Blueberry variant.
        suffixColor = brandColor
    }

    companion object {

        @JvmStatic
        fun newInstance(onLoginCompletedListener: OnLoginCompletedListener) : SubstanceSignInFragment {
            val fragment = SubstanceSignInFragment()
            fragment.onLoginCompletedListener = onLoginCompletedListener
            return fragment
        }
    }
}
