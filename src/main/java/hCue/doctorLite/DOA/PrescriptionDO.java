/*
 * Represents one medicine line in a prescription template, serialised with Gson and held in the
 * TemplateDetails lists of PrescriptionRequestDO and PrescriptionResponseDO. Several fields start
 * with non-null defaults: a workflow status of INIT, and the string 0 for the four dosage slots
 * and the day interval. A freshly built object therefore already serialises with those values.
 * When Gson reads JSON into an instance made through the no-argument constructor, keys missing
 * from the input leave these defaults in place. The accessors do no validation or conversion.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrescriptionDO implements Serializable {

    /**
     * This field has no SerializedName, so under Gson's default naming it is written and read
     * under its own field name. It is typed as a String.
     */
    private String Rowtimemilliseconds;

    @SerializedName("RowID")
    private int RowID;
    /**
     * Starts at INIT, so a new line carries that status unless a setter or the JSON replaces it.
     */
    @SerializedName("PharmaWrkFlowStatusID")
    private String PharmaWrkFlowStatusID="INIT";
    @SerializedName("Medicine")
    private String Medicine;
    /**
     * A single boolean encodes the choice between two timings; this class does not fix which
     * timing true stands for.
     */
    @SerializedName("BeforeAfter")
    private boolean BeforeAfter;
    @SerializedName("NumberofDays")
    private int NumberofDays;
    @SerializedName("DayMode")
    private String DayMode;
    /**
     * Defaults to the string 0 rather than null, so serialisation emits a value unless a setter
     * stores null.
     */
    @SerializedName("DosageDayInterval")
    private String DosageDayInterval="0";
    /**
     * The four dosage slots are independent strings that default to 0. For any slot never set, a
     * reader sees 0 in the JSON, not a missing key.
     */
    @SerializedName("Dosage1")
    private String Dosage1="0";
    @SerializedName("Dosage2")
    private String Dosage2="0";
    @SerializedName("Dosage3")
    private String Dosage3="0";
    @SerializedName("Dosage4")
    private String Dosage4="0";
    @SerializedName("Manufacturer")
    private String Manufacturer;
    @SerializedName("Diagnostic")
    private String Diagnostic;
    /**
     * Quantity and SoldCount are primitive ints, so they read 0 when they are absent from the JSON
     * or never set.
     */
    @SerializedName("Quantity")
    private int Quantity;
    /**
     * As a float, a price read from the JSON is rounded to about seven significant digits.
     */
    @SerializedName("MRP")
    private float MRP;
    @SerializedName("MedicineGenericName")
    private String MedicineGenericName;
    @SerializedName("MedicineContainer")
    private String MedicineContainer;
    @SerializedName("MedicineType")
    private String MedicineType;
    /**
     * As a primitive boolean, this is false whenever the key is absent.
     */
    @SerializedName("NewMedicine")
    private boolean NewMedicine;
    @SerializedName("SoldCount")
    private int SoldCount;
    public String getRowtimemilliseconds() {
        return Rowtimemilliseconds;
    }

    public void setRowtimemilliseconds(String rowtimemilliseconds) {
        Rowtimemilliseconds = rowtimemilliseconds;
    }

    public int getRowID() {
        return RowID;
    }

    public void setRowID(int rowID) {
        RowID = rowID;
    }

    public String getPharmaWrkFlowStatusID() {
        return PharmaWrkFlowStatusID;
    }

    public void setPharmaWrkFlowStatusID(String pharmaWrkFlowStatusID) {
        PharmaWrkFlowStatusID = pharmaWrkFlowStatusID;
    }

    public String getMedicine() {
        return Medicine;
    }

    public void setMedicine(String medicine) {
        Medicine = medicine;
    }

    public boolean isBeforeAfter() {
        return BeforeAfter;
    }

    public void setBeforeAfter(boolean beforeAfter) {
        BeforeAfter = beforeAfter;
    }

    public int getNumberofDays() {
        return NumberofDays;
    }

    public void setNumberofDays(int numberofDays) {
        NumberofDays = numberofDays;
    }

    public String getDayMode() {
        return DayMode;
    }

    public void setDayMode(String dayMode) {
        DayMode = dayMode;
    }

    public String getDosageDayInterval() {
        return DosageDayInterval;
    }

    public void setDosageDayInterval(String dosageDayInterval) {
        DosageDayInterval = dosageDayInterval;
    }

    public String getDosage1() {
        return Dosage1;
    }

    public void setDosage1(String dosage1) {
        Dosage1 = dosage1;
    }

    public String getDosage2() {
        return Dosage2;
    }

    public void setDosage2(String dosage2) {
        Dosage2 = dosage2;
    }

    public String getDosage3() {
        return Dosage3;
    }

    public void setDosage3(String dosage3) {
        Dosage3 = dosage3;
    }

    public String getDosage4() {
        return Dosage4;
    }

    public void setDosage4(String dosage4) {
        Dosage4 = dosage4;
    }

    public String getManufacturer() {
        return Manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        Manufacturer = manufacturer;
    }

    public String getDiagnostic() {
        return Diagnostic;
    }

    public void setDiagnostic(String diagnostic) {
        Diagnostic = diagnostic;
    }

    public int getQuantity() {
        return Quantity;
    }

    public void setQuantity(int quantity) {
        Quantity = quantity;
    }

    public float getMRP() {
        return MRP;
    }

    public void setMRP(float MRP) {
        this.MRP = MRP;
    }

    public String getMedicineGenericName() {
        return MedicineGenericName;
    }

    public void setMedicineGenericName(String medicineGenericName) {
        MedicineGenericName = medicineGenericName;
    }

    public String getMedicineContainer() {
        return MedicineContainer;
    }

    public void setMedicineContainer(String medicineContainer) {
        MedicineContainer = medicineContainer;
    }

    public String getMedicineType() {
        return MedicineType;
    }

    public void setMedicineType(String medicineType) {
        MedicineType = medicineType;
    }

    public boolean isNewMedicine() {
        return NewMedicine;
    }

    public void setNewMedicine(boolean newMedicine) {
        NewMedicine = newMedicine;
    }

    public int getSoldCount() {
        return SoldCount;
    }

    public void setSoldCount(int soldCount) {
        SoldCount = soldCount;
    }
}
