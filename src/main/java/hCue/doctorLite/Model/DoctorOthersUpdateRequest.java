/*
 * Request body for updating a doctor's details together with a list of publications sent under
 * "DoctorPublishing", with USRType "DOCTOR" by default and the acting USRId. It has the same
 * layout as DoctorAboutUpdateRequest, with publications in place of education. clone() is a
 * shallow Object.clone, so the copy shares its nested objects with the original.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.DoctorDetails;
import hCue.doctorLite.DOA.DoctorPublishing;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unused")
public class DoctorOthersUpdateRequest implements Serializable,Cloneable {

    @SerializedName("doctorDetails")
    private DoctorDetails doctorDetails;

    @SerializedName("DoctorPublishing")
    private ArrayList<DoctorPublishing> arrayDoctorPublications;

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

    public ArrayList<DoctorPublishing> getArrayDoctorPublications() {
        return arrayDoctorPublications;
    }

    public void setArrayDoctorPublications(ArrayList<DoctorPublishing> arrayDoctorPublications) {
        this.arrayDoctorPublications = arrayDoctorPublications;
    }

    public DoctorDetails getDoctorDetails() {
        return doctorDetails;
    }

    public void setDoctorDetails(DoctorDetails doctorDetails) {
        this.doctorDetails = doctorDetails;
    }

    /**
     * The copy shares the DoctorDetails object and the publication list, so to edit a copy on its
     * own, replace these references rather than changing them in place.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
