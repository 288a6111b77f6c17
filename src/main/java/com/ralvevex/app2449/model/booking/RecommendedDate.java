package com.ralvevex.app2449.model.booking;

import com.google.gson.annotations.SerializedName;

import org.joda.time.LocalDateTime;

import java.io.Serializable;

/**
 * A date the server recommends for booking a service.
 */
public class RecommendedDate implements Serializable {

    /**
     * LocalDateTime carries no time zone, so the date is kept as sent.
     */
    @SerializedName("date")
    private LocalDateTime mDate;

    public LocalDateTime getDate() {
        return mDate;
    }
}
