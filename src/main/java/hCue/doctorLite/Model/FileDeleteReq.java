/*
 * Request body that Gson serializes, naming a patient and a document number along with an upload
 * type and the USRId and USRType pair under the keys in the annotations.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FileDeleteReq implements Serializable {

	/**
	 * PatientID and USRId are long, so ids beyond the int range fit; both are sent as 0 when never
	 * set.
	 */
	@SerializedName("PatientID")
	private long PatientID ;

	@SerializedName("DocumentNumber")
	private String DocumentNumber ;

	@SerializedName("USRId")
	private long USRId ;

	@SerializedName("UpLoadType")
	private String UpLoadType ;

	public String getUSRType() {
		return USRType;
	}

	public void setUSRType(String USRType) {
		this.USRType = USRType;
	}

	/**
	 * Field initializers run at construction wherever they sit among the methods, so USRType is
	 * DOCTOR from the start unless setUSRType replaces it.
	 */
	@SerializedName("USRType")
	private String USRType = "DOCTOR";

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

	public String getDocumentNumber() {
		return DocumentNumber;
	}

	public void setDocumentNumber(String documentNumber) {
		DocumentNumber = documentNumber;
	}

	public long getUSRId() {
		return USRId;
	}

	public void setUSRId(long USRId) {
		this.USRId = USRId;
	}

}
