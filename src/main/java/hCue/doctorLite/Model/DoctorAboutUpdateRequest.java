/*
 * Request body for updating a doctor's details together with an education list, sent with USRType
 * defaulting to "DOCTOR" and the acting user's USRId. The class is Cloneable, and clone() is
 * Object.clone, which makes a shallow copy. The clone shares the same DoctorDetails object and the
 * same education list, so editing either one through the clone also changes the original.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.DoctorDetails;
import hCue.doctorLite.DOA.DoctorEducation;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unused")
public class DoctorAboutUpdateRequest implements Serializable, Cloneable {

    @SerializedName("doctorDetails")
    private DoctorDetails doctorDetails;

    @SerializedName("DoctorEducation")
    private ArrayList<DoctorEducation> arrayDoctorEducation;

    @SerializedName("USRType")
    private String USRType = "DOCTOR";

    @SerializedName("USRId")
    private int USRId;

    public String getUSRType() {
        return USRType;
    }

    public void setUSRType(String USRType) {
        this.USRType = USRType;
    }

    public int getUSRId() {
        return USRId;
    }

    public void setUSRId(int USRId) {
        this.USRId = USRId;
    }

    public ArrayList<DoctorEducation> getArrayDoctorEducation() {
        return arrayDoctorEducation;
    }

    public void setArrayDoctorEducation(ArrayList<DoctorEducation> arrayDoctorEducation) {
        this.arrayDoctorEducation = arrayDoctorEducation;
    }

    public DoctorDetails getDoctorDetails() {
        return doctorDetails;
    }

    public void setDoctorDetails(DoctorDetails doctorDetails) {
        this.doctorDetails = doctorDetails;
    }

    /**
     * Widens Object.clone to public; because the class implements Cloneable, this class itself
     * does not throw CloneNotSupportedException, although the signature still declares it.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
