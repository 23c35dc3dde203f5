/*
 * Request body that pairs a doctor, a clinic address and the acting user with a list of
 * consultation records. Gson serializes it under the keys in @SerializedName, with USRType preset
 * to "DOCTOR".
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.DoctorConsultationBase;

import java.io.Serializable;
import java.util.ArrayList;

public class UpdateDoctorConsultationReq
        implements Serializable, Cloneable {

    @SerializedName("DoctorID")
    private int DoctorID;

    /**
     * Stays null until set, so Gson omits the consultationRecord key entirely rather than sending
     * an empty array.
     */
    @SerializedName("consultationRecord")
    private ArrayList<DoctorConsultationBase> arrayconsultationRecord = null;

    @SerializedName("USRType")
    private String USRType = "DOCTOR";

    @SerializedName("USRId")
    private int USRId;

    @SerializedName("AddressID")
    private int AddressID;


    public int getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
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

    public int getAddressID() {
        return AddressID;
    }

    public void setAddressID(int addressID) {
        AddressID = addressID;
    }

    public ArrayList<DoctorConsultationBase> getArrayconsultationRecord() {
        return arrayconsultationRecord;
    }

    public void setArrayconsultationRecord(ArrayList<DoctorConsultationBase> arrayconsultationRecord) {
        this.arrayconsultationRecord = arrayconsultationRecord;
    }

    /**
     * Object.clone makes a shallow copy: the int and String fields are copied, but the clone
     * shares the same consultation list. Adding or editing records through one copy therefore
     * shows in the other.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
