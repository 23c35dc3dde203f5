package hCue.doctorLite.rest;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import retrofit.RetrofitError;

/**
 * A failed REST call as the screens see it: the message they log or show. The message is the
 * "Message" of the server's error body when it has one; otherwise Retrofit's own (the HTTP status
 * line, or the network or conversion failure), so it is never null.
 */
public class RestError implements Serializable {

    @SerializedName("Message")
    private String errorMessage;

    private RestError() {
    }

    public RestError(RetrofitError error) {
        try {
            RestError body = (RestError) error.getBodyAs(RestError.class);
            if (body != null) {
                errorMessage = body.errorMessage;
            }
        } catch (RuntimeException bodyIsNoErrorObject) {
            // The body is no JSON object (empty, a string, a list or HTML): Retrofit's message stays.
        }
        if (errorMessage == null) {
            errorMessage = error.getMessage();
        }
        if (errorMessage == null) {
            errorMessage = String.valueOf(error.getKind());
        }
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
