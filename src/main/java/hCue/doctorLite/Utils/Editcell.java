/*
 * Single-method callback that passes an action string and a LabCasePresDO to the implementer.
 */
package hCue.doctorLite.Utils;

import hCue.doctorLite.DOA.LabCasePresDO;

public interface Editcell {

    public void setvaluetoviews(String action, LabCasePresDO labCasePresDO);
}
