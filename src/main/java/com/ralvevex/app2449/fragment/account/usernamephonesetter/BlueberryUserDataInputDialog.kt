/*
 * Styles the name and phone entry dialog with the brand colour and shows validation failures
 * inline on its three text input layouts. After the base class builds the view, both buttons get a
 * filled rounded background and every edit field shares one text watcher. A show...Error call puts
 * a message on one layout, and the next keystroke in any field switches off the errors on all
 * three.
 */
package com.ralvevex.app2449.fragment.account.usernamephonesetter

import android.os.Bundle
import android.support.design.widget.TextInputLayout
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.ralvevex.app2449.R
import com.ralvevex.app2449.util.stylefactory.filledRoundedButtonBg

class BlueberryUserDataInputDialog : BaseUserDataInputDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val brandColor = menuController.getBrandColor()
        // One drawable instance built from the brand colour is assigned to both buttons.
        val buttonsBg = filledRoundedButtonBg(resources, brandColor)
        arrayOf(doneButton, updateUserDataButton).forEach { it.background = buttonsBg }

        // The same watcher object serves all three fields, so typing in any one of them clears the
        // errors on every layout.
        arrayOf(userNameEt, userPhoneEt, userSecondNameEt).forEach { it.addTextChangedListener(textWatcher) }
    }

    // Clears the validation errors of all input layouts as soon as the user edits any field
    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // The layouts are looked up again on every keystroke rather than cached, and disabling
            // the error also hides any message set by the show methods below.
            arrayOf(view!!.findViewById<TextInputLayout>(R.id.userSecondNameInputLayout),
                    view!!.findViewById(R.id.userPhoneInputLayout),
                    view!!.findViewById<TextInputLayout>(R.id.userNameInputLayout)).forEach { it.isErrorEnabled = false }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable) {}
    }

    /**
     * Override hook for a failed first-name check; the message stays visible until the next edit
     * in any field.
     */
    override fun showFirstNameInvalidError() {
        val inputLayout = view!!.findViewById<TextInputLayout>(R.id.userNameInputLayout)
        inputLayout.error = getString(R.string.WRONG_FIRST_NAME_VALIDATION)
    }

    override fun showSecondNameInvalidError() {
        val inputLayout = view!!.findViewById<TextInputLayout>(R.id.userSecondNameInputLayout)
        inputLayout.error = getString(R.string.WRONG_LAST_NAME_VALIDATION)
    }

    override fun showPhoneInvalidError() {
        val inputLayout = view!!.findViewById<TextInputLayout>(R.id.userPhoneInputLayout)
        inputLayout.error = getString(R.string.WRONG_PHONE_NUMBER_VALIDATION)
    }

    override val layoutId: Int get() = R.layout.dialog_blueberry_name_phone_layout

    companion object {

        @JvmStatic
        fun newInstance() = BlueberryUserDataInputDialog()
    }
}
