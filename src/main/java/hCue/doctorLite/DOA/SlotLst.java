package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/*----SlotLst.class is the object class used to map the List of Time slots per doctor while Fetching Json Data's . These class contains parameters and its getter and setter Methods ----.*/
public class SlotLst {
    @SerializedName("AddressConsultID")
    private int AddressConsultID;
    @SerializedName("MinPerCase")
    private int MinPerCase;
    /**
     * The JSON key here is "SlotLst", not "SlotList" as in SlotsRows. The list stays null when the
     * key is absent.
     */
    @SerializedName("SlotLst")
    private ArrayList<SlotList> arrSlotlist;

    /**
     * Unlike SlotList, this class does not implement Serializable.
     */
    public SlotLst() {
    }

    public int getAddressConsultID() {
        return AddressConsultID;
    }

    public void setAddressConsultID(int addressConsultID) {
        AddressConsultID = addressConsultID;
    }

    public ArrayList<SlotList> getArrSlotlist() {
        return arrSlotlist;
    }

    public void setArrSlotlist(ArrayList<SlotList> arrSlotlist) {
        this.arrSlotlist = arrSlotlist;
    }

    public int getMinPerCase() {
        return MinPerCase;
    }

    public void setMinPerCase(int minPerCase) {
        MinPerCase = minPerCase;
    }
}
