package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One publication of a doctor; Indicator "P" marks a publication.
 */
public class DoctorPublishing implements Serializable, Cloneable {

    @SerializedName("RowID")
    private int RowID;
    @SerializedName("Indicator")
    private String Indicator;
    @SerializedName("Name")
    private String Name;
    @SerializedName("Year")
    private String Year;

    public void setRowID(int rowID) {
        RowID = rowID;
    }

    public void setIndicator(String indicator) {
        Indicator = indicator;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setYear(String year) {
        Year = year;
    }

    /**
     * A shallow copy; every field is a primitive or an immutable String.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
