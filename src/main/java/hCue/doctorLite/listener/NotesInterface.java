/*
 * Callback contract that passes one notes patient case object to its implementer.
 */
package hCue.doctorLite.listener;

import hCue.doctorLite.DOA.NotesPatientCase;

public interface NotesInterface {
    public void NotesRequest(NotesPatientCase notesPatientCase);
}
