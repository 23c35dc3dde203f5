package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Extended details of a clinic address sent at sign-up: where it is and the hospital branch that
 * addHospitalBranch created for it.
 */
public class ExtLDetails implements Serializable {

    @SerializedName("Latitude")
    private String Latitude;
    @SerializedName("Longitude")
    private String Longitude;
    @SerializedName("HospitalID")
    private int HospitalID;
    @SerializedName("HospitalInfo")
    private HospitalInfoDO HospitalInfo;

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setHospitalID(int hospitalID) {
        HospitalID = hospitalID;
    }

    public void setHospitalInfo(HospitalInfoDO hospitalInfo) {
        HospitalInfo = hospitalInfo;
    }
}
