/*
 * Builds the filter for an available-appointments query: a doctor, an address, an availability
 * flag, a start date and an optional end date, all mapped to JSON keys by @SerializedName.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

public class AvailableAppointmentsRequest {
    @SerializedName("DoctorID")
    private int DoctorID;
    public String getAvailable() {
        return Available;
    }

    public void setAvailable(String available) {
        Available = available;
    }

    @SerializedName("Available")
    private String Available="Y";

    @SerializedName("filterByDate")
    private String filterByDate;
    @SerializedName("filterByEndDate")
    private String filterByEndDate;

    public String getFilterByEndDate() {
        return filterByEndDate;
    }

    public void setFilterByEndDate(String filterByEndDate) {
        this.filterByEndDate = filterByEndDate;
    }

    @SerializedName("AddressID")
    private int AddressID=269;

    public int getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
    }

    public String getFilterByDate() {
        return filterByDate;
    }

    /**
     * Sets both ends of the date range at once. The one-argument overload below leaves
     * filterByEndDate as it was, so an end date set earlier persists after calling it.
     */
    public void setFilterByDate(String filterByDate,String endDate) {
        this.filterByDate = filterByDate;
        this.filterByEndDate=endDate;
    }

    public void setFilterByDate(String filterByDate) {
        this.filterByDate = filterByDate;
    }

    public int getAddressID() {
        return AddressID;
    }

    public void setAddressID(int addressID) {
        AddressID = addressID;
    }
}
