/*
 * Carries one phone number of a clinic address in the shape Gson reads and writes, split into
 * country, state and area codes plus the number itself. RowID, PhAreaCD, PrimaryIND and
 * PublicDisplay have no getter, so they are only filled for sending.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One phone entry of a clinic address. PhType is 'M' for a mobile and 'L' for a landline.
 */
public class AddressCommunication implements Serializable {

    /**
     * An int, so a row that is never set goes out as 0.
     */
    @SerializedName("RowID")
    private int RowID;
    /**
     * Gson writes a char field as a one-character JSON string, for example "M".
     */
    @SerializedName("PhType")
    private char PhType;
    @SerializedName("PhCntryCD")
    private String PhCntryCD;
    @SerializedName("PhStateCD")
    private String PhStateCD;
    @SerializedName("PhAreaCD")
    private String PhAreaCD;
    @SerializedName("PhNumber")
    private String PhNumber;
    /**
     * PrimaryIND and PublicDisplay are one-character flags like PhType; an unset char is the zero
     * character, not a letter.
     */
    @SerializedName("PrimaryIND")
    private char PrimaryIND;
    @SerializedName("PublicDisplay")
    private char PublicDisplay;

    public void setRowID(int rowID) {
        RowID = rowID;
    }

    public char getPhType() {
        return PhType;
    }

    public void setPhType(char phType) {
        PhType = phType;
    }

    public String getPhCntryCD() {
        return PhCntryCD;
    }

    public void setPhCntryCD(String phCntryCD) {
        PhCntryCD = phCntryCD;
    }

    public String getPhStateCD() {
        return PhStateCD;
    }

    public void setPhStateCD(String phStateCD) {
        PhStateCD = phStateCD;
    }

    public void setPhAreaCD(String phAreaCD) {
        PhAreaCD = phAreaCD;
    }

    public String getPhNumber() {
        return PhNumber;
    }

    public void setPhNumber(String phNumber) {
        PhNumber = phNumber;
    }

    public void setPrimaryIND(char primaryIND) {
        PrimaryIND = primaryIND;
    }

    public void setPublicDisplay(char publicDisplay) {
        PublicDisplay = publicDisplay;
    }
}
