/*
 * Supplies the substance-styled fragment for each booking step by overriding the
 * AbstractBookingTemplate factories, each forwarding its arguments directly to the matching
 * fragment's newInstance. The flow moves from category to services by category id, then to the
 * calendar by service id with any additional service ids, and to confirmation with the picked
 * CalendarItem and staff id.
 */
package com.ralvevex.app2449.model.template.substance

import com.ralvevex.app2449.fragment.booking.calendar.fragment.SubstanceBookingCalendarFragment
import com.ralvevex.app2449.fragment.booking.category.SubstanceBookingCategoryFragment
import com.ralvevex.app2449.fragment.booking.confirm.SubstanceBookingConfirmFragment
import com.ralvevex.app2449.fragment.booking.services.SubstanceBookingServicesFragment
import com.ralvevex.app2449.model.booking.CalendarItem
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractBookingTemplate

class SubstanceBookingTemplate : AbstractBookingTemplate() {

    override fun createCategoryFragment(): SubstanceBookingCategoryFragment {
        return SubstanceBookingCategoryFragment.newInstance()
    }

    override fun createServicesFragment(categoryId: Int): SubstanceBookingServicesFragment {
        return SubstanceBookingServicesFragment.newInstance(categoryId)
    }

    override fun createCalendarFragment(serviceId: Int, additionalServiceIds: List<Int>): SubstanceBookingCalendarFragment {
        return SubstanceBookingCalendarFragment.newInstance(serviceId, additionalServiceIds)
    }

    override fun createConfirmationFragment(calendarItem: CalendarItem, selectedStaffId: Int): SubstanceBookingConfirmFragment {
        return SubstanceBookingConfirmFragment.newInstance(calendarItem, selectedStaffId)
    }
}
