/*
 * Turns app events into Firebase user properties and events. Most methods end in
 * setStringUserProperty or logAnalyticsEvent. Purchase steps go through AnalyticsHelper.logEvent
 * with an EventType instead. Identity, registration and purchases also go to AppsFlyer. The object
 * holds no mutable state: the Firebase instance is read from AnalyticsHelper on each use. The
 * search tracking must be handed a scope that outlives the flow, and the layer versions need a
 * coroutine because they read the database.
 */
package com.alsatra.wellsitenavigatorusa.common.analytics

import analytics.AnalyticsHelper
import android.content.Context
import android.os.Bundle
import appcontext.AppContextProvider
import app.database.queries.LayerDao
import com.alsatra.wellsitenavigatorusa.common.utils.EventType
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.entities.events.EVENT_NAME
import com.alsatra.wellsitenavigatorusa.data.entities.events.EventBody
import com.alsatra.wellsitenavigatorusa.data.entities.events.toMap
import com.appsflyer.AFInAppEventParameterName
import com.appsflyer.AFInAppEventType
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.ParametersBuilder
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.Date

/**
 * The app's user-level analytics: user identity and properties, subscription and purchase steps,
 * sign-up, searches and a few screen events, sent to Firebase Analytics (and the user id and
 * sign-up to AppsFlyer).
 */
object AnalyticsTracker {
    private const val TAG = "AnalyticsTracker"
    private const val SEARCH_DEBOUNCE_MILLIS = 1000L

    /**
     * A getter rather than a stored value, so each call sees whatever instance AnalyticsHelper
     * holds at that moment.
     */
    private val firebaseAnalytics get() = AnalyticsHelper.firebaseAnalytics

    fun setStringUserProperty(name: String, value: String?) {
        firebaseAnalytics.setUserProperty(name, value)
    }

    fun setBooleanUserProperty(name: String, value: Boolean) {
        // Firebase user properties are strings, so true is stored as "true".
        setStringUserProperty(name, value.toString())
    }

    /** Logs [eventName] with [parameters]; null values are left out. */
    fun logAnalyticsEvent(eventName: String, parameters: Map<String, Any?>) {
        // Firebase takes a Bundle, so each value is typed here. Ints are widened to Long. Booleans
        // and any other type fall to toString. For example, mapOf("n" to 3, "on" to true, "x" to
        // null) gives n as the long 3, on as the string "true", and no x at all.
        val bundle = Bundle()
        parameters.forEach { (key, value) ->
            when (value) {
                null -> Unit
                is Int -> bundle.putLong(key, value.toLong())
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        // The debug log prints the original map, nulls included, not the bundle that was sent.
        firebaseAnalytics.logEvent(eventName, bundle)
        Timber.tag(TAG).d("Logged $eventName: $parameters")
    }

    fun logEvent(eventName: String, parameters: Map<String, Any?>) {
        // Same as logAnalyticsEvent, kept under the name other callers use.
        logAnalyticsEvent(eventName, parameters)
    }

    /** Logs a route event under its lowercase name, with the body's fields. */
    fun logEvent(eventName: EVENT_NAME, body: EventBody) {
        // Sets the name on the body before toMap, so the map is built from a body that already
        // carries it. The body passed in is changed as a side effect.
        body.eventName = eventName
        // An enum constant named A_B is sent as the event a_b.
        logAnalyticsEvent(eventName.name.lowercase(), body.toMap())
    }

    /**
     * Purchase-step events use AnalyticsHelper's typed builder, whose event names come from
     * EventType rather than a string.
     */
    private fun logEvent(eventType: EventType, block: ParametersBuilder.() -> Unit) {
        AnalyticsHelper.logEvent(eventType, block)
    }

    fun setUserName(firstName: String?, lastName: String?) {
        setStringUserProperty("first_name", firstName)
        setStringUserProperty("last_name", lastName)
    }

    /** Sets the user's name and, as alias, the full name. */
    fun setUserNameAndAlias(firstName: String?, lastName: String?) {
        setUserName(firstName, lastName)
        // listOfNotNull drops a missing part, so a first name alone gives an alias with no
        // trailing space.
        setStringUserProperty("alias", listOfNotNull(firstName, lastName).joinToString(" "))
    }

    fun setUserEmail(email: String?) {
        setStringUserProperty("email", email)
    }

    /** Identifies the user on Firebase and AppsFlyer, and records the email and sign-in type. */
    fun identifyUser(userId: Int, email: String?, authType: String?, userName: String? = null) {
        // Firebase and AppsFlyer get the same id, the decimal text of userId, so their reports can
        // be matched.
        firebaseAnalytics.setUserId(userId.toString())
        AppsFlyerLib.getInstance().setCustomerUserId(userId.toString())
        setUserEmail(email)
        setStringUserProperty("auth_type", authType)
        // The user name is set only when given, unlike email and auth type, which are passed on
        // even when null.
        userName?.let { setStringUserProperty("user_name", it) }
    }

    fun trackSignUp(userId: Int, email: String?, method: String?, date: Date) {
        // Null method and email are sent as empty strings. The date goes as Date.time,
        // milliseconds since the epoch.
        AppsFlyerLib.getInstance().logEvent(
            AppContextProvider.getContext(),
            AFInAppEventType.COMPLETE_REGISTRATION,
            mapOf(
                AFInAppEventParameterName.REGISTRATION_METHOD to (method ?: ""),
                "user_id" to userId,
                "email" to (email ?: ""),
                "sign_up_date" to date.time
            )
        )
    }

    /**
     * Records whether the user has an active subscription and which; a product update also logs
     * the new state as an event.
     */
    fun trackSubscriptionStatus(customerInfo: CustomerInfo, isProductUpdate: Boolean) {
        // Active means at least one active entitlement, which is checked separately from the list
        // of active subscription ids.
        val active = customerInfo.entitlements.active.isNotEmpty()
        // Ids are joined with a bare comma, such as "a,b". No subscriptions gives an empty string.
        val subscriptions = customerInfo.activeSubscriptions.joinToString(",")
        setBooleanUserProperty("has_active_subscription", active)
        setStringUserProperty("active_subscriptions", subscriptions)
        // The user properties are updated on every call, but only a product update adds a logged
        // event.
        if (isProductUpdate) {
            logAnalyticsEvent(
                "subscription_status",
                mapOf("has_active_subscription" to active, "active_subscriptions" to subscriptions)
            )
        }
    }

    fun trackCreatingPurchaseParams(purchasePackage: Package) {
        // The package is logged through its toString, so the text depends on the RevenueCat
        // library's format.
        logEvent(EventType.ANALYTICS_CREATING_PURCHASE_PARAMS) { param("subscription_package", purchasePackage.toString()) }
    }

    fun trackCreatingPurchaseParamsWithSubId(purchasePackage: Package, subscriptionId: String) {
        logEvent(EventType.ANALYTICS_CREATING_PURCHASE_PARAMS_WITH_SUB_ID) {
            param("subscription_package", purchasePackage.toString())
            // Carries the subscription being replaced alongside the new package.
            param("subscription_id", subscriptionId)
        }
    }

    fun trackPurchaseParamsCreated(purchaseParams: PurchaseParams) {
        // Uses formatPurchaseParams so only the old product, replacement mode and
        // personalised-price flag appear.
        logEvent(EventType.ANALYTICS_CREATED_PURCHASE_PARAMS) { param("subscription_purchase_params", formatPurchaseParams(purchaseParams)) }
    }

    fun trackPurchaseError(error: PurchasesError) {
        logEvent(EventType.ANALYTICS_PURCHASE_ERROR) { param("purchase_error", error.toString()) }
    }

    fun trackPurchaseSuccess(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
        logEvent(EventType.ANALYTICS_PURCHASE_SUCCESS) {
            param("product_ids", storeTransaction.productIds.joinToString(","))
            // A missing order id is logged as an empty string, so the parameter is always present.
            param("order_id", storeTransaction.orderId ?: "")
            param("active_subscriptions", customerInfo.activeSubscriptions.joinToString(","))
        }
    }

    fun trackNewSubscription(purchasePackage: Package) {
        // trackNewSubscription, trackSubscriptionChange and logPurchaseParams only forward to the
        // matching track call, so both names log the same event.
        trackCreatingPurchaseParams(purchasePackage)
    }

    fun trackSubscriptionChange(purchasePackage: Package, fromSubscriptionId: String) {
        trackCreatingPurchaseParamsWithSubId(purchasePackage, fromSubscriptionId)
    }

    fun logPurchaseParams(purchaseParams: PurchaseParams) {
        trackPurchaseParamsCreated(purchaseParams)
    }

    /** Logs a completed purchase on Firebase and AppsFlyer. */
    fun trackPurchaseCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
        // The Firebase event comes first, then AppsFlyer's purchase event with the same product
        // ids and order id.
        trackPurchaseSuccess(storeTransaction, customerInfo)
        AppsFlyerLib.getInstance().logEvent(
            AppContextProvider.getContext(),
            AFInAppEventType.PURCHASE,
            mapOf(
                AFInAppEventParameterName.CONTENT_ID to storeTransaction.productIds.joinToString(","),
                AFInAppEventParameterName.ORDER_ID to (storeTransaction.orderId ?: "")
            )
        )
    }

    fun logCustomerInfo(customerInfo: CustomerInfo, isProductUpdate: Boolean) {
        Timber.tag(TAG).d("Customer info: ${customerInfo.activeSubscriptions}")
        // The debug line lists the subscriptions before the properties are updated from the same
        // info.
        trackSubscriptionStatus(customerInfo, isProductUpdate)
    }

    /** The purchase's old product and replacement mode, as logged with the created params. */
    fun formatPurchaseParams(purchaseParams: PurchaseParams): String =
        "PurchaseParams(oldProductId=${purchaseParams.oldProductId}, " +
            "googleReplacementMode=${purchaseParams.googleReplacementMode}, " +
            "isPersonalizedPrice=${purchaseParams.isPersonalizedPrice})"

    fun trackLocationEnabledChange(isEnabled: Boolean) {
        setBooleanUserProperty("location_enabled", isEnabled)
        // Sets the user property and logs a separate event with no parameters, named by the new
        // state.
        logAnalyticsEvent(if (isEnabled) "location_enabled" else "location_disabled", emptyMap())
    }

    fun trackCustomMarkerShared(markerId: String?, layerId: String?) {
        // A null marker id becomes an empty string, and a null layer becomes "none".
        logAnalyticsEvent(
            "shared_marker",
            mapOf(
                "marker_id" to (markerId ?: ""),
                "layer_id" to (layerId ?: "none"),
                "marker_type" to "custom_marker"
            )
        )
    }

    /** Logs each search once its text has stayed unchanged for a second; empty texts are skipped. */
    @OptIn(FlowPreview::class)
    fun setupSearchQueries(scope: CoroutineScope, searchQueries: Flow<SearchAnalyticsData>) {
        // Returns at once. Collection runs until the scope is cancelled.
        scope.launch {
            // debounce lets a value through only after a second with no newer one. Typing "a",
            // "ab" and "abc" quickly logs only "abc". The typed data is turned into strings and
            // booleans before logging.
            searchQueries.debounce(SEARCH_DEBOUNCE_MILLIS).collect(NonEmptySearchFilter { data ->
                logAnalyticsEvent(
                    "search_query",
                    mapOf(
                        "search_text" to data.searchText,
                        "selected_state" to data.state,
                        "layer_id" to data.layer,
                        "is_online" to data.isOnline.toString(),
                        "by_api" to data.byApi.toString()
                    )
                )
            })
        }
    }

    /** Sets one user property per stored layer, holding its version. */
    suspend fun trackDbLayerVersions(layersDao: LayerDao) {
        // Runs the raw query off the main thread. use closes the cursor even if a property call
        // throws.
        withContext(Dispatchers.IO) {
            layersDao.database.openHelper.readableDatabase.query("SELECT id, version FROM layers").use { cursor ->
                while (cursor.moveToNext()) {
                    // A layer with id 12 and version 3 sets layer_12_version to "3". Columns are
                    // read by position, matching the select order.
                    setStringUserProperty("layer_${cursor.getString(0)}_version", cursor.getString(1))
                }
            }
        }
    }

    /** The stored usage counters (searches, daily, three-day and weekly use) as user properties. */
    fun trackUserEngagementAttributes() {
        // Reads its own preferences file, not the one PreferenceHelper may use. A counter missing
        // from it sets no property.
        val prefs = AppContextProvider.getContext()
            .getSharedPreferences("wellsite_persistent_preferences", Context.MODE_PRIVATE)
        listOf(
            PreferenceHelper.Key.PERSISTENT_SEARCHES_COUNTER to "searches_count",
            PreferenceHelper.Key.PERSISTENT_DAILY_COUNTER to "daily_counter",
            PreferenceHelper.Key.PERSISTENT_THREE_DAYS_COUNTER to "three_days_counter",
            PreferenceHelper.Key.PERSISTENT_WEEKLY_COUNTER to "weekly_counter"
        ).forEach { (key, property) ->
            prefs.all[key.key]?.let { setStringUserProperty(property, it.toString()) }
        }
    }
}
