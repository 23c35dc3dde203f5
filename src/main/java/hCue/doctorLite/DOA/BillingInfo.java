/*
 * Carries one bill line for Gson to write into the case summary request, each field under the key
 * of its SerializedName annotation. Most fields have only setters. Getters exist for the procedure
 * name, procedure cost, multiply factor, discount amount and balance. Primitive fields that are
 * never set still go out with their defaults: 0 for numbers and false for the flags.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One billing line sent with the case summary. Amounts are in the doctor's currency;
 * BillDate is in epoch milliseconds and InvoiceDate is text such as "2017-3-5".
 */
public class BillingInfo implements Serializable {

    @SerializedName("BillDate")
    private long BillDate;
    @SerializedName("RowID")
    private int RowID;
    /**
     * The ID fields of this class are longs, so an unset procedure, parent, bill or case goes out
     * as 0, not as a missing key.
     */
    @SerializedName("ProcedureID")
    private long ProcedureID;
    @SerializedName("ProcedureName")
    private String ProcedureName;
    @SerializedName("ProcedureCost")
    private float ProcedureCost;
    /**
     * BilledCost, DiscountCost and Previouspaid are ints, while ProcedureCost, AdvancePaid,
     * DiscountAmount and Balance are floats.
     */
    @SerializedName("BilledCost")
    private int BilledCost;
    @SerializedName("DiscountCost")
    private int DiscountCost;
    @SerializedName("ParentProcedureID")
    private long ParentProcedureID;
    @SerializedName("Multiplyfactor")
    private int Multiplyfactor;
    @SerializedName("AdvancePaid")
    private float AdvancePaid;
    /**
     * Status, CostStatus and BilledStatus are primitive booleans, so each one is always sent and
     * reads false until set.
     */
    @SerializedName("Status")
    private boolean Status;
    @SerializedName("DiscountAmount")
    private float DiscountAmount;
    @SerializedName("LinkedBillID")
    private long LinkedBillID;
    @SerializedName("BillID")
    private long BillID;
    @SerializedName("Balance")
    private float Balance;
    @SerializedName("PatientCaseID")
    private long PatientCaseID;
    @SerializedName("CostStatus")
    private boolean CostStatus;
    @SerializedName("Previouspaid")
    private int Previouspaid;
    @SerializedName("PreviousBill")
    private String PreviousBill;
    @SerializedName("LinkPatientCaseID")
    private long LinkPatientCaseID;
    @SerializedName("BilledStatus")
    private boolean BilledStatus;
    /**
     * InvoiceDate is sent as text, while BillDate is a long, so the two dates are set separately
     * and nothing here keeps them in step.
     */
    @SerializedName("InvoiceDate")
    private String InvoiceDate;
    @SerializedName("Llcontainer")
    private String Llcontainer;

    public void setBillDate(long billDate) {
        BillDate = billDate;
    }

    public void setRowID(int rowID) {
        RowID = rowID;
    }

    public void setProcedureID(long procedureID) {
        ProcedureID = procedureID;
    }

    public String getProcedureName() {
        return ProcedureName;
    }

    public void setProcedureName(String procedureName) {
        ProcedureName = procedureName;
    }

    public float getProcedureCost() {
        return ProcedureCost;
    }

    public void setProcedureCost(float procedureCost) {
        ProcedureCost = procedureCost;
    }

    /**
     * The int parameter means a float cost needs an explicit cast, which cuts off the fraction:
     * (int) 250.75f gives 250.
     */
    public void setBilledCost(int billedCost) {
        BilledCost = billedCost;
    }

    public void setDiscountCost(int discountCost) {
        DiscountCost = discountCost;
    }

    public void setParentProcedureID(long parentProcedureID) {
        ParentProcedureID = parentProcedureID;
    }

    public int getMultiplyfactor() {
        return Multiplyfactor;
    }

    /**
     * The multiply factor is an int, so a value that is never set goes out as 0.
     */
    public void setMultiplyfactor(int multiplyfactor) {
        Multiplyfactor = multiplyfactor;
    }

    public void setAdvancePaid(float advancePaid) {
        AdvancePaid = advancePaid;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public float getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(float discountAmount) {
        DiscountAmount = discountAmount;
    }

    public void setLinkedBillID(long linkedBillID) {
        LinkedBillID = linkedBillID;
    }

    public void setBillID(long billID) {
        BillID = billID;
    }

    public float getBalance() {
        return Balance;
    }

    public void setBalance(float balance) {
        Balance = balance;
    }

    public void setPatientCaseID(long patientCaseID) {
        PatientCaseID = patientCaseID;
    }

    public void setCostStatus(boolean costStatus) {
        CostStatus = costStatus;
    }

    public void setPreviouspaid(int previouspaid) {
        Previouspaid = previouspaid;
    }

    public void setPreviousBill(String previousBill) {
        PreviousBill = previousBill;
    }

    public void setLinkPatientCaseID(long linkPatientCaseID) {
        LinkPatientCaseID = linkPatientCaseID;
    }

    public void setBilledStatus(boolean billedStatus) {
        BilledStatus = billedStatus;
    }

    public void setInvoiceDate(String invoiceDate) {
        InvoiceDate = invoiceDate;
    }

    public void setLlcontainer(String llcontainer) {
        Llcontainer = llcontainer;
    }
}
