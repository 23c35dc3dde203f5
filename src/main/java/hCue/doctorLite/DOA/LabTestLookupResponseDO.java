/*
 * Holds one lab test returned by a lookup; Gson fills it from the JSON keys in each
 * @SerializedName, and the setters let code build or adjust an entry by hand. No field is checked,
 * so any key missing from the response leaves its field null, or 0 for the id.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LabTestLookupResponseDO implements Serializable{

    @SerializedName("LabTestID")
    private int 	LabTestID;
    @SerializedName("LabTest")
    private String 	LabTest;
    @SerializedName("LabTestDescription")
    private String 	LabTestDescription;
    @SerializedName("LabType")
    private String 	LabType;
    @SerializedName("LabTestUsage")
    private String	LabTestUsage;
    @SerializedName("LabTestGroup")
    private String 	LabTestGroup;
    @SerializedName("ActiveIND")
    private String 	ActiveIND;

    public int getLabTestID() {
        return LabTestID;
    }

    public void setLabTestID(int labTestID) {
        LabTestID = labTestID;
    }

    public String getLabTest() {
        return LabTest;
    }

    public void setLabTest(String labTest) {
        LabTest = labTest;
    }

    public String getLabTestDescription() {
        return LabTestDescription;
    }

    public void setLabTestDescription(String labTestDescription) {
        LabTestDescription = labTestDescription;
    }

    public String getLabType() {
        return LabType;
    }

    public void setLabType(String labType) {
        LabType = labType;
    }

    public String getLabTestUsage() {
        return LabTestUsage;
    }

    public void setLabTestUsage(String labTestUsage) {
        LabTestUsage = labTestUsage;
    }

    public String getLabTestGroup() {
        return LabTestGroup;
    }

    public void setLabTestGroup(String labTestGroup) {
        LabTestGroup = labTestGroup;
    }

    public String getActiveIND() {
        return ActiveIND;
    }

    public void setActiveIND(String activeIND) {
        ActiveIND = activeIND;
    }
}
