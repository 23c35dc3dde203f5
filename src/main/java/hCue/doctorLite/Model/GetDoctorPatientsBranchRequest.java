/*
 * Paged search request with public fields and matching accessors, so direct assignment and the
 * setters have the same effect. No defaults are set: PageSize, PageNumber, DoctorID and HospitalID
 * are 0 until assigned, and SearchText is null and omitted under default Gson settings.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

public class GetDoctorPatientsBranchRequest {
	@SerializedName("PageSize")
	public int PageSize;
	@SerializedName("PageNumber")
	public int PageNumber;
	@SerializedName("SearchText")
	public String SearchText;
	@SerializedName("DoctorID")
	public int DoctorID;
	@SerializedName("HospitalID")
	public int HospitalID;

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

	public int getHospitalID() {
		return HospitalID;
	}

	public void setHospitalID(int hospitalID) {
		HospitalID = hospitalID;
	}

}
