/*
 * Holds the job search screen's state: city autocomplete suggestions and a growing list of
 * oilfield jobs fetched page by page. The city, radius and salary filters are read fresh from the
 * app's shared preferences on every access. searchCity and loadJobs both start background work in
 * viewModelScope. They report progress through loadingState and deliver results through
 * single-event LiveData. Each successful loadJobs call appends its page to loadedJobs and posts
 * the whole list, so observers get every job loaded so far.
 */
package com.alsatra.wellsitenavigatorusa.presentation.jobs

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.extensions.launchAsync
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.entities.jobs.JobData
import com.alsatra.wellsitenavigatorusa.data.entities.markers.PlaceAutocomplete
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.places.PlacesAutocompleter

open class JobsViewModel(app: Application) : AndroidViewModel(app) {

    private val placesRepository: PlacesAutocompleter = PlacesAutocompleter(app.applicationContext)

    val preferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)

    val loadingState = MutableLiveData<Boolean>()

    val selectedCityLiveData = SingleLiveEvent<String>()

    val errorLiveData = SingleLiveEvent<NavDirections>()

    val citySuggestionsLiveData = SingleLiveEvent<java.util.ArrayList<PlaceAutocomplete>>()

    /**
     * loadJobs appends each page to this list and posts the list itself rather than a copy.
     */
    var loadedJobs = java.util.ArrayList<JobData>()

    val jobsLiveData = SingleLiveEvent<java.util.ArrayList<JobData>>()

    /** False once a page comes back with fewer than the 20 jobs asked for. */
    var hasMorePages = true

    val cityFilter: String
        get() {
            // A missing key gives an empty city, and the elvis turns a stored null into "" as
            // well.
            return preferences.getString(PreferenceHelper.Key.JOB_FILTER_CITY.key, "") ?: ""
        }

    val radiusFilter: Int
        get() {
            return preferences.getInt(PreferenceHelper.Key.JOB_FILTER_RADIUS.key, 0)
        }

    val salaryFilter: Long
        get() {
            return preferences.getLong(PreferenceHelper.Key.JOB_FILTER_SALARY.key, 0L)
        }

    fun searchCity(city: String) {
        // Queries of four characters or fewer are ignored, e.g. "Tuls" sends nothing while "Tulsa"
        // sends "Tulsa, USA" to autocomplete.
        if (city.length > 4) {
            viewModelScope.launchAsync(
                io = {
                    loadingState.postValue(true)
                    placesRepository.autocomplete("$city, USA")
                },
                main = {
                    citySuggestionsLiveData.postValue(it)
                    loadingState.postValue(false)
                },
                error = {
                    loadingState.postValue(false)
                }

            )
            loadingState.postValue(false)

        }
    }


    /**
     * page is passed straight to the API with a page size of 20; a null radius or salary falls
     * back to 25 or 0, the same values as the defaults.
     */
    fun loadJobs(page: Int, radius: Int? = 25, salary: Long? = 0) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
            loadingState.postValue(true)
            val response = ApiServiceHolder.jobsService.searchJobs(
                "oilfield",
                cityFilter,
                radius ?: 25,
                salary ?: 0,
                20,
                page,
                "YOUR_JOBS_API_KEY"
            )
            // A missing body or jobs list adds nothing, and hasMorePages then becomes false
            // because the size counts as 0.
            if (response.body()?.jobs != null) {
                loadedJobs.addAll(response.body()?.jobs!!)
            }
            hasMorePages = (response.body()?.jobs?.size ?: 0) >= 20
            jobsLiveData.postValue(loadedJobs)
            loadingState.postValue(false)
            } catch (e: Exception) {
                loadingState.postValue(false)
            }
        }
    }
}
