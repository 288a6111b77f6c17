/*
 * Supplies the blueberry-styled fragment for each booking step by overriding the
 * AbstractBookingTemplate factory methods, each passing its arguments unchanged to the matching
 * fragment's newInstance. The steps carry selections forward: a category id opens the services
 * step, a service id plus additional service ids open the calendar, and the chosen CalendarItem
 * with a staff id opens confirmation.
 */
package com.ralvevex.app2449.model.template.blueberry

import com.ralvevex.app2449.fragment.booking.calendar.fragment.BlueberryBookingCalendarFragment
import com.ralvevex.app2449.fragment.booking.category.BlueberryBookingCategoryFragment
import com.ralvevex.app2449.fragment.booking.confirm.BlueberryBookingConfirmFragment
import com.ralvevex.app2449.fragment.booking.services.BlueberryBookingServicesFragment
import com.ralvevex.app2449.model.booking.CalendarItem
import com.ralvevex.app2449.model.template.abstracttemplate.AbstractBookingTemplate

class BlueberryBookingTemplate : AbstractBookingTemplate() {

    override fun createCategoryFragment(): BlueberryBookingCategoryFragment {
        return BlueberryBookingCategoryFragment.newInstance()
    }

    override fun createServicesFragment(categoryId: Int): BlueberryBookingServicesFragment {
        return BlueberryBookingServicesFragment.newInstance(categoryId)
    }

    override fun createCalendarFragment(serviceId: Int, additionalServiceIds: List<Int>): BlueberryBookingCalendarFragment {
        return BlueberryBookingCalendarFragment.newInstance(serviceId, additionalServiceIds)
    }

    override fun createConfirmationFragment(calendarItem: CalendarItem, selectedStaffId: Int): BlueberryBookingConfirmFragment {
        return BlueberryBookingConfirmFragment.newInstance(calendarItem, selectedStaffId)
    }
}
