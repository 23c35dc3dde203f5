/*
 * Declares an empty package-private interface with no methods or constants.
 */
package hCue.doctorLite.Fragments;

interface DoctorNotesInterface {
}
