/*
 * Holds two links from JSON, under PrescriptionURL and BillingURL, as plain strings mapped by
 * Gson. Nothing checks their format, and a missing key leaves its field null.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SummaryURL implements Serializable {
    @SerializedName("PrescriptionURL")
    private String PrescriptionURL;
    @SerializedName("BillingURL")
    private String BillingURL;

    public String getBillingURL() {
        return BillingURL;
    }

    public void setBillingURL(String billingURL) {
        BillingURL = billingURL;
    }

    public String getPrescriptionURL() {
        return PrescriptionURL;
    }

    public void setPrescriptionURL(String prescriptionURL) {
        PrescriptionURL = prescriptionURL;
    }
}
