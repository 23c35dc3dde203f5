/*
 * Forms the body for saving a prescription template: a doctor id and template name, the list of
 * PrescriptionDO lines, and a user type and user id. Gson writes each field under its
 * SerializedName key.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PrescriptionRequestDO implements Serializable {


    @SerializedName("DoctorID")

    private int DoctorID;
    @SerializedName("TemplateName")

    private String TemplateName;

    @SerializedName("TemplateDetails")
    private ArrayList<PrescriptionDO> TemplateDetails;




    /**
     * Defaults to DOCTOR, so the user type only needs setting when another value is wanted.
     */
    @SerializedName("USRType")
    private String USRType = "DOCTOR";

    @SerializedName("USRId")
    private int USRId;


    public String getTemplateName() {
        return TemplateName;
    }

    public void setTemplateName(String templateName) {
        TemplateName = templateName;
    }

    public int getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
    }



    public String getUSRType() {
        return USRType;
    }

    public void setUSRType(String USRType) {
        this.USRType = USRType;
    }

    public int getUSRId() {
        return USRId;
    }

    public void setUSRId(int USRId) {
        this.USRId = USRId;
    }

    public ArrayList<PrescriptionDO> getTemplateDetails() {
        return TemplateDetails;
    }

    public void setTemplateDetails(ArrayList<PrescriptionDO> templateDetails) {
        TemplateDetails = templateDetails;
    }




}
