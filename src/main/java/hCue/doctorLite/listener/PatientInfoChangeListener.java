/*
 * Callback that notifies an implementer with the new PatientInfo when patient details change.
 */
package hCue.doctorLite.listener;

import hCue.doctorLite.DOA.PatientInfo;

public interface PatientInfoChangeListener {
    public void patientInfoChanged(PatientInfo patientInfo);
}
