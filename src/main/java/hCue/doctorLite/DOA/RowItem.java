/*
 * Wraps a single PracticeCondition so that a JSON element with a PracticeCondition key maps onto
 * it through Gson; the field stays null when that key is absent.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RowItem implements Serializable {
    @SerializedName("PracticeCondition")
    private PracticeCondition practiceCondition;

    public PracticeCondition getPracticeCondition() {
        return practiceCondition;
    }

    public void setPracticeCondition(PracticeCondition practiceCondition) {
        this.practiceCondition = practiceCondition;
    }
}
