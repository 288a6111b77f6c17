package com.ralvevex.app2449.model.booking

import android.os.Parcel
import android.os.Parcelable
import org.joda.time.LocalDateTime
import java.util.ArrayList

/**
 * One offered booking: the services in order, the staff and start time of each (matched by
 * index), and whether the slot is free. Parcelable so it can be passed to the confirm screen; the
 * lists travel as serializable lists.
 */
data class CalendarItem(val staffs: List<Staff>,
                        val services: List<BookingService>,
                        @get:JvmName("times") val times: List<LocalDateTime>,
                        val isFree: Boolean) : Parcelable {

    /**
     * Same list as times.
     */
    fun getTimes(): List<LocalDateTime> = times

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each list is copied into an ArrayList so it can go through writeSerializable.
        // createFromParcel reads the lists back in this same order.
        dest.writeSerializable(ArrayList(staffs))
        dest.writeSerializable(ArrayList(services))
        dest.writeSerializable(ArrayList(times))
        // Booleans travel as 1 or 0, and only 1 reads back as true.
        dest.writeInt(if (isFree) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<CalendarItem> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): CalendarItem = CalendarItem(
                    source.readSerializable() as List<Staff>,
                    source.readSerializable() as List<BookingService>,
                    source.readSerializable() as List<LocalDateTime>,
                    source.readInt() == 1)

            override fun newArray(size: Int): Array<CalendarItem?> = arrayOfNulls(size)
        }
    }
}
