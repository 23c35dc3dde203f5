/*
 * Holds one address record of two text lines plus a position, mapped field by field to JSON keys
 * through Gson's SerializedName; PharmaResponseDO nests it under the PharmaAddress key.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PharmaAddressDO   implements Serializable{
    @SerializedName("Address1")
    private String Address1;
    @SerializedName("Address2")
    private String Address2;
    /**
     * Latitude and longitude are kept as strings exactly as received, so callers must parse them
     * before doing any arithmetic.
     */
    @SerializedName("Latitude")
    private String Latitude;
    @SerializedName("Longitude")
    private String Longitude;

    public String getAddress1() {
        return Address1;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public String getAddress2() {
        return Address2;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }
}
