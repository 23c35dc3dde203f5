/*
 * Holds one parsed billing line, read mostly through getters. Only AdvancePaid, TotalReceivedCost
 * and Balance have setters, so these three are the only values a caller can change after parsing;
 * every other field stays as the lookup returned it.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One billed procedure of a patient as the billing lookup returns it. PreviousBill is "Y" for a
 * bill carried over from an earlier visit and "N" for a follow-up bill. BillDate and InvoiceDate
 * are epoch milliseconds (InvoiceDate 0 when there is none); DiscountCost is a percentage.
 */
public class PatientBillingInfo implements Serializable {

    /**
     * The ID fields are primitives, so a key missing from the answer leaves 0 rather than null;
     * RowID is an int, the other IDs are long.
     */
    @SerializedName("RowID")
    private int RowID;
    @SerializedName("BillID")
    private long BillID;
    @SerializedName("LinkedBillID")
    private long LinkedBillID;
    @SerializedName("PatientCaseID")
    private long PatientCaseID;
    @SerializedName("LinkPatientCaseID")
    private long LinkPatientCaseID;
    @SerializedName("ProcedureID")
    private long ProcedureID;
    @SerializedName("ProcedureName")
    private String ProcedureName;
    /**
     * ProcedureCost, DiscountCost, BilledCost and Balance are float, while AdvancePaid and
     * TotalReceivedCost are int and hold whole amounts only.
     */
    @SerializedName("ProcedureCost")
    private float ProcedureCost;
    @SerializedName("Multiplyfactor")
    private int Multiplyfactor;
    /**
     * DiscountCost 10 means ten percent of the cost, not ten currency units.
     */
    @SerializedName("DiscountCost")
    private float DiscountCost;
    @SerializedName("BilledCost")
    private float BilledCost;
    @SerializedName("AdvancePaid")
    private int AdvancePaid;
    @SerializedName("TotalReceivedCost")
    private int TotalReceivedCost;
    @SerializedName("Balance")
    private float Balance;
    /**
     * PreviousBill is text, so compare it with equals against "Y" or "N"; it is null when the key
     * is absent.
     */
    @SerializedName("PreviousBill")
    private String PreviousBill;
    @SerializedName("BillDate")
    private long BillDate;
    /**
     * Check InvoiceDate for 0 before formatting it, or a missing invoice shows as the epoch start.
     */
    @SerializedName("InvoiceDate")
    private long InvoiceDate;

    public int getRowID() {
        return RowID;
    }

    public long getBillID() {
        return BillID;
    }

    public long getLinkedBillID() {
        return LinkedBillID;
    }

    public long getPatientCaseID() {
        return PatientCaseID;
    }

    public long getLinkPatientCaseID() {
        return LinkPatientCaseID;
    }

    public long getProcedureID() {
        return ProcedureID;
    }

    public String getProcedureName() {
        return ProcedureName;
    }

    public float getProcedureCost() {
        return ProcedureCost;
    }

    public int getMultiplyfactor() {
        return Multiplyfactor;
    }

    public float getDiscountCost() {
        return DiscountCost;
    }

    public float getBilledCost() {
        return BilledCost;
    }

    public int getAdvancePaid() {
        return AdvancePaid;
    }

    public void setAdvancePaid(int advancePaid) {
        AdvancePaid = advancePaid;
    }

    public int getTotalReceivedCost() {
        return TotalReceivedCost;
    }

    public void setTotalReceivedCost(int totalReceivedCost) {
        TotalReceivedCost = totalReceivedCost;
    }

    public float getBalance() {
        return Balance;
    }

    public void setBalance(float balance) {
        Balance = balance;
    }

    public String getPreviousBill() {
        return PreviousBill;
    }

    public long getBillDate() {
        return BillDate;
    }

    public long getInvoiceDate() {
        return InvoiceDate;
    }
}
