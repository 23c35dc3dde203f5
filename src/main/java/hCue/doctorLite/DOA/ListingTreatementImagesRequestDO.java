/*
 * Builds the request for listing a patient's treatment images, naming the doctor, the patient, the
 * requesting user and a document type and subtype. Gson writes each field under its
 * @SerializedName key, and for docType and subDocType that key starts with a lower-case letter,
 * unlike the others.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListingTreatementImagesRequestDO implements Serializable
{
	@SerializedName("DoctorID")
	private int DoctorID;
	/**
	 * A boxed Long, so it can stay null, unlike the int ids, which default to 0.
	 */
	@SerializedName("PatientID")
	private Long PatientID;
	@SerializedName("USRId")
	private int USRId;
	@SerializedName("USRType")
	private String USRType;
	@SerializedName("docType")
	private  String docType;
	@SerializedName("subDocType")
	private String subDocType;

	public Long getPatientID()
	{
		return PatientID;
	}

	public void setPatientID(Long patientID)
	{
		PatientID = patientID;
	}

	public int getDoctorID() {
		return DoctorID;
	}

	public void setDoctorID(int doctorID) {
		DoctorID = doctorID;
	}

	public String getDocType() {
		return docType;
	}

	public void setDocType(String docType)
	{
		this.docType = docType;
	}

	public String getSubDocType() { return subDocType; }

	public void setSubDocType(String subDocType) { this.subDocType = subDocType; }

	public int getUSRId() {
		return USRId;
	}


	public void setUSRId(int USRId) {
		this.USRId = USRId;
	}

	public String getUSRType() {
		return USRType;
	}

	public void setUSRType(String USRType) {
		this.USRType = USRType;
	}
}
