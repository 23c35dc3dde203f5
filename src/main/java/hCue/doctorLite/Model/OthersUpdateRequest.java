/*
 * Update payload for a doctor's profile. It bundles the details object with lists of publishing,
 * achievement and education entries, plus the acting user's ID and type, all written by Gson under
 * the annotated keys. USRType defaults to "DOCTOR", and USRId is a primitive int that is sent as 0
 * until set.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.DoctorAchievements;
import hCue.doctorLite.DOA.DoctorDetails;
import hCue.doctorLite.DOA.DoctorEducation;
import hCue.doctorLite.DOA.DoctorPublishing;

import java.io.Serializable;
import java.util.ArrayList;

public class OthersUpdateRequest implements Serializable,Cloneable {

    @SerializedName("doctorDetails")
    private DoctorDetails doctorDetails;

    /**
     * The Java field names differ from the JSON keys (publishingArrayList is sent as
     * "DoctorPublishing"), so renaming a field leaves the JSON unchanged, and the keys change only
     * through the annotations.
     */
    @SerializedName("DoctorPublishing")
    private ArrayList<DoctorPublishing> publishingArrayList;

    @SerializedName("DoctorAchievements")
    private ArrayList<DoctorAchievements> achievementsArrayList;

    @SerializedName("DoctorEducation")
    private ArrayList<DoctorEducation> educationArrayList;

    @SerializedName("USRId")
    private int USRId;

    @SerializedName("USRType")
    private String USRType = "DOCTOR";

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

    public DoctorDetails getDoctorDetails() {
        return doctorDetails;
    }

    public void setDoctorDetails(DoctorDetails doctorDetails) {
        this.doctorDetails = doctorDetails;
    }

    public ArrayList<DoctorPublishing> getPublishingArrayList() {
        return publishingArrayList;
    }

    public void setPublishingArrayList(ArrayList<DoctorPublishing> publishingArrayList) {
        this.publishingArrayList = publishingArrayList;
    }

    public ArrayList<DoctorAchievements> getAchievementsArrayList() {
        return achievementsArrayList;
    }

    public void setAchievementsArrayList(ArrayList<DoctorAchievements> achievementsArrayList) {
        this.achievementsArrayList = achievementsArrayList;
    }

    public ArrayList<DoctorEducation> getEducationArrayList() {
        return educationArrayList;
    }

    public void setEducationArrayList(ArrayList<DoctorEducation> educationArrayList) {
        this.educationArrayList = educationArrayList;
    }

    /**
     * Delegates to Object.clone, which gives a shallow copy: the copy shares the same
     * DoctorDetails and the same three lists, so adding to a list on the copy also changes the
     * original. Because the class implements Cloneable, Object.clone does not throw here, but
     * callers must still handle the declared checked exception.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
