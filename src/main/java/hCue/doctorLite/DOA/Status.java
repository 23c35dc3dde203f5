/*
 * Holds three status values mapped by Gson from JSON, each kept as a String. isVitalsCaptured and
 * isBuild are text rather than booleans, so callers compare their contents, and absent keys leave
 * them null.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Status implements Serializable {
    @SerializedName("isVitalsCaptured")
    private String isVitalsCaptured;
    @SerializedName("isBuild")
    private String isBuild;
    @SerializedName("createdTime")
    private String createdTime;

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getIsBuild() {
        return isBuild;
    }

    public void setIsBuild(String isBuild) {
        this.isBuild = isBuild;
    }

    public String getIsVitalsCaptured() {
        return isVitalsCaptured;
    }

    public void setIsVitalsCaptured(String isVitalsCaptured) {
        this.isVitalsCaptured = isVitalsCaptured;
    }
}
