/*
 * Bundles one case's prescriptions, notes, billing, payment, communication and case-extension data
 * into a single Serializable object, whose JSON form uses the keys named in @SerializedName. It
 * holds state only: each setter stores the reference it is given and each getter returns that same
 * reference. A list changed after being set therefore changes the request too. Null fields are
 * left out by Gson's default serialization, while USRId, a primitive, is always written, as 0 when
 * unset.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.BillingInfo;
import hCue.doctorLite.DOA.CommCenter;
import hCue.doctorLite.DOA.DentalCasePrescription;
import hCue.doctorLite.DOA.LabCasePresDO;
import hCue.doctorLite.DOA.MedicalCasePrescription;
import hCue.doctorLite.DOA.NotesPatientCase;
import hCue.doctorLite.DOA.PatientBillingRow;
import hCue.doctorLite.DOA.PaymentInfo;
import hCue.doctorLite.DOA.TreatmentImageUploadDO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of this class also needs every non-null referenced DOA object to be
 * serializable, or writeObject fails with NotSerializableException.
 */
public class SummaryRequest implements Serializable {
    @SerializedName("MedicalCasePrescription")
    private MedicalCasePrescription medicalCasePrescription;

    @SerializedName("commCenter")
    private CommCenter commCenter;

    @SerializedName("USRType")
    private String USRType;


    @SerializedName("PaymentInfo")
    private PaymentInfo paymentInfo;
    @SerializedName("BillingInfo")
    private ArrayList<BillingInfo> billingInfos;
    @SerializedName("PatientCase")
    private NotesPatientCase patientCase;

    @SerializedName("LabCasePrescription")
    private ArrayList<LabCasePresDO> labCasePrescriptions;
    @SerializedName("USRId")
    private int USRId;

    /**
     * All three list fields stay null rather than empty until set, so readers must check for null
     * before iterating.
     */
    @SerializedName("DentalCasePrescription")
    private ArrayList<DentalCasePrescription> dentalCasePrescriptions ;
    private PatientBillingRow patientBillingRow;
    private PatientBillingRow Fallowupbilling;
    /**
     * Starts as an empty TreatmentImageUploadDO, so getPatientcaseextn returns null only if null
     * is explicitly set, and Gson writes this object even when the caller never touches it.
     */
    @SerializedName("patientcaseextn")
    private TreatmentImageUploadDO patientcaseextn=new TreatmentImageUploadDO();

    public ArrayList<DentalCasePrescription> getDentalCasePrescriptions() {
        return dentalCasePrescriptions;
    }

    public void setDentalCasePrescriptions(ArrayList<DentalCasePrescription> dentalCasePrescriptions) {
        this.dentalCasePrescriptions = dentalCasePrescriptions;
    }

    public PatientBillingRow getPatientBillingRow() {
        return patientBillingRow;
    }

    public void setPatientBillingRow(PatientBillingRow patientBillingRow) {
        this.patientBillingRow = patientBillingRow;
    }

    public PatientBillingRow getFallowupbilling() {
        return Fallowupbilling;
    }

    public void setFallowupbilling(PatientBillingRow fallowupbilling) {
        Fallowupbilling = fallowupbilling;
    }

    public ArrayList<LabCasePresDO> getLabCasePrescriptions()
    {
        return labCasePrescriptions;
    }

    public void setLabCasePrescriptions(ArrayList<LabCasePresDO> labCasePrescriptions)
    {
        this.labCasePrescriptions = labCasePrescriptions;
    }

    public CommCenter getCommCenter() {
        return commCenter;
    }

    public void setCommCenter(CommCenter commCenter) {
        this.commCenter = commCenter;
    }

    public int getUSRId() {
        return USRId;
    }

    public void setUSRId(int USRId) {
        this.USRId = USRId;
    }

    public String getUSRType() {
        return USRType;
    }

    public void setUSRType(String USRType) {
        this.USRType = USRType;
    }

    public NotesPatientCase getPatientCase() {
        return patientCase;
    }

    public void setPatientCase(NotesPatientCase patientCase) {
        this.patientCase = patientCase;
    }

    public MedicalCasePrescription getMedicalCasePrescription() {
        return medicalCasePrescription;
    }

    public void setMedicalCasePrescription(MedicalCasePrescription medicalCasePrescription) {
        this.medicalCasePrescription = medicalCasePrescription;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public void setPaymentInfo(PaymentInfo paymentInfo) {
        this.paymentInfo = paymentInfo;
    }

    public ArrayList<BillingInfo> getBillingInfos() {
        return billingInfos;
    }

    public void setBillingInfos(ArrayList<BillingInfo> billingInfos) {
        this.billingInfos = billingInfos;
    }

    public TreatmentImageUploadDO getPatientcaseextn() {
        return patientcaseextn;
    }

    public void setPatientcaseextn(TreatmentImageUploadDO patientcaseextn) {
        this.patientcaseextn = patientcaseextn;
    }
}
