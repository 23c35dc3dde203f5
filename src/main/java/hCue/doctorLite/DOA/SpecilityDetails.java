/*
 * Carries one specialty code read by Gson from the JSON key SepcialityCode, which must keep that
 * exact spelling to be matched.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SpecilityDetails implements Serializable {
    @SerializedName("SepcialityCode")
    private String SepcialityCode;

    public String getSepcialityCode() {
        return SepcialityCode;
    }

    public void setSepcialityCode(String sepcialityCode) {
        SepcialityCode = sepcialityCode;
    }
}
