package hCue.doctorLite.DOA;

/**
 * A patient file as the health records list shows it: the file plus the date and doctor of the
 * consultation it came from. Built on screen, never parsed.
 */
public class PatientDocuments_state extends PatientDocuments {

    private long ConsultationDt;
    private String DoctorName;

    public long getConsultationDt() {
        return ConsultationDt;
    }

    public void setConsultationDt(long consultationDt) {
        ConsultationDt = consultationDt;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }
}
