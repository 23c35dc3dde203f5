/*
 * Holds one consultation schedule entry for a doctor at an address. It carries identifiers for the
 * entry, the address and the doctor, plus the clinic name, a consultation date, a day code, start
 * and end times, minutes per case, a fee and a list of SlotList items. Gson fills each field from
 * its SerializedName key. Only arrSlotlist has a Java name that differs from its JSON key,
 * SlotList.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Rows  implements Serializable{
    @SerializedName("AddressConsultID")
    private int AddressConsultID;
    @SerializedName("ClinicName")
    private String ClinicName;

    public String getClinicName() {
        return ClinicName;
    }

    public void setClinicName(String clinicName) {
        ClinicName = clinicName;
    }

    @SerializedName("AddressID")
    private int AddressID;
    @SerializedName("DoctorID")
    private int DoctorID;
    /**
     * Stored as a plain long, not a formatted date, so callers convert it themselves; it reads 0
     * when the key is absent.
     */
    @SerializedName("ConsultationDate")
    private long ConsultationDate;
    @SerializedName("DayCD")
    private String DayCD;
    /**
     * StartTime, EndTime and MinPerCase are strings, so any time arithmetic requires parsing them
     * first.
     */
    @SerializedName("StartTime")
    private String StartTime;
    @SerializedName("MinPerCase")
    private String MinPerCase;
    @SerializedName("Fees")
    private int Fees;
    @SerializedName("EndTime")
    private String EndTime;
    /**
     * Null when the JSON has no SlotList key, since no empty list is assigned here.
     */
    @SerializedName("SlotList")

    private ArrayList<SlotList> arrSlotlist;

    public int getAddressConsultID() {
        return AddressConsultID;
    }

    public void setAddressConsultID(int addressConsultID) {
        AddressConsultID = addressConsultID;
    }

    public int getAddressID() {
        return AddressID;
    }

    public void setAddressID(int addressID) {
        AddressID = addressID;
    }

    public int getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
    }

    public long getConsultationDate() {
        return ConsultationDate;
    }

    public void setConsultationDate(long consultationDate) {
        ConsultationDate = consultationDate;
    }

    public String getDayCD() {
        return DayCD;
    }

    public void setDayCD(String dayCD) {
        DayCD = dayCD;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getMinPerCase() {
        return MinPerCase;
    }

    public void setMinPerCase(String minPerCase) {
        MinPerCase = minPerCase;
    }

    public int getFees() {
        return Fees;
    }

    public void setFees(int fees) {
        Fees = fees;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public ArrayList<SlotList> getArrSlotlist() {
        return arrSlotlist;
    }

    public void setArrSlotlist(ArrayList<SlotList> arrSlotlist) {
        this.arrSlotlist = arrSlotlist;
    }
}
