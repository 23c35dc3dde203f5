/*
 * Holds one visit-reason title from the JSON key VisitRsnTitle, mapped by Gson; it is null when
 * the key is missing.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Visitrows implements Serializable {

    @SerializedName("VisitRsnTitle")
    private String VisitRsnTitle;


    public String getVisitRsnTitle() {
        return VisitRsnTitle;
    }

    public void setVisitRsnTitle(String visitRsnTitle) {
        VisitRsnTitle = visitRsnTitle;
    }
}
