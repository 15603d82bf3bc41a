/*
 * Builds a route-rating request body from the user's score, comment and trip endpoints, then sends
 * it with the stored access token and reports the outcome through LiveData. The caller sets
 * ratingState and comment before calling submitRating, which reads them only when the rating is
 * not skipped. Both the success and error callbacks clear isLoading and post a single boolean to
 * ratingUtils, true for success and false for failure, which observers read as the result.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation

import android.app.Application
import android.content.SharedPreferences
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.extensions.ViewModelExtensions
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.SingleLiveEvent
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteRatingBody
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteRatingCoordinates
import com.alsatra.wellsitenavigatorusa.data.entities.route.RouteRatingPoint
import com.alsatra.wellsitenavigatorusa.data.repositories.SessionRepository
import com.alsatra.wellsitenavigatorusa.domain_model.route.Coordinate

class RateRouteSheetModalViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The named preferences file is opened through the application singleton rather than the
     * Application passed to the constructor, and the access token is read from it.
     */
    private val preferences: SharedPreferences =
        WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", 0)
    private val repository = SessionRepository()

    //Navigation Rate Route
    val ratingState = MutableLiveData(0)
    /**
     * Free-text comment that is sent only when the rating is not skipped; the caller writes it
     * directly before submitting.
     */
    var comment = ""
    /**
     * One-shot result event: true after a successful submit, false after an error.
     */
    internal val ratingUtils = SingleLiveEvent<Boolean>()
    internal val isLoading = MutableLiveData(false)

    fun submitRating(isThumbsDown: Boolean, startPoint: Location?, destination: Coordinate?) {
        // With no stored access token the method returns before any body is built, so no request
        // is sent and neither LiveData changes.
        val authToken = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: return

        // A skipped rating leaves rating and comment at their defaults
        val routeRatingBody = if (isThumbsDown) {
            // Each missing endpoint becomes 0.0 per coordinate; for example, a null startPoint
            // sends the source as (0.0, 0.0).
            RouteRatingBody(
                skipped = isThumbsDown,
                missingRoute = RouteRatingCoordinates(
                    source = RouteRatingPoint(
                        startPoint?.latitude ?: 0.0,
                        startPoint?.longitude ?: 0.0
                    ),
                    destination = RouteRatingPoint(
                        destination?.latitude() ?: 0.0,
                        destination?.longitude() ?: 0.0
                    )
                )
            )
        } else {
            // The rating is whatever ratingState currently holds, which is 0 unless the sheet
            // changed it.
            RouteRatingBody(
                rating = ratingState.value,
                comment = comment,
                skipped = isThumbsDown,
                missingRoute = RouteRatingCoordinates(
                    source = RouteRatingPoint(
                        startPoint?.latitude ?: 0.0,
                        startPoint?.longitude ?: 0.0
                    ),
                    destination = RouteRatingPoint(
                        destination?.latitude() ?: 0.0,
                        destination?.longitude() ?: 0.0
                    )
                )
            )
        }

        ViewModelExtensions.launchRequest(
            viewModelScope, {
            // The token is wrapped by bearer() before it is sent alongside the body and the
            // literal header argument.
            ApiServiceHolder.service.submitRouteRating("Cache-Control", ApiServiceHolder.bearer(authToken), routeRatingBody)
        }, { t ->
            isLoading.value = false
            // Both callbacks reset isLoading first, so the loading flag is cleared whether the
            // request succeeds or fails.
            ratingUtils.value = true
        }) { errorType, statusCode, errorMessage ->
            isLoading.value = false
            ratingUtils.value = false
        }
    }

}
