/*
 * Describes one stored media file: its document type and sub-type, file name, URL, numeric media
 * id, row id and creation text, each bound to a JSON key by Gson. The keys are mixed-case exactly
 * as written and must match the JSON character for character.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Response  implements Serializable {
    @SerializedName("docType")
    private String docType;
    @SerializedName("FileName")
    private String FileName;
    @SerializedName("FileURL")
    private String FileURL;
    @SerializedName("mediafileid")
    private int mediafileid;
    @SerializedName("subDocType")
    private String subDocType;

    /**
     * The accessors for Created sit above its field declaration; where a field is declared does
     * not change which key is read into it.
     */
    public String getCreated() {
        return Created;
    }

    public void setCreated(String created) {
        Created = created;
    }

    /**
     * rowID is a string while mediafileid is an int, so the two identifiers cannot be swapped
     * without conversion.
     */
    @SerializedName("rowID")
    private String rowID;
    @SerializedName("Created")
    private String Created;

    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFileURL() {
        return FileURL;
    }

    public void setFileURL(String fileURL) {
        FileURL = fileURL;
    }

    public int getMediafileid() {
        return mediafileid;
    }

    public void setMediafileid(int mediafileid) {
        this.mediafileid = mediafileid;
    }

    public String getSubDocType() {
        return subDocType;
    }

    public void setSubDocType(String subDocType) {
        this.subDocType = subDocType;
    }

    public String getRowID() {
        return rowID;
    }

    public void setRowID(String rowID) {
        this.rowID = rowID;
    }
}
