/*
 * Single-method callback that passes an action string and a PrescriptionDO to the implementer.
 */
package hCue.doctorLite.Utils;

import hCue.doctorLite.DOA.PrescriptionDO;

public interface EditPrescriptioncell {

    public void setvaluetoviews(String action, PrescriptionDO prescriptionDO);
}
