package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.Response;

import java.io.Serializable;

/**
 * Reply to a multipart file upload: Status ("Success" when stored) and the stored file.
 */
public class FileUploadResponse implements Serializable {

    @SerializedName("Status")
    private String Status;

    @SerializedName("Response")
    private Response Response;

    public String getStatus() {
        return Status;
    }

    public Response getResponse() {
        return Response;
    }
}
