/*
 * Callback contract delivering a prescription list and complaints text together with a boxed
 * Integer id that callers may pass as null.
 */
package hCue.doctorLite.listener;

import hCue.doctorLite.DOA.PrescriptionDO;

import java.util.ArrayList;

public interface MedicalPrescriptionInterface {
    public void Prescriptionrequest(Integer funcId ,ArrayList<PrescriptionDO> prescriptions,
                                    String complaintsText);
}
