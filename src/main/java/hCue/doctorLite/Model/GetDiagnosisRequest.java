/*
 * Paged request that Gson serializes with a hospital code, a doctor ID and the USRId and USRType
 * pair, defaulting to page 1 with 50 rows per page.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetDiagnosisRequest implements Serializable {

	@SerializedName("HospitalCD")
	private String HospitalCD;
	@SerializedName("DoctorID")
	private int DoctorID;

	@SerializedName("PageSize")
	private int PageSize = 50;
	@SerializedName("PageNumber")
	private int PageNumber = 1;
	@SerializedName("USRId")
	private int USRId;
	@SerializedName("USRType")
	private String USRType = "DOCTOR";

	/**
	 * The accessor pair named HospitalID reads and writes the HospitalCD field, so the value goes
	 * out as a string under the JSON key HospitalCD.
	 */
	public String getHospitalID() {
		return HospitalCD;
	}

	public void setHospitalID(String hospitalID) {
		this.HospitalCD = hospitalID;
	}

	public int getDoctorID() {
		return DoctorID;
	}

	public void setDoctorID(int doctorID) {
		this.DoctorID = doctorID;
	}

	public String getUSRType() {
		return USRType;
	}

	public void setUSRType(String USRType) {
		this.USRType = USRType;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public int getPageNumber() {
		return PageNumber;
	}

	public void setPageNumber(int pageNumber) {
		PageNumber = pageNumber;
	}

	public int getUSRId() {
		return USRId;
	}

	public void setUSRId(int USRId) {
		this.USRId = USRId;
	}
}
