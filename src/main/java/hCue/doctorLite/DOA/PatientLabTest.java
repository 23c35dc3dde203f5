package hCue.doctorLite.DOA;

/**
 * A lab test prescribed in a past case, shown in the visit summary. Same keys as
 * CurrentPatientLabObj (LabTestName, LabNotes, ...), under the name the case history uses.
 */
public class PatientLabTest extends CurrentPatientLabObj {
}
