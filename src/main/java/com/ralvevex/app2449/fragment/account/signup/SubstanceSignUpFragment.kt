/*
 * Shows the sign-up screen with the brand gradient painted on the root frame and on the sign-up
 * button, and the back arrow hidden. It exposes no CircularProgressButton and instead wires its
 * plain button straight to onMainButtonClicked. The sign-in suffix is colored with the brand
 * color.
 */
package com.ralvevex.app2449.fragment.account.signup

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import com.ralvevex.app2449.R
import com.ralvevex.app2449.fragment.account.OnLoginCompletedListener
import com.ralvevex.app2449.util.stylefactory.substanceButtonBg
import com.ralvevex.app2449.view.cpb.CircularProgressButton
import com.ralvevex.app2449.view.substance.SubstanceGradientFrame

class SubstanceSignUpFragment : BaseSignUpFragment() {

    companion object {

        @JvmStatic
        fun newInstance(listener: OnLoginCompletedListener): SubstanceSignUpFragment =
            SubstanceSignUpFragment().apply {
                setOnLoginCompletedListener(listener)
            }
    }

    /**
     * Always null, because this layout uses a plain Button that is wired up in onViewCreated.
     */
    override val signUpButton: CircularProgressButton?
        get() = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val ll = view.findViewById<SubstanceGradientFrame>(R.id.signUpRootLayout)
        ll.setGradient(menuController.brandGradient)

        val back = view.findViewById<ImageView>(R.id.ivBack)
        // INVISIBLE rather than GONE keeps the arrow's space in the layout.
        back.visibility = View.INVISIBLE

        view.findViewById<Button>(R.id.signUpBtn)?.apply {
            // The gradient runs from top-left to bottom-right.
            background = substanceButtonBg(
                resources,
                menuController.brandGradient,
                GradientDrawable.Orientation.TL_BR
            )
        }

        view.findViewById<Button>(R.id.signUpBtn).setOnClickListener { onMainButtonClicked() }
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_substance_signup
    }

    override fun initSuffixStyle() {
        suffixColor = brandColor
    }
}
