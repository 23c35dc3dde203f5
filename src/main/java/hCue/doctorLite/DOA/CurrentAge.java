/*
 * Holds an age that Gson fills from the "Year" and "Month" keys; with no setters, both getters
 * return 0 until then.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * An age in whole years plus months.
 */
public class CurrentAge implements Serializable {

    @SerializedName("Year")
    private int Year;
    @SerializedName("Month")
    private int Month;

    public int getYear() {
        return Year;
    }

    public int getMonth() {
        return Month;
    }
}
