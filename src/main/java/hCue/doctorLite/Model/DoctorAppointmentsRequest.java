/*
 * Request body for fetching a doctor's appointments on one ConsultationDt across one or more
 * clinic addresses. AddressConsultID is a list, so several addresses can be queried in one
 * request. ShowDueAmount defaults to "Y", and HospitalCD stays null until set, in which case Gson
 * leaves it out by default.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unused")
public class DoctorAppointmentsRequest implements Serializable {

    @SerializedName("ConsultationDt")
    private String ConsultationDt;

    /**
     * Gson writes this list as a JSON array of numbers, for example [12, 15]; a null list is left
     * out of the JSON.
     */
    @SerializedName("AddressConsultID")
    private ArrayList<Integer> AddressConsultID;

    @SerializedName("HospitalCD")
    private String HospitalCD;

    @SerializedName("ShowDueAmount")
    private String ShowDueAmount = "Y";

    public String getConsultationDt() {
        return ConsultationDt;
    }

    public void setConsultationDt(String consultationDt) {
        ConsultationDt = consultationDt;
    }

    public ArrayList<Integer> getAddressConsultID() {
        return AddressConsultID;
    }

    public void setAddressConsultID(ArrayList<Integer> addressConsultID) {
        AddressConsultID = addressConsultID;
    }

    public String getHospitalCD() {
        return HospitalCD;
    }

    public void setHospitalCD(String hospitalCD) {
        HospitalCD = hospitalCD;
    }

    public String getShowDueAmount() {
        return ShowDueAmount;
    }

    public void setShowDueAmount(String showDueAmount) {
        ShowDueAmount = showDueAmount;
    }
}
