/*
 * Carries what is written for one patient visit: the appointment, patient, doctor and user ids,
 * the follow-up day and notes, free-text doctor, symptom, diagnosis and treatment notes, document
 * and voice maps, appointment info, vitals and structured notes. Gson reads and writes the
 * annotated fields by their keys, while the audio and photo lists have no annotation and fall back
 * to their field names. Getters return the stored objects themselves, so a caller that changes a
 * returned list or map changes this case too.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.Model.Notes;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class NotesPatientCase implements Serializable{
    @SerializedName("AppointmentID")
    private long AppointmentID;
    @SerializedName("PatientID")
    private long PatientID;
    @SerializedName("DoctorID")
    private int DoctorID;
    @SerializedName("USRType")
    private String USRType;
    @SerializedName("USRId")
    private int USRId;
    /**
     * Stays 0 until set, which a reader cannot tell apart from an explicit 0.
     */
    @SerializedName("ReVisitPatientCaseID")
    private long ReVisitPatientCaseID;
    /**
     * Boxed, so a missing key leaves it null; the getter turns that null into 0.
     */
    @SerializedName("FollowUpDay")
    private Integer FollowUpDay;
    @SerializedName("FollowUpNotes")
    private String FollowUpNotes;
    @SerializedName("DoctorNotes")
    private String DoctorNotes;
    @SerializedName("SymptomNotes")
    private String SymptomNotes;
    @SerializedName("Diagnostic")
    private String Diagnostic;
    @SerializedName("TreatMent")
    private String TreatMent;
    /**
     * LinkedHashMap keeps insertion order, so documents come back in the order they were added or
     * parsed. Gson turns the JSON object's string keys into Integer keys, and a key that is not a
     * number makes the parse fail.
     */
    @SerializedName("CaseDocuments")
    private LinkedHashMap<Integer, String> CaseDocuments;
    /**
     * Follows the same ordering and key rules as CaseDocuments.
     */
    @SerializedName("VoiceDocuments")
    private LinkedHashMap<Integer, String> VoiceDocuments;
    @SerializedName("AppointMentInfoObj")
    private AppointmentInfo AppointMentInfoObj;
    @SerializedName("PatientCaseVitals")
    private PatientCaseVitals PatientCaseVitals;
    private ArrayList<Musicfiles> musicfiles;
   private ArrayList<UploadedPhoto> uploadedPhotos;
    @SerializedName("Notes")
    private Notes notes;

    public ArrayList<UploadedPhoto> getUploadedPhotos()
    {
        return uploadedPhotos;
    }

    public void setUploadedPhotos(ArrayList<UploadedPhoto> uploadedPhotos)
    {
        this.uploadedPhotos = uploadedPhotos;
    }

    public Notes getNotes() {
        return notes;
    }

    public void setNotes(Notes notes) {
        this.notes = notes;
    }

    public ArrayList<Musicfiles> getMusicfiles()
    {
        return musicfiles;
    }

    public void setMusicfiles(ArrayList<Musicfiles> musicfiles)
    {
        this.musicfiles = musicfiles;
    }

    public AppointmentInfo getAppointMentInfoObj() {
        return AppointMentInfoObj;
    }

    public void setAppointMentInfoObj(AppointmentInfo appointMentInfoObj) {
        AppointMentInfoObj = appointMentInfoObj;
    }

    public PatientCaseVitals getPatientCaseVitals() {
        return PatientCaseVitals;
    }

    public void setPatientCaseVitals(PatientCaseVitals patientCaseVitals) {
        PatientCaseVitals = patientCaseVitals;
    }

    public long getAppointmentID() {
        return AppointmentID;
    }

    public void setAppointmentID(long appointmentID) {
        AppointmentID = appointmentID;
    }

    public long getPatientID() {
        return PatientID;
    }

    public void setPatientID(long patientID) {
        PatientID = patientID;
    }

    public int getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
    }

    public String getUSRType() {
        return USRType;
    }

    public void setUSRType(String USRType) {
        this.USRType = USRType;
    }

    public int getUSRId() {
        return USRId;
    }

    public void setUSRId(int USRId) {
        this.USRId = USRId;
    }

    public long getReVisitPatientCaseID() {
        return ReVisitPatientCaseID;
    }

    public void setReVisitPatientCaseID(long reVisitPatientCaseID) {
        ReVisitPatientCaseID = reVisitPatientCaseID;
    }

    /**
     * Unboxes FollowUpDay, so this reads as 0 while the field is null, for
     * example after parsing JSON without that key.
     */
    public int getFollowUpDay() {
        return FollowUpDay == null ? 0 : FollowUpDay;
    }

    /**
     * Boxes the argument, so after this call the field is no longer null; storing 0 gives the same
     * getter result as a null field.
     */
    public void setFollowUpDay(int followUpDay) {
        FollowUpDay = followUpDay;
    }

    public String getFollowUpNotes() {
        return FollowUpNotes;
    }

    public void setFollowUpNotes(String followUpNotes) {
        FollowUpNotes = followUpNotes;
    }

    public String getDoctorNotes() {
        return DoctorNotes;
    }

    public void setDoctorNotes(String doctorNotes) {
        DoctorNotes = doctorNotes;
    }

    public String getSymptomNotes() {
        return SymptomNotes;
    }

    public void setSymptomNotes(String symptomNotes) {
        SymptomNotes = symptomNotes;
    }

    public String getDiagnostic() {
        return Diagnostic;
    }

    public void setDiagnostic(String diagnostic) {
        Diagnostic = diagnostic;
    }

    public String getTreatMent() {
        return TreatMent;
    }

    public void setTreatMent(String treatMent) {
        TreatMent = treatMent;
    }


    public LinkedHashMap<Integer, String> getCaseDocuments() {
        return CaseDocuments;
    }

    /**
     * Keeps the caller's map itself rather than a copy, so later edits to that map show up here.
     */
    public void setCaseDocuments(LinkedHashMap<Integer, String> caseDocuments) {
        this.CaseDocuments = caseDocuments;
    }

    public LinkedHashMap<Integer, String> getVoiceDocuments() {
        return VoiceDocuments;
    }

    /**
     * Like setCaseDocuments, this stores the given map by reference.
     */
    public void setVoiceDocuments(LinkedHashMap<Integer, String> VoiceDocuments) {
        this.VoiceDocuments = VoiceDocuments;
    }


}
