/*
 * Gson target for a procedure-list reply: the JSON array under "rows" fills rowses, which stays
 * null when that key is absent, so check it before iterating.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.ListDoctorProcedureRows;

import java.io.Serializable;
import java.util.ArrayList;

public class ListDoctorProcedureResponce implements Serializable{

    @SerializedName("rows")
    ArrayList<ListDoctorProcedureRows> rowses;

    public ArrayList<ListDoctorProcedureRows> getRowses() {
        return rowses;
    }

    public void setRowses(ArrayList<ListDoctorProcedureRows> rowses) {
        this.rowses = rowses;
    }

}
