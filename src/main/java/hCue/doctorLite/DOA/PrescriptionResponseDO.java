/*
 * Mirrors PrescriptionRequestDO for data coming back. It adds a TemplateID and drops the user type
 * and id, while keeping the doctor id, template name and PrescriptionDO list, all filled by Gson
 * from same-named keys.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class PrescriptionResponseDO implements Serializable {

    @SerializedName("TemplateID")
    private int TemplateID;
    @SerializedName("DoctorID")

    private int DoctorID;
    @SerializedName("TemplateName")

    private String TemplateName;

    /**
     * Null if the JSON has no TemplateDetails key. Otherwise each element is a PrescriptionDO
     * whose missing keys keep that class's defaults, such as the INIT status.
     */
    @SerializedName("TemplateDetails")
    private ArrayList<PrescriptionDO> TemplateDetails;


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

    public int getTemplateID() {
        return TemplateID;
    }

    public void setTemplateID(int templateID) {
        TemplateID = templateID;
    }

    public ArrayList<PrescriptionDO> getTemplateDetails() {
        return TemplateDetails;
    }

    public void setTemplateDetails(ArrayList<PrescriptionDO> templateDetails) {
        TemplateDetails = templateDetails;
    }
}
