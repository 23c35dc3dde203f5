/*
 * Describes a device registration for Gson. User type, client type and app type are preset, and
 * setters fill in the device identifiers, the user ID and an ID array.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

public class AddUserDevice {

    @SerializedName("USRType")
    private String USRType="DOCTOR";

    public String getUSRType() {
        return USRType;
    }

    public void setUSRType(String USRType) {
        this.USRType = USRType;
    }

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

    @SerializedName("DeviceID")
    private String DeviceID;

    @SerializedName("UUID")
    private String UUID;

    @SerializedName("USRId")
    private int USRId;

    @SerializedName("IDs")
    private int[] IDs;

    public String getDeviceID() {
        return DeviceID;
    }

    public void setDeviceID(String deviceID) {
        DeviceID = deviceID;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String UUID) {
        this.UUID = UUID;
    }

    public int getUSRId() {
        return USRId;
    }

    public void setUSRId(int USRId) {
        this.USRId = USRId;
    }

    public int[] getIDs() {
        return IDs;
    }

    public void setIDs(int[] IDs) {
        this.IDs = IDs;
    }
}
