/*
 * Getter and setter contract for two lists of dental case prescriptions, one for dental entries
 * and one for soft tissues.
 */
package hCue.doctorLite.listener;

import hCue.doctorLite.DOA.DentalCasePrescription;

import java.util.ArrayList;

public interface DentalSummaryReq {
    public ArrayList<DentalCasePrescription> getDentalList();
    public ArrayList<DentalCasePrescription> getSoftTissuesList();
    public void setDentalList(ArrayList<DentalCasePrescription> dentalList);
    public void setSoftTissuesList(ArrayList<DentalCasePrescription> softTissuesList);
    /**
     * These two setters take the same list types as the plain setters above but are separate entry
     * points, so an implementer may store them apart.
     */
    public void setfallowdental(ArrayList<DentalCasePrescription> dentalList);
    public void setfallowsoftisss(ArrayList<DentalCasePrescription> softTissuesList);
}
