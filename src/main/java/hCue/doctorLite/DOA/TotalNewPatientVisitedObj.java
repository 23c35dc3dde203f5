/*
 * Holds one row of a visited-patients listing as mapped by Gson from JSON: patient type,
 * treatment, doctor name, branch and patient name. Each is a String under the key in its
 * @SerializedName.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TotalNewPatientVisitedObj implements Serializable {

    /**
     * PatientType is free text, not an enum, so checks on it must compare strings. A missing key
     * leaves it null, as with every field here.
     */
    @SerializedName("PatientType")
    private String PatientType;

    @SerializedName("Treatment")
    private String Treatment;

    @SerializedName("DoctorName")
    private String DoctorName;

    @SerializedName("Branch")
    private String Branch;

    @SerializedName("PatientName")
    private String PatientName;

    public String getBranch() {
        return Branch;
    }

    public void setBranch(String branch) {
        Branch = branch;
    }

    public String getDoctorName() {
        return DoctorName;
    }

    public void setDoctorName(String doctorName) {
        DoctorName = doctorName;
    }

    public String getTreatment() {
        return Treatment;
    }

    public void setTreatment(String treatment) {
        Treatment = treatment;
    }

    public String getPatientType() {
        return PatientType;
    }

    public void setPatientType(String patientType) {
        PatientType = patientType;
    }

    public String getPatientName() {
        return PatientName;
    }

    public void setPatientName(String patientName) {
        PatientName = patientName;
    }
}
