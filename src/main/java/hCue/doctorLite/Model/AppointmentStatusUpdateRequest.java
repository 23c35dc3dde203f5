/*
 * Gson-mapped request that names one appointment by its long ID, gives the new status as a single
 * char, and carries the acting user's ID and type, with the type preset to DOCTOR.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

public class AppointmentStatusUpdateRequest {
    @SerializedName("USRType")
    private String USRType="DOCTOR";

    public String getUSRType() {
        return USRType;
    }

    public void setUSRType(String USRType) {
        this.USRType = USRType;
    }

    @SerializedName("AppointmentID")
    private long AppointmentID;

    @SerializedName("AppointmentStatus")
    private char AppointmentStatus;

    @SerializedName("USRId")
    private int USRId;

    public long getAppointmentID() {
        return AppointmentID;
    }

    public void setAppointmentID(long appointmentID) {
        AppointmentID = appointmentID;
    }

    public char getAppointmentStatus() {
        return AppointmentStatus;
    }

    public void setAppointmentStatus(char appointmentStatus) {
        AppointmentStatus = appointmentStatus;
    }

    public int getUSRId() {
        return USRId;
    }

    public void setUSRId(int USRId) {
        this.USRId = USRId;
    }
}
