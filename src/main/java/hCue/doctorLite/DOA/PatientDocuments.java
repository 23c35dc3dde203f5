/*
 * Holds one patient file for Gson, with a getter and setter for every field. Because every field
 * can also be set by hand, the subclass for the health records list can be filled on screen as
 * well as parsed.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A file (health record) uploaded for a patient, as the files lookup returns it. UpLoadedDate is
 * epoch milliseconds.
 */
public class PatientDocuments implements Serializable {

    /**
     * DocumentNumber is an int and PatientID a long; both stay 0 when their keys are absent.
     */
    @SerializedName("DocumentNumber")
    private int DocumentNumber;
    @SerializedName("FileName")
    private String FileName;
    /**
     * FileExtn is a field of its own, so a caller that needs the file type reads it here rather
     * than from FileName.
     */
    @SerializedName("FileExtn")
    private String FileExtn;
    @SerializedName("FileURL")
    private String FileURL;
    @SerializedName("PatientID")
    private long PatientID;
    @SerializedName("UpLoadedBy")
    private String UpLoadedBy;
    /**
     * Stays 0 when the key is missing, which formats as the epoch start.
     */
    @SerializedName("UpLoadedDate")
    private long UpLoadedDate;

    public int getDocumentNumber() {
        return DocumentNumber;
    }

    public void setDocumentNumber(int documentNumber) {
        DocumentNumber = documentNumber;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFileExtn() {
        return FileExtn;
    }

    public void setFileExtn(String fileExtn) {
        FileExtn = fileExtn;
    }

    public String getFileURL() {
        return FileURL;
    }

    public void setFileURL(String fileURL) {
        FileURL = fileURL;
    }

    public long getPatientID() {
        return PatientID;
    }

    public void setPatientID(long patientID) {
        PatientID = patientID;
    }

    public String getUpLoadedBy() {
        return UpLoadedBy;
    }

    public void setUpLoadedBy(String upLoadedBy) {
        UpLoadedBy = upLoadedBy;
    }

    public long getUpLoadedDate() {
        return UpLoadedDate;
    }

    public void setUpLoadedDate(long upLoadedDate) {
        UpLoadedDate = upLoadedDate;
    }
}
