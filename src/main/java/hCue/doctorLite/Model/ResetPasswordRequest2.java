/*
 * Carries a doctor's current password, new password, login ID and user ID as a request body. Gson
 * maps each field to the JSON key in its @SerializedName. USRType starts as "DOCTOR", so callers
 * only need to set it for another user type.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ResetPasswordRequest2 implements Serializable {
    @SerializedName("DoctorCurrentPassword")
    private String DoctorCurrentPassword;

    @SerializedName("USRType")
    private String USRType="DOCTOR";

    @SerializedName("DoctorNewPassword")
    private String DoctorNewPassword;

    @SerializedName("DoctorLoginID")
    private String DoctorLoginID;

    /**
     * A primitive int, so an unset ID is sent as 0 rather than being left out the way a null
     * String field is.
     */
    @SerializedName("USRId")
    private int USRId;

    public String getDoctorCurrentPassword ()
    {
        return DoctorCurrentPassword;
    }

    public void setDoctorCurrentPassword (String DoctorCurrentPassword)
    {
        this.DoctorCurrentPassword = DoctorCurrentPassword;
    }

    public String getUSRType ()
    {
        return USRType;
    }

    public void setUSRType (String USRType)
    {
        this.USRType = USRType;
    }

    public String getDoctorNewPassword ()
    {
        return DoctorNewPassword;
    }

    public void setDoctorNewPassword (String DoctorNewPassword)
    {
        this.DoctorNewPassword = DoctorNewPassword;
    }

    public String getDoctorLoginID ()
    {
        return DoctorLoginID;
    }

    public void setDoctorLoginID (String DoctorLoginID)
    {
        this.DoctorLoginID = DoctorLoginID;
    }

    public int getUSRId ()
    {
        return USRId;
    }

    public void setUSRId (int USRId)
    {
        this.USRId = USRId;
    }
}
