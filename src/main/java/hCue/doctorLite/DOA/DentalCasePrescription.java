/*
 * Holds one dental case entry: a row ID, a ShowPrimary string, body-part data and a list of case
 * conditions, all bound to JSON keys by Gson. It also holds local fields for treatment images and
 * their URI strings. The two image lists start empty, so their getters return a usable list until
 * a setter replaces them.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.Model.FileUploadResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class DentalCasePrescription implements Serializable {

    @SerializedName("RowID")
    private int RowID;
    @SerializedName("ShowPrimary")
    private String ShowPrimary;
    @SerializedName("BodyParts")
    private BodyParts bodyParts;
    @SerializedName("PatientCaseConditions")
    private ArrayList<PatientCaseConditions> listPatientCaseCondition;
    private boolean isfromFallow = false;
    /**
     * The list is created empty at construction, so callers can add to it directly. Passing null
     * to setTreatmentImageDO removes that guarantee.
     */
    private ArrayList<FileUploadResponse> treatmentImageDO = new ArrayList<>();
    private ArrayList<String> treatmentImageDOURIs = new ArrayList<>();

    public DentalCasePrescription(){

    }

    /**
     * Sets only the row ID and the condition list. ShowPrimary and bodyParts stay null, and the
     * image lists stay empty.
     */
    public DentalCasePrescription(int rowID, ArrayList<PatientCaseConditions> listPatientCaseCondition) {
        RowID = rowID;
        this.listPatientCaseCondition = listPatientCaseCondition;
    }

    public boolean isfromFallow() {
        return isfromFallow;
    }

    public void setIsfromFallow(boolean isfromFallow) {
        this.isfromFallow = isfromFallow;
    }


    public int getRowID() {
        return RowID;
    }

    public void setRowID(int rowID) {
        RowID = rowID;
    }



    public String getShowPrimary() {
        return ShowPrimary;
    }

    public void setShowPrimary(String showPrimary) {
        ShowPrimary = showPrimary;
    }


    public BodyParts getBodyParts() {
        return bodyParts;
    }

    public void setBodyParts(BodyParts bodyParts) {
        this.bodyParts = bodyParts;
    }



    public ArrayList<PatientCaseConditions> getListPatientCaseCondition() {
        return listPatientCaseCondition;
    }

    public void setListPatientCaseCondition(ArrayList<PatientCaseConditions> listPatientCaseCondition) {
        this.listPatientCaseCondition = listPatientCaseCondition;
    }


    public ArrayList<FileUploadResponse> getTreatmentImageDO() {
        return treatmentImageDO;
    }

    public void setTreatmentImageDO(ArrayList<FileUploadResponse> treatmentImageDO) {
        this.treatmentImageDO = treatmentImageDO;
    }


    public ArrayList<String> getTreatmentImageDOURIs() {
        return treatmentImageDOURIs;
    }

    public void setTreatmentImageDOURIs(ArrayList<String> treatmentImageDOURIs) {
        this.treatmentImageDOURIs = treatmentImageDOURIs;
    }

}
