/*
 * Holds one medicine row in a search result, with its name, strength, type, stock and item id,
 * read by Gson from the @SerializedName keys. Strength stays as text, so values keep whatever
 * units the response writes.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MedicineListingResponseDO implements Serializable{
	@SerializedName("Medicine")
	private String Medicine;
	@SerializedName("Strength")
	private String Strength;
	@SerializedName("MedicineType")
	private String MedicineType;
	/**
	 * An int that reads as 0 both when the stock is zero and when the key is missing.
	 */
	@SerializedName("AvailableStock")
	private int AvailableStock;
	@SerializedName("MedicineItemID")
	private int MedicineItemID;

	public String getMedicine() {
		return Medicine;
	}
	public void setMedicine(String medicine) {
		Medicine = medicine;
	}
	public String getStrength() {
		return Strength;
	}
	public void setStrength(String strength) {
		Strength = strength;
	}
	public String getMedicineType() {
		return MedicineType;
	}
	public void setMedicineType(String medicineType) {
		MedicineType = medicineType;
	}
	public int getAvailableStock() {
		return AvailableStock;
	}
	public void setAvailableStock(int availableStock) {
		AvailableStock = availableStock;
	}
	public int getMedicineItemID() {
		return MedicineItemID;
	}
	public void setMedicineItemID(int medicineItemID) {
		MedicineItemID = medicineItemID;
	}
}
