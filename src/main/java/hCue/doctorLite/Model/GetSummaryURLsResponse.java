package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One printout of a case: its type ("SUMMARY", "BILLING" or "PRESCRIPTN"), its Status
 * ("Completed" once rendered) and the URL of the document.
 */
public class GetSummaryURLsResponse implements Serializable {

    @SerializedName("PrintType")
    private String PrintType;

    @SerializedName("Status")
    private String Status;

    @SerializedName("Url")
    private String Url;

    public String getPrintType() {
        return PrintType;
    }

    public String getStatus() {
        return Status;
    }

    public String getUrl() {
        return Url;
    }
}
