package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The lab lookup answer: the list envelope whose "rows" are the doctor's lab partners.
 */
public class LabTestResponseDO1 implements Serializable {

    @SerializedName("rows")
    private ArrayList<LabTestResponseDO> rows;

    public ArrayList<LabTestResponseDO> getRows() {
        return rows;
    }
}
