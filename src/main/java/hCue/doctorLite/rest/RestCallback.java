package hCue.doctorLite.rest;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * The callback of every WebAPI call. Subclasses get success(T, Response) from Retrofit as it is,
 * and failure(RestError) for any failure: an HTTP status outside 2xx, a network failure, or a
 * reply that does not convert to T.
 */
public abstract class RestCallback<T> implements Callback<T> {

    public abstract void failure(RestError restError);

    @Override
    public void failure(RetrofitError error) {
        failure(new RestError(error));
    }
}
