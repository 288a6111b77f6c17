/*
 * Styles an appointment's action button from its status and offers a dialog that leads to the
 * calendar entry. The two init methods share one status table but use different drawables and
 * colours. A booked appointment gets a clickable decline button with a background, while canceled
 * and completed ones get a plain label with no background and no click listener. Both route
 * through initButton, which applies background, listener, colour and text in one place.
 */
package com.ralvevex.app2449.recycler.util;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app2449.R;
import com.ralvevex.app2449.model.history.appointment.AppointmentModel;
import com.ralvevex.app2449.util.IntentUtils;

@SuppressWarnings("WeakerAccess")
public class AppointmentDeclineHelper {

    /**
     * Passed in place of a drawable id to make initButton clear the background instead of setting
     * one.
     */
    private static final int NO_DRAWABLE_RES = -1;

    /**
     * Status 0 gets the grey button and the caller's listener. Statuses 1 and 2 pass a null
     * listener, so a listener left on a recycled view is removed. Any other status leaves the
     * button as it was.
     */
    public static void initDeclineButtonBlueberry(TextView buttonView, 
                                                  AppointmentModel model, 
                                                  View.OnClickListener listener) {
        switch (model.getStatus()) {
            case 0: // booked
                initButton(buttonView,
                        R.drawable.grey_button,
                        listener,
                        R.color.appointment_status_booked_blueberry,
                        R.string.DECLINE);
                break;
            case 1: // canceled
                initButton(buttonView,
                        NO_DRAWABLE_RES,
                        null,
                        R.color.appointment_status_canceled_blueberry,
                        R.string.CANCELED);
                break;
            case 2: // completed
                initButton(buttonView,
                        NO_DRAWABLE_RES,
                        null,
                        R.color.appointment_status_completed_blueberry,
                        R.string.COMPLETED);
                break;
        }
    }

    /**
     * Sets every property on each call, including a null background and a null listener, so the
     * button keeps nothing from the appointment it showed before. textColor is a colour resource
     * id, resolved through the button's resources.
     */
    private static void initButton(TextView buttonView,
                                   int backgroundResRes,
                                   View.OnClickListener listener,
                                   int textColor,
                                   int textResId) {
        if (backgroundResRes != NO_DRAWABLE_RES) {
            buttonView.setBackgroundResource(backgroundResRes);
        } else {
            buttonView.setBackground(null);
        }
        buttonView.setOnClickListener(listener);
        buttonView.setTextColor(buttonView.getResources().getColor(textColor));
        buttonView.setText(textResId);
    }

    /**
     * Same status mapping as the blueberry variant, but status 0 uses the rounded decline
     * drawable, and all statuses use the substance colours.
     */
    public static void initDeclineButtonSubstance(TextView buttonView,
                                                  AppointmentModel model,
                                                  View.OnClickListener listener) {
        switch (model.getStatus()) {
            case 0: // booked
                initButton(buttonView,
                        R.drawable.round_decline_button_substance,
                        listener,
                        R.color.appointment_status_booked_substance,
                        R.string.DECLINE);
                break;
            case 1: // canceled
                initButton(buttonView,
                        NO_DRAWABLE_RES,
                        null,
                        R.color.appointment_status_canceled_substance,
                        R.string.CANCELED);
                break;
            case 2: // completed
                initButton(buttonView,
                        NO_DRAWABLE_RES,
                        null,
                        R.color.appointment_status_completed_substance,
                        R.string.COMPLETED);
                break;
        }
    }

    /**
     * Only the positive button opens the calendar at appointmentCalendarId; the negative one just
     * dismisses. The appointment itself is not changed here.
     */
    public static void showDeclineCalendarDialog(Context context, long appointmentCalendarId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.APPOINTMENT_SHOW_CALENDAR_FOR_REMOVE);
        builder.setNegativeButton(R.string.CANCEL, (dialog, which) -> dialog.dismiss());
        builder.setPositiveButton(R.string.SHOW_CALENDAR, (dialog, which) -> {
            dialog.dismiss();
            IntentUtils.startShowingCalendarDateActivity(context, appointmentCalendarId);
        });
        builder.create().show();
    }
}
