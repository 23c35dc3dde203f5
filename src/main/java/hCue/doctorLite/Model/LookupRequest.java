/*
 * Lookup request serialized by Gson. ActiveIND defaults to "Y", and DoctorID is a boxed Integer
 * that stays null until set, so Gson leaves that key out by default.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LookupRequest implements Serializable {

    @SerializedName("ActiveIND")
    private String ActiveIND ="Y";

    @SerializedName("DoctorID")
    private Integer DoctorID;

    public Integer getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(Integer doctorID) {
        DoctorID = doctorID;
    }

    public String getActiveIND() {
        return ActiveIND;
    }

    public void setActiveIND(String activeIND) {
        ActiveIND = activeIND;
    }

}
