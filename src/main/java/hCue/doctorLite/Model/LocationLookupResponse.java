/*
 * Location entry that Gson fills from the LocationID, LocationIDDesc and CityID keys. toString
 * returns the description, so any text built from the object shows that description. equals treats
 * it as matching another location by description or by ID, or a CityLookupResponse by city ID.
 */
package hCue.doctorLite.Model;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LocationLookupResponse implements Serializable {

    @SerializedName("LocationID")
    private String LocationID;

    @SerializedName("LocationIDDesc")
    private String LocationIDDesc;

    @SerializedName("CityID")
    private String CityID;


    public String getLocationID() {
        return LocationID;
    }

    public void setLocationID(String locationID) {
        LocationID = locationID;
    }

    public String getLocationIDDesc() {
        return LocationIDDesc;
    }

    public void setLocationIDDesc(String locationIDDesc) {
        LocationIDDesc = locationIDDesc;
    }

    //Param for CityID

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    @Override
    public String toString() {
        return LocationIDDesc;
    }

    /**
     * Returns a constant, because equals can match on the description or the ID alone, so no
     * single field can be hashed consistently with it.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * For example, a location with ID "5" and description "Central" equals one with ID "9" and the
     * same description, and also equals one with ID "5" and description "North".
     */
    @Override
    public boolean equals(Object obj) {
        if (obj==null){
            return false;
        }else {
            if (obj instanceof LocationLookupResponse){
                LocationLookupResponse response = (LocationLookupResponse)obj;
                Log.e("RES : " + response.getLocationIDDesc(), "LocationID :" + this.LocationIDDesc);
                // A null description on the argument throws NullPointerException. A null ID on the
                // argument also throws when the descriptions differ, because the ID test runs only
                // in that case.
                if (response.getLocationIDDesc().equals(this.LocationIDDesc) || response.getLocationID().equals(this.LocationID)){
                    return true;
                }else {
                    return false;
                }
            }else if (obj instanceof CityLookupResponse){
                // Against a CityLookupResponse only the city IDs are compared, so a location whose
                // CityID is null matches no city whose ID is set.
                CityLookupResponse response = (CityLookupResponse) obj;
                if (response.getCityID().equals(this.CityID)){
                    return true;
                }else {
                    return false;
                }

            }
            else {
                return false;
            }
        }

    }


}
