/*
 * Groups the prescription lines for one pharmacy with its workflow status, id and display name.
 * Gson maps the list to the JSON key addUpdateRecord, not prescriptionDOs, so the Java name
 * differs from the name on the wire.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MedicalCasePrescription  implements Serializable
{
	@SerializedName("PharmaWrkFlowStatusID")
	private String PharmaWrkFlowStatusID;
	@SerializedName("addUpdateRecord")
	private ArrayList<PrescriptionDO> prescriptionDOs;
	private String pharmaName;
	@SerializedName("PharmaID")
	private Integer PharmaID;

	public String getPharmaName()
	{
		return pharmaName;
	}
	public void setPharmaName(String pharmaName)
	{
		this.pharmaName = pharmaName;
	}
	
	public ArrayList<PrescriptionDO> getPrescriptionDOs() {
		return prescriptionDOs;
	}
	
	public void setPrescriptionDOs(ArrayList<PrescriptionDO> prescriptionDOs) {
		this.prescriptionDOs = prescriptionDOs;
	}
	
	public String getPharmaWrkFlowStatusID() {
		return PharmaWrkFlowStatusID;
	}
	
	public void setPharmaWrkFlowStatusID(String pharmaWrkFlowStatusID) {
		PharmaWrkFlowStatusID = pharmaWrkFlowStatusID;
	}

	public Integer getPharmaID() {
		return PharmaID;
	}

	public void setPharmaID(Integer pharmaID) {
		PharmaID = pharmaID;
	}
}
