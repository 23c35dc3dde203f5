package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The doctor's settings; CurrencyCode is "INR", "AED" or "MYR".
 */
public class DoctorSetting implements Serializable {

    @SerializedName("CurrencyCode")
    private String CurrencyCode;

    public String getCurrencyCode() {
        return CurrencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        CurrencyCode = currencyCode;
    }
}
