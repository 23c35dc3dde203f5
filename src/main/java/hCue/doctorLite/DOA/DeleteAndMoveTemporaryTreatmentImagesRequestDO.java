/*
 * Request body that pairs a patient ID with two lists of per-image instructions, one of move
 * entries and one of delete entries, serialised by Gson under MoveFolderDtls and DelFolderDtls.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DeleteAndMoveTemporaryTreatmentImagesRequestDO
        implements Serializable
{

    /**
     * Boxed Long, so an absent PatientID stays null rather than 0.
     */
    @SerializedName("PatientID")
    private Long PatientID;

    public Long getPatientID() {
        return PatientID;
    }

    public void setPatientID(Long patientID) {
        PatientID = patientID;
    }

    @SerializedName("MoveFolderDtls")

    private ArrayList<MoveTemporaryTreatmentImagesDataDO> MoveFolderDtls;

    public ArrayList<MoveTemporaryTreatmentImagesDataDO> getMoveFolderDtls() {
        return MoveFolderDtls;
    }

    public void setMoveFolderDtls(
            ArrayList<MoveTemporaryTreatmentImagesDataDO> moveFolderDtls) {
        MoveFolderDtls = moveFolderDtls;
    }

    /**
     * Each delete entry also carries its own PatientID, and nothing here keeps it equal to the
     * request-level one.
     */
    @SerializedName("DelFolderDtls")

    private ArrayList<DeleteTemporaryTreatmentImagesDataDO> DelFolderDtls;

    public ArrayList<DeleteTemporaryTreatmentImagesDataDO> getDelFolderDtls() {
        return DelFolderDtls;
    }

    public void setDelFolderDtls(
            ArrayList<DeleteTemporaryTreatmentImagesDataDO> delFolderDtls) {
        DelFolderDtls = delFolderDtls;
    }


}
