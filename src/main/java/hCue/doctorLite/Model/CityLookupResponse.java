/*
 * Gson-parsed city entry carrying StateID, CityID and a description. toString returns the
 * description, so anything that prints the object shows that text. equals counts two entries as
 * the same city when either the description or the ID matches. It also lets a StateLookupResponse
 * match by state ID.
 */
package hCue.doctorLite.Model;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CityLookupResponse implements Serializable {

    @SerializedName("StateID")
    private String StateID;

    @SerializedName("CityID")
    private String CityID;

    @SerializedName("CityIDDesc")
    private String CityIDDesc;

    public String getCityID() {
        return CityID;
    }

    public void setCityID(String cityID) {
        CityID = cityID;
    }

    public String getCityIDDesc() {
        return CityIDDesc;
    }

    public void setCityIDDesc(String cityIDDesc) {
        CityIDDesc = cityIDDesc;
    }

    public String getStateID() {
        return StateID;
    }

    public void setStateID(String stateID) {
        StateID = stateID;
    }

    @Override
    public String toString() {
        return CityIDDesc;
    }

    /**
     * Constant, because equals matches on description or ID alone, so no field can be hashed.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj==null){
            return false;
        }else if(obj instanceof CityLookupResponse) {
            CityLookupResponse response = (CityLookupResponse) obj;
            Log.e("RES : " + response.getCityIDDesc(), "Country ID :" + CityIDDesc);
            if(response.getCityIDDesc().equals(CityIDDesc)||response.getCityID().equals(CityID))
                return true;
        }else if(obj instanceof StateLookupResponse){
            StateLookupResponse res = (StateLookupResponse) obj;
            if(res.getStateID().equals(StateID))
                return true;
        }else if(obj instanceof CityLookupResponse) {
            CityLookupResponse response = (CityLookupResponse) obj;
            if(response.getCityID().equals(CityID)&&response.getCityIDDesc()==CityIDDesc)
                return true;
        }
        return false;
    }
}
