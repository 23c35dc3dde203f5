package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Answer to adding a clinic as a hospital branch: the generated hospital ID and codes, read under
 * "HospitalAddress". HospitalID comes as text; the caller parses it.
 */
public class HospitalDetailsResponseDO1 implements Serializable {

    @SerializedName("HospitalAddress")
    private HospitalAddress hospitalAddress;

    public HospitalAddress getHospitalAddress() {
        return hospitalAddress;
    }

    public static class HospitalAddress implements Serializable {
        @SerializedName("HospitalID")
        private String HospitalID;
        @SerializedName("HospitalCode")
        private String HospitalCode;
        @SerializedName("BranchCode")
        private String BranchCode;

        public String getHospitalID() {
            return HospitalID;
        }

        public String getHospitalCode() {
            return HospitalCode;
        }

        public String getBranchCode() {
            return BranchCode;
        }
    }
}
