/*
 * Gson fills these fields by matching each SerializedName key against the reply. The getters and
 * setters then expose them to the screens. Most lists have a setter, so one part can be replaced
 * before the whole object is written back as JSON. specilityDetailses and Identity have only
 * getters and change only when a reply is parsed. The nested DoctorEmail has only getters and is
 * filled only by Gson.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.DoctorAchievements;
import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.DoctorConsultation;
import hCue.doctorLite.DOA.DoctorEducation;
import hCue.doctorLite.DOA.DoctorPhone;
import hCue.doctorLite.DOA.DoctorPublishing;
import hCue.doctorLite.DOA.DoctorSetting;
import hCue.doctorLite.DOA.SpecilityDetails;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The logged-in doctor's whole profile: the doctor, the clinics (addresses), phones, emails,
 * consultation timings, settings, education, publications, achievements and specialities, and
 * the session token (Identity). It is stored whole as JSON under DOCTOR_LOGIN_RESPONSE and read
 * back by Utils.LoginResponse, so every field here survives that round trip. A key missing from
 * the reply leaves its list null.
 */
public class DoctorLoginResponse implements Serializable {

    /**
     * The key is lowercase, unlike the others; Gson matches names case-sensitively, so it must
     * stay exactly "doctor".
     */
    @SerializedName("doctor")
    private ArrayList<Doctor> arrdoctors;

    /**
     * One entry per clinic; ApplicationConstants.SELECTED_CLINIC_POSITION is an index into this
     * list, so it must stay below the list size.
     */
    @SerializedName("DoctorAddress")
    private ArrayList<DoctorAddress> arrdoctorAddress;

    @SerializedName("DoctorPhone")
    private ArrayList<DoctorPhone> arrdoctorPhones;

    /**
     * A reply that uses "ConsultationDetails" instead leaves this null and fills
     * arrdoctorConsultation2, so a reader may need to check both.
     */
    @SerializedName("DoctorConsultation")
    private ArrayList<DoctorConsultation> arrdoctorConsultation;

    /**
     * The timings as the consultation update answers them, under the key that endpoint uses.
     */
    @SerializedName("ConsultationDetails")
    private ArrayList<DoctorConsultation> arrdoctorConsultation2;

    /**
     * Entries are the nested DoctorEmail type defined below.
     */
    @SerializedName("DoctorEmail")
    private ArrayList<DoctorEmail> arrdoctorEmail;

    @SerializedName("DoctorEducation")
    private ArrayList<DoctorEducation> arrdoctorEducation;

    @SerializedName("DoctorPublishing")
    private ArrayList<DoctorPublishing> arrdoctorPublishing;

    @SerializedName("DoctorAchievements")
    private ArrayList<DoctorAchievements> arrdoctorAchievements;

    /**
     * A single object rather than a list, so the reply must carry a JSON object under this key.
     */
    @SerializedName("DoctorSettings")
    private DoctorSetting doctorSettings;

    /**
     * Held as plain strings, not model objects.
     */
    @SerializedName("DoctorCareerImages")
    private ArrayList<String> doctorCareerImages;

    /**
     * No setter, so the specialities stay as last parsed even when other parts are replaced.
     */
    @SerializedName("SpecialityDetails")
    private ArrayList<SpecilityDetails> specilityDetailses;

    /**
     * No setter; it is read back only from the stored JSON or a new reply.
     */
    @SerializedName("Identity")
    private String Identity;

    /**
     * Each getter returns the held list itself, so any change made to it also changes this object
     * and what is stored next.
     */
    public ArrayList<Doctor> getArrdoctors() {
        return arrdoctors;
    }

    /**
     * Each setter replaces the reference; passing null makes the matching getter return null, and
     * that null is what gets written back.
     */
    public void setArrdoctors(ArrayList<Doctor> arrdoctors) {
        this.arrdoctors = arrdoctors;
    }

    public ArrayList<DoctorAddress> getArrdoctorAddress() {
        return arrdoctorAddress;
    }

    public void setArrdoctorAddress(ArrayList<DoctorAddress> arrdoctorAddress) {
        this.arrdoctorAddress = arrdoctorAddress;
    }

    public ArrayList<DoctorPhone> getArrdoctorPhones() {
        return arrdoctorPhones;
    }

    public void setArrdoctorPhones(ArrayList<DoctorPhone> arrdoctorPhones) {
        this.arrdoctorPhones = arrdoctorPhones;
    }

    public ArrayList<DoctorConsultation> getArrdoctorConsultation() {
        return arrdoctorConsultation;
    }

    public void setArrdoctorConsultation(ArrayList<DoctorConsultation> arrdoctorConsultation) {
        this.arrdoctorConsultation = arrdoctorConsultation;
    }

    /**
     * Holds the timings only when the reply used the "ConsultationDetails" key.
     */
    public ArrayList<DoctorConsultation> getArrdoctorConsultation2() {
        return arrdoctorConsultation2;
    }

    public void setArrdoctorConsultation2(ArrayList<DoctorConsultation> arrdoctorConsultation2) {
        this.arrdoctorConsultation2 = arrdoctorConsultation2;
    }

    public ArrayList<DoctorEmail> getArrdoctorEmail() {
        return arrdoctorEmail;
    }

    public void setArrdoctorEmail(ArrayList<DoctorEmail> arrdoctorEmail) {
        this.arrdoctorEmail = arrdoctorEmail;
    }

    public ArrayList<DoctorEducation> getArrdoctorEducation() {
        return arrdoctorEducation;
    }

    public void setArrdoctorEducation(ArrayList<DoctorEducation> arrdoctorEducation) {
        this.arrdoctorEducation = arrdoctorEducation;
    }

    public ArrayList<DoctorPublishing> getArrdoctorPublishing() {
        return arrdoctorPublishing;
    }

    public void setArrdoctorPublishing(ArrayList<DoctorPublishing> arrdoctorPublishing) {
        this.arrdoctorPublishing = arrdoctorPublishing;
    }

    public ArrayList<DoctorAchievements> getArrdoctorAchievements() {
        return arrdoctorAchievements;
    }

    public void setArrdoctorAchievements(ArrayList<DoctorAchievements> arrdoctorAchievements) {
        this.arrdoctorAchievements = arrdoctorAchievements;
    }

    /**
     * Null when the reply had no "DoctorSettings" object.
     */
    public DoctorSetting getDoctorSettings() {
        return doctorSettings;
    }

    public void setDoctorSettings(DoctorSetting doctorSettings) {
        this.doctorSettings = doctorSettings;
    }

    public ArrayList<String> getDoctorCareerImages() {
        return doctorCareerImages;
    }

    public void setDoctorCareerImages(ArrayList<String> doctorCareerImages) {
        this.doctorCareerImages = doctorCareerImages;
    }

    public ArrayList<SpecilityDetails> getSpecilityDetailses() {
        return specilityDetailses;
    }

    /**
     * Null when the reply carried no "Identity" key.
     */
    public String getIdentity() {
        return Identity;
    }

    /**
     * One email of the doctor, with the user who created it (the doctor's ID and user type).
     */
    public static class DoctorEmail implements Serializable {

        @SerializedName("EmailID")
        private String EmailID;

        /**
         * A long, so large user IDs fit.
         */
        @SerializedName("CrtUSR")
        private long CrtUSR;

        /**
         * Holds the creator's user type as a string.
         */
        @SerializedName("CrtUSRType")
        private String CrtUSRType;

        public String getEmailID() {
            return EmailID;
        }

        public long getCrtUSR() {
            return CrtUSR;
        }

        public String getCrtUSRType() {
            return CrtUSRType;
        }
    }
}
