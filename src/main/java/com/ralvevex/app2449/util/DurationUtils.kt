/*
 * Formats booking durations, given in whole minutes, for display.
 */
package com.ralvevex.app2449.util

import android.content.Context
import com.ralvevex.app2449.R

object DurationUtils {

    /** A duration in minutes as "1 h 30 min", "1 h" or "30 min". */
    fun getBookingServiceDuration(context: Context, durationMinutes: Int): String {
        val hours = durationMinutes / 60
        val minutes = durationMinutes % 60
        val parts = mutableListOf<String>()
        if (hours > 0) parts.add(context.getString(R.string.DURATION_HOURS, hours))
        // For example, 90 gives hours 1 and minutes 30, so both parts appear; 60 gives the hours
        // part only; 0 keeps the minutes part instead of returning an empty string.
        if (minutes > 0 || hours == 0) parts.add(context.getString(R.string.DURATION_MINUTES, minutes))
        return parts.joinToString(" ")
    }
}
