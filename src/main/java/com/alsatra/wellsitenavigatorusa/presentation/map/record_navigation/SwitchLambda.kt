/*
 * Routes many small callbacks through one function object: each instance stores a case number and
 * two captured values, and invoke casts those values and its single argument to the types that
 * case expects, then runs that case's body. The cases filter the route list, handle Retrofit
 * responses for email checks, layer downloads and signup, build login state copies, fill analytics
 * event parameters, clear focus, release a mutex and run database insert adapters on a given
 * connection. Signup cases 7 and 11 build a second SwitchLambda (case 8 or 10) as an analytics
 * parameter builder and share the sign-up method string with it through a Ref.ObjectRef. A value
 * of the wrong type makes the case throw at its first cast.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.record_navigation

import com.google.firebase.analytics.ParametersBuilder as AnalyticsEventBuilder
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.LifecycleOwner
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.common.services.DownloadingService
import com.alsatra.wellsitenavigatorusa.common.utils.EventType
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import android.app.Application
import com.alsatra.wellsitenavigatorusa.data.entities.error.ApiError
import com.alsatra.wellsitenavigatorusa.data.entities.layer.LayerRouteToS3Response
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRoute
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.CheckEmailResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.LoginBody
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.LoginResult
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.SignupBody
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.SignupResponse
import com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account.SettingsChangeMyAccountViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions.SettingsManageLayersViewModel
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.LoginState
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.login.LoginViewModelV2
import com.alsatra.wellsitenavigatorusa.common.startup.OneSignalInitializer.InitializerEntryPoint
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.StartTrialSignupViewModel
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common.SignupPagerViewModel
import com.alsatra.wellsitenavigatorusa.presentation.onboarding.signup.pages.common.SignupType
import app.database.queries.CustomFolder2 as CustomFolder
import app.database.queries.CustomMarker2 as CustomMarker
import app.database.queries.CustomMarkerFolder
import app.database.queries.DatabaseAccess
import app.database.queries.DatabaseEntrance
import app.database.queries.DatabaseFavorite
import app.database.queries.DatabaseFolder
import app.database.queries.DatabaseHazmat
import app.database.queries.FavoriteFolder
import app.database.queries.FolderMarkerStore
import app.database.queries.FolderQueries
import app.database.queries.FolderQueriesImpl
import androidx.sqlite.SQLiteConnection
import app.database.queries.HazmatDao
import app.database.queries.HazmatDatabaseHolder
import app.database.queries.LatLngRecentStore
import app.database.queries.MarkerRecentStore
import app.database.queries.RecentAddress
import app.database.queries.RecentAddressStore
import app.database.queries.TransactionalDao
import dagger.hilt.android.EntryPointAccessors
import kotlin.jvm.internal.Ref
import app.util.holder.AppResult.Failure
import app.util.holder.AppResult.Success
import retrofit2.Response
import state.DownloadState
import app.notifications.OneSignalUserTagger
import analytics.AnalyticsHelper
import validation.ValidationResult
import java.util.Date
import com.google.gson.Gson

/**
 * Dispatches to one of several callbacks selected by [caseId], using [receiver] and [payload] as captured values.
 */
class SwitchLambda(val caseId: Int, val receiver: Any?, val payload: Any?) : (Any?) -> Any? {
    /**
     * The result depends on the case: Unit for side-effect cases, a copied state for the login
     * cases, a row id for the insertAndReturnId cases, and null for case 16. Any caseId outside
     * 0..28 falls into the else branch, which is the hazmat insert.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when(caseId) {
        // Case 0: the receiver is the routes view model, the payload is the search text and p1 is
        // the route list. Both sides are lowercased, so with payload "Pad" a route named "North
        // pad 3" is kept and "Road" is dropped. A null list sets routesLiveData to null.
        0 -> {
            (receiver as RoutesViewModel).routesLiveData.value = (p1 as List<RecordRoute>?)?.filter {
                it.name.lowercase().contains((payload as String).lowercase())
            }?.toMutableList()
            Unit
        }
        1 -> {
            // Case 1 checks the new email before saving account settings: p1 is the Retrofit
            // response and the payload is the new email.
            val resource = p1 as Response<*>
            val condition = receiver as SettingsChangeMyAccountViewModel
            with(condition) {
                if (resource.isSuccessful) {
                    loadingLiveData.value = false
                    // The !! throws if a successful response has no body. Only an email that is
                    // not in use goes on to callSettingsApi, with a settings body built from that
                    // email.
                    if (!(resource.body()!! as CheckEmailResponse).data.isInUse) {
                        callSettingsApi(buildSettingsBody(payload as String), false)
                    } else {
                        // An email that is already in use stops here, and the only output is the
                        // message in resultLiveData.
                        resultLiveData.value = application.getString(R.string.email_in_use)
                    }
                } else {
                    loadingLiveData.value = false
                    // Loading is cleared in both branches before the result is set. The message is
                    // null when parseFromResponse yields null.
                    val error = ApiError.parseFromResponse(resource)
                    resultLiveData.value = error?.message
                }
            }
            Unit
        }
        // Case 2 starts a layer download. The payload string is the first string argument to
        // startDownloading, followed by the signed URL, version and file type from the response
        // body.
        2 -> {
            val resource = p1 as Response<*>
            val condition = receiver as SettingsManageLayersViewModel
            with(condition) {
                if (resource.isSuccessful) {
                    (resource.body()!! as LayerRouteToS3Response).data.data?.let { data ->
                        val resultStringResponse = data.signedUrl
                        val currentVersion = data.version
                        val fileType = data.fileType
                        DownloadingService.startDownloading(application.applicationContext, payload as String, resultStringResponse, currentVersion, fileType)
                    } ?: run {
                        errorMessage.postValue(application.applicationContext.getString(R.string.failed_to_start_download))
                    }
                } else { errorMessage.postValue(ApiError.parseFromResponse(resource)?.message) }
            }
            Unit
        }
        // Case 3 returns a copy of the current stateFlow value with loginResult replaced by the
        // LoginResult inside the Success payload. It does not write stateFlow itself, so the
        // caller must use the returned copy.
        3 -> {
            val result = (payload as Success<*>).data as LoginResult
            val condition = receiver as LoginViewModelV2
            with(condition) {
                stateFlow.value.copy(loginResult = result)
            }
        }
        // Case 4 does the same for a Failure payload: it copies only its error into the current
        // state and returns that copy.
        4 -> {
            val error = (payload as Failure).error
            val condition = receiver as LoginViewModelV2
            with(condition) {
                stateFlow.value.copy(error = error)
            }
        }
        // Case 5 gets the current LoginState as p1, the email validation as receiver and the
        // password validation as payload. It returns a copy with both error fields taken from
        // those results and leaves all other fields as they were.
        5 -> {
            val condition = p1 as LoginState
            val condition2 = receiver as ValidationResult
            with(condition) {
                copy(
                    emailError = condition2.errorMessage,
                    passwordError = (payload as ValidationResult).errorMessage
                )
            }
        }
        // Case 6 fills the login analytics event. The email comes from the LoginBody (a null email
        // is sent as an empty string) and the method is the payload string.
        6 -> {
            val condition = p1
            val condition2 = receiver as LoginBody
            (condition as AnalyticsEventBuilder).apply {
                param("email", condition2.email ?: "")
                param("method", payload as String)
            }
            Unit
        }
        // Case 7 handles the trial signup response. On success it stores the session, tags the
        // user for notifications, copies profile fields, logs analytics and refreshes user data.
        // On failure it only sets errorMessage.
        7 -> {
            val resource = p1 as Response<*>
            val condition = receiver as StartTrialSignupViewModel
            with(condition) {
                if (resource.isSuccessful) {
                    (resource.body()!! as SignupResponse).let { response ->
                        PreferenceHelper.put(wellsitePreferences, PreferenceHelper.Key.USER_LAYER, "WELLS")
                        PreferenceHelper.put(wellsitePreferences, PreferenceHelper.Key.ACCESS_TOKEN, response.data.sessionToken)
                        PreferenceHelper.put(wellsitePreferences, PreferenceHelper.Key.USER_ID, response.data.id)
                        // The entry point is cast to ApplicationComponentImpl so its notification
                        // handler can be passed to two taggers. They differ only in their integer
                        // argument: one receives the user id and the other the text "true".
                        val entryPoint = EntryPointAccessors.fromApplication(getApplication<Application>(), InitializerEntryPoint::class.java) as ApplicationComponentImpl
                        OneSignalUserTagger(entryPoint.remoteNotificationHandler(), 1).tag(response.data.id.toString())
                        OneSignalUserTagger(entryPoint.remoteNotificationHandler(), 0).tag("true")
                        (payload as SignupBody).apply {
                            PreferenceHelper.put(wellsitePreferences, PreferenceHelper.Key.USER_EMAIL, email)
                            PreferenceHelper.put(wellsitePreferences, PreferenceHelper.Key.USER_FIRST_NAME, firstName)
                            PreferenceHelper.put(wellsitePreferences, PreferenceHelper.Key.USER_LAST_NAME, lastName)
                            PreferenceHelper.put(wellsitePreferences, PreferenceHelper.Key.USER_PHONE, phoneNumber)
                            PreferenceHelper.put(wellsitePreferences, PreferenceHelper.Key.USER_ROLES, null)
                            PreferenceHelper.put(wellsitePreferences, PreferenceHelper.Key.USER_STATES, gson.toJson(states))
                            PreferenceHelper.put(wellsitePreferences, PreferenceHelper.Key.USER_IS_BUSINESS, response.data.business)
                            PreferenceHelper.put(wellsitePreferences, PreferenceHelper.Key.USER_TYPE, userType)
                            PreferenceHelper.put(wellsitePreferences, PreferenceHelper.Key.USER_SHOW_NEARBY_CUSTOM_MARKERS, true)
                            PreferenceHelper.put(wellsitePreferences, PreferenceHelper.Key.USER_SHOW_NEARBY_MARKERS, true)
                            PreferenceHelper.put(wellsitePreferences, PreferenceHelper.Key.USER_SHOW_ONLY_FAVORITES, false)
                            PreferenceHelper.put(wellsitePreferences, PreferenceHelper.Key.USER_FOLDER_SHOWING_FAVORITES, null)
                            employer?.let {
                                PreferenceHelper.put(wellsitePreferences, PreferenceHelper.Key.USER_EMPLOYER, employer)
                            }

                            // The pause time is stored in epoch milliseconds. The first-open flag
                            // goes to persistentPreferences, not to wellsitePreferences.
                            PreferenceHelper.put(wellsitePreferences, PreferenceHelper.Key.PAUSE_POPUP_FOR_24HS, Date().time)
                            PreferenceHelper.put(persistentPreferences, PreferenceHelper.Key.PERSISTENT_FIRST_OPEN, true)

                            // The ref lets the case 8 builder read the same string later. The
                            // method is "google" when googleId is non-null and "email" otherwise.
                            val method = Ref.ObjectRef<String>()
                            method.element = when (if (condition.googleId != null) SignupType.GOOGLE else SignupType.REGULAR) {
                                SignupType.REGULAR -> "email"
                                SignupType.GOOGLE -> "google"
                            }
                            AnalyticsHelper.getAnalytics().setUserId(response.data.id.toString())
                            AnalyticsHelper.getAnalytics().setUserProperty("email", _email)
                            // A new SwitchLambda with case 8 is passed as the event's parameter
                            // builder. It reads _email from this view model and the method from
                            // the ref.
                            AnalyticsHelper.logEvent(EventType.SIGN_UP, SwitchLambda(8, condition, method) as AnalyticsEventBuilder.() -> Unit)

                            // The tracker receives the SignupBody email, while the analytics user
                            // property above uses the view model's _email.
                            AnalyticsTracker.trackSignUp(response.data.id, email, method.element, Date())
                            FetchUtils.refreshUserData(
                                getApplication<Application>().applicationContext
                            )
                        }
                    }
                } else {
                    errorMessage.value = ApiError.parseFromResponse(resource)?.message
                }
            }
            Unit
        }
        // Case 8 is the parameter builder created by case 7: the receiver is the
        // StartTrialSignupViewModel and the payload is the ref holding the method string.
        8 -> {
            val condition = p1
            (condition as AnalyticsEventBuilder).apply {
                param("email", (receiver as StartTrialSignupViewModel)._email)
                param("method", (payload as Ref.ObjectRef<*>).element as String)
            }
            Unit
        }
        // Case 9 checks whether an email is free on the signup pager. Loading is turned off first
        // on every path. A free email is stored in the view model's email; otherwise errorEvent is
        // set before showLoadingDialog is called.
        9 -> {
            val resource = p1 as Response<*>
            val condition = receiver as SignupPagerViewModel
            with(condition) {
                loading.value = false
                if (resource.isSuccessful) {
                    if (!(resource.body()!! as CheckEmailResponse).data.isInUse) email = (payload as String)
                    else {
                        errorEvent.value = getApplication<Application>().applicationContext.getString(2132083853)
                        showLoadingDialog()
                    }
                } else {
                    errorEvent.value = ApiError.parseFromResponse(resource)?.message
                    showLoadingDialog()
                }
            }
            Unit
        }
        // Case 10 is the parameter builder created by case 11. It reads email from the
        // SignupPagerViewModel and the method from the shared ref.
        10 -> {
            val condition = p1
            (condition as AnalyticsEventBuilder).apply {
                param("email", (receiver as SignupPagerViewModel).email)
                param("method", (payload as Ref.ObjectRef<*>).element as String)
            }
            Unit
        }
        // Case 11 mirrors case 7 for the pager flow. It writes to the default preferences of app,
        // clears loading first, and skips notification tagging and the persistent first-open flag.
        11 -> {
            val resource = p1 as Response<*>
            val condition = receiver as SignupPagerViewModel
            with(condition) {
                val preferences = PreferenceHelper.defaultPrefs(app)
                loading.value = false
                if (resource.isSuccessful) {
                    (resource.body()!! as SignupResponse).let { response ->
                        PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_LAYER, "WELLS")
                        PreferenceHelper.put(preferences, PreferenceHelper.Key.ACCESS_TOKEN, response.data.sessionToken)
                        PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_ID, response.data.id)
                        (payload as SignupBody).apply {
                            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_EMAIL, email)
                            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_FIRST_NAME, firstName)
                            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_LAST_NAME, lastName)
                            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_PHONE, phoneNumber)
                            // Roles are stored as JSON of selectedRole.value, using a new Gson
                            // instance, as are the states on the next line.
                            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_ROLES, Gson().toJson(selectedRole.value))
                            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_STATES, Gson().toJson(states))
                            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_IS_BUSINESS, response.data.business)
                            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_TYPE, userType)
                            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_SHOW_NEARBY_CUSTOM_MARKERS, true)
                            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_SHOW_NEARBY_MARKERS, true)
                            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_SHOW_ONLY_FAVORITES, false)
                            PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_FOLDER_SHOWING_FAVORITES, null)
                            employer?.let {
                                PreferenceHelper.put(preferences, PreferenceHelper.Key.USER_EMPLOYER, employer)
                            }
                            PreferenceHelper.put(preferences, PreferenceHelper.Key.PAUSE_POPUP_FOR_24HS, Date().time)

                            val method = Ref.ObjectRef<String>()
                            method.element = when (if (condition.googleId != null) SignupType.GOOGLE else SignupType.REGULAR) {
                                SignupType.REGULAR -> "email"
                                SignupType.GOOGLE -> "google"
                            }
                            AnalyticsHelper.getAnalytics().setUserId(response.data.id.toString())
                            // The analytics user property uses the view model's email, while
                            // trackSignUp below uses the SignupBody email.
                            AnalyticsHelper.getAnalytics().setUserProperty("email", condition.email)
                            // Case 10 is the builder for this event; it shares the method ref so
                            // both calls report the same method.
                            AnalyticsHelper.logEvent(EventType.SIGN_UP, SwitchLambda(10, condition, method) as AnalyticsEventBuilder.() -> Unit)

                            AnalyticsTracker.trackSignUp(response.data.id, email, method.element, Date())
                            FetchUtils.refreshUserData(
                                getApplication<Application>().applicationContext
                            )
                        }
                    }
                } else {
                    errorEvent.value = ApiError.parseFromResponse(resource)?.message
                }
            }
            Unit
        }
        12 -> {
            // The same observer instance is added and later removed. Creating a new one in
            // onDispose would leave the first registered. This case is of another version and
            // nothing builds it: its observer was a repackaged library class over the route list
            // view model, which has no lifecycle hook here.
            val observer = androidx.lifecycle.LifecycleEventObserver { _, _ -> payload as RouteListViewModel }
            val condition = receiver as LifecycleOwner
            with(condition) {
                lifecycle.addObserver(observer)
                (p1 as DisposableEffectScope).onDispose {
                    lifecycle.removeObserver(observer)
                }
            }
        }
        // Case 13 clears focus and then hides the keyboard. A null keyboard controller is skipped.
        13 -> {
            (receiver as FocusManager).clearFocus()
            (payload as SoftwareKeyboardController?)?.hide()
            Unit
        }
        // Case 14 releases the mutex with a null owner. kotlinx Mutex.unlock throws
        // IllegalStateException if the mutex is not locked, so this case must only run after a
        // matching lock.
        14 -> {
            (receiver as kotlinx.coroutines.sync.Mutex).unlock(null)
            Unit
        }
        // Cases 15 and 16 are of another version and nothing builds them: they were the
        // navigation library's own lambdas (the options builder of navigate and the navigator's
        // entry step), which the real library runs itself.
        15 -> Unit
        16 -> null
        // From case 17 on, the receiver holds an insert adapter that writes the payload over the
        // SQLiteConnection passed as p1. insert cases return Unit, and insertAndReturnId cases
        // return the new row id.
        17 -> {
            (receiver as RecentAddressStore).insertAdapter.insert(p1 as SQLiteConnection, payload as RecentAddress)
            Unit
        }
        // Case 18 inserts one CustomFolder and returns its row id; case 19 below inserts a whole
        // list through the same adapter.
        18 -> (receiver as MarkerRecentStore).insertAdapter.insertAndReturnId(p1 as SQLiteConnection, payload as CustomFolder)
        19 -> {
            (receiver as MarkerRecentStore).insertAdapter.insert(p1 as SQLiteConnection, payload as List<CustomFolder>)
            Unit
        }
        20 -> {
            (receiver as FolderMarkerStore).insertAdapter.insert(p1 as SQLiteConnection, payload as CustomMarkerFolder)
            Unit
        }
        // Cases 21 and 22 each insert one row and return its id, through the LatLngRecentStore and
        // DatabaseAccess adapters.
        21 -> (receiver as LatLngRecentStore).insertAdapter.insertAndReturnId(p1 as SQLiteConnection, payload as CustomMarker)
        22 -> (receiver as DatabaseAccess).insertAdapter.insertAndReturnId(p1 as SQLiteConnection, payload as DatabaseEntrance)
        // Cases 23 and 24 use the same FolderQueriesImpl adapter, first for a list of favorite
        // folders and then for a single one.
        23 -> {
            (receiver as FolderQueriesImpl).insertAdapter.insert(p1 as SQLiteConnection, payload as List<FavoriteFolder>)
            Unit
        }
        24 -> {
            (receiver as FolderQueriesImpl).insertAdapter.insert(p1 as SQLiteConnection, payload as FavoriteFolder)
            Unit
        }
        // Cases 25 and 26 use the TransactionalDao adapter for a single favorite and for a list of
        // favorites.
        25 -> {
            (receiver as TransactionalDao).insertAdapter.insert(p1 as SQLiteConnection, payload as DatabaseFavorite)
            Unit
        }
        26 -> {
            (receiver as TransactionalDao).insertAdapter.insert(p1 as SQLiteConnection, payload as List<DatabaseFavorite>)
            Unit
        }
        // The HazmatDatabaseHolder field is named insertionAdapter, not insertAdapter. Case 27
        // inserts a list of folders.
        27 -> {
            (receiver as HazmatDatabaseHolder).insertionAdapter.insert(p1 as SQLiteConnection, payload as List<DatabaseFolder>)
            Unit
        }
        // Case 28 inserts one DatabaseFolder and returns its row id. The else branch below does
        // the same for a DatabaseHazmat through HazmatDao.
        28 -> (receiver as HazmatDatabaseHolder).insertionAdapter.insertAndReturnId(p1 as SQLiteConnection, payload as DatabaseFolder)
        else -> (receiver as HazmatDao).insertAdapter.insertAndReturnId(p1 as SQLiteConnection, payload as DatabaseHazmat)
    }
}
