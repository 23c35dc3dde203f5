/*
 * Request body that Gson writes to JSON under the SerializedName keys, holding an appointment ID
 * and a user ID. The print types and user type have defaults, so a caller that sets only the two
 * IDs still sends all three print types and "DOCTOR".
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetSummaryURLsRequest implements Serializable {

    @SerializedName("AppointmentID")
    private long AppointmentID;

    @SerializedName("PrintType")
    private String[] PrintType ={"SUMMARY","BILLING","PRESCRIPTN"};

    @SerializedName("USRId")
    private String USRId;

    public long getAppointmentID() {
        return AppointmentID;
    }

    public void setAppointmentID(long appointmentID) {
        AppointmentID = appointmentID;
    }

    public String[] getPrintType() {
        return PrintType;
    }

    public void setPrintType(String[] printType) {
        PrintType = printType;
    }

    public String getUSRId() {
        return USRId;
    }

    public void setUSRId(String USRId) {
        this.USRId = USRId;
    }


    public String getUSRType() {
        return USRType;
    }

    public void setUSRType(String USRType) {
        this.USRType = USRType;
    }

    /**
     * This field is declared below its accessors, but its initializer still runs during
     * construction, so USRType is "DOCTOR" before any setter is called.
     */
    @SerializedName("USRType")
    private String USRType = "DOCTOR";

}
