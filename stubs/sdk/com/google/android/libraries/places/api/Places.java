// Stand-in for the Google Places SDK, because no registry serves it and its service can't be had: a small working replacement that holds its places in memory (name, address, position), added by a test's own call (addPlace). The client it creates predicts the places whose name and address hold a word starting with each word of the typed text, and fetches a place's position by its id. No network.
package com.google.android.libraries.places.api;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.CharacterStyle;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class Places {
    private static boolean initialized;
    private static final Map<String, StoredPlace> places = new LinkedHashMap<>();

    private Places() {
    }

    public static synchronized void initialize(Context context, String apiKey) {
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /** Adds a place that look-ups can find; returns its id. */
    public static synchronized String addPlace(String name, String address, LatLng latLng) {
        String id = "place-" + (places.size() + 1);
        places.put(id, new StoredPlace(name, address, latLng));
        return id;
    }

    public static synchronized PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places must be initialized first.");
        }
        return new PlacesClient() {
            @Override
            public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
                List<String> typed = words(request.getQuery());
                List<AutocompletePrediction> predictions = new ArrayList<>();
                synchronized (Places.class) {
                    for (Map.Entry<String, StoredPlace> entry : places.entrySet()) {
                        StoredPlace place = entry.getValue();
                        if (!typed.isEmpty() && place.matches(typed)) {
                            predictions.add(prediction(entry.getKey(), place));
                        }
                    }
                }
                return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
            }

            @Override
            public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
                final StoredPlace place;
                synchronized (Places.class) {
                    place = places.get(request.getPlaceId());
                }
                if (place == null) {
                    return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: " + request.getPlaceId())));
                }
                return Tasks.forResult(new FetchPlaceResponse() {
                    @Override
                    public Place getPlace() {
                        return place;
                    }
                });
            }
        };
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.US).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) words.add(word);
        }
        return words;
    }

    /** The place's name as primary text and its address as full text (the app reads them as plain text). */
    private static AutocompletePrediction prediction(final String id, final StoredPlace place) {
        return new AutocompletePrediction() {
            @Override
            public String getPlaceId() {
                return id;
            }

            @Override
            public SpannableString getPrimaryText(CharacterStyle matchStyle) {
                return new SpannableString(place.name);
            }

            @Override
            public SpannableString getFullText(CharacterStyle matchStyle) {
                return new SpannableString(place.address);
            }
        };
    }

    private static final class StoredPlace extends Place {
        final String name;
        final String address;
        final LatLng latLng;
        final List<String> words;

        StoredPlace(String name, String address, LatLng latLng) {
            this.name = name;
            this.address = address;
            this.latLng = latLng;
            this.words = words(name + " " + address);
        }

        /** True when each typed word starts a word of the place's name or address. */
        boolean matches(List<String> typed) {
            for (String word : typed) {
                boolean found = false;
                for (String own : words) found |= own.startsWith(word);
                if (!found) return false;
            }
            return true;
        }

        @Override
        public LatLng getLatLng() {
            return latLng;
        }
    }
}
