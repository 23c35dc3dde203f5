package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A document (report image) attached to a lab prescription of a past case.
 */
public class LabCaseDocuments implements Serializable {

    @SerializedName("FileURL")
    private String FileURL;

    public String getFileURL() {
        return FileURL;
    }
}
