package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The files lookup answer (case history with ScreenType "FILE"): one row per consultation with the
 * files uploaded in it.
 */
public class PatientFilesResposne implements Serializable {

    @SerializedName("rows")
    private ArrayList<FilesRow> rows;

    public ArrayList<FilesRow> getRows() {
        return rows;
    }

    /**
     * One consultation with its files. ConsultationDt is epoch milliseconds.
     */
    public static class FilesRow implements Serializable {
        @SerializedName("ConsultationDt")
        private long ConsultationDt;
        @SerializedName("DoctorDetails")
        private CaseDoctorDetails doctorDetails;
        @SerializedName("PatientDocuments")
        private ArrayList<PatientDocuments> patientDocuments;

        public long getConsultationDt() {
            return ConsultationDt;
        }

        public CaseDoctorDetails getDoctorDetails() {
            return doctorDetails;
        }

        public ArrayList<PatientDocuments> getPatientDocuments() {
            return patientDocuments;
        }
    }
}
