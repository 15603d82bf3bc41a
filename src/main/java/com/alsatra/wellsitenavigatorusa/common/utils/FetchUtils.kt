/*
 * Gathers background fetches and syncs that pull the signed-in user's account data from the server
 * and the purchases SDK and keep local copies up to date. Several methods read the access token
 * from the "wellsite_preferences" file and quietly return when it is missing. Network calls then
 * run on GlobalScope through ViewModelExtensions.launchWithCallbacks, with the caller's optional
 * lambdas wrapped in callback objects. The suspending check methods move work onto Dispatchers.IO.
 * The only state shared between calls is the favorites throttle timestamp and the two flag fields.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import android.content.Context
import com.google.gson.Gson
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.logInWith
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityCallbacks
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.extensions.ViewModelExtensions
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.repositories.ApiAccountRepositoryImpl
import com.alsatra.wellsitenavigatorusa.data.repositories.CacheRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.LayerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.OnlineMarkerRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.SettingsRepository
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.UserType
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import android.util.Log
import api3.ApiServiceHolder
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.AddEntranceBody
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.AddEntranceResponse
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.GetEntranceResponse
import com.alsatra.wellsitenavigatorusa.data.repositories.EntranceRepository
import com.alsatra.wellsitenavigatorusa.data.repositories.EntranceRepository2 as LocalEntranceRepository
import com.alsatra.wellsitenavigatorusa.data.entities.feature.UserFeaturesResponse
import com.alsatra.wellsitenavigatorusa.data.entities.layer.LayersLatestVersionsResponse
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import com.alsatra.wellsitenavigatorusa.data.entities.subscription.BusinessSubscriptionResponse
import java.util.concurrent.CancellationException
import retrofit2.Response

object FetchUtils {

    var isSyncInProgress = false
    /**
     * Time in milliseconds of the last accepted checkFavoritesAndFolders run. The starting value
     * of 0 lets the first call through. It is atomic so that compareAndSet can pick a single
     * winner when callers race.
     */
    val lastFavoritesFetchMillis = AtomicLong(0)
    var isRefreshScheduled = false

    /** True when the active network can reach the internet. */
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
        // With no active network, or no capabilities reported for it, the answer is false. Only
        // the INTERNET capability flag is checked, so a network that advertises internet without
        // being validated still counts as online.
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Both fetches only launch coroutines and return at once, so the Result catches exceptions
     * thrown while setting them up, not network failures, which reach the callbacks. A missing
     * token makes each fetch return silently and the Result is still a success. The layers fetch
     * is started first, but the two requests can finish in either order.
     */
    fun refreshUserData(
        context: Context,
        onLayersSuccess: ((Response<LayersLatestVersionsResponse>, Boolean, List<MyLayer>) -> Unit)? = null,
        onLayersError: ((Response<LayersLatestVersionsResponse>, List<MyLayer>) -> Unit)? = null,
        onLayersComplete: ((Exception, List<MyLayer>) -> Unit)? = null,

        onFeaturesSuccess: ((List<String>) -> Unit)? = null,
        onFeaturesError: ((String?) -> Unit)? = null,
        onFeaturesComplete: ((Boolean) -> Unit)? = null,
    ): Result<Unit> {
        return runCatching {
            getUserLayers(context, onLayersSuccess, onLayersError, onLayersComplete)
            getUserFeatures(onFeaturesSuccess, onFeaturesError, onFeaturesComplete)
        }
    }


    /**
     * With no stored token it returns without calling any of the three callbacks. Otherwise the
     * response goes to a SubscriptionResponseCallback built with 3, and any exception is handed to
     * onComplete.
     */
    fun fetchPopUpModal(
        onSuccess: BaseActivityCallbacks,
        onFailure: BaseActivityCallbacks,
        onComplete: BaseActivityCallbacks
    ) {
        val wellsitePreferences = WellsiteApplication.instance
            .getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
        val accessToken =
            wellsitePreferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)
                ?: return
        val apiAccountRepository = ApiAccountRepositoryImpl()
        ViewModelExtensions.launchWithCallbacks(
            GlobalScope,
            { fetchPopUpModal(apiAccountRepository, accessToken) },
            SubscriptionResponseCallback(3, onSuccess, onFailure),
            { e: Exception -> onComplete.invoke(e) }
        )
    }

    /**
     * Business users get their subscriptions from the server. All other users are logged into
     * Purchases under their numeric user id, and then the store offerings are requested together
     * with the credits they carry over.
     */
    fun fetchSubscriptionsForUser(
        onLoginSuccess: ((CustomerInfo) -> Unit)? = null,
        onLoginError: ((String) -> Unit)? = null,
        onOfferingsSuccess: ((Offerings) -> Unit)? = null,
        onOfferingsError: ((String) -> Unit)? = null,
        onBusinessSuccess: ((Response<BusinessSubscriptionResponse>) -> Unit)? = null,
        onBusinessFailure: ((String) -> Unit)? = null,
        onBusinessComplete: ((String?) -> Unit)? = null
    ) {
        val wellsitePreferences = WellsiteApplication.instance
            .getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
        if (wellsitePreferences.getBoolean(PreferenceHelper.Key.USER_IS_BUSINESS.key, false)) {
            // A business user without a token gets no callback at all.
            val accessToken =
                wellsitePreferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)
                    ?: return
            val settingsRepository: SettingsRepository = SettingsRepository()
            ViewModelExtensions.launchWithCallbacks(
                GlobalScope,
                { fetchBusinessSubscriptions(settingsRepository, accessToken) },
                SubscriptionResponseCallback(2, onBusinessSuccess, onBusinessFailure),
                { e: Exception -> onBusinessComplete?.invoke(e.message) }
            )
        } else {
            val wellsitePersistentPreferences = WellsiteApplication.instance
                .getSharedPreferences("wellsite_persistent_preferences", Context.MODE_PRIVATE)

            // When no user is stored this is -1, and login then runs with the id "-1".
            val userId = wellsitePreferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
            val nonExpiredAppCredits = wellsitePreferences.getInt(PreferenceHelper.Key.USER_OLD_APP_CREDITS.key, 0)
            // Read from the persistent preferences file, which is a separate file from
            // wellsite_preferences.
            val userCreditsForUserId = wellsitePersistentPreferences.getInt(PreferenceHelper.Key.USER_CREDITS_USER_ID.key, -1)
            val userType = EnumParsers.parseUserType(
                userTypeStr = wellsitePreferences.getString(PreferenceHelper.Key.USER_TYPE.key, UserType.NEW.value)
                    ?: UserType.NEW.value,
            )

            // The offerings request below is sent right after this one without waiting for the
            // login result, so the two callbacks can arrive in either order.
            Purchases.sharedInstance.logInWith(
                userId.toString(),
                { error -> onLoginError?.invoke(error.message) },
                { customerInfo, _ -> onLoginSuccess?.invoke(customerInfo) }
            )

            // True when no credits owner is stored (any negative value, the default -1) or when
            // the stored owner is the current user. For example, stored 42 with current 42 gives
            // true, and stored 42 with current 7 gives false.
            val shouldResetCredits = userCreditsForUserId < 0 || userCreditsForUserId == userId

            // Legacy USA users carry over at most 10 of their old app credits
            var creditsToAssign = 0

            if (shouldResetCredits && userType == UserType.LEGACY_USA) {
                // For example, 4 old credits gives 4 and 25 gives 10. Any other user type, or a
                // credits owner that is a different user, leaves 0.
                creditsToAssign = if (nonExpiredAppCredits < 10) nonExpiredAppCredits else 10
            }

            // OfferingsCallback gets both the raw credit count and the capped creditsToAssign,
            // along with the reset decision.
            Purchases.sharedInstance.getOfferingsWith(
                { error -> onOfferingsError?.invoke(error.message) },
                { offerings -> OfferingsCallback(
                    nonExpiredAppCredits,
                    userType,
                    shouldResetCredits,
                    creditsToAssign,
                    onOfferingsSuccess
                ).invoke(offerings) }
            )
        }
    }

    /**
     * On an HTTP success it saves the feature ids and then reports them. On an HTTP failure it
     * passes the status message. When an exception occurs, onFeaturesComplete is called with
     * false.
     */
    fun getUserFeatures(
        onFeaturesSuccess: ((List<String>) -> Unit)?,
        onFeaturesError: ((String?) -> Unit)?,
        onFeaturesComplete: ((Boolean) -> Unit)?
    ) {
        val wellsitePreferences = WellsiteApplication.instance
            .getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
        val accessToken =
            wellsitePreferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)
                ?: return
        val cacheRepository: CacheRepository = CacheRepository()

        val gson = Gson()
        ViewModelExtensions.launchWithCallbacks(
            GlobalScope,
            { com.alsatra.wellsitenavigatorusa.common.utils.getUserFeatures(cacheRepository, accessToken) },
            { response: Response<UserFeaturesResponse> ->
                // The feature ids are stored as a JSON array of strings, as the screens read them.
                if (response.isSuccessful) {
                    // A null body, data or feature list stores "[]". This overwrites any feature
                    // list saved earlier.
                    val features = response.body()?.data?.userFeatures?.map { it.id } ?: emptyList()
                    wellsitePreferences.edit().putString(PreferenceHelper.Key.USER_FEATURES.key, gson.toJson(features)).apply()
                    onFeaturesSuccess?.invoke(features)
                } else {
                    onFeaturesError?.invoke(response.message())
                }
            },
            { _: Exception -> onFeaturesComplete?.invoke(false) }
        )
    }

    /**
     * Builds the repositories on the calling thread and then launches the request.
     * FetchLayersCallback handles responses, and SubscriptionResponseCallback with 0 handles
     * exceptions. Both get the same layerRepository.
     */
    fun getUserLayers(
        context: Context,
        onLayersSuccess: ((Response<LayersLatestVersionsResponse>, Boolean, List<MyLayer>) -> Unit)? = null,
        onLayersError: ((Response<LayersLatestVersionsResponse>, List<MyLayer>) -> Unit)? = null,
        onLayersComplete: ((Exception, List<MyLayer>) -> Unit)? = null
    ) {
        val wellsitePreferences = WellsiteApplication.instance
            .getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
        val accessToken =
            wellsitePreferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)
                ?: return
        val onlineMarkersRepository = OnlineMarkerRepository()
        val wellsitedatabase = WellsiteDatabase.getInstance(context)
        val layerRepository = LayerRepository(
            database = wellsitedatabase
        )

        ViewModelExtensions.launchWithCallbacks(
            GlobalScope,
            { com.alsatra.wellsitenavigatorusa.common.utils.getUserLayers(onlineMarkersRepository, accessToken) },
            FetchLayersCallback(layerRepository, 0, onLayersSuccess, onLayersError),
            SubscriptionResponseCallback(0, onLayersComplete, layerRepository)
        )
    }

    /**
     * Starts the custom marker sync in the background; nothing waits on it.
     */
    fun syncCustomMarkers(context: Context) {
        GlobalScope.launch(Dispatchers.IO) {
            this.checkCustomMarkers(context)
        }
    }

    /**
     * No error lambda is passed, so a failed lookup never reaches callback.
     */
    fun fetchCustomerInfo(
        callback: (CustomerInfo) -> Unit
    ) {
        Purchases.sharedInstance.getCustomerInfoWith(
            onSuccess = callback
        )
    }

    /**
     * The timestamp is claimed before the work starts, so a run that fails still blocks further
     * calls for 5 seconds.
     */
    suspend fun checkFavoritesAndFolders(context: Context) {
        val now = System.currentTimeMillis()
        val last = lastFavoritesFetchMillis.get()
        // Throttle bursts, allow at most one run every 5s
        if (now - last < 5000) return
        // If another caller updated the timestamp after it was read, the exchange fails and only
        // that caller runs.
        if (!lastFavoritesFetchMillis.compareAndSet(last, now)) return

        withContext(Dispatchers.IO) {
            try {
                // Any exception thrown by the fetch is swallowed, unlike checkStates and
                // checkHazmat, whose exceptions reach the caller.
                com.alsatra.wellsitenavigatorusa.common.utils.checkFavoritesAndFolders(context)
            } catch (e: Exception) {
                // Fetch failures are ignored
            }
        }
    }

    suspend fun checkStates(context: Context) {
        withContext(Dispatchers.IO) {
            // Fully qualified so the package-level function is called, not this member.
            com.alsatra.wellsitenavigatorusa.common.utils.checkStates(context)
        }
    }

    suspend fun checkHazmat(context: Context) {
        withContext(Dispatchers.IO) {
            // Fully qualified so the package-level function is called, not this member.
            com.alsatra.wellsitenavigatorusa.common.utils.checkHazmat(context)
        }
    }

    suspend fun checkCustomMarkers(context: Context) {
        withContext(Dispatchers.IO) {
            this.checkCustomMarkers(context)
        }
    }

    /**
     * Syncs entrances in both directions. Server entrances with no local match by onlineId are
     * downloaded, then local entrances that lack an onlineId are uploaded. It returns early when
     * there is no token, a failed status or no data. Failures for single items are logged and the
     * loop goes on.
     */
    suspend fun checkEntrances(context: Context) {
        withContext<Unit>(Dispatchers.IO) {
            val preferences = WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
            val token = preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: return@withContext
            val database = WellsiteDatabase.getInstance(context)
            val localEntranceRepository = LocalEntranceRepository(database)
            val entranceRepository = EntranceRepository
            try {
                val response: Response<GetEntranceResponse> = ApiServiceHolder.service.getGates(
                    "Cache-Control",
                    "Bearer $token"
                )
                if (response.isSuccessful) {
                    val getEntranceResponse = response.body()
                    val serverData = getEntranceResponse?.data ?: return@withContext

                    // This snapshot is taken before any inserts, so the upload pass below only
                    // sees entrances that were already stored.
                    val localId = localEntranceRepository.getAllEntrances().filterIsInstance<Entrance>()
                    val localOnlineIds = localId.map { it.onlineId }

                    for (entrance in serverData) {
                        // Add server entrances whose onlineId is not yet stored locally
                        val onlineId = entrance.onlineId
                        if (onlineId !in localOnlineIds) {
                            // For example, "31.25" parses to 31.25, while "" or "abc" gives null.
                            // Such an entrance is skipped and is tried again on the next run,
                            // because it is still missing locally.
                            val lat = entrance.latitude.toDoubleOrNull()
                            val lng = entrance.longitude.toDoubleOrNull()

                            if (lat != null && lng != null) {
                                // markerId is stored as text and parsed back to an Int when
                                // uploading.
                                localEntranceRepository.insertEntrance(entrance.name, lat, lng, onlineId, entrance.markerId.toString())
                            }
                        }
                    }

                    // These are entrances created on the device that the server has not yet
                    // accepted.
                    val localEntrance = localId.filter { it.onlineId == null }

                    for (entrance in localEntrance) {
                        try {
                            // Parse the stored markerId string into an Int for the API
                            val parsedMarkerId = entrance.markerId?.toIntOrNull() ?: continue

                            val body = AddEntranceBody(
                                markerId = parsedMarkerId,
                                name = entrance.name,
                                latitude = entrance.latitude,
                                longitude = entrance.longitude
                            )

                            val apiResponse: Response<AddEntranceResponse> = entranceRepository.addEntrance(
                                token,
                                body
                            )

                            if (apiResponse.isSuccessful) {
                                // Without an id in the body, the entrance keeps a null onlineId
                                // and is posted again on the next run.
                                val newOnlineId = apiResponse.body()?.data?.id
                                if (newOnlineId != null) {
                                    // Store the server-assigned id on the local entrance
                                    localEntranceRepository.updateEntrance(newOnlineId, entrance.id)
                                }
                            }
                        } catch (e: Exception) {
                            // Rethrown so that cancelling the coroutine is not swallowed by the
                            // catch for a single entrance.
                            if (e is CancellationException) throw e
                            Log.e("FetchUtils", e.message, e)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("FetchUtils", e.message, e)
            }
        }
    }

    /**
     * Converts bytes to mebibytes, rounded to the nearest whole number, and puts the result into
     * the localized size text.
     */
    fun formatMegabytes(context: Context, size: Int): String {
        // For example, 3 500 000 bytes gives 3.34, shown as 3, and 1 600 000 bytes gives 1.53,
        // shown as 2. Anything under 524 288 bytes shows as 0.
        val sizeMB = (size.toFloat() / 1_048_576).roundToInt()
        return String.format(
            context.getString(R.string.synchronize_database_download_layers_dialog_size),
            sizeMB
        )
    }
}
