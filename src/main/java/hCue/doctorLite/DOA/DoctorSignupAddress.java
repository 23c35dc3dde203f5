/*
 * Write-only clinic address for a sign-up request, filled by setters and serialized by Gson.
 * ExtDetails nests an ExtLDetails, so the location and hospital branch become a nested JSON object
 * under "ExtDetails".
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A clinic address of a sign-up request. Location, CityTown and State hold lookup IDs when the
 * names are known, else the names themselves.
 */
public class DoctorSignupAddress implements Serializable {

    @SerializedName("ClinicName")
    private String ClinicName;
    @SerializedName("Address1")
    private String Address1;
    @SerializedName("Address2")
    private String Address2;
    /**
     * The String type fits both an ID and a name, and nothing here records which one was set.
     */
    @SerializedName("Location")
    private String Location;
    @SerializedName("CityTown")
    private String CityTown;
    @SerializedName("State")
    private String State;
    @SerializedName("Country")
    private String Country;
    /**
     * Stored by reference. If it is left null, the "ExtDetails" key is dropped under Gson's
     * default null handling.
     */
    @SerializedName("ExtDetails")
    private ExtLDetails ExtDetails;

    public void setClinicName(String clinicName) {
        ClinicName = clinicName;
    }

    public void setAddress1(String address1) {
        Address1 = address1;
    }

    public void setAddress2(String address2) {
        Address2 = address2;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public void setCityTown(String cityTown) {
        CityTown = cityTown;
    }

    public void setState(String state) {
        State = state;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setExtDetails(ExtLDetails extDetails) {
        ExtDetails = extDetails;
    }
}
