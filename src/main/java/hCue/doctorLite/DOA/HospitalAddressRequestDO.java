/*
 * Write-only address of a new hospital branch, filled by setters and serialized by Gson.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Address of a clinic created as a hospital branch at sign-up.
 */
public class HospitalAddressRequestDO implements Serializable {

    @SerializedName("Address1")
    private String Address1;
    @SerializedName("Address2")
    private String Address2;
    /**
     * A primitive long, so an unset PinCode is sent as 0, and a code with a leading zero loses
     * that zero as a number.
     */
    @SerializedName("PinCode")
    private long PinCode;
    /**
     * Latitude and longitude are text and are sent exactly as set, with no numeric check.
     */
    @SerializedName("Latitude")
    private String Latitude;
    @SerializedName("Longitude")
    private String Longitude;

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public void setPinCode(long pinCode) {
        PinCode = pinCode;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }
}
