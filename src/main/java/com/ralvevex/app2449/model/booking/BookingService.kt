package com.ralvevex.app2449.model.booking

import com.google.gson.annotations.SerializedName
import com.ralvevex.app2449.model.Price
import java.io.Serializable

/**
 * A bookable service. A data class so a coupon can give a copy with discounted prices, keeping
 * the undiscounted ones in oldPrices (null until a discount applies).
 */
data class BookingService(
        @SerializedName("id") val id: Int = 0,
        @SerializedName("title") val title: String? = null,
        @SerializedName("image") val image: String? = null,
        @SerializedName("duration") val duration: Int = 0,
        @SerializedName("isGroupAppointment") val isGroupAppointment: Boolean = false,
        @SerializedName("prices") val prices: List<Price> = emptyList(),
        @SerializedName("deposits") val deposits: List<Price> = emptyList(),
        @SerializedName("additionalServices") val additionalServices: List<AdditionalService> = emptyList(),
        @Transient val oldPrices: List<Price>? = null) : Serializable
