/*
 * Describes one file entry in a treatment image listing: its id, document type and subtype, file
 * name, URL, row id and creation value. Gson fills it by the @SerializedName keys, several of
 * which are lower-case and must match the JSON spelling exactly.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListingTreatmentImagesResponseDO implements Serializable
{

	@SerializedName("mediafileid")
	private int mediafileid;
	@SerializedName("docType")
	private String docType;
	@SerializedName("FileName")
	private String FileName;
	@SerializedName("FileURL")
	private String FileURL;
	@SerializedName("subDocType")
	private String subDocType;
	/**
	 * A string here, while the row ids in MoveTemporaryTreatmentImagesDataDO are ints, so a value
	 * taken from here must be converted before it fits those fields.
	 */
	@SerializedName("rowID")
	private String rowID;
	/**
	 * Kept as the raw string from the response; nothing here parses it.
	 */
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

	public String getCreated() {
		return Created;
	}

	public void setCreated(String created) {
		Created = created;
	}
}
