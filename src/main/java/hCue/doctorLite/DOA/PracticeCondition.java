/*
 * Describes one condition entry, identified by CndID, with a text description and status strings,
 * each bound to its JSON key by Gson; RowItem nests one of these under the PracticeCondition key.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PracticeCondition  implements Serializable{
    @SerializedName("CndID")
    private int CndID;
    @SerializedName("CndDesc")
    private String CndDesc;
    /**
     * ActiveIND and IsPrivate are stored as strings, not booleans, so callers must compare them
     * against whatever flag text the JSON uses.
     */
    @SerializedName("ActiveIND")
    private String ActiveIND;
    @SerializedName("AddedBy")
    private String AddedBy;
    @SerializedName("IsPrivate")
    private String IsPrivate;

    public String getActiveIND() {
        return ActiveIND;
    }

    public void setActiveIND(String activeIND) {
        ActiveIND = activeIND;
    }

    public String getAddedBy() {
        return AddedBy;
    }

    public void setAddedBy(String addedBy) {
        AddedBy = addedBy;
    }

    public String getCndDesc() {
        return CndDesc;
    }

    public void setCndDesc(String cndDesc) {
        CndDesc = cndDesc;
    }

    public int getCndID() {
        return CndID;
    }

    public void setCndID(int cndID) {
        CndID = cndID;
    }

    public String getIsPrivate() {
        return IsPrivate;
    }

    public void setIsPrivate(String isPrivate) {
        IsPrivate = isPrivate;
    }
}
