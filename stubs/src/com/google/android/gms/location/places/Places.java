/*
 * Stand-in for Google Play services (places), which no registry serves: no network. Predictions
 * come from a data file with one full address per line ("Area, City, State, Country"; blank lines
 * and lines starting with # are skipped): stubs/places.txt under the working directory, or the
 * file that the system property hcue.places names. A place is predicted when every word of the
 * typed text starts a word of its address, ignoring case; the place id is derived from the
 * address. The file is read on each query, on the thread that awaits the result.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

public final class Places {

    public static final Api GEO_DATA_API = new Api();

    public static final GeoDataApi GeoDataApi = new PlacesFile();

    private Places() {
    }

    private static final class PlacesFile implements GeoDataApi {

        @Override
        public PendingResult<AutocompletePredictionBuffer> getAutocompletePredictions(
                final GoogleApiClient client, final String query, LatLngBounds bounds,
                AutocompleteFilter filter) {
            return new PendingResult<AutocompletePredictionBuffer>() {
                @Override
                public AutocompletePredictionBuffer await(long time, TimeUnit unit) {
                    if (!client.isConnected()) {
                        return new AutocompletePredictionBuffer(
                                new Status(false, "GoogleApiClient is not connected"),
                                Collections.<AutocompletePrediction>emptyList());
                    }
                    String path = System.getProperty("hcue.places", "stubs/places.txt");
                    List<String> lines;
                    try {
                        lines = Files.readAllLines(Paths.get(path), StandardCharsets.UTF_8);
                    } catch (IOException e) {
                        return new AutocompletePredictionBuffer(
                                new Status(false, "cannot read " + path + ": " + e),
                                Collections.<AutocompletePrediction>emptyList());
                    }
                    List<AutocompletePrediction> predictions = new ArrayList<>();
                    for (String line : lines) {
                        String address = line.trim();
                        if (address.isEmpty() || address.startsWith("#")) {
                            continue;
                        }
                        int[] matchedRanges = match(address, query);
                        if (matchedRanges != null) {
                            String placeId = UUID.nameUUIDFromBytes(
                                    address.getBytes(StandardCharsets.UTF_8)).toString();
                            predictions.add(new AutocompletePrediction(placeId, address, matchedRanges));
                        }
                    }
                    return new AutocompletePredictionBuffer(new Status(true, "OK"), predictions);
                }
            };
        }

        /** Start and end of each word of query within address, or null when one is missing. */
        private static int[] match(String address, String query) {
            String lowerAddress = address.toLowerCase(Locale.ROOT);
            List<Integer> ranges = new ArrayList<>();
            for (String word : query.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
                if (word.isEmpty()) {
                    continue;
                }
                int start = lowerAddress.indexOf(word);
                while (start > 0 && Character.isLetterOrDigit(lowerAddress.charAt(start - 1))) {
                    start = lowerAddress.indexOf(word, start + 1);
                }
                if (start < 0) {
                    return null;
                }
                ranges.add(start);
                ranges.add(start + word.length());
            }
            if (ranges.isEmpty()) {
                return null;
            }
            int[] result = new int[ranges.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = ranges.get(i);
            }
            return result;
        }
    }
}
