/*
 * Fills the shared edit-profile screen with its blueberry variant. The toolbar and status-bar
 * placeholder are styled through ToolbarInitializer, and the birthday is a single text field in
 * dd.MM.yyyy form that opens the system date picker when tapped. The base class hooks initToolbar,
 * getLayoutRes and showBirthday are overridden here, and a picked date is written back through the
 * inherited birthday property.
 */
package com.ralvevex.app2449.fragment.account.editprofile

import android.app.DatePickerDialog
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view

import org.joda.time.DateTime

/**
 * Blueberry layout: brand-coloured toolbar and a date picker dialog for the birthday.
 */
class BlueberryEditProfileFragment : BaseEditProfileFragment() {

    private val toolbar: Toolbar by view(R.id.toolbar)
    private val statusBar: View by view(R.id.status_bar_placeholder)
    private val birthdayView: TextView by view(R.id.birthday_value)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tapping the birthday text opens the picker; the text is never edited directly.
        birthdayView.setOnClickListener { pickBirthday() }
    }

    override fun initToolbar() {
        ToolbarInitializer.initBlueberryToolbarAndStatusBar(menuController, toolbar, statusBar)
        toolbar.title = getString(R.string.EDIT_PROFILE)
    }

    override fun getLayoutRes() = R.layout.fragment_edit_profile_blueberry

    override fun showBirthday(birthday: DateTime?) {
        // A null birthday clears the text; for example, 5 March 1990 shows as 05.03.1990.
        birthdayView.text = birthday?.toString(BIRTHDAY_FORMAT) ?: ""
    }

    private fun pickBirthday() {
        // The dialog opens on birthdayOrToday's date, and the pick is stored at midnight: year
        // 1990, month index 2 and day 5 give 5 March 1990 00:00.
        val date = birthdayOrToday()
        // DatePickerDialog counts months from 0, joda-time from 1.
        DatePickerDialog(context, { _, year, month, day -> birthday = DateTime(year, month + 1, day, 0, 0) },
                date.year, date.monthOfYear - 1, date.dayOfMonth).show()
    }

    companion object {
        private const val BIRTHDAY_FORMAT = "dd.MM.yyyy"

        @JvmStatic
        fun newInstance() = BlueberryEditProfileFragment()
    }
}
