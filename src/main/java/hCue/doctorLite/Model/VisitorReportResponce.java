/*
 * Receives visit counts, average consultation time and cash totals from a report reply, read
 * through Gson. Unlike most of the other models, it is not Serializable.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

public class VisitorReportResponce {




    /**
     * The Java field names differ from the JSON keys: SumTotalNewPatients reads newPatientVisit
     * and SumTotalOldPatients reads followUpPatientVisit. To change a key, change only the
     * annotation.
     */
    @SerializedName("newPatientVisit")
    private int SumTotalNewPatients;

    @SerializedName("followUpPatientVisit")
    private int SumTotalOldPatients;

    /**
     * Kept as the String the server sends, so a caller must parse it before doing any arithmetic
     * with it.
     */
    @SerializedName("averageConsultationTime")
    private String averageConsultationTime;

    /**
     * The money totals are float, which holds about seven significant digits, so large totals can
     * lose fractional precision.
     */
    @SerializedName("totalCashReceived")
    private float  totalCashReceived;

    @SerializedName("totalOutstanding")
    private float totalOutstanding;



    public float getTotalCashReceived() {
        return totalCashReceived;
    }

    public void setTotalCashReceived(float totalCashReceived) {
        this.totalCashReceived = totalCashReceived;
    }

    public int getSumTotalNewPatients() {
        return SumTotalNewPatients;
    }

    public void setSumTotalNewPatients(int sumTotalNewPatients) {
        SumTotalNewPatients = sumTotalNewPatients;
    }

    public int getSumTotalOldPatients() {
        return SumTotalOldPatients;
    }

    public void setSumTotalOldPatients(int sumTotalOldPatients) {
        SumTotalOldPatients = sumTotalOldPatients;
    }

    public float getTotalOutstanding() {
        return totalOutstanding;
    }

    public void setTotalOutstanding(float totalOutstanding) {
        this.totalOutstanding = totalOutstanding;
    }

    public String getAverageConsultationTime() {
        return averageConsultationTime;
    }

    public void setAverageConsultationTime(String averageConsultationTime) {
        this.averageConsultationTime = averageConsultationTime;
    }
}
