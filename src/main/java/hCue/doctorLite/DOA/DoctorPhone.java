/*
 * A phone number carried through Gson in parts: country, state and area codes, plus the number
 * itself.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A phone number of a doctor or patient. PhType is 'M' for a mobile and 'L' for a landline.
 */
public class DoctorPhone implements Serializable {

    @SerializedName("PhCntryCD")
    private int PhCntryCD;
    /**
     * A char field, which Gson writes as a one-character string such as "M".
     */
    @SerializedName("PhType")
    private char PhType;
    @SerializedName("PhStateCD")
    private int PhStateCD;
    @SerializedName("PhAreaCD")
    private int PhAreaCD;
    /**
     * A boxed Long, unlike the int codes, so it is null when the JSON has no number. Unboxing a
     * null getPhNumber() into a long throws NullPointerException.
     */
    @SerializedName("PhNumber")
    private Long PhNumber;

    public int getPhCntryCD() {
        return PhCntryCD;
    }

    public void setPhCntryCD(int phCntryCD) {
        PhCntryCD = phCntryCD;
    }

    public char getPhType() {
        return PhType;
    }

    public void setPhType(char phType) {
        PhType = phType;
    }

    /**
     * The state and area codes are write-only; they are set for sending and never read here.
     */
    public void setPhStateCD(int phStateCD) {
        PhStateCD = phStateCD;
    }

    public void setPhAreaCD(int phAreaCD) {
        PhAreaCD = phAreaCD;
    }

    public Long getPhNumber() {
        return PhNumber;
    }

    public void setPhNumber(Long phNumber) {
        PhNumber = phNumber;
    }
}
