package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One medical or dental history answer stored with a patient case.
 */
public class HistoryRecord implements Serializable {

    @SerializedName("HistoryID")
    private int HistoryID;
    @SerializedName("Description")
    private String Description;
    @SerializedName("Notes")
    private String Notes;
    @SerializedName("Selection")
    private String Selection;
    @SerializedName("SpecialityCD")
    private String SpecialityCD;

    public int getHistoryID() {
        return HistoryID;
    }

    public String getDescription() {
        return Description;
    }

    public String getNotes() {
        return Notes;
    }

    public String getSelection() {
        return Selection;
    }

    public String getSpecialityCD() {
        return SpecialityCD;
    }

    /**
     * Matches a history row by HistoryID, like MedhistoryRow.equals, so that
     * ArrayList&lt;MedhistoryRow&gt;.indexOf(record) finds the row of this record.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof HistoryRecord) {
            return HistoryID == ((HistoryRecord) other).getHistoryID();
        } else if (other instanceof MedhistoryRow) {
            return HistoryID == ((MedhistoryRow) other).getHistoryID();
        } else {
            return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        return HistoryID;
    }
}
