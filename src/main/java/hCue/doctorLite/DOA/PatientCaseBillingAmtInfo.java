package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The amounts of a patient's billing; TotalBalanceCost is what is still due.
 */
public class PatientCaseBillingAmtInfo implements Serializable {

    @SerializedName("TotalBalanceCost")
    private float TotalBalanceCost;

    public float getTotalBalanceCost() {
        return TotalBalanceCost;
    }

    public void setTotalBalanceCost(float totalBalanceCost) {
        TotalBalanceCost = totalBalanceCost;
    }
}
