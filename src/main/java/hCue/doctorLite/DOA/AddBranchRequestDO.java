/*
 * Holds the three parts of a new-branch request, which Gson writes under the key given by each
 * SerializedName annotation. The class has setters only, so callers fill it before sending. A part
 * that is never set stays null.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request body of addHospitalBranch: the clinic as a hospital with its address and phones.
 */
public class AddBranchRequestDO implements Serializable {

    @SerializedName("HospitalDetails")
    private HospitalDetailsDO HospitalDetails;
    @SerializedName("HospitalAddress")
    private HospitalAddressRequestDO HospitalAddress;
    /**
     * A list, so one request can carry several phone entries for the branch.
     */
    @SerializedName("HospitalPhone")
    private ArrayList<HospitalPhoneRequestDO> HospitalPhone;

    public void setHospitalDetails(HospitalDetailsDO hospitalDetails) {
        HospitalDetails = hospitalDetails;
    }

    public void setHospitalAddress(HospitalAddressRequestDO hospitalAddress) {
        HospitalAddress = hospitalAddress;
    }

    public void setHospitalPhone(ArrayList<HospitalPhoneRequestDO> hospitalPhone) {
        HospitalPhone = hospitalPhone;
    }
}
