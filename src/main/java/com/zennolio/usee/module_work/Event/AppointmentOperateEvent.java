/*
 * Carries which appointment changed and the action; both values are set only in the constructor,
 * which takes the type first, and are read through the getters.
 */
package com.zennolio.usee.module_work.Event;

/**
 * An appointment was changed: type 1 delete, 2 cancel, 3 appoint.
 */
public class AppointmentOperateEvent {
    private int type;
    private int appointmentId;

    public AppointmentOperateEvent(int type, int appointmentId) {
        this.type = type;
        this.appointmentId = appointmentId;
    }

    public int getType() {
        return type;
    }

    public int getAppointmentId() {
        return appointmentId;
    }
}
