package com.ralvevex.app2449.model.booking.single

import com.google.gson.annotations.SerializedName
import com.ralvevex.app2449.model.booking.BookingService
import com.ralvevex.app2449.model.booking.Staff
import org.joda.time.LocalDateTime

/**
 * A free period of one staff member for one service.
 */
data class Session(
        @SerializedName("staff") val staff: Staff,
        @SerializedName("service") val service: BookingService,
        @SerializedName("startTime") val startTime: LocalDateTime,
        @SerializedName("endTime") val endTime: LocalDateTime)
