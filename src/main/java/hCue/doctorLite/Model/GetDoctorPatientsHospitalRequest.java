/*
 * Paged search request carrying both forms of hospital identity, the numeric HospitalID and the
 * HospitalCD string, with a Count field alongside. All fields are public with matching accessors
 * and no defaults, and Gson writes each int even at 0 while null strings are left out by default.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

public class GetDoctorPatientsHospitalRequest {
	@SerializedName("PageSize")
	public int PageSize;
	@SerializedName("PageNumber")
	public int PageNumber;
	@SerializedName("SearchText")
	public String SearchText;
	@SerializedName("DoctorID")
	public int DoctorID;
	/**
	 * HospitalID and HospitalCD are independent fields; setting one does not fill the other, so
	 * the caller must set whichever one the receiving call reads.
	 */
	@SerializedName("HospitalID")
	public int HospitalID;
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

	public int getHospitalID() {
		return HospitalID;
	}

	public void setHospitalID(int hospitalID) {
		HospitalID = hospitalID;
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

	public String getHospitalCD() {
		return HospitalCD;
	}

	public void setHospitalCD(String hospitalCD) {
		HospitalCD = hospitalCD;
	}
}
