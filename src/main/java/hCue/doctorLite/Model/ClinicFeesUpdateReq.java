/*
 * Request to update fees at one clinic address. It carries doctor, address and user identifiers
 * plus a list of DoctorConsultationBase records under the JSON key consultationRecord, with
 * USRType preset to DOCTOR.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.DoctorConsultationBase;

import java.io.Serializable;
import java.util.ArrayList;

public class ClinicFeesUpdateReq implements Serializable,Cloneable {

    @SerializedName("DoctorID")
    private int DoctorID;

    @SerializedName("USRType")
    private String USRType="DOCTOR";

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

    @SerializedName("USRId")
    private int USRId;

    public int getDoctorID() {
        return DoctorID;
    }

    public int getAddressID() {
        return AddressID;
    }

    public void setAddressID(int addressID) {
        AddressID = addressID;
    }

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
    }

    public ArrayList<DoctorConsultationBase> getDoctorConsultationBases() {
        return doctorConsultationBases;
    }

    public void setDoctorConsultationBases(ArrayList<DoctorConsultationBase> doctorConsultationBases) {
        this.doctorConsultationBases = doctorConsultationBases;
    }

    @SerializedName("AddressID")
    private int AddressID;

    @SerializedName("consultationRecord")
    private ArrayList<DoctorConsultationBase> doctorConsultationBases;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
