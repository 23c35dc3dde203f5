/*
 * Carries one file upload as Gson maps it to JSON: the patient ID as a long, the image content as
 * a string under ImageStr, and its extension and upload type as text. Setters store values
 * unchecked, so unset strings stay null and PatientID stays 0.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadfileRequest implements Serializable {
    @SerializedName("PatientID")
    private long PatientID;
    @SerializedName("ImageStr")
    private String ImageStr;

    @SerializedName("FileExtn")
    private String FileExtn;
    @SerializedName("UpLoadType")
    private String UpLoadType;

    public String getUpLoadType() {
        return UpLoadType;
    }

    public void setUpLoadType(String upLoadType) {
        UpLoadType = upLoadType;
    }

    public long getPatientID() {
        return PatientID;
    }

    public void setPatientID(long patientID) {
        PatientID = patientID;
    }

    public String getFileExtn() {
        return FileExtn;
    }

    public void setFileExtn(String fileExtn) {
        FileExtn = fileExtn;
    }

    public String getImageStr() {
        return ImageStr;
    }

    public void setImageStr(String imageStr) {
        ImageStr = imageStr;
    }
}
