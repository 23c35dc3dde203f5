package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.Rows_Doctor;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of the doctor's patient list, with the total count under its own key.
 */
public class GetDoctorPatientsResponce implements Serializable {

    @SerializedName("rows")
    private ArrayList<Rows_Doctor> rows;

    @SerializedName("count")
    private int count;

    public ArrayList<Rows_Doctor> getRows() {
        return rows;
    }

    public int getCount() {
        return count;
    }
}
