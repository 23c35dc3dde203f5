/*
 * Gson target for a procedure listing: a count plus the ListDoctorProcedureRows parsed from the
 * rows key into billingRows.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.ListDoctorProcedureRows;

import java.io.Serializable;
import java.util.ArrayList;

public class BillingTreatmentResponce implements Serializable {

    @SerializedName("count")
    private int count;

    public ArrayList<ListDoctorProcedureRows> getBillingRows() {
        return billingRows;
    }

    public void setBillingRows(ArrayList<ListDoctorProcedureRows> billingRows) {
        this.billingRows = billingRows;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @SerializedName("rows")
private ArrayList<ListDoctorProcedureRows> billingRows;


}
