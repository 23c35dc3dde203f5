/*
 * Carries a clinic image upload as a Gson-mapped bean. Each field is bound to a JSON key by its
 * @SerializedName rather than by its Java name. The image content travels as the ImageStr string,
 * alongside ImageName, DoctorID and AddressID.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddClinicImageRequest implements Serializable,Cloneable {
    @SerializedName("USRType")
    private String USRType="DOCTOR";
    @SerializedName("DoctorID")
    private int DoctorID;
    @SerializedName("AddressID")
    private int AddressID;
    @SerializedName("ImageName")
    private String ImageName;
    @SerializedName("ImageStr")
    private String ImageStr;

    public String getUSRType() {
        return USRType;
    }

    public void setUSRType(String USRType) {
        this.USRType = USRType;
    }

    public int getDoctorID() {
        return DoctorID;
    }

    public void setDoctorID(int doctorID) {
        DoctorID = doctorID;
    }

    public int getAddressID() {
        return AddressID;
    }

    public void setAddressID(int addressID) {
        AddressID = addressID;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }

    public String getImageStr() {
        return ImageStr;
    }

    public void setImageStr(String imageStr) {
        ImageStr = imageStr;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
