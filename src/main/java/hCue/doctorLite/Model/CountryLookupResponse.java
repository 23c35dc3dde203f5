/*
 * Holds one country entry, filled by Gson from its ID, description and code, and Serializable so
 * it can be passed with Java serialization. toString returns the description, so string conversion
 * shows the country name. equals treats two entries as the same country when either their IDs or
 * their descriptions match.
 */
package hCue.doctorLite.Model;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CountryLookupResponse implements Serializable {

    @SerializedName("CountryID")
    private String CountryID;
    @SerializedName("CountryDesc")
    private String CountryDesc;
    @SerializedName("CountryCode")
    private String CountryCode;

    public String getCountryID() {
        return CountryID;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    public String getCountryDesc() {
        return CountryDesc;
    }

    public void setCountryDesc(String countryDesc) {
        CountryDesc = countryDesc;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    @Override
    public String toString() {
        return CountryDesc;
    }

    /**
     * Constant, because equals matches on description or ID alone, so no field can be hashed.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * When the other object is a CountryLookupResponse, the result is true if the IDs are equal
     * or, failing that, the descriptions are equal. For example, IDs "5" and "7" that both have
     * the description "X" compare equal. Each such comparison also logs both descriptions at error
     * level.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o instanceof CountryLookupResponse) {
            CountryLookupResponse response = (CountryLookupResponse) o;
            Log.e("RES : "+response.getCountryDesc(),"Country ID :"+CountryDesc);
            return response.getCountryID().equals(CountryID) || response.getCountryDesc().equals(CountryDesc);
        }
        if(!(o instanceof CountryLookupResponse))
        {
            return false;
        }
        CountryLookupResponse response = (CountryLookupResponse) o;
        return response.CountryID.equals(CountryID) && response.getCountryCode()==CountryCode;

    }

}
