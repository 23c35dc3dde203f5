/*
 * Adds an address ID to the fields inherited from DoctorConsultationBase and makes instances
 * cloneable.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DoctorConsultation extends DoctorConsultationBase implements Serializable,Cloneable {

    @SerializedName("AddressID")
    private int AddressID;

    public int getAddressID() {
        return AddressID;
    }

    public void setAddressID(int addressID) {
        AddressID = addressID;
    }



    /**
     * Delegates to the superclass clone. Declaring Cloneable lets Object.clone copy the object
     * rather than throw.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();

    }



}
