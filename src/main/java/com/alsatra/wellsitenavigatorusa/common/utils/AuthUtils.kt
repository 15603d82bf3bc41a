package com.alsatra.wellsitenavigatorusa.common.utils

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import com.synerel.chatframework.managers.ChatManagerState
import com.google.firebase.Firebase
import com.google.firebase.auth.auth
import com.revenuecat.purchases.Purchases
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.extensions.ViewModelExtensions
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.repositories.DbCustomMarkersRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.EntranceRepository2
import com.alsatra.wellsitenavigatorusa.data.repositories.FavoriteRepository2
import dagger.hilt.EntryPoints
import analytics.AnalyticsHelper as NavigationHintHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.set

object SessionUtils {
    /**
     * Logs the user out and clears the local session state.
     *
     * @param context Application context
     * @param clearRemote Whether to call the backend logout API
     * @param onSuccess Optional callback for a successful logout API call
     * @param onError Optional callback for logout API errors
     * @param clearPreferences Whether to clear the stored access token
     */
    fun logout(
        context: Application,
        clearRemote: Boolean = false,
        onSuccess: ((ResponseDTO<Any>?) -> Unit)? = null,
        onError: ((ResponseDTO<Any>?) -> Unit)? = null,
        clearPreferences: Boolean = false
    ) {
        // 1. Enable local binding
        val application = context as WellsiteApplication
        application.bindingEnabled = true

        // 2. Clear local auth state
        GlobalScope.launch(Dispatchers.IO) {
            logoutRouteAndTiles(application)
        }

        val prefs = WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)

        // 3. Clear the stored access token if requested
        if (clearPreferences) {
            prefs[PreferenceHelper.Key.ACCESS_TOKEN] = ""
        }

        // 4. Cancel active downloads
        val downloadManager = application.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Removes each tracked download id from the system DownloadManager, which cancels it.
        DownloadHelper.activeDownloads.keys.forEach {
            downloadManager.remove(it)
        }

        // 5. Firebase sign-out
        Firebase.auth.signOut()

        // 6. Chat cleanup
        ChatManagerState.currentUser = null
        ChatManagerState.currentThread = null

        // 7. Optional backend logout
        if (clearRemote) {
            // Read before the preferences are cleared further down; the backend call gets the
            // token as it stood when logout began, or an empty string if step 3 already blanked
            // it.
            val authToken = prefs.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, "") ?: ""
            ViewModelExtensions.launch(
                coroutineScope = GlobalScope,
                asyncBlock = {
                    logoutApiCall(accessToken = authToken)
                },
                onSuccess = { response ->
                    onSuccess?.invoke(ResponseDTO(success = response.isSuccessful, message = response.message()))
                },
                onError = { exception ->
                    onError?.invoke(
                        ResponseDTO(
                            success = false,
                            message = exception.message ?: "Error Validating"
                        )
                    )
                }
            )
        }

        // 8. Database cleanup
        val favoriteRepository = FavoriteRepository2(WellsiteDatabase.getInstance(application), null)
        // Favorites, custom markers and entrances are cleared in three independent background jobs
        // with no ordering between them and nothing waiting on them.
        GlobalScope.launch(Dispatchers.IO) {
            clearFavoritesOnLogout(favoriteRepository)
        }
        val customMarkersRepository = DbCustomMarkersRepository(WellsiteDatabase.getInstance(application))
        GlobalScope.launch(Dispatchers.IO) {
            clearCustomMarkersOnLogout(customMarkersRepository)
        }
        val entranceRepository = EntranceRepository2(WellsiteDatabase.getInstance(application))
        GlobalScope.launch(Dispatchers.IO) {
            clearEntrancesOnLogout(entranceRepository)
        }

        // 9. Reset the analytics user identity
        NavigationHintHelper.firebaseAnalytics.setUserId(null)
        // Firebase user properties are strings, so the flags are stored as "false".
        NavigationHintHelper.firebaseAnalytics.setUserProperty("has_active_subscription", false.toString())
        NavigationHintHelper.firebaseAnalytics.setUserProperty("has_company_id", false.toString())

        // 10. Preserve and restore old app credits
        val legacyCredits = prefs.getInt(PreferenceHelper.Key.USER_OLD_APP_CREDITS.key, -1)
        // Wipes every stored preference, including the access token, whatever clearPreferences
        // was; only the legacy credit count survives.
        prefs.edit().clear().apply()
        // -1 is the read default, so a missing or zero credit count is not written back.
        if (legacyCredits > 0) {
            prefs[PreferenceHelper.Key.USER_OLD_APP_CREDITS] = legacyCredits
        }

        // 11. Reset in-app flags
        InAppFlags.isDistanceTrackingNoticeShown = false

        // 12. Remote notification cleanup
        val remoteNotificationRepository =
            (EntryPoints.get(application, UtilityMarker::class.java) as ApplicationComponentImpl).remoteNotificationHandler()
        remoteNotificationRepository.logoutUser()

        // 13. Purchases logout
        Purchases.sharedInstance.logOut()

        // 14. Reset cached session values
        SubscriptionCache.activeSubscriptions = null
        SubscriptionCache.mySubscriptionMap = null
    }

    /**
     * Checks whether an access token is stored
     */
    fun hasAccessToken(): Boolean {
        // Only a missing key counts as signed out; an empty token, as written by logout with
        // clearPreferences, still returns true until the preferences are cleared.
        return WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE).getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) != null
    }

    fun isUserLoggedIn(): Boolean = hasAccessToken()
}

fun hasAccessToken(): Boolean = SessionUtils.hasAccessToken()

/** Logs out through the backend as well, reporting the logout call's outcome to the callbacks. */
fun logoutUser(
    context: Application,
    onSuccess: (ResponseDTO<Any>?) -> Unit,
    onError: (ResponseDTO<Any>?) -> Unit
) = SessionUtils.logout(context, true, onSuccess, onError)
