package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The photos of a clinic, held in a clinic address's ExtDetails.
 */
public class ClinicImages implements Serializable {

    @SerializedName("ArrayClinivdocuments")
    private ArrayList<ClinicDocuments> arrayClinivdocuments;

    public ArrayList<ClinicDocuments> getArrayClinivdocuments() {
        return arrayClinivdocuments;
    }

    public void setArrayClinivdocuments(ArrayList<ClinicDocuments> arrayClinivdocuments) {
        this.arrayClinivdocuments = arrayClinivdocuments;
    }

    /**
     * The uploaded images alone, for sending back with an address update. The profile screen puts
     * an entry without a file into an empty list so that its grid has an item; that one is left
     * out.
     */
    public ClinicImages getImages() {
        ClinicImages images = new ClinicImages();
        ArrayList<ClinicDocuments> documents = new ArrayList<>();
        if (arrayClinivdocuments != null) {
            for (ClinicDocuments document : arrayClinivdocuments) {
                if (document.getFileURL() != null) {
                    documents.add(document);
                }
            }
        }
        images.setArrayClinivdocuments(documents);
        return images;
    }
}
