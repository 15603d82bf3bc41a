/*
 * Wraps a PlacesClient that the constructor creates after initializing the Places SDK when needed.
 * autocomplete builds a request with a fresh session token, blocks for up to 60 seconds on the
 * returned task, and maps each prediction to a PlaceAutocomplete holding the place id, primary
 * text and full text as plain strings. Errors and timeouts are logged and give an empty list
 * rather than an exception, so callers cannot tell a failure from a query with no matches.
 */
package app.places

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.text.style.StyleSpan
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.alsatra.wellsitenavigatorusa.data.entities.markers.PlaceAutocomplete
import java.util.ArrayList
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * Looks up Google Places autocomplete predictions restricted to the US.
 */
class PlacesAutocompleter(context: Context) {

    private val placesClient: PlacesClient
    private val primaryTextStyle: StyleSpan = StyleSpan(Typeface.BOLD)
    private val fullTextStyle: StyleSpan = StyleSpan(Typeface.NORMAL)

    init {
        // Initialization runs once per process; if Places was already initialized elsewhere, that
        // earlier key stays in effect.
        if (!Places.isInitialized()) {
            Places.initialize(context, "YOUR_PLACES_API_KEY")
        }
        placesClient = Places.createClient(context)
    }

    fun autocomplete(constraint: String): ArrayList<PlaceAutocomplete> {
        // A new token per call makes every query its own autocomplete session.
        val token = AutocompleteSessionToken.newInstance()
        val list = ArrayList<PlaceAutocomplete>()
        val request = FindAutocompletePredictionsRequest.builder()
            .setSessionToken(token)
            .setCountry("us")
            .setQuery(constraint.toString())
            .build()
        val autocompletePredictions = placesClient.findAutocompletePredictions(request)
        // Tasks.await throws IllegalStateException on the main thread, which is not caught here,
        // so this method has to run on a background thread.
        try {
            // Blocks the calling thread until the predictions arrive
            Tasks.await(autocompletePredictions, 60, TimeUnit.SECONDS)
        } catch (e: ExecutionException) {
            Log.e("GooglePlaces", e.message, e)
            e.printStackTrace()
        } catch (e: InterruptedException) {
            Log.e("GooglePlaces", e.message, e)
            e.printStackTrace()
        } catch (e: TimeoutException) {
            Log.e("GooglePlaces", e.message, e)
            e.printStackTrace()
        }
        // After a timeout the task is still incomplete, so isSuccessful is false and the list
        // comes back empty.
        if (autocompletePredictions.isSuccessful) {
            val findAutocompletePredictionsResponse = autocompletePredictions.result
            if (findAutocompletePredictionsResponse != null) {
                for (prediction in findAutocompletePredictionsResponse.autocompletePredictions) {
                    val placeId = prediction.placeId
                    val primaryText = prediction.getPrimaryText(primaryTextStyle).toString()
                    val fullText = prediction.getFullText(fullTextStyle).toString()
                    list.add(PlaceAutocomplete(placeId, primaryText, fullText))
                }
            }
        }
        return list
    }

}
