/*
 * An event pairing an appointment with an int position, both final and fixed at construction.
 * Subscribers receive the appointment to decline together with that position.
 */
package com.ralvevex.app2449.model.eventbus.booking;

import com.ralvevex.app2449.model.history.appointment.AppointmentModel;

public class DeclineAppointmentEvent {

    private final AppointmentModel mAppointment;
    private final int mPosition;

    public DeclineAppointmentEvent(AppointmentModel appointment, int position) {
        mAppointment = appointment;
        mPosition = position;
    }

    public AppointmentModel appointment() {
        return mAppointment;
    }

    public int position() {
        return mPosition;
    }
    
}
