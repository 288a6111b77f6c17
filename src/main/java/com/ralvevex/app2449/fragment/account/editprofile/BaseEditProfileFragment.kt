/*
 * Base for the edit-profile screen. When the view is created, it loads the stored account through
 * the menu controller's account manager, fills the name, phone, gender and birthday fields, and
 * builds a validator. On save it validates, copies the trimmed values back into the account and
 * hands the account to the presenter. The presenter answers through onProfileSaved, which shows a
 * toast and goes back, or through onRequestError. Subclasses supply the layout, the toolbar setup
 * and the way the birthday is shown. menuController must be set in onAttach before onViewCreated
 * uses it.
 */
package com.ralvevex.app2449.fragment.account.editprofile

import android.app.Activity
import android.os.Bundle
import android.support.annotation.LayoutRes
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioGroup

import com.ralvevex.app2449.R
import com.ralvevex.app2449.activity.menu.MenuController
import com.ralvevex.app2449.base.fragment.BaseFragment
import com.ralvevex.app2449.base.fragment.BasePresenter
import com.ralvevex.app2449.model.account.Account
import com.ralvevex.app2449.util.CastHelper
import com.ralvevex.app2449.util.ErrorHelper
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.util.toast.ShowToastHelper
import com.ralvevex.app2449.util.toast.ToastType
import com.ralvevex.app2449.util.validation.BaseValidator
import com.ralvevex.app2449.util.validation.CellPhoneValidator
import com.ralvevex.app2449.util.validation.EmptyEditTextValidator
import com.ralvevex.app2449.util.validation.ValidationHelper
import com.ralvevex.app2449.view.EditTextUtils

import org.joda.time.DateTime

import timber.log.Timber

/**
 * Shared edit-profile screen: shows the stored account's name, phone, birthday and gender and
 * saves the edited values; subclasses supply layout, toolbar and the birthday picker.
 */
abstract class BaseEditProfileFragment : BaseFragment(), EditProfileContract.View {

    private val firstNameEdit: EditText by view(R.id.first_name_edit)
    private val lastNameEdit: EditText by view(R.id.last_name_edit)
    private val phoneEdit: EditText by view(R.id.phone_edit)
    private val genderGroup: RadioGroup by view(R.id.gender_group)
    protected val saveButton: Button by view(R.id.save_profile_button)

    /**
     * Set in onAttach from the host activity. Creating the presenter and loading the account both
     * depend on attach having run first.
     */
    protected lateinit var menuController: MenuController
    private lateinit var presenter: EditProfileContract.Presenter
    private lateinit var account: Account
    private lateinit var validator: BaseValidator

    /**
     * The chosen birthday, null while the account has none and nothing was picked.
     */
    protected var birthday: DateTime? = null
        set(value) {
            // Every assignment, including the first one in onViewCreated, calls showBirthday at
            // once, so the subclass also receives null values.
            field = value
            showBirthday(value)
        }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        Timber.d("onAttach")
        menuController = CastHelper.castActivity(activity, MenuController::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutRes(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("onViewCreated")
        // The presenter and account are needed by onSaveClicked, and the account must be loaded
        // before the fields below are filled from it.
        presenter = EditProfilePresenter(this, menuController)
        account = menuController.accountManager.restoreAccount()

        initToolbar()
        firstNameEdit.setText(account.firstName())
        lastNameEdit.setText(account.lastName())
        phoneEdit.setText(account.phoneNumber())
        // Any gender other than FEMALE, including null, checks the male button.
        genderGroup.check(if (account.gender() == Account.Gender.FEMALE) R.id.gender_female else R.id.gender_male)
        birthday = account.birthday()

        // The phone may stay empty; a typed one must be a valid cell phone.
        val phoneValidator = CellPhoneValidator(null, phoneEdit)
        // Both names must be non-empty. The third check passes when the trimmed phone is empty or
        // the CellPhoneValidator accepts it, so a phone of only spaces trims to empty and is
        // accepted.
        validator = ValidationHelper()
                .add(EmptyEditTextValidator(null, firstNameEdit, R.string.WRONG_FIRST_NAME_VALIDATION))
                .add(EmptyEditTextValidator(null, lastNameEdit, R.string.WRONG_LAST_NAME_VALIDATION))
                .add(BaseValidator { EditTextUtils.trimEditText(phoneEdit).isEmpty() || phoneValidator.isValid })

        menuController.mainTemplate.initButton(saveButton, menuController)
        saveButton.setOnClickListener { onSaveClicked() }
    }

    private fun onSaveClicked() {
        Timber.d("onSaveClicked")
        // If any check fails, nothing is copied into the account and nothing is sent.
        if (!validator.isValid) return
        account.setFirstName(EditTextUtils.trimEditText(firstNameEdit))
        account.setLastName(EditTextUtils.trimEditText(lastNameEdit))
        account.setPhoneNumber(EditTextUtils.trimEditText(phoneEdit))
        // Only the female button gives FEMALE. Any other checked id, including -1 when none is
        // checked, saves MALE.
        account.setGender(if (genderGroup.checkedRadioButtonId == R.id.gender_female) Account.Gender.FEMALE else Account.Gender.MALE)
        // A null birthday leaves the account's existing birthday in place rather than clearing it.
        birthday?.let { account.setBirthday(it) }
        presenter.saveProfile(account)
    }

    /**
     * The birthday to start a picker from: the chosen one, else today.
     */
    protected fun birthdayOrToday(): DateTime = birthday ?: DateTime.now().withTimeAtStartOfDay()

    abstract fun initToolbar()

    @LayoutRes
    abstract fun getLayoutRes(): Int

    abstract fun showBirthday(birthday: DateTime?)

    override fun getPresenter(): BasePresenter = presenter

    override fun isDrawerEnabled() = false

    override fun onProfileSaved() {
        Timber.d("onProfileSaved")
        ShowToastHelper.show(context, R.string.PROFILE_WAS_SAVED, ToastType.SUCCESS)
        menuController.navigationController.goBack()
    }

    override fun onRequestError(errorId: Int?, errorMsg: String?) {
        Timber.e("onRequestError")
        ErrorHelper.showToast(context, errorId, errorMsg)
    }

    companion object {
        @JvmStatic
        val TAG = BaseEditProfileFragment::class.java.simpleName!!
    }
}
