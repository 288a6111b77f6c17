/*
 * Builds a variant of the name and phone dialog that paints both buttons with the brand gradient.
 * It shows each validation failure as a toast instead of an inline field error. The three
 * show...Error overrides all pass through one helper that looks up the string resource.
 */
package com.ralvevex.app2449.fragment.account.usernamephonesetter

import android.support.annotation.StringRes
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.ralvevex.app2449.R
import com.ralvevex.app2449.util.ErrorHelper
import com.ralvevex.app2449.util.stylefactory.substanceButtonBg

class SubstanceUserDataInputDialog : BaseUserDataInputDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arrayOf(
                this.view!!.findViewById(R.id.update_user_data_button),
                this.view!!.findViewById<Button>(R.id.doneBtn))
                .forEach { btn ->
                    val brandGradient = menuController.getBrandGradient()
                    btn.background = substanceButtonBg(resources, brandGradient)
                }
    }

    override fun showFirstNameInvalidError() = showError(R.string.WRONG_FIRST_NAME_VALIDATION)

    override fun showSecondNameInvalidError() = showError(R.string.WRONG_LAST_NAME_VALIDATION)

    override fun showPhoneInvalidError() = showError(R.string.WRONG_PHONE_NUMBER_VALIDATION)

    /**
     * getString needs the fragment attached to a context; if it is not attached, it throws
     * IllegalStateException.
     */
    private fun showError(@StringRes resId: Int) =
            ErrorHelper.showToast(activity, null, getString(resId))

    override val layoutId: Int get() = R.layout.dialog_substance_name_phone_layout

    companion object {

        @JvmStatic
        fun newInstance() = SubstanceUserDataInputDialog()
    }
}
