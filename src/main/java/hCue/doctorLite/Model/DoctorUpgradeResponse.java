/*
 * Receives the upgrade reply, with Gson mapping the JSON array under doctor into arrayDoctors; the
 * list stays null when that key is missing, and the getter hands out the stored list directly.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.Doctor;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorUpgradeResponse implements Serializable {
    @SerializedName("doctor")
    private ArrayList<Doctor> arrayDoctors;

    public ArrayList<Doctor> getArrayDoctors() {
        return arrayDoctors;
    }

    public void setArrayDoctors(ArrayList<Doctor> arrayDoctors) {
        this.arrayDoctors = arrayDoctors;
    }
}
