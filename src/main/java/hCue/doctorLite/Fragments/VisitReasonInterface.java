/*
 * Exposes a visit reason as a string that can be read and set.
 */
package hCue.doctorLite.Fragments;

interface VisitReasonInterface
{

    String getVisitReason();
    void setVisitReason(String visitReason);

}
