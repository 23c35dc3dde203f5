/*
 * Holds a patient's vital readings as Gson maps them from JSON, one String field per key named in
 * each @SerializedName. Every value is text, so the caller must parse any numeric reading, which
 * may also be empty or not a number. Getters and setters only pass values through; nothing is
 * validated or converted.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Vitals implements Serializable {
    @SerializedName("BloodGroup")
    private String BloodGroup;
    /**
     * Height and Weight come from their own keys, separate from HGT and WGT. Each getter returns
     * only its own field, so the two pairs can differ.
     */
    @SerializedName("Height")
    private String Height;
    @SerializedName("Weight")
    private String Weight;
    @SerializedName("HGT")
    private String HGT;
    @SerializedName("WGT")
    private String WGT;
    @SerializedName("TMP")
    private String TMP;
    @SerializedName("BPH")
    private String BPH;
    @SerializedName("BPL")
    private String BPL;
    @SerializedName("PLS")
    private String PLS;
    @SerializedName("SPP")
    private String SPP;
    @SerializedName("LPP")
    private String LPP;
    @SerializedName("SCT")
    private String SCT;
    @SerializedName("SFT")
    private String SFT;
    @SerializedName("SRM")
    private String SRM;
    @SerializedName("BLG")
    private String BLG;
    /**
     * Unlike the other fields, HCF is public and starts as an empty string, not null. The class
     * has an implicit no-argument constructor, so Gson runs this initializer, and JSON without HCF
     * leaves it empty rather than null; an explicit JSON null still sets it to null. Because it is
     * public, it can also be written directly, bypassing setHCF.
     */
    @SerializedName("HCF")
    public String HCF = "";
    @SerializedName("SPO2")
    private String SPO2;
    @SerializedName("PEFR")
    private String PEFR;
    @SerializedName("REPRT")
    private String REPRT;

    public String getREPRT() {
        return REPRT;
    }

    public void setREPRT(String REPRT) {
        this.REPRT = REPRT;
    }

    public String getPEFR() {
        return PEFR;
    }

    public void setPEFR(String PEFR) {
        this.PEFR = PEFR;
    }

    public String getSPO2() {
        return SPO2;
    }

    public void setSPO2(String SPO2) {
        this.SPO2 = SPO2;
    }

    public String getHCF() {
        return HCF;
    }

    public void setHCF(String HCF) {
        this.HCF = HCF;
    }

    public String getPLS() {
        return PLS;
    }

    public void setPLS(String PLS) {
        this.PLS = PLS;
    }

    public String getLPP() {
        return LPP;
    }

    public void setLPP(String LPP) {
        this.LPP = LPP;
    }

    public String getSCT() {
        return SCT;
    }

    public void setSCT(String SCT) {
        this.SCT = SCT;
    }

    public String getSRM() {
        return SRM;
    }

    public void setSRM(String SRM) {
        this.SRM = SRM;
    }

    public String getBLG() {
        return BLG;
    }

    public void setBLG(String BLG) {
        this.BLG = BLG;
    }

    public String getBPH() {
        return BPH;
    }

    public void setBPH(String BPH) {
        this.BPH = BPH;
    }

    public String getBPL() {
        return BPL;
    }

    public void setBPL(String BPL) {
        this.BPL = BPL;
    }

    public String getHGT() {
        return HGT;
    }

    public void setHGT(String HGT) {
        this.HGT = HGT;
    }

    public String getSFT() {
        return SFT;
    }

    public void setSFT(String SFT) {
        this.SFT = SFT;
    }

    public String getSPP() {
        return SPP;
    }

    public void setSPP(String SPP) {
        this.SPP = SPP;
    }

    public String getTMP() {
        return TMP;
    }

    public void setTMP(String TMP) {
        this.TMP = TMP;
    }

    public String getWGT() {
        return WGT;
    }

    public void setWGT(String WGT) {
        this.WGT = WGT;
    }

    public String getBloodGroup() {
        return BloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        BloodGroup = bloodGroup;
    }

    public String getHeight() {
        return Height;
    }

    public void setHeight(String height) {
        Height = height;
    }

    public String getWeight() {
        return Weight;
    }

    public void setWeight(String weight) {
        Weight = weight;
    }
}
