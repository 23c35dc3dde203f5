package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Phone of a clinic created as a hospital branch at sign-up. PhType is "L" (landline) or "M"
 * (mobile).
 */
public class HospitalPhoneRequestDO implements Serializable {

    @SerializedName("PhType")
    private String PhType;
    @SerializedName("PhStateCD")
    private int PhStateCD;
    @SerializedName("PhAreaCD")
    private int PhAreaCD;
    @SerializedName("PhNumber")
    private long PhNumber;

    public void setPhType(String phType) {
        PhType = phType;
    }

    public void setPhStateCD(int phStateCD) {
        PhStateCD = phStateCD;
    }

    public void setPhAreaCD(int phAreaCD) {
        PhAreaCD = phAreaCD;
    }

    public void setPhNumber(long phNumber) {
        PhNumber = phNumber;
    }
}
