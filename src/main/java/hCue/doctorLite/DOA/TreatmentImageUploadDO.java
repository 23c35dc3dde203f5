package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Wrapper that holds the tempuploaddocs object with the uploaded treatment image ids.
 */
public class TreatmentImageUploadDO implements Serializable {
    /**
     * Created eagerly, so getTempuploaddocs is non-null unless a caller sets null. The inner image
     * list still starts null.
     */
    @SerializedName("tempuploaddocs")
    private TreatmentImageUploadDataDO tempuploaddocs = new TreatmentImageUploadDataDO();

    public TreatmentImageUploadDataDO getTempuploaddocs() {
        return tempuploaddocs;
    }

    public void setTempuploaddocs(TreatmentImageUploadDataDO tempuploaddocs) {
        this.tempuploaddocs = tempuploaddocs;
    }

}
