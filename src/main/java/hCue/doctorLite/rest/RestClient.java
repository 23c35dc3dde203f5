package hCue.doctorLite.rest;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import retrofit.RestAdapter;
import retrofit.converter.GsonConverter;

/**
 * Makes the WebAPI for a backend host, with Gson (default settings: null fields are left out)
 * converting bodies. When the Java system property hcue.api is set (e.g. http://127.0.0.1:PORT),
 * every call goes to that server instead of the host given, whatever host that is; the WebAPI
 * paths stay as they are. One WebAPI is kept per endpoint.
 */
public class RestClient {

    private static final Map<String, WebAPI> apis = new HashMap<>();

    private RestClient() {
    }

    public static synchronized WebAPI getAPI(String url) {
        String replacement = System.getProperty("hcue.api");
        String endpoint = replacement == null || replacement.isEmpty() ? url : replacement;
        WebAPI api = apis.get(endpoint);
        if (api == null) {
            api = new RestAdapter.Builder()
                    .setEndpoint(endpoint)
                    .setConverter(new GsonConverter(new Gson()))
                    .build()
                    .create(WebAPI.class);
            apis.put(endpoint, api);
        }
        return api;
    }
}
