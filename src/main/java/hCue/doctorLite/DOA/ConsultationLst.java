/*
 * Filled by Gson with one day's date and its slots. It has getters only, so both values come from
 * the parsed JSON. The slot list is read from the key SlotLst and is null when that key is absent.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The slots of one consultation day, as availableAppointment returns them.
 */
public class ConsultationLst implements Serializable {

    @SerializedName("ConsultationDt")
    private long ConsultationDt;
    @SerializedName("SlotLst")
    private ArrayList<SlotLst> arrSlotlist;

    public long getConsultationDt() {
        return ConsultationDt;
    }

    public ArrayList<SlotLst> getArrSlotlist() {
        return arrSlotlist;
    }
}
