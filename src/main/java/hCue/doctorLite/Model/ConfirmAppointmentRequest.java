/*
 * Holds the fields of one appointment booking and is turned into a JSON body by Gson, where each
 * field's JSON key comes from its @SerializedName and not from its Java name. Several string
 * fields start with fixed defaults ("DOCTOR", "OPATIENT", "B", "ALLMRDRR" and an empty DayCD), so
 * a caller only has to set the doctor, patient, address, date, times and user id before
 * serialising. The notification block is created together with the object, so it appears in the
 * JSON even if it is never set.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.SendNotification;

@SuppressWarnings("unused")
public class ConfirmAppointmentRequest {

    @SerializedName("DoctorID")
    private int DoctorID;

    @SerializedName("DayCD")
    private String DayCD = "";

    @SerializedName("USRType")
    private String USRType = "DOCTOR";

    /**
     * ConsultationDt, StartTime and EndTime are plain strings with no format check, so whatever
     * text the caller sets is sent unchanged.
     */
    @SerializedName("ConsultationDt")
    private String ConsultationDt;

    @SerializedName("EndTime")
    private String EndTime;

    @SerializedName("VisitUserTypeID")
    private String VisitUserTypeID = "OPATIENT";

    /**
     * The Java field AddressConsultID is written under the JSON key "AddressID", while
     * ConfirmRescheduleRequest maps the same field to "AddressConsultID"; changing the annotation
     * changes what the server receives.
     */
    @SerializedName("AddressID")
    private int AddressConsultID;

    /**
     * PatientID is a long here, while DoctorID and USRId are ints; an unset value is sent as 0.
     */
    @SerializedName("PatientID")
    private long PatientID;

    @SerializedName("StartTime")
    private String StartTime;

    @SerializedName("AppointmentStatus")
    private String AppointmentStatus = "B";

    @SerializedName("USRId")
    private int USRId;
    /**
     * The annotation is separated from its field by a blank line but still applies to
     * DoctorVisitRsnID, the next declaration.
     */
    @SerializedName("DoctorVisitRsnID")

    private String DoctorVisitRsnID = "ALLMRDRR";

    /**
     * A new SendNotification is built for each request; setSendNotification(null) replaces it, and
     * by default Gson then leaves the key out of the JSON.
     */
    @SerializedName("SendNotification")
    private SendNotification sendNotification = new SendNotification();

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

    public SendNotification getSendNotification() {
        return sendNotification;
    }

    public void setSendNotification(SendNotification sendNotification) {
        this.sendNotification = sendNotification;
    }
}
