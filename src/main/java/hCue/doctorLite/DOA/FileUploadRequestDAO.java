package hCue.doctorLite.DOA;

import android.net.Uri;

/**
 * One image waiting to be uploaded through uploadFile, with the form fields sent beside it.
 * TypeDoc and SubTypeDoc say what the file is (e.g. "TRTMNT_IMG" and "BFOR"); RowID ties it to a
 * row of the case. It lives only on screen; the fields go out as multipart parts.
 */
public class FileUploadRequestDAO {

    private Uri uri;
    private long PatientID;
    private int DoctorIDdoctorID;
    private long CrtUSR;
    private String CrtUSRType;
    private String HospitalID;
    private String HospitalCD;
    private String TypeDoc;
    private String SubTypeDoc;
    private int RowID;
    private int ConditionID;
    /**
     * Marks the image as picked in the image grid.
     */
    public boolean isSelected;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public long getPatientID() {
        return PatientID;
    }

    public void setPatientID(long patientID) {
        PatientID = patientID;
    }

    public int getDoctorIDdoctorID() {
        return DoctorIDdoctorID;
    }

    public void setDoctorIDdoctorID(int doctorIDdoctorID) {
        DoctorIDdoctorID = doctorIDdoctorID;
    }

    public void setCrtUSR(long crtUSR) {
        CrtUSR = crtUSR;
    }

    public String getCrtUSRType() {
        return CrtUSRType;
    }

    public void setCrtUSRType(String crtUSRType) {
        CrtUSRType = crtUSRType;
    }

    public String getHospitalID() {
        return HospitalID;
    }

    public void setHospitalID(String hospitalID) {
        HospitalID = hospitalID;
    }

    public String getHospitalCD() {
        return HospitalCD;
    }

    public void setHospitalCD(String hospitalCD) {
        HospitalCD = hospitalCD;
    }

    public String getTypeDoc() {
        return TypeDoc;
    }

    public void setTypeDoc(String typeDoc) {
        TypeDoc = typeDoc;
    }

    public String getSubTypeDoc() {
        return SubTypeDoc;
    }

    public void setSubTypeDoc(String subTypeDoc) {
        SubTypeDoc = subTypeDoc;
    }

    public int getRowID() {
        return RowID;
    }

    public void setRowID(int rowID) {
        RowID = rowID;
    }

    public void setConditionID(int conditionID) {
        ConditionID = conditionID;
    }
}
