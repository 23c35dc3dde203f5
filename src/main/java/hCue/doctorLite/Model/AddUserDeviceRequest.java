/*
 * Gson-mapped request with preset client and app types, a UUID, and a single integer sent under
 * the plural key IDs.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

public class AddUserDeviceRequest {

    @SerializedName("ClientType")
    private String ClientType="DOCTOR";

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        ClientType = clientType;
    }

    @SerializedName("AppType")
    private String AppType="DOCTORLITE";

    @SerializedName("UUID")
    private String UUID;

    @SerializedName("IDs")
    private int IDs;

    public int getIDs() {
        return IDs;
    }

    public void setIDs(int IDs) {
        this.IDs = IDs;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }
}
