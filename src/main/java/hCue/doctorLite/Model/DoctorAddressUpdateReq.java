/*
 * Request body for updating a doctor's settings, addresses and details in one call, sent with
 * USRType "DOCTOR" by default and the acting USRId. It keeps two address lists: arraydoctorAddress
 * is transient, so both Gson and Java serialization skip it, while arraydoctorAddress2 is the list
 * sent under "DoctorAddress". clone() is a shallow Object.clone, so copies share their nested
 * objects and lists with the original.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.DoctorDetails;
import hCue.doctorLite.DOA.DoctorSetting;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unused")
public class DoctorAddressUpdateReq implements Serializable,Cloneable {

    @SerializedName("DoctorSettings")
    private DoctorSetting doctorSetting;

    /**
     * transient keeps this list out of Gson output by default and out of Java serialization, so
     * after the object is deserialized this field is null.
     */
    private transient ArrayList<DoctorAddress> arraydoctorAddress;
    /**
     * Only this list reaches the JSON; addresses placed only in arraydoctorAddress are not sent.
     */
    @SerializedName("DoctorAddress")
    private ArrayList<DoctorAddress> arraydoctorAddress2;

    @SerializedName("doctorDetails")
    private DoctorDetails doctorDetails;

    @SerializedName("USRType")
    private String USRType = "DOCTOR";

    @SerializedName("USRId")
    private int USRId;

    public ArrayList<DoctorAddress> getArraydoctorAddress2() {
        return arraydoctorAddress2;
    }

    public void setArraydoctorAddress2(ArrayList<DoctorAddress> arraydoctorAddress2) {
        this.arraydoctorAddress2 = arraydoctorAddress2;
    }

    public String getUSRType() {
        return USRType;
    }

    public void setUSRType(String USRType) {
        this.USRType = USRType;
    }

    public int getUSRId() {
        return USRId;
    }

    public void setUSRId(int USRId) {
        this.USRId = USRId;
    }

    public DoctorDetails getDoctorDetails() {
        return doctorDetails;
    }

    public void setDoctorDetails(DoctorDetails doctorDetails) {
        this.doctorDetails = doctorDetails;
    }

    public DoctorSetting getDoctorSetting() {
        return doctorSetting;
    }

    public void setDoctorSetting(DoctorSetting doctorSetting) {
        this.doctorSetting = doctorSetting;
    }

    public ArrayList<DoctorAddress> getArraydoctorAddress() {
        return arraydoctorAddress;
    }

    public void setArraydoctorAddress(ArrayList<DoctorAddress> arraydoctorAddress) {
        this.arraydoctorAddress = arraydoctorAddress;
    }

    /**
     * The copy shares the same DoctorSetting, DoctorDetails and both address lists, so to change a
     * copy without touching the original, replace these references rather than editing them.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
