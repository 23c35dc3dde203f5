/*
 * Carries an upgrade payload that Gson turns into JSON, combining a request object, a details
 * block, a phone list and a settings block with the USRType and USRId pair. Callers fill it
 * through setters before serializing; any reference field left unset is null and, under Gson's
 * default settings, is left out of the output.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.DoctorDetailsNew;
import hCue.doctorLite.DOA.DoctorPhone;
import hCue.doctorLite.DOA.DoctorRequestObj;
import hCue.doctorLite.DOA.DoctorSetting;

import java.io.Serializable;
import java.util.ArrayList;

public class DoctorUpgradeRequest implements Serializable {
	@SerializedName("DoctorRequestObj")
	private DoctorRequestObj doctorRequestObj;
	@SerializedName("doctorDetails")
	private DoctorDetailsNew doctorDetails;
	@SerializedName("DoctorPhone")
	private ArrayList<DoctorPhone> arrayDoctorPhones;
	@SerializedName("DoctorSettings")
	private DoctorSetting doctorSetting;
	/**
	 * Starts as DOCTOR, so the key is sent with that value unless a caller overrides it through
	 * setUSRType.
	 */
	@SerializedName("USRType")
	private String USRType = "DOCTOR";
	/**
	 * A primitive, so it is written as 0 when setUSRId was never called rather than being omitted.
	 */
	@SerializedName("USRId")
	private int USRId ;

	public String getUSRType() {
		return USRType;
	}

	public void setUSRType(String USRType) {
		this.USRType = USRType;
	}
	public DoctorDetailsNew getDoctorDetails() {
		return doctorDetails;
	}

	public void setDoctorDetails(DoctorDetailsNew doctorDetails) {
		this.doctorDetails = doctorDetails;
	}

	public ArrayList<DoctorPhone> getArrayDoctorPhones() {
		return arrayDoctorPhones;
	}

	public void setArrayDoctorPhones(ArrayList<DoctorPhone> arrayDoctorPhones) {
		this.arrayDoctorPhones = arrayDoctorPhones;
	}



	public DoctorSetting getDoctorSetting() {
		return doctorSetting;
	}

	public void setDoctorSetting(DoctorSetting doctorSetting) {
		this.doctorSetting = doctorSetting;
	}


	public int getUSRId() {
		return USRId;
	}

	public void setUSRId(int USRId) {
		this.USRId = USRId;
	}

	public DoctorRequestObj getDoctorRequestObj() {
		return doctorRequestObj;
	}

	public void setDoctorRequestObj(DoctorRequestObj doctorRequestObj) {
		this.doctorRequestObj = doctorRequestObj;
	}
}
