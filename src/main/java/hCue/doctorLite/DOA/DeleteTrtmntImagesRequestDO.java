/*
 * Request listing the media file IDs to delete for one patient, serialised by Gson under the
 * lowercase key mediafileid and under PatientID.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class DeleteTrtmntImagesRequestDO
        implements Serializable
{
   // {"mediafileid":[],"PatientID":48}
    @SerializedName("PatientID")
    private Long PatientID;
    /**
     * The list stays null until it is set or filled from JSON, and the setter keeps the caller's
     * list as given.
     */
    @SerializedName("mediafileid")
    private ArrayList<Integer> mediafileid;

    public Long getPatientID() {
        return PatientID;
    }

    public void setPatientID(Long patientID) {
        PatientID = patientID;
    }

    public ArrayList<Integer> getMediafileid() {
        return mediafileid;
    }

    public void setMediafileid(ArrayList<Integer> mediafileid) {
        this.mediafileid = mediafileid;
    }
}
