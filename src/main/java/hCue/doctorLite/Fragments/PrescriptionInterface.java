/*
 * Declares a getter and setter pair for a visit reason string.
 */
package hCue.doctorLite.Fragments;

interface PrescriptionInterface {

    void setVisitReason(String str);

    String getVisitReason();
}
