package hCue.doctorLite.Model;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * State lookup entry. Equality matches on either of two fields, so all entries share one hash
 * code.
 */
public class StateLookupResponse implements Serializable
{
    @SerializedName("StateID")
    private String StateID;

    @SerializedName("StateDesc")
    private String StateDesc;

    @SerializedName("CountryID")
    private String CountryID;


    public String getStateID()
    {
        return StateID;
    }

    public void setStateID(String stateID)
    {
        StateID = stateID;
    }

    public String getStateDesc()
    {
        return StateDesc;
    }

    public void setStateDesc(String stateDesc)
    {
        StateDesc = stateDesc;
    }

    public String getCountryID()
    {
        return CountryID;
    }

    public void setCountryID(String countryID)
    {
        CountryID = countryID;
    }

    /**
     * Anything that renders items through toString, such as an ArrayAdapter, shows the state
     * description.
     */
    public String toString()
    {
        return  StateDesc;
    }

    /**
     * Entries are equal when either the description or the state ID matches, so no single field
     * can be hashed; a shared value keeps equal entries in the same bucket.
     */
    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {

        if (obj == null)
        {
            return false;
        }

        if (obj instanceof StateLookupResponse)
        {
            StateLookupResponse c = (StateLookupResponse) obj;

            Log.e("RES : "+c.getStateDesc(),"Country ID :"+StateDesc);
            // Matches when either the description or the state ID is equal. This reads the other
            // entry's StateDesc first, so that value must not be null.
            return c.getStateDesc().equals(StateDesc) || c.getStateID().equals(StateID);
        }else
        if (obj instanceof CountryLookupResponse)
        {
            CountryLookupResponse count = (CountryLookupResponse) obj;
            if (count.getCountryID().equals(CountryID))
                return true;
            else
                return false;
        }else
        {
            return false;
        }
    }
}
