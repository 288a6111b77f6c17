/*
 * Substance variant of the edit-profile screen. The birthday is shown as three fields (day number,
 * month name and year), and each field opens a bottom panel of choices. The tapped position is
 * turned back into a date, starting from birthdayOrToday, and assigned to the inherited birthday
 * property. The screen also links to change-password and sets its title on the gradient toolbar at
 * each resume.
 */
package com.ralvevex.app2449.fragment.account.editprofile

import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.TextView

import com.ralvevex.app2449.R
import com.ralvevex.app2449.util.ToolbarInitializer
import com.ralvevex.app2449.util.extension.android.view
import com.ralvevex.app2449.view.substance.SubstanceToolbarLayout

import org.joda.time.DateTime

/**
 * Substance layout: gradient toolbar, and the birthday's day, month and year each picked from
 * the bottom birth panel.
 */
class SubstanceEditProfileFragment : BaseEditProfileFragment() {

    private val substanceToolbar: SubstanceToolbarLayout by view(R.id.substance_toolbar)
    private val toolbar: Toolbar by view(R.id.toolbar)
    private val birthDayView: TextView by view(R.id.birth_day)
    private val birthMonthView: TextView by view(R.id.birth_month)
    private val birthYearView: TextView by view(R.id.birth_year)
    private val changePasswordView: TextView by view(R.id.change_password_button)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changePasswordView.setOnClickListener { menuController.navigationController.goChangePassword() }
        birthDayView.setOnClickListener {
            val date = birthdayOrToday()
            // Day choices run from 1 to the current month's length, so position p picks day p + 1;
            // a 30-day month gives 30 entries.
            val days = (1..date.dayOfMonth().maximumValue).map { it.toString() }
            showPanel(days) { birthday = date.withDayOfMonth(it + 1) }
        }
        birthMonthView.setOnClickListener {
            val date = birthdayOrToday()
            // Dates in year 2000 serve only to get each month's display name; position 0 is
            // January.
            val months = (1..12).map { DateTime(2000, it, 1, 0, 0).monthOfYear().asText }
            // Changing the month keeps year and day, clamped by dateOf: 31 January moved to
            // February of a non-leap year becomes 28 February.
            showPanel(months) { birthday = dateOf(date.year, it + 1, date.dayOfMonth) }
        }
        birthYearView.setOnClickListener {
            val date = birthdayOrToday()
            val thisYear = DateTime.now().year
            // YEARS_SHOWN of 100 gives 101 entries with this year first, and position p means
            // thisYear - p. The month and day are kept, so 29 February moved to a non-leap year
            // clamps to 28 February.
            val years = (thisYear downTo thisYear - YEARS_SHOWN).map { it.toString() }
            showPanel(years) { birthday = dateOf(thisYear - it, date.monthOfYear, date.dayOfMonth) }
        }
    }

    /**
     * A day past the month's end falls back to the month's last day.
     */
    private fun dateOf(year: Int, month: Int, day: Int): DateTime {
        // Building from day 1 first avoids the exception joda-time throws for a day the month
        // lacks; dateOf(y, 4, 31) yields 30 April.
        val first = DateTime(year, month, 1, 0, 0)
        return first.withDayOfMonth(Math.min(day, first.dayOfMonth().maximumValue))
    }

    override fun onResume() {
        super.onResume()
        substanceToolbar.setTitle(getString(R.string.EDIT_PROFILE))
    }

    override fun initToolbar() {
        ToolbarInitializer.initSubstanceToolbar(menuController, substanceToolbar, toolbar)
    }

    override fun getLayoutRes() = R.layout.fragment_edit_profile_substance

    override fun showBirthday(birthday: DateTime?) {
        // With no birthday, all three fields are blank.
        birthDayView.text = birthday?.dayOfMonth?.toString() ?: ""
        birthMonthView.text = birthday?.monthOfYear()?.asText ?: ""
        birthYearView.text = birthday?.year?.toString() ?: ""
    }

    private fun showPanel(values: List<CharSequence>, onPick: (Int) -> Unit) {
        val panel = SubstanceProfileEditBirthPanel.newInstance()
        // The panel gets a copied ArrayList of labels and reports the tapped index, which onPick
        // maps back to a day, month or year.
        panel.setData(ArrayList(values))
        panel.setOnPanelItemClickListener(object : SubstanceProfileEditBirthPanel.OnPanelItemClickListener {
            override fun onPanelItemClick(position: Int) = onPick(position)
        })
        panel.show(fragmentManager, SubstanceProfileEditBirthPanel.TAG)
    }

    companion object {
        private const val YEARS_SHOWN = 100

        @JvmStatic
        fun newInstance() = SubstanceEditProfileFragment()
    }
}
