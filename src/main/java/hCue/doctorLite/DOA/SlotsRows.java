/*
 * Holds one row of schedule data as Gson maps it from JSON. Each annotated field takes the value
 * of the key named in its @SerializedName, and a key missing from the JSON leaves its field at the
 * Java default: null for objects, 0 for numbers. The row carries clinic, doctor and date details,
 * plus the list of SlotList entries under the key SlotList. Getters and setters only read and
 * write fields; nothing is checked or derived.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/*----SlotsRows.class is the object class used to map the List of Time slots per doctor while Fetching Json Data's . These class contains parameters and its getter and setter Methods ----.*/
public class SlotsRows implements Serializable {
    @SerializedName("AddressConsultID")
    private int AddressConsultID;
    @SerializedName("AddressID")
    private int AddressID;
    @SerializedName("DoctorID")
    private int DoctorID;
    @SerializedName("ClinicName")
    private String ClinicName;
    @SerializedName("ConsultationDate")
    private long ConsultationDate;
    @SerializedName("DayCD")
    private String DayCD;
    @SerializedName("StartTime")
    private String StartTime;
    /**
     * Typed String here, while SlotLst keeps MinPerCase as an int, so code that needs a number
     * from a row must parse this text itself.
     */
    @SerializedName("MinPerCase")
    private String MinPerCase;
    @SerializedName("Fees")
    private int Fees;
    @SerializedName("EndTime")
    private String EndTime;
    /**
     * The getter hands back this same list, so changes to it change the row. SlotList.equals
     * compares only sequence, so contains or indexOf on this list treats two slots with equal
     * sequence as the same slot.
     */
    @SerializedName("SlotList")
    private ArrayList<SlotList> arrSlotlist;
    @SerializedName("HospitalInfo")
    private HospitalInfo hospitalInfo;

    public HospitalInfo getHospitalInfo() {
        return hospitalInfo;
    }

    public void setHospitalInfo(HospitalInfo hospitalInfo) {
        this.hospitalInfo = hospitalInfo;
    }

    public String getClinicName() {
        return ClinicName;
    }

    public void setClinicName(String clinicName) {
        ClinicName = clinicName;
    }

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
