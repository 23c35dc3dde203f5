/*
 * Callback contract that hands a list of lab case prescription objects to its implementer.
 */
package hCue.doctorLite.listener;

import hCue.doctorLite.DOA.LabCasePresDO;

import java.util.ArrayList;

public interface LabInterface {

    public void LabRequest(ArrayList<LabCasePresDO> labCasePresDOs);
}
