/*
 * Callback contract delivering a billing request: a list of billing entries, two patient billing
 * rows and one extra string value.
 */
package hCue.doctorLite.listener;

import hCue.doctorLite.DOA.BillingInfo;
import hCue.doctorLite.DOA.PatientBillingRow;

import java.util.ArrayList;

public interface BillingInterface {
    public void BillingRequset(ArrayList<BillingInfo> billingInfos , PatientBillingRow patientBillingRow
                                 ,PatientBillingRow patientBillingRowPartial,String redu);
}
