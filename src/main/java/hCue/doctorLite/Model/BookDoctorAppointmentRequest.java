/*
 * Request to book an appointment, holding the doctor, user, patient, consult address and date as
 * Strings mapped by @SerializedName.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

public class BookDoctorAppointmentRequest {

    @SerializedName("DoctorID")
    private String DoctorID = "";

    public String getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(String DoctorID) {
        this.DoctorID = DoctorID;
    }

    @SerializedName("USRId")
    private String USRId = "";

    public String getUSRId() {
        return USRId;
    }

    public void setUSRId(String USRId) {
        this.USRId = USRId;
    }

    @SerializedName("USRType")
    private String USRType="";

    public String getUSRType() {
        return USRType;
    }

    public void setUSRType(String USRType) {
        this.USRType = USRType;
    }

    @SerializedName("PatientID")
    private String PatientID="";

    public String getPatientID() {
        return PatientID;
    }

    public void setPatientID(String PatientID) {
        this.PatientID = PatientID;
    }

    @SerializedName("AddressConsultID")
    private String AddressConsultID="";

    public String getAddressConsultID() {
        return AddressConsultID;
    }

    public void setAddressConsultID(String AddressConsultID) {
        this.AddressConsultID = AddressConsultID;
    }

    @SerializedName("FilterByDate")
    private String FilterByDate="";

    public String getFilterByDate() {
        return FilterByDate;
    }

    public void setFilterByDate(String FilterByDate) {
        this.FilterByDate = FilterByDate;
    }
}
