/*
 * Carries one patient address under the request's JSON keys, filled through setters and partly
 * read back through getters. Only Address1, Address2 and LandMark can be read in Java; the other
 * fields are write-only.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A patient's address, sent when registering or updating a patient and read back with the
 * patient.
 */
public class PatientAddress implements Serializable {

    @SerializedName("Address1")
    private String Address1;
    @SerializedName("Address2")
    private String Address2;
    @SerializedName("LandMark")
    private String LandMark;
    /**
     * PinCode is an int: a code typed with leading zeros loses them, and a pin that was never set
     * is sent as 0.
     */
    @SerializedName("PinCode")
    private int PinCode;
    @SerializedName("Country")
    private String Country;
    @SerializedName("AddressType")
    private String AddressType;
    @SerializedName("PrimaryIND")
    private String PrimaryIND;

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

    public String getLandMark() {
        return LandMark;
    }

    public void setLandMark(String landMark) {
        LandMark = landMark;
    }

    /**
     * PinCode, Country, AddressType and PrimaryIND have setters only; their values reach the
     * server through serialization alone.
     */
    public void setPinCode(int pinCode) {
        PinCode = pinCode;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setAddressType(String addressType) {
        AddressType = addressType;
    }

    public void setPrimaryIND(String primaryIND) {
        PrimaryIND = primaryIND;
    }
}
