package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The patient part of a booked appointment: the patients under "ArrayPatients".
 */
public class PatientDetails2 implements Serializable {

    @SerializedName("ArrayPatients")
    private ArrayList<Patient> ArrayPatients;

    public ArrayList<Patient> getArrayPatients() {
        return ArrayPatients;
    }
}
