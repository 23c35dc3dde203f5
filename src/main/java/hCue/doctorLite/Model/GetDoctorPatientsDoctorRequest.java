/*
 * Paged search request shaped like the branch request but identifying the hospital by a HospitalCD
 * string instead of a numeric ID, and adding a Count field. Fields are public, so direct
 * assignment and the setters are interchangeable, and each int starts at 0 until set.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

public class GetDoctorPatientsDoctorRequest {
	@SerializedName("PageSize")
	public int PageSize;
	@SerializedName("PageNumber")
	public int PageNumber;
	@SerializedName("SearchText")
	public String SearchText;
	@SerializedName("DoctorID")
	public int DoctorID;
	/**
	 * Sent on every serialization as a plain int, 0 unless setCount is called.
	 */
	@SerializedName("Count")
	public int Count;
	@SerializedName("HospitalCD")
	public String HospitalCD;

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	public String getHospitalCD() {
		return HospitalCD;
	}

	public void setHospitalCD(String hospitalCD) {
		HospitalCD = hospitalCD;
	}

	public int getDoctorID() {
		return DoctorID;
	}

	public void setDoctorID(int doctorID) {
		this.DoctorID = doctorID;
	}

	public int getPageSize() {
		return PageSize;
	}

	public void setPageSize(int pageSize) {
		this.PageSize = pageSize;
	}

	public int getPageNumber() {
		return PageNumber;
	}

	public void setPageNumber(int pageNumber) {
		this.PageNumber = pageNumber;
	}

	public String getSearchText() {
		return SearchText;
	}

	public void setSearchText(String searchText) {
		this.SearchText = searchText;
	}

}
