/*
 * Gson-mapped, serializable booking record with date, reference, money amounts, duration, the
 * booked services and staff, currency, an integer status and a cancel permission sent by the
 * server. Status codes are the constants in the nested Status interface. Whether the booking can
 * be deleted is worked out from the status, while cancellation comes straight from the JSON flag.
 * The one mutator only moves the status to canceled.
 */
package com.ralvevex.app2449.model.history.appointment;

import com.ralvevex.app2449.model.settings.Currency;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.joda.time.LocalDateTime;

public class AppointmentModel implements Serializable {

    @SerializedName("bookingDate")
    private LocalDateTime mBookingDate;
    @SerializedName("bookingId")
    private int mBookingId;
    @SerializedName("bookingInfoId")
    private int mBookingInfoId;
    @SerializedName("referenceNumber")
    private String mReferenceNumber;
    @SerializedName("discount")
    private double mDiscount;
    @SerializedName("deposit")
    private double mDeposit;
    @SerializedName("duration")
    private int mDuration;
    @SerializedName("price")
    private double mPrice;
    @SerializedName("appointments")
    private List<AppointmentService> mAppointmentServices;
    @SerializedName("staffs")
    private List<AppointmentStaff> mAppointmentStaffs;
    @SerializedName("currency")
    private Currency mCurrency;
    /**
     * Holds one of the Status codes; any other value makes isAbleToDelete false.
     */
    @SerializedName("status")
    private int mStatus;
    @SerializedName("isAbleToCancel")
    private boolean mIsAbleToCancel;

    public int getBookingInfoId() {
        return mBookingInfoId;
    }

    public boolean isAbleToCancel() {
        return mIsAbleToCancel;
    }

    /**
     * True for status 1 (canceled) or 2 (completed); a booked appointment with status 0 gives
     * false.
     */
    public boolean isAbleToDelete() {
        return mStatus == Status.CANCELED || mStatus == Status.COMPLETED;
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * After this call isAbleToDelete turns true, but the isAbleToCancel flag read from JSON stays
     * as it was.
     */
    public void setStatusCancelled() {
        mStatus = Status.CANCELED;
    }

    public LocalDateTime getBookingDate() {
        return mBookingDate;
    }

    public String getReferenceNumber() {
        return mReferenceNumber;
    }

    public int getBookingId() {
        return mBookingId;
    }

    public double getDeposit() {
        return mDeposit;
    }

    public double getDiscount() {
        return mDiscount;
    }

    public int getDuration() {
        return mDuration;
    }

    public double getPrice() {
        return mPrice;
    }

    public List<AppointmentService> getAppointmentServices() {
        return mAppointmentServices;
    }

    public List<AppointmentStaff> getAppointmentStaffs() {
        return mAppointmentStaffs;
    }

    public Currency getCurrency() {
        return mCurrency;
    }

    /**
     * Integer codes compared with mStatus, kept as int constants rather than an enum.
     */
    public interface Status {

        int BOOKED = 0,
            CANCELED = 1,
            COMPLETED = 2;
    }
}
