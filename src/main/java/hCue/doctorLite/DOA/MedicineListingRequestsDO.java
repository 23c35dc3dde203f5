/*
 * Holds the query for a paged medicine search for a doctor and a hospital, filtered by a starting
 * text. Every field, loaderStatus included, has a @SerializedName key, so all of them go into the
 * JSON that Gson writes.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedicineListingRequestsDO implements Serializable
{
	@SerializedName("DoctorID")
	private int DoctorID;
	@SerializedName("HospitalID")
	private int  HospitalID;
	@SerializedName("StartsWith")
	private String StartsWith;
	/**
	 * Defaults to 50 results per page.
	 */
	@SerializedName("PageSize")
	private int PageSize = 50;
	/**
	 * This char and PublicDisplay hold the char default until set; Gson writes a char as a
	 * one-character string.
	 */
	@SerializedName("PrimaryIND")
	private char PrimaryIND;
	@SerializedName("PublicDisplay")
	private char PublicDisplay;
	/**
	 * An int that stays 0 when it is not set.
	 */
	@SerializedName("RowID")
	private int RowID;
	/**
	 * Starts false and, being annotated, is sent along with the query fields.
	 */
	@SerializedName("loaderStatus")
	private boolean loaderStatus = false;
	
	public int getDoctorID() {
		return DoctorID;
	}
	
	public void setDoctorID(int doctorID) {
		DoctorID = doctorID;
	}
	
	public int getHospitalID() {
		return HospitalID;
	}
	
	public void setHospitalID(int hospitalID) {
		HospitalID = hospitalID;
	}
	
	public String getStartsWith() {
		return StartsWith;
	}
	
	public void setStartsWith(String startsWith) {
		StartsWith = startsWith;
	}
	
	public int getPageSize() {
		return PageSize;
	}
	
	public void setPageSize(int pageSize) {
		PageSize = pageSize;
	}

	public boolean isLoaderStatus() {
		return loaderStatus;
	}

	public void setLoaderStatus(boolean loaderStatus) {
		this.loaderStatus = loaderStatus;
	}

	public char getPrimaryIND() {
		return PrimaryIND;
	}

	public void setPrimaryIND(char primaryIND) {
		PrimaryIND = primaryIND;
	}

	public char getPublicDisplay() {
		return PublicDisplay;
	}

	public void setPublicDisplay(char publicDisplay) {
		PublicDisplay = publicDisplay;
	}

	public int getRowID() {
		return RowID;
	}

	public void setRowID(int rowID) {
		RowID = rowID;
	}
	
}
