/*
 * Backs the search-by-address screen. With an empty query it lists the user's recent addresses,
 * and otherwise it lists Places autocomplete predictions, both through the results
 * MediatorLiveData, whose source is swapped between the two backing LiveData. Picking a prediction
 * fetches its coordinates from the Places client. onAddressSelected then posts a navigation intent
 * to the map tab and stores the address as a recent. Recents are read and written on the IO
 * dispatcher, keyed by the user id in shared preferences. Source swaps on results happen on the
 * main thread.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search.moreoptions.address

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alsatra.wellsitenavigatorusa.presentation.search.RecentSearchRepository

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.alsatra.wellsitenavigatorusa.common.MarkerType
import com.alsatra.wellsitenavigatorusa.common.extensions.ViewModelExtensions
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.common.SearchListable
import com.alsatra.wellsitenavigatorusa.data.entities.markers.PlaceAutocomplete
import com.alsatra.wellsitenavigatorusa.data.entities.recent.AddressRecent
import com.alsatra.wellsitenavigatorusa.domain.entities.state.State
import com.alsatra.wellsitenavigatorusa.presentation.tabs.Tabs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.places.PlacesAutocompleter
import app.database.queries.RecentAddress

class SearchByAddressViewModel(private val app: Application) : AndroidViewModel(app) {

    /**
     * Mode 0 is Context.MODE_PRIVATE, and the same preferences object is handed to the recents
     * store, so both read the user id from one file.
     */
    private val preferences = app.getSharedPreferences("wellsite_preferences", 0)

    private val placesRepository = PlacesAutocompleter(app.applicationContext)
    private val recentsStore = RecentSearchRepository(WellsiteDatabase.getInstance(app.applicationContext), preferences)

    val selectedState = SingleLiveEvent<State?>()

    /**
     * Holds the latest autocomplete predictions; it feeds results only while a non-blank query is
     * active.
     */
    private val _predictions = MutableLiveData<ArrayList<PlaceAutocomplete>>()

    private val _recents = MutableLiveData<List<AddressRecent>>()

    /**
     * Follows either _recents or _predictions, never both, because every swap below removes both
     * sources before adding one.
     */
    val results = MediatorLiveData<List<SearchListable>>()

    val loading = SingleLiveEvent<Boolean>()
    val pendingEvent = SingleLiveEvent<Any?>()
    val errorEvent = SingleLiveEvent<Any?>()
    val navigationIntent = SingleLiveEvent<Intent>()

    internal val predictions get() = _predictions

    /**
     * Erasure makes this cast unchecked, so any list is accepted as it is and a null list is
     * posted as null.
     */
    @Suppress("UNCHECKED_CAST")
    internal fun postResults(recents: List<*>?) = _recents.postValue(recents as List<AddressRecent>?)

    init {
        // Starting with recents means the screen shows the recent list before anything is typed.
        displayRecents()
        selectedState.postValue(null)
    }

    fun displayRecents() {
        loading.postValue(true)
        viewModelScope.launch(Dispatchers.IO) {
            // getInt returns -1 when no user id is stored, and that -1 is what reaches the DAO
            // query.
            val userId: Int? = recentsStore.preferences.getInt(
                PreferenceHelper.Key.USER_ID.key,
                -1
            )
            val recents = if (userId != null) {
                recentsStore.database.addressRecentDao().getRecents(userId).map {
                    AddressRecent(it.id, it.userId, it.addressId, it.latitude, it.longitude, it.name, it.description)
                }
            } else {
                null
            }
            this@SearchByAddressViewModel._recents.postValue(recents ?: emptyList())
            loading.postValue(false)
            // MediatorLiveData sources may only be changed on the main thread, so the swap is
            // launched on Dispatchers.Main from inside the IO coroutine.
            viewModelScope.launch(Dispatchers.Main) {
                results.removeSource(_recents)
                results.removeSource(_predictions)
                results.addSource(_recents) {
                    results.postValue(it)
                }
            }
        }
    }

    fun searchPredictions(input: String?) {
        if (input.isNullOrBlank()) {
            displayRecents()
            return
        }
        // The query joins the input, the selected state's id and the country; for example, input
        // Main St with state id X becomes "Main St, X, USA".
        ViewModelExtensions.bindSourceV2(
            scope = viewModelScope,
            request = {
                val state = selectedState.value
                placesRepository.autocomplete(
                    "$input, ${state?.id.orEmpty()}, USA"
                )
            },
            onSuccess = {
                _predictions.value = it
            },
            onError = {}
        )
        // Loading is cleared as soon as the request is handed to bindSourceV2, without waiting for
        // its result.
        loading.postValue(false)
        results.removeSource(_recents)
        results.removeSource(_predictions)
        // Predictions have no coordinates yet, so they are listed as they are, with the place id;
        // coordinates come later from addressClicked.
        results.addSource(_predictions) {
            results.value = it
        }
    }

    // Request that resolves a place id to its coordinates; blocks while the place is fetched.
    fun addressClicked(id: String): suspend () -> LatLng? = {
        val fields = listOf(Place.Field.ID, Place.Field.NAME, Place.Field.LAT_LNG)
        val request = FetchPlaceRequest.builder(id, fields).build()

        val response = Tasks.await(
            Places.createClient(app.applicationContext).fetchPlace(request)
        )
        response.place.latLng
    }

    /**
     * Resolves a picked prediction to its coordinates and selects it; a failed lookup shows the
     * generic error.
     */
    fun addressClicked(id: String, name: String, description: String?) {
        // When the fetched place has no coordinates, onSuccess does nothing, so neither navigation
        // nor a stored recent follows.
        ViewModelExtensions.bindSourceV2(
            scope = viewModelScope,
            request = addressClicked(id),
            onSuccess = { latLng -> latLng?.let { onAddressSelected(id, it.latitude, it.longitude, name, description) } },
            onError = { AddressViewModelCallback(this, 1)(it) }
        )
    }

    fun clearAllRecents() {
        viewModelScope.launch(Dispatchers.IO) {
            val userId: Int? = recentsStore.preferences.getInt(
                PreferenceHelper.Key.USER_ID.key, -1
            )
            if (userId != null) {
                recentsStore.database.addressRecentDao().clearRecents(userId)
            }
            // displayRecents starts its own coroutine, so the refreshed list is read only after
            // the clear has completed.
            displayRecents()
        }
    }

    fun onAddressSelected(id: String, latitude: Double, longitude: Double, name: String, description: String?) {
        // The extras tell the receiver to switch to the map tab and place an address-type marker
        // card at these coordinates.
        val successIntent = Intent("broadcast_navigate_tab")
            .putExtra("navigate_to_tab", Tabs.MAP)
            .putExtra("marker_lat", latitude)
            .putExtra("marker_lng", longitude)
            .putExtra("marker_name", name)
            .putExtra("marker_desc", description)
            .putExtra("marker_card_type", MarkerType.ADDRESS)

        navigationIntent.postValue(successIntent)

        val userId: Int? = preferences.getInt(
            PreferenceHelper.Key.USER_ID.key, -1
        )
        // `!!` throws only on null; a missing user id arrives here as the -1 default instead.
        val idAsInt = userId!!
        viewModelScope.launch(Dispatchers.IO) {
            // A missing description is stored as an empty string.
            val recent = RecentAddress(0, idAsInt, id, latitude, longitude, name, description ?: "")
            val database = recentsStore.database
            // Drop an older entry for the same address before storing the new one.
            database.addressRecentDao().deleteByAddressId(id)
            database.addressRecentDao().insert(recent)
            // Trimming runs after the insert, so it applies to the list that already holds the new
            // entry.
            database.addressRecentDao().trimRecents()
        }
    }
}
