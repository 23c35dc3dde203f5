/*
 * Request body for deleting photos of one clinic address of a doctor, identified by DoctorID and
 * AddressID. DeleteAll starts as 'Y', so every request sends that flag unless it is changed, and
 * the image name list is sent under "ImageName".
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unused")
public class DeleteClinicPhotosRequest implements Serializable {

    @SerializedName("DoctorID")
    private int DoctorID;

    @SerializedName("AddressID")
    private int AddressID;

    /**
     * As a char, Gson writes this as a one-character JSON string, for example "Y".
     */
    @SerializedName("DeleteAll")
    private char DeleteAll = 'Y';

    /**
     * The list is null until set, and by default Gson then leaves "ImageName" out of the JSON.
     */
    @SerializedName("ImageName")
    private ArrayList<String> arraynames;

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

    public char getDeleteAll() {
        return DeleteAll;
    }

    public void setDeleteAll(char deleteAll) {
        DeleteAll = deleteAll;
    }

    public ArrayList<String> getArraynames() {
        return arraynames;
    }

    public void setArraynames(ArrayList<String> arraynames) {
        this.arraynames = arraynames;
    }
}
