/*
 * The constructor sets all five fields. The class has no getters, so the values reach the request
 * body only through Gson's field serialization. AppointmentType is written as 0 or 1, and
 * paymentInfo and each BookingConfirmModel are nested as JSON objects.
 */
package com.ralvevex.app2449.model.booking.requestmodel;

import com.ralvevex.app2449.model.booking.AppointmentType;
import com.ralvevex.app2449.model.booking.payment.BookingPaymentInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body of the booking confirmation; the coupon is null when none was entered.
 */
public class BookingConfirmRequestModel {

    @SerializedName("appointmentType")
    private AppointmentType mAppointmentType;
    @SerializedName("comment")
    private String mComment;
    @SerializedName("couponCode")
    private String mCouponCode;
    @SerializedName("paymentInfo")
    private BookingPaymentInfo mPaymentInfo;
    /**
     * Holds one entry per booked service, each with its own staff id (or null) and start time.
     */
    @SerializedName("appointments")
    private List<BookingConfirmModel> mAppointments;

    public BookingConfirmRequestModel(AppointmentType appointmentType, String comment, String couponCode,
                                      BookingPaymentInfo paymentInfo, List<BookingConfirmModel> appointments) {
        mAppointmentType = appointmentType;
        mComment = comment;
        mCouponCode = couponCode;
        mPaymentInfo = paymentInfo;
        mAppointments = appointments;
    }
}
