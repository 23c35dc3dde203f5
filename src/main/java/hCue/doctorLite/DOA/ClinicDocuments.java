/*
 * Describes one clinic photo as the server lists it, along with the on-screen view that shows it.
 * DocumentNumber and FileURL have no setter, so they come only from parsed JSON, while the file
 * name can be changed in the app.
 */
package hCue.doctorLite.DOA;

import android.widget.ImageView;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One photo of a clinic. ImageView and isselected are screen state only and are not sent.
 */
public class ClinicDocuments implements Serializable {

    @SerializedName("DocumentNumber")
    private String DocumentNumber;
    @SerializedName("FileName")
    private String FileName;
    @SerializedName("FileURL")
    private String FileURL;
    /**
     * Marked transient, so neither Gson nor Java serialization writes these two fields. After any
     * round trip, imageView is null and isselected is false.
     */
    private transient ImageView imageView;
    public transient boolean isselected;

    public String getDocumentNumber() {
        return DocumentNumber;
    }

    public String getFileName() {
        return FileName;
    }

    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public String getFileURL() {
        return FileURL;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
