/*
 * Gson target for the result of booking an appointment. It holds the booked slot's identifiers,
 * date and times, patient and visit details, status, token number and creator, all as Strings.
 * Each field starts as an empty string, and Gson builds the object through its no-argument
 * constructor, so keys missing from the JSON read back as "" rather than null.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

public class BookDoctorAppointmentResponse {

    @SerializedName("AppointmentID")
    private String AppointmentID = "";

    public String getAppointmentID() {
        return AppointmentID;
    }

    public void setAppointmentID(String AppointmentID) {
        this.AppointmentID = AppointmentID;
    }

    @SerializedName("DoctorID")
    private String DoctorID = "";

    public String getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(String DoctorID) {
        this.DoctorID = DoctorID;
    }

    @SerializedName("AddressConsultID")
    private String AddressConsultID = "";

    public String getAddressConsultID() {
        return AddressConsultID;
    }

    public void setAddressConsultID(String AddressConsultID) {
        this.AddressConsultID = AddressConsultID;
    }

    @SerializedName("DayCD")
    private String DayCD = "";

    public String getDayCD() {
        return DayCD;
    }

    public void setDayCD(String DayCD) {
        this.DayCD = DayCD;
    }


    @SerializedName("ConsultationDt")
    private String ConsultationDt = "";

    public String getConsultationDt() {
        return ConsultationDt;
    }

    public void setConsultationDt(String ConsultationDt) {
        this.ConsultationDt = ConsultationDt;
    }

    @SerializedName("StartTime")
    private String StartTime = "";

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    @SerializedName("EndTime")
    private String EndTime = "";

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    @SerializedName("PatientID")
    private String PatientID = "";

    public String getPatientID() {
        return PatientID;
    }

    public void setPatientID(String PatientID) {
        this.PatientID = PatientID;
    }

    @SerializedName("VisitUserTypeID")
    private String VisitUserTypeID = "";

    public String getVisitUserTypeID() {
        return VisitUserTypeID;
    }

    public void setVisitUserTypeID(String VisitUserTypeID) {
        this.VisitUserTypeID = VisitUserTypeID;
    }

    @SerializedName("FirstTimeVisit")
    private String FirstTimeVisit = "";

    public String getFirstTimeVisit() {
        return FirstTimeVisit;
    }

    public void setFirstTimeVisit(String FirstTimeVisit) {
        this.FirstTimeVisit = FirstTimeVisit;
    }

    @SerializedName("DoctorVisitRsnID")
    private String DoctorVisitRsnID = "";

    public String getDoctorVisitRsnID() {
        return DoctorVisitRsnID;
    }

    public void setDoctorVisitRsnID(String DoctorVisitRsnID) {
        this.DoctorVisitRsnID = DoctorVisitRsnID;
    }

    @SerializedName("AppointmentStatus")
    private String AppointmentStatus = "";

    public String getAppointmentStatus() {
        return AppointmentStatus;
    }

    public void setAppointmentStatus(String AppointmentStatus) {
        this.AppointmentStatus = AppointmentStatus;
    }

    @SerializedName("TokenNumber")
    private String TokenNumber = "";

    public String getTokenNumber() {
        return TokenNumber;
    }

    public void setTokenNumber(String TokenNumber) {
        this.TokenNumber = TokenNumber;
    }

    @SerializedName("CrtUSR")
    private String CrtUSR = "";

    public String getCrtUSR() {
        return CrtUSR;
    }

    public void setCrtUSR(String CrtUSR) {
        this.CrtUSR = CrtUSR;
    }

    @SerializedName("CrtUSRType")
    private String CrtUSRType="";

    public String getCrtUSRType() {
        return CrtUSRType;
    }

    public void setCrtUSRType(String CrtUSRType) {
        this.CrtUSRType = CrtUSRType;
    }
}
