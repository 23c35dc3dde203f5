/*
 * Holds a clinic location as plain strings for Gson, filled field by field through setters and
 * read back through getters when the address update is built. Nothing here checks or converts the
 * values.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The clinic location picked on the profile screen (lookup IDs where known, else the typed or
 * found names), copied into the first address of the address update.
 */
public class MyLocation implements Serializable {

    /**
     * Address has a setter but no getter, so it leaves this object only through serialization.
     */
    @SerializedName("Address")
    private String Address;
    @SerializedName("Country")
    private String Country;
    @SerializedName("State")
    private String State;
    @SerializedName("City")
    private String City;
    @SerializedName("Location")
    private String Location;
    /**
     * Latitude and Longitude are text, not numbers: whatever format the caller passes is kept and
     * sent unchanged, with no parsing or range check.
     */
    @SerializedName("Latitude")
    private String Latitude;
    @SerializedName("Longitude")
    private String Longitude;

    public void setAddress(String address) {
        Address = address;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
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
