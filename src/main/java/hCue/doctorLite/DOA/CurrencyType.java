package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One currency of the lookup, e.g. "Rupee", with the country that uses it.
 */
public class CurrencyType implements Serializable {

    @SerializedName("CurrencyDesc")
    private String CurrencyDesc;
    @SerializedName("CountryID")
    private String CountryID;

    public String getCurrencyDesc() {
        return CurrencyDesc;
    }

    public void setCountryID(String countryID) {
        CountryID = countryID;
    }

    /**
     * The description, as the currency field shows it.
     */
    @Override
    public String toString() {
        return CurrencyDesc;
    }

    /**
     * Two entries are the same currency when they belong to the same country, so a currency can be
     * found from a country alone.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CurrencyType)) {
            return false;
        }
        CurrencyType other = (CurrencyType) o;
        return CountryID == null ? other.CountryID == null : CountryID.equals(other.CountryID);
    }

    @Override
    public int hashCode() {
        return CountryID == null ? 0 : CountryID.hashCode();
    }
}
