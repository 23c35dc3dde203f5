/*
 * Holds one appointment as returned by the server; Gson fills it from JSON, and it is Serializable
 * so it can be stored or passed with Java serialization. Besides the booking fields, it carries
 * nested Status and PatientDetails2 objects, a token number, a sequence number, a first-visit flag
 * and the doctor's full name. Unlike the request classes, ConsultationDt is a long here while the
 * start and end times stay strings, and PatientID is an int where ConfirmAppointmentRequest uses a
 * long. No field has a default, so anything the response omits stays null or 0.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.PatientDetails2;
import hCue.doctorLite.DOA.Status;

import java.io.Serializable;

@SuppressWarnings("unused")
public class DoctorAppointment implements Serializable {

    @SerializedName("AppointmentID")
    private long AppointmentID;

    @SerializedName("DayCD")
    private String DayCD;

    @SerializedName("DoctorVisitRsnID")
    private String DoctorVisitRsnID;

    @SerializedName("VisitUserTypeID")
    private String VisitUserTypeID;

    /**
     * The token is kept as a string, so a value such as "007" keeps its leading zeros.
     */
    @SerializedName("TokenNumber")
    private String TokenNumber;

    /**
     * The nested status object is null when the response has no "Status" key.
     */
    @SerializedName("Status")
    private Status status;

    @SerializedName("PatientDetails")
    private PatientDetails2 patientDetails2;

    @SerializedName("AppointmentStatus")
    private String AppointmentStatus;

    /**
     * The sequence number is 0 when the response omits it.
     */
    @SerializedName("SeqNo")
    private int SeqNo;

    @SerializedName("FirstTimeVisit")
    private String FirstTimeVisit;

    @SerializedName("DoctorID")
    private int DoctorID;

    /**
     * Unlike the string dates in the request classes, this is a long. A JSON value that is not a
     * number, such as a formatted date string, makes Gson throw a JsonSyntaxException.
     */
    @SerializedName("ConsultationDt")
    private long ConsultationDt;

    @SerializedName("EndTime")
    private String EndTime;

    public String getDayCD() {
        return DayCD;
    }

    public void setDayCD(String dayCD) {
        DayCD = dayCD;
    }

    public String getDoctorVisitRsnID() {
        return DoctorVisitRsnID;
    }

    public void setDoctorVisitRsnID(String doctorVisitRsnID) {
        DoctorVisitRsnID = doctorVisitRsnID;
    }

    public String getVisitUserTypeID() {
        return VisitUserTypeID;
    }

    public void setVisitUserTypeID(String visitUserTypeID) {
        VisitUserTypeID = visitUserTypeID;
    }

    public String getDoctorFullName() {
        return DoctorFullName;
    }

    public void setDoctorFullName(String doctorFullName) {
        DoctorFullName = doctorFullName;
    }

    /**
     * This field is declared after its accessors; its place in the class does not affect how Gson
     * maps "DoctorFullName".
     */
    @SerializedName("DoctorFullName")
    private String DoctorFullName;

    @SerializedName("StartTime")
    private String StartTime;

    @SerializedName("AddressConsultID")
    private int AddressConsultID;

    /**
     * PatientID is an int, so a JSON number outside the int range makes Gson parsing fail instead
     * of truncating the value.
     */
    @SerializedName("PatientID")
    private int PatientID;

    public String getTokenNumber() {
        return TokenNumber;
    }

    public void setTokenNumber(String tokenNumber) {
        TokenNumber = tokenNumber;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    public PatientDetails2 getPatientDetails2() {
        return patientDetails2;
    }

    public void setPatientDetails2(PatientDetails2 patientDetails2) {
        this.patientDetails2 = patientDetails2;
    }

    public int getAddressConsultID() {
        return AddressConsultID;
    }

    public void setAddressConsultID(int addressConsultID) {
        AddressConsultID = addressConsultID;
    }

    public long getAppointmentID() {
        return AppointmentID;
    }

    public void setAppointmentID(long appointmentID) {
        AppointmentID = appointmentID;
    }

    public String getAppointmentStatus() {
        return AppointmentStatus;
    }

    public void setAppointmentStatus(String appointmentStatus) {
        AppointmentStatus = appointmentStatus;
    }

    public long getConsultationDt() {
        return ConsultationDt;
    }

    public void setConsultationDt(long consultationDt) {
        ConsultationDt = consultationDt;
    }

    public int getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getFirstTimeVisit() {
        return FirstTimeVisit;
    }

    public void setFirstTimeVisit(String firstTimeVisit) {
        FirstTimeVisit = firstTimeVisit;
    }

    public int getPatientID() {
        return PatientID;
    }

    public void setPatientID(int patientID) {
        PatientID = patientID;
    }

    public int getSeqNo() {
        return SeqNo;
    }

    public void setSeqNo(int seqNo) {
        SeqNo = seqNo;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

}
