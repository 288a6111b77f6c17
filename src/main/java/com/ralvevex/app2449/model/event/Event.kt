package com.ralvevex.app2449.model.event

import com.google.gson.annotations.SerializedName
import com.ralvevex.app2449.model.Location
import org.joda.time.LocalDateTime
import java.io.Serializable

/**
 * An event of the business. A data class so subscribing gives a copy with both flags flipped;
 * endDate is null for a one-day event.
 */
data class Event(
        @SerializedName("id") val id: Long,
        @SerializedName("name") val name: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("image") val image: String?,
        @SerializedName("startDate") val startDate: LocalDateTime,
        @SerializedName("endDate") val endDate: LocalDateTime?,
        @SerializedName("location") val location: Location,
        @SerializedName("canSubscribe") val canSubscribe: Boolean,
        @SerializedName("isSubscribed") @get:JvmName("getIsSubscribed") val isSubscribed: Boolean) : Serializable {

    /**
     * Same as the isSubscribed property.
     */
    fun isSubscribed(): Boolean = isSubscribed
}
