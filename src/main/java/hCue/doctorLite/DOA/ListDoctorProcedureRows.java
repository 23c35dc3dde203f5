/*
 * Describes one row in a doctor's procedure list, read from or written to JSON through Gson using
 * the @SerializedName keys. The fields are independent values with getters, setters and no
 * validation, and the cost flags and the type stay as strings exactly as sent.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListDoctorProcedureRows implements Serializable
{
	@SerializedName("ProcedureID")
	private long ProcedureID;
	@SerializedName("ProcedureName")
	private String ProcedureName;
	/**
	 * Whole units only: Gson cannot read a JSON number with a fractional part such as 12.5 into
	 * this int and fails instead of rounding.
	 */
	@SerializedName("ProcedureCost")
	private int ProcedureCost;
	@SerializedName("DefaultNotes")
	private String DefaultNotes;
	@SerializedName("ActiveIND")
	private String ActiveIND;
	/**
	 * Reads as 0 when the key is absent, the same value an explicit 0 gives, so the two cases
	 * cannot be told apart here.
	 */
	@SerializedName("ParentProcedureID")
	private long ParentProcedureID;
	/**
	 * Kept as text rather than a boolean, as is TaxApplicable, so checks must match the exact
	 * string sent.
	 */
	@SerializedName("MultiplyCost")
	private String MultiplyCost;
	@SerializedName("TaxApplicable")
	private String TaxApplicable;
	@SerializedName("ProcedureType")
	private String ProcedureType;
	
	public long getProcedureID() {
		return ProcedureID;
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
	public int getProcedureCost() {
		return ProcedureCost;
	}
	public void setProcedureCost(int procedureCost) {
		ProcedureCost = procedureCost;
	}
	public String getDefaultNotes() {
		return DefaultNotes;
	}
	public void setDefaultNotes(String defaultNotes) {
		DefaultNotes = defaultNotes;
	}
	public String getActiveIND() {
		return ActiveIND;
	}
	public void setActiveIND(String activeIND) {
		ActiveIND = activeIND;
	}
	public long getParentProcedureID() {
		return ParentProcedureID;
	}
	public void setParentProcedureID(long parentProcedureID) {
		ParentProcedureID = parentProcedureID;
	}
	public String getMultiplyCost() {
		return MultiplyCost;
	}
	public void setMultiplyCost(String multiplyCost) {
		MultiplyCost = multiplyCost;
	}
	public String getTaxApplicable() {
		return TaxApplicable;
	}
	public void setTaxApplicable(String taxApplicable) {
		TaxApplicable = taxApplicable;
	}
	public String getProcedureType() {
		return ProcedureType;
	}
	public void setProcedureType(String procedureType) {
		ProcedureType = procedureType;
	}
}
