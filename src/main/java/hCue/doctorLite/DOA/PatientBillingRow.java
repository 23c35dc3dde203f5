/*
 * Wraps the two parallel lists of the billing answer: the per-procedure lines and the amount
 * totals. Gson fills both, and the setters let a caller swap in new lists.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A patient's billing as the billing lookup returns it: the billed procedures and the amounts.
 */
public class PatientBillingRow implements Serializable {

    /**
     * Null when the key is absent from the answer, so check before iterating.
     */
    @SerializedName("PatientCaseBillingInfos")
    private ArrayList<PatientBillingInfo> PatientCaseBillingInfos;
    /**
     * Also null when absent; it is a list even though it carries the totals.
     */
    @SerializedName("PatientCaseBillingAmtInfos")
    private ArrayList<PatientCaseBillingAmtInfo> PatientCaseBillingAmtInfos;

    public ArrayList<PatientBillingInfo> getPatientCaseBillingInfos() {
        return PatientCaseBillingInfos;
    }

    public void setPatientCaseBillingInfos(ArrayList<PatientBillingInfo> patientCaseBillingInfos) {
        PatientCaseBillingInfos = patientCaseBillingInfos;
    }

    public ArrayList<PatientCaseBillingAmtInfo> getPatientCaseBillingAmtInfos() {
        return PatientCaseBillingAmtInfos;
    }

    public void setPatientCaseBillingAmtInfos(ArrayList<PatientCaseBillingAmtInfo> patientCaseBillingAmtInfos) {
        PatientCaseBillingAmtInfos = patientCaseBillingAmtInfos;
    }
}
