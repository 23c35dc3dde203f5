package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Reply to booking or moving an appointment: the appointment as stored, with its AppointmentID.
 */
public class ConfirmAppointmentResponse implements Serializable {

    @SerializedName("AppointmentResponce")
    private DoctorAppointment AppointmentResponce;

    public DoctorAppointment getAppointmentResponce() {
        return AppointmentResponce;
    }
}
