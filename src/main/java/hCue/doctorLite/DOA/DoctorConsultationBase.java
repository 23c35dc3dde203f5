/*
 * Carries one consultation timing between the screens and Gson JSON: setters build a timing for
 * sending, and getters read one back after parsing. equals and hashCode cover the same eight
 * fields, so equal timings also share a hash and can sit in hash-based sets. Because both depend
 * on every field, changing a setter-backed field after putting the timing in a HashSet changes its
 * hash, and the set can no longer find it.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One weekly consultation timing of a clinic: the day ("MON".."SUN"), the start and end time
 * ("HH:mm"), the minutes per patient and the fee. AddressConsultID is 0 for a timing not yet
 * saved.
 */
public class DoctorConsultationBase implements Serializable {

    /**
     * Because zero stands for an unsaved timing, two new timings with otherwise equal fields
     * compare equal.
     */
    @SerializedName("AddressConsultID")
    private int AddressConsultID;
    @SerializedName("DoctorID")
    private int DoctorID;
    @SerializedName("DayCD")
    private String DayCD;
    @SerializedName("StartTime")
    private String StartTime;
    @SerializedName("EndTime")
    private String EndTime;
    @SerializedName("MinPerCase")
    private int MinPerCase;
    @SerializedName("Fees")
    private int Fees;
    @SerializedName("Active")
    private String Active;

    public int getAddressConsultID() {
        return AddressConsultID;
    }

    public void setAddressConsultID(int addressConsultID) {
        AddressConsultID = addressConsultID;
    }

    public int getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
    }

    public String getDayCD() {
        return DayCD;
    }

    public void setDayCD(String dayCD) {
        DayCD = dayCD;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public int getMinPerCase() {
        return MinPerCase;
    }

    public void setMinPerCase(int minPerCase) {
        MinPerCase = minPerCase;
    }

    public int getFees() {
        return Fees;
    }

    public void setFees(int fees) {
        Fees = fees;
    }

    public String getActive() {
        return Active;
    }

    public void setActive(String active) {
        Active = active;
    }

    /**
     * Two timings are equal when every field is; a list of timings uses this to leave out a repeat.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass() is used instead of instanceof, so a subclass instance never equals a base
        // instance and equals stays symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DoctorConsultationBase other = (DoctorConsultationBase) o;
        // The int fields are compared first, so most mismatches stop before any string compare.
        // The strings go through same because any of them may be null after parsing.
        return AddressConsultID == other.AddressConsultID
                && DoctorID == other.DoctorID
                && MinPerCase == other.MinPerCase
                && Fees == other.Fees
                && same(DayCD, other.DayCD)
                && same(StartTime, other.StartTime)
                && same(EndTime, other.EndTime)
                && same(Active, other.Active);
    }

    @Override
    public int hashCode() {
        // Folds the same eight fields as equals with the usual 31 multiplier, so equal timings get
        // equal hashes. A null string counts as 0, which matches same treating two nulls as equal.
        // Integer overflow only wraps around.
        int result = AddressConsultID;
        result = 31 * result + DoctorID;
        result = 31 * result + (DayCD != null ? DayCD.hashCode() : 0);
        result = 31 * result + (StartTime != null ? StartTime.hashCode() : 0);
        result = 31 * result + (EndTime != null ? EndTime.hashCode() : 0);
        result = 31 * result + MinPerCase;
        result = 31 * result + Fees;
        result = 31 * result + (Active != null ? Active.hashCode() : 0);
        return result;
    }

    /**
     * Null-tolerant string equality: two nulls match, and null never matches a value. For example,
     * same(null, "MON") is false and same(null, null) is true.
     */
    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
