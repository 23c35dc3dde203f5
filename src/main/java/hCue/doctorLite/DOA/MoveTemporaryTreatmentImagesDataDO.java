/*
 * Builds the request that moves a temporary treatment image from one row to another for a patient
 * and a doctor. Only the ids need setting, since the document type starts as TRTMNT_IMG, and the
 * Java field names match their JSON keys.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MoveTemporaryTreatmentImagesDataDO implements Serializable
{
	@SerializedName("PatientID")
	private Long PatientID;
	@SerializedName("DoctorID")
	private int DoctorID;
	@SerializedName("DocType")
	private String DocType="TRTMNT_IMG";
	@SerializedName("SourceRowID")
	private int SourceRowID;
	@SerializedName("DestinationRowID")
	private int DestinationRowID;
	

	public Long getPatientID() {
		return PatientID;
	}
	
	public void setPatientID(Long patientID) {
		PatientID = patientID;
	}
	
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
	
	public int getDestinationRowID() {
		return DestinationRowID;
	}
	
	public void setDestinationRowID(int destinationRowID) {
		DestinationRowID = destinationRowID;
	}
}
