/*
 * Holds one doctor-and-address availability reply: clinic name, hospital details and a list of
 * ConsultationLst entries, filled by Gson from the keys in @SerializedName.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.ConsultationLst;
import hCue.doctorLite.DOA.HospitalInfo;

import java.util.ArrayList;

public class WeekMonthAvailableAppointmentsResponse {

    /**
     * Null when the reply lacks ConsultationLst, so callers should test for null as well as for an
     * empty list.
     */
    @SerializedName("ConsultationLst")
    private ArrayList<ConsultationLst> listConsultationLst;

    @SerializedName("ClinicName")
    private String ClinicName;

    /**
     * These primitive IDs read as 0 when their keys are missing, which cannot be told apart from a
     * real 0.
     */
    @SerializedName("DoctorID")
    private int DoctorID;

    @SerializedName("AddressID")
    private int AddressID;

    @SerializedName("HospitalInfo")
    private HospitalInfo hospitalInfo;



    public String getClinicName() {
        return ClinicName;
    }

    public void setClinicName(String clinicName) {
        ClinicName = clinicName;
    }



    public int getAddressID()
    {
        return AddressID;
    }

    public void setAddressID(int addressID)
    {
        AddressID = addressID;
    }

    public int getDoctorID()
    {
        return DoctorID;
    }

    public void setDoctorID(int doctorID)
    {
        DoctorID = doctorID;
    }

    public ArrayList<ConsultationLst> getListConsultationLst() {
        return listConsultationLst;
    }

    public void setListConsultationLst(ArrayList<ConsultationLst> listConsultationLst)
    {
        this.listConsultationLst = listConsultationLst;
    }

    public HospitalInfo getHospitalInfo()
    {
        return hospitalInfo;
    }

    public void setHospitalInfo(HospitalInfo hospitalInfo)
    {
        this.hospitalInfo = hospitalInfo;
    }
}
