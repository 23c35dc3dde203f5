/*
 * Paged patient list request whose PageSize 10, PageNumber 1, DoctorID 85 and Sort asc are preset
 * and sent unless replaced. PhoneNumber is a String, so leading zeros or a plus sign survive, and
 * it stays null until set.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

public class GetPatientsRequest {
	@SerializedName("PageSize")
	private int PageSize = 10;
	@SerializedName("PageNumber")
	private int PageNumber = 1;
	@SerializedName("PhoneNumber")
	private String PhoneNumber;
	@SerializedName("DoctorID")
	private int DoctorID = 85;
	@SerializedName("Sort")
	private String Sort = "asc";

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

	public String getSort() {
		return Sort;
	}

	public void setSort(String sort) {
		Sort = sort;
	}

	public String getPhoneNumber() {
		return PhoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}

	public int getDoctorID() {
		return DoctorID;
	}

	public void setDoctorID(int doctorID) {
		this.DoctorID = doctorID;
	}
}
