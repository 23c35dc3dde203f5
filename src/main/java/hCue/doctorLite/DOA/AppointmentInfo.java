package hCue.doctorLite.DOA;

import java.io.Serializable;

/**
 * Appointment details of a patient case ("AppointMentInfoObj"). It has no fields: nothing in the
 * app fills it.
 */
public class AppointmentInfo implements Serializable {
}
