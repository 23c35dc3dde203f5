/*
 * Reads a reply that carries a record ID, the creating user's ID and type, and a device ID, UUID
 * and client type, mapped by Gson from the keys in @SerializedName.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

public class getAddUserReponse {
    /**
     * ID and CrtUSR are primitive ints, so a missing key leaves them at 0, while missing String
     * fields stay null.
     */
    @SerializedName("ID")
    private int ID;

    @SerializedName("CrtUSR")
    private int CrtUSR;

    @SerializedName("DeviceID")
    private String DeviceID;

    @SerializedName("UUID")
    private String UUID;

    @SerializedName("ClientType")
    private String ClientType;


    @SerializedName("CrtUSRType")
    private String CrtUSRType;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getCrtUSR() {
        return CrtUSR;
    }

    public void setCrtUSR(int crtUSR) {
        CrtUSR = crtUSR;
    }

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

    public String getClientType() {
        return ClientType;
    }

    public void setClientType(String clientType) {
        ClientType = clientType;
    }

    public String getCrtUSRType() {
        return CrtUSRType;
    }

    public void setCrtUSRType(String crtUSRType) {
        CrtUSRType = crtUSRType;
    }
}
