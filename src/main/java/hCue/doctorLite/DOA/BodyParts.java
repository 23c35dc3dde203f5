package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The part of the mouth a dental prescription is for. ID holds the selected teeth or gum
 * sections as a comma separated list, e.g. "11,12"; Desc is "Teeth", "Gums Up" or "Gums Down".
 */
public class BodyParts implements Serializable {

    @SerializedName("ID")
    private String ID;
    @SerializedName("Desc")
    private String Desc;

    public String getID() {
        return ID;
    }

    public void setID(String iD) {
        ID = iD;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }
}
