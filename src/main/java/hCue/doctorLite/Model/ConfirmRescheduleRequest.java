/*
 * Carries the same booking fields as ConfirmAppointmentRequest plus AppointmentID, and Gson turns
 * it into a JSON body under the annotated keys. It has no notification block. The same string
 * defaults apply ("DOCTOR", "OPATIENT", "B", "ALLMRDRR" and an empty DayCD), so only the ids, date
 * and times need setting.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

public class ConfirmRescheduleRequest {


    /**
     * DayCD starts as an empty string rather than null, so Gson writes "DayCD": "" when it is
     * never set, instead of leaving the key out.
     */
    @SerializedName("DayCD")
    private String DayCD = "";


    @SerializedName("USRType")
    private String USRType = "DOCTOR";


    @SerializedName("VisitUserTypeID")
    private String VisitUserTypeID = "OPATIENT";


    @SerializedName("AppointmentStatus")
    private String AppointmentStatus = "B";

    @SerializedName("DoctorVisitRsnID")
    private String DoctorVisitRsnID = "ALLMRDRR";

    /**
     * AppointmentID is the only field not shared with ConfirmAppointmentRequest; as a primitive
     * long it is sent as 0 if never set.
     */
    @SerializedName("AppointmentID")
    private long AppointmentID;


    @SerializedName("DoctorID")
    private int DoctorID;

    @SerializedName("ConsultationDt")
    private String ConsultationDt;

    @SerializedName("EndTime")
    private String EndTime;


    /**
     * Here the JSON key matches the Java name "AddressConsultID", while ConfirmAppointmentRequest
     * sends the same value as "AddressID".
     */
    @SerializedName("AddressConsultID")
    private int AddressConsultID;

    @SerializedName("PatientID")
    private long PatientID;

    @SerializedName("StartTime")
    private String StartTime;

    /**
     * USRId is an int here, and 0 is sent when setUSRId is never called.
     */
    @SerializedName("USRId")
    private int USRId;

    public long getAppointmentID() {
        return AppointmentID;
    }

    public void setAppointmentID(long appointmentID) {
        AppointmentID = appointmentID;
    }


    public int getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
    }

    public String getDayCD() {
        return DayCD;
    }

    public void setDayCD(String dayCD) {
        DayCD = dayCD;
    }

    public String getUSRType() {
        return USRType;
    }

    public void setUSRType(String USRType) {
        this.USRType = USRType;
    }

    public String getVisitUserTypeID() {
        return VisitUserTypeID;
    }

    public void setVisitUserTypeID(String visitUserTypeID) {
        VisitUserTypeID = visitUserTypeID;
    }

    public String getConsultationDt() {
        return ConsultationDt;
    }

    public void setConsultationDt(String consultationDt) {
        ConsultationDt = consultationDt;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getAddressConsultID() {
        return AddressConsultID;
    }

    public void setAddressConsultID(int addressConsultID) {
        AddressConsultID = addressConsultID;
    }

    public long getPatientID() {
        return PatientID;
    }

    public void setPatientID(long patientID) {
        PatientID = patientID;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getAppointmentStatus() {
        return AppointmentStatus;
    }

    public void setAppointmentStatus(String appointmentStatus) {
        AppointmentStatus = appointmentStatus;
    }

    public int getUSRId() {
        return USRId;
    }

    public void setUSRId(int USRId) {
        this.USRId = USRId;
    }

    public String getDoctorVisitRsnID() {
        return DoctorVisitRsnID;
    }

    public void setDoctorVisitRsnID(String doctorVisitRsnID) {
        DoctorVisitRsnID = doctorVisitRsnID;
    }
}
