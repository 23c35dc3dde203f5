package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The upgrade request a doctor sends with a comment.
 */
public class DoctorRequestObj implements Serializable {

    @SerializedName("Comments")
    private String Comments;

    public void setComments(String comments) {
        Comments = comments;
    }
}
