/*
 * Carries the descriptive fields of one pharmacy record, nested inside PharmaResponseDO under the
 * PharmaDetails key. Gson's SerializedName binds each field to a JSON key of the same spelling.
 * Each getter and setter pair only reads or replaces its field, with no checks.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PharmaDetailsDO  implements Serializable {

    /**
     * As a primitive int this reads 0 when the key is absent, which cannot be told apart from an
     * explicit 0.
     */
    @SerializedName("PharmaID")
    private int PharmaID;
    @SerializedName("PharmaName")
    private String PharmaName;
    @SerializedName("ContactName")
    private String ContactName;
    @SerializedName("TINNumber")
    private String TINNumber;
    /**
     * Stored as a long rather than a string, so any leading zero or plus sign in a number cannot
     * be kept, and an absent key yields 0.
     */
    @SerializedName("MobileNumber")
    private long MobileNumber;
    @SerializedName("EmailAddress")
    private String EmailAddress;
    @SerializedName("WebSite")
    private String WebSite;
    @SerializedName("About")
    private String About;
    /**
     * Held as an int, so fractional values cannot be represented, and a missing key reads 0.
     */
    @SerializedName("FreeDeliveryDist")
    private int FreeDeliveryDist;
    /**
     * Prospect, TermsAccepted and PrimaryIndicator are flag-like values kept as free strings;
     * nothing here limits them to a fixed set, so comparisons must match the exact text in the
     * JSON.
     */
    @SerializedName("Prospect")
    private String Prospect;
    @SerializedName("TermsAccepted")
    private String TermsAccepted;
    @SerializedName("PrimaryIndicator")
    private String PrimaryIndicator;

    public int getPharmaID() {
        return PharmaID;
    }

    public void setPharmaID(int pharmaID) {
        PharmaID = pharmaID;
    }

    public String getPharmaName() {
        return PharmaName;
    }

    public void setPharmaName(String pharmaName) {
        PharmaName = pharmaName;
    }

    public String getContactName() {
        return ContactName;
    }

    public void setContactName(String contactName) {
        ContactName = contactName;
    }

    public String getTINNumber() {
        return TINNumber;
    }

    public void setTINNumber(String TINNumber) {
        this.TINNumber = TINNumber;
    }

    public long getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(long mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public String getWebSite() {
        return WebSite;
    }

    public void setWebSite(String webSite) {
        WebSite = webSite;
    }

    public String getAbout() {
        return About;
    }

    public void setAbout(String about) {
        About = about;
    }

    public int getFreeDeliveryDist() {
        return FreeDeliveryDist;
    }

    public void setFreeDeliveryDist(int freeDeliveryDist) {
        FreeDeliveryDist = freeDeliveryDist;
    }

    public String getProspect() {
        return Prospect;
    }

    public void setProspect(String prospect) {
        Prospect = prospect;
    }

    public String getTermsAccepted() {
        return TermsAccepted;
    }

    public void setTermsAccepted(String termsAccepted) {
        TermsAccepted = termsAccepted;
    }

    public String getPrimaryIndicator() {
        return PrimaryIndicator;
    }

    public void setPrimaryIndicator(String primaryIndicator) {
        PrimaryIndicator = primaryIndicator;
    }
}
