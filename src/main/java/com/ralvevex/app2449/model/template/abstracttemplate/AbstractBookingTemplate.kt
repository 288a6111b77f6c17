/*
 * Declares the fragment factories a subclass must supply for booking. One factory takes no
 * argument; the others take a category id, a service id with extra service ids, or a calendar item
 * with a staff id.
 */
package com.ralvevex.app2449.model.template.abstracttemplate

import com.ralvevex.app2449.fragment.booking.calendar.fragment.BaseBookingCalendarFragment
import com.ralvevex.app2449.fragment.booking.category.BaseBookingCategoryFragment
import com.ralvevex.app2449.fragment.booking.confirm.BaseBookingConfirmFragment
import com.ralvevex.app2449.fragment.booking.services.BaseBookingServicesFragment
import com.ralvevex.app2449.model.booking.CalendarItem

abstract class AbstractBookingTemplate {
    abstract fun createCategoryFragment(): BaseBookingCategoryFragment
    abstract fun createServicesFragment(categoryId: Int): BaseBookingServicesFragment
    /**
     * additionalServiceIds is a read-only Kotlin List, so an override cannot add ids to the
     * caller's list through this parameter.
     */
    abstract fun createCalendarFragment(serviceId: Int, additionalServiceIds: List<Int>): BaseBookingCalendarFragment
    abstract fun createConfirmationFragment(calendarItem: CalendarItem, selectedStaffId: Int): BaseBookingConfirmFragment
}
