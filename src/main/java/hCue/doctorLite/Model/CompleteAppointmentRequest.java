/*
 * Request to complete an appointment. It wraps the acting user's ID and type around a PatientCase,
 * which names the appointment, doctor, patient and any revisit case and holds a vitals object.
 * PatientCase and PatientCaseVitals are inner, non-static classes, so each instance is tied to an
 * enclosing CompleteAppointmentRequest and must be created as request.new PatientCase().
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompleteAppointmentRequest implements Serializable {

    @SerializedName("USRId")
    private int USRId;

    @SerializedName("USRType")
    private String USRType="DOCTOR";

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

    public PatientCase getPatientCase() {
        return patientCase;
    }

    public void setPatientCase(PatientCase patientCase) {
        this.patientCase = patientCase;
    }

    @SerializedName("PatientCase")
    private PatientCase patientCase;

    /**
     * Holds a hidden reference to its enclosing request, so Java serialization of a PatientCase
     * also writes that request. This works because the outer class is Serializable too.
     */
    public class PatientCase implements Serializable{
        @SerializedName("ReVisitPatientCaseID")
        private int ReVisitPatientCaseID;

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

        public long getPatientID() {
            return PatientID;
        }

        public void setPatientID(long patientID) {
            PatientID = patientID;
        }

        public int getReVisitPatientCaseID() {
            return ReVisitPatientCaseID;
        }

        public void setReVisitPatientCaseID(int reVisitPatientCaseID) {
            ReVisitPatientCaseID = reVisitPatientCaseID;
        }

        public String getUSRType() {
            return USRType;
        }

        public void setUSRType(String USRType) {
            this.USRType = USRType;
        }

        public PatientCaseVitals getPatientCaseVitals() {
            return patientCaseVitals;
        }

        public void setPatientCaseVitals(PatientCaseVitals patientCaseVitals) {
            this.patientCaseVitals = patientCaseVitals;
        }

        @SerializedName("AppointmentID")
        private long AppointmentID;

        @SerializedName("DoctorID")
        private int DoctorID;

        @SerializedName("PatientID")
        private long PatientID;

        @SerializedName("USRType")
        private String USRType;

        @SerializedName("PatientCaseVitals")
        private PatientCaseVitals patientCaseVitals=new PatientCaseVitals();
    }

    /**
     * Has no fields, so Gson serializes it as {}.
     */
    public class PatientCaseVitals implements Serializable{

    }
}
