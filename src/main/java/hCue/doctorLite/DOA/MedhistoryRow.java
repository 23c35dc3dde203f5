/*
 * Represents a medical history entry, mixing fields read from JSON with screen-side state such as
 * the notes, tick, risk and atnotes values. Identity is the history id alone: equals and hashCode
 * both use HistoryID, so entries with the same id count as the same in lists and hash sets,
 * whatever their other fields hold.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedhistoryRow implements Serializable
{
	@SerializedName("HistoryID")
	private int HistoryID;
	@SerializedName("doctorID")
	private int doctorID;
	@SerializedName("SpecialityCD")
	private String SpecialityCD;
	@SerializedName("IsPrivate")
	private String IsPrivate;
	@SerializedName("DefaultOrder")
	private int DefaultOrder;
	@SerializedName("ActiveIND")
	private String ActiveIND;
	@SerializedName("Description")
	private String Description;
	
	private String Notes;
	private boolean tick;
	public String getNotes() {
		return Notes;
	}

	public void setNotes(String notes) {
		Notes = notes;
	}

	private boolean risk;
	private boolean atnotes;
	public boolean isAtnotes()
	{
		return atnotes;
	}

	public void setAtnotes(boolean atnotes) {
		this.atnotes = atnotes;
	}

	public boolean isTick() {
		return tick;
	}
	
	public void setTick(boolean tick) {
		this.tick = tick;
	}
	
	public boolean isRisk() {
		return risk;
	}

	public void setRisk(boolean risk) {
		this.risk = risk;
	}

	public String getActiveIND() {
		return ActiveIND;
	}
	
	public void setActiveIND(String activeIND) {
		ActiveIND = activeIND;
	}
	
	public int getDefaultOrder() {
		return DefaultOrder;
	}
	
	public void setDefaultOrder(int defaultOrder) {
		DefaultOrder = defaultOrder;
	}
	
	public String getDescription() {
		return Description;
	}
	
	public void setDescription(String description) {
		Description = description;
	}
	
	public int getDoctorID() {
		return doctorID;
	}
	
	public void setDoctorID(int doctorID) {
		this.doctorID = doctorID;
	}
	
	public int getHistoryID() {
		return HistoryID;
	}
	
	public void setHistoryID(int historyID) {
		HistoryID = historyID;
	}
	
	public String getIsPrivate() {
		return IsPrivate;
	}
	
	public void setIsPrivate(String isPrivate) {
		IsPrivate = isPrivate;
	}
	
	public String getSpecialityCD() {
		return SpecialityCD;
	}
	
	public void setSpecialityCD(String specialityCD) {
		SpecialityCD = specialityCD;
	}

	@Override
	public boolean equals(Object other) {
		if (other instanceof HistoryRecord) {
			return HistoryID == ((HistoryRecord) other).getHistoryID();
		}else if(other instanceof MedhistoryRow){
			return HistoryID == ((MedhistoryRow) other).getHistoryID();
		}else{
			return super.equals(other);
		}
	}

	@Override
	public int hashCode() {
		return HistoryID;
	}
}
