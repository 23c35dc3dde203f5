/*
 * Target for Gson parsing of a response that holds a count and a list of Rows under the key rows.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.Rows;

import java.util.ArrayList;

public class AvailableAppointmentsResponse {

    @SerializedName("count")
    private int count;
    @SerializedName("rows")
private ArrayList<Rows> arrrows;

    public ArrayList<Rows> getArrrows() {
        return arrrows;
    }

    public void setArrrows(ArrayList<Rows> arrrows) {
        this.arrrows = arrrows;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
