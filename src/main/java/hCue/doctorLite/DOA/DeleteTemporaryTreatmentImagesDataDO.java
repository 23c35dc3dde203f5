/*
 * One delete instruction for a treatment image: Gson maps its patient, source row and doctor IDs,
 * plus a document type, to JSON keys of the same names.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeleteTemporaryTreatmentImagesDataDO
        implements Serializable
{
    @SerializedName("PatientID")
    private Long PatientID;

    public Long getPatientID() {
        return PatientID;
    }

    public void setPatientID(Long patientID) {
        PatientID = patientID;
    }

    @SerializedName("SourceRowID")
    private int SourceRowID;
    @SerializedName("DoctorID")
    private int DoctorID;
    /**
     * Initialised to TRTMNT_IMG, so an instance built by the no-argument constructor sends that
     * type unless setDocType replaces it.
     */
    @SerializedName("DocType")
    private String DocType ="TRTMNT_IMG";

    public int getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
    }


    public String getDocType() {
        return DocType;
    }

    public void setDocType(String docType) {
        DocType = docType;
    }

    public int getSourceRowID() {
        return SourceRowID;
    }

    public void setSourceRowID(int sourceRowID) {
        SourceRowID = sourceRowID;
    }
}
