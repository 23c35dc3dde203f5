/*
 * Holds the payload for adding a doctor's consultation records at one address: identifiers plus a
 * list of DoctorConsultationBase entries sent under the JSON key consultationRecord. Gson reads
 * and writes the fields directly through their @SerializedName keys, so the getters and setters
 * serve only Java callers.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.DoctorConsultationBase;

import java.io.Serializable;
import java.util.ArrayList;

public class AddDoctorConsultationReq implements Cloneable,Serializable {

    @SerializedName("DoctorID")
    private int DoctorID;

    public int getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
    }

    @SerializedName("USRType")
    private String USRType="DOCTOR";

    public String getUSRType() {
        return USRType;
    }

    public void setUSRType(String USRType) {
        this.USRType = USRType;
    }

    @SerializedName("USRId")
    private int USRId;

    public int getUSRId() {
        return USRId;
    }

    public void setUSRId(int USRId) {
        this.USRId = USRId;
    }

    @SerializedName("consultationRecord")
    private ArrayList<DoctorConsultationBase> arrayconsultationRecord;

    public ArrayList<DoctorConsultationBase> getArrayconsultationRecord() {
        return arrayconsultationRecord;
    }

    public void setArrayconsultationRecord(ArrayList<DoctorConsultationBase> arrayconsultationRecord) {
        this.arrayconsultationRecord = arrayconsultationRecord;
    }

    @SerializedName("AddressID")
    private int AddressID;

    public int getAddressID() {
        return AddressID;
    }

    public void setAddressID(int addressID) {
        AddressID = addressID;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
