package hCue.doctorLite.DOA;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * Model object for a photo selected for uploading.
 */
public class UploadedPhoto implements Serializable {
    /**
     * documentnumber and filePath survive serialization. After a round trip bitmapDrawable comes
     * back null and must be rebuilt from filePath.
     */
    private String documentnumber;
    // Drawable is not serializable, so it is skipped on serialization
    private transient Drawable bitmapDrawable;
    private String filePath;

    public UploadedPhoto() {
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getDocumentnumber() {
        return documentnumber;
    }

    public void setDocumentnumber(String documentnumber) {
        this.documentnumber = documentnumber;
    }
    public Drawable getBitmapDrawable() {
        return bitmapDrawable;
    }

    public void setBitmapDrawable(Drawable bitmapDrawable) {
        this.bitmapDrawable = bitmapDrawable;
    }

}
