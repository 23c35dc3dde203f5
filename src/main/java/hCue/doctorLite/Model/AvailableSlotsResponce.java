/*
 * Gson target holding the SlotsRows list from a slots response; the list stays null if the JSON
 * lacks a rows key.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.SlotsRows;

import java.io.Serializable;
import java.util.ArrayList;

public class AvailableSlotsResponce implements Serializable {
    @SerializedName("rows")
private ArrayList<SlotsRows> rows ;

    public ArrayList<SlotsRows> getRows() {
        return rows;
    }

    public void setRows(ArrayList<SlotsRows> rows) {
        this.rows = rows;
    }
}
