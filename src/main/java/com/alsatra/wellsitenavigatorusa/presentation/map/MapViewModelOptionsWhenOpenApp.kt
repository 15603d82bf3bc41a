package com.alsatra.wellsitenavigatorusa.presentation.map

import androidx.lifecycle.viewModelScope
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getCustomerInfoWith
import com.alsatra.wellsitenavigatorusa.common.utils.FetchUtils
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.get as getPref
import com.alsatra.wellsitenavigatorusa.common.utils.SubscriptionCache
import com.alsatra.wellsitenavigatorusa.common.utils.SessionUtils
import com.alsatra.wellsitenavigatorusa.data.entities.favorite.MissingFavoritesBody
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

//***************************************** Options when open App *****************************************
fun MapViewModel.optionsWhenOpenApp() {
    viewModelScope.launch {
        if (SessionUtils.hasAccessToken()) loadFavoritesInfo {
            // si no existe se asume que es true -> primera apertura
            val firstOpen =
                persistentPreferences.getPref<Boolean>(PreferenceHelper.Key.PERSISTENT_FIRST_OPEN, true)
                    ?: true

            val fromLogin =
                preferences.getPref<Boolean>(PreferenceHelper.Key.FROM_LOGIN) ?: false // si no existe se asume que es false -> no mostramos ese popup

            val firstName = preferences.getPref<String>(PreferenceHelper.Key.USER_FIRST_NAME, "") ?: ""
            val lastName = preferences.getPref<String>(PreferenceHelper.Key.USER_LAST_NAME, "") ?: ""
            val userPhone = preferences.getPref<String>(PreferenceHelper.Key.USER_PHONE, "") ?: ""
            val sharedPreferenceSms = preferences.getPref<String>(PreferenceHelper.Key.HAVE_CONSENT_SEND_SMS)

            // sin postergar o postergado hace mas de 30 dias -> se puede volver a pedir el telefono
            val phonePostponedExpired =
                preferences.getPref<String>(PreferenceHelper.Key.SET_PHONE_NUMBER_POSTPONED, "").let {
                    if (it?.isEmpty()!!) {
                        true
                    } else if (it == "FILLED") {
                        // "FILLED" marks the phone as already given, so this postponement never
                        // expires.
                        false
                    } else {
                        // The day count is truncated. 30 days and 23 hours gives 30, which is not
                        // > 30, so asking again needs 31 whole days. The annual check at 135 uses
                        // >= 30 instead.
                        TimeUnit.DAYS.convert(
                            System.currentTimeMillis() - (SimpleDateFormat(
                                dateFormatPattern, Locale.getDefault()
                            ).parse(it)?.time ?: 0L), TimeUnit.MILLISECONDS
                        ) > 30
                    }
                }

            if (firstOpen || fromLogin) {
                // Resetting JOBS_SHOWED to false makes doneOnesJobs true at 229, so the jobs popup
                // can show again after a first open or a login.
                PreferenceHelper.put(persistentPreferences, PreferenceHelper.Key.JOBS_SHOWED, false)
            }

            if (firstOpen) {
                preferences.getPref<String>(PreferenceHelper.Key.ACCESS_TOKEN)?.let {
                    preferences.getPref<Int>(PreferenceHelper.Key.USER_ID)?.let { userId ->
                        preferences.getPref<Int>(PreferenceHelper.Key.USER_OLD_APP_CREDITS, 0)?.let { oldAppCredits ->
                            if (oldAppCredits >= 1) {
                                // Only sent on first open, and only when the token, the user id
                                // and a credit count of at least 1 are all present.
                                viewModelScope.launch { sendOldCredits(it, MissingFavoritesBody("userId: $userId // oldCredits: $oldAppCredits")) }
                            }
                        }
                    }
                }
            }

            if (fromLogin) {
                // Only the stored flag is cleared. The local fromLogin stays true for the rest of
                // this run, so the login popups apply to a single launch.
                PreferenceHelper.put(preferences, PreferenceHelper.Key.FROM_LOGIN, false)
            }

            val isSyncInProgress = FetchUtils.isSyncInProgress
            val isRefreshScheduled = FetchUtils.isRefreshScheduled

            // los popUp de navegacion necesitan tener la ubicacion actualizada
            val hasNavigationInfo =
                routeWaypointsViewModel?.navigationLiveData?.value != null

            // si no existe se asume que es false -> no mostramos ese popup
            val isBusiness =
                preferences.getPref<Boolean>(PreferenceHelper.Key.USER_IS_BUSINESS) ?: false

            // opcion por defecto -> manejar suscripciones
            welcomePopUpType =
                if (isBusiness) WelcomePopUpType.BUSINESS
                else if (isSyncInProgress) WelcomePopUpType.DOWNLOAD_DATA
                else WelcomePopUpType.MANAGE_SUBSCRIPTIONS

            // si isPauseHours == true se pausa la muestra de la ventana durante 24 hs
            val isPauseHours = preferences.getPref<Long>(PreferenceHelper.Key.PAUSE_POPUP_FOR_24HS)?.takeIf { it >= 0 }?.let {
                // The hour count is truncated, so 23 h 59 min counts as 23 and the pause still
                // holds. Only a stamp at least 24 whole hours old lets the branch at 125 run.
                TimeUnit.HOURS.convert(System.currentTimeMillis() - it, TimeUnit.MILLISECONDS) < 24
            } ?: true.also {
                PreferenceHelper.put(
                    preferences,
                    PreferenceHelper.Key.PAUSE_POPUP_FOR_24HS,
                    Date().time
                )
            }

            // si se postergo la descarga de capas se muestra en la proxima oportunidad
            val showDownloadLayers =
                preferences.getPref<Boolean>(PreferenceHelper.Key.HAVE_DOWNLOAD_LAYER_POSTPONED, false)
                    ?: false

            // dias desde la fecha de la informacion del cliente (-1 si no se obtuvo)
            var lastInfoSyncedTime: Long? = null
            Purchases.sharedInstance.getCustomerInfoWith { lastInfoSyncedTime = it.requestDate.time }
            val getDaysSince = lastInfoSyncedTime?.let { (System.currentTimeMillis() - it) / 1000 / 60 / 60 / 24 } ?: -1L

            // A null SubscriptionCache.activeSubscriptions counts as empty here.
            val noActiveSubscriptions = SubscriptionCache.activeSubscriptions.orEmpty().isEmpty()
            val atLeast8Days = getDaysSince >= 8

            // es la primera vez que lo usa
            if (firstOpen) {
                // PERSISTENT_FIRST_OPEN is cleared only for the default popup type. For business
                // users or during a sync, the first-open path runs again on the next launch.
                if (welcomePopUpType == WelcomePopUpType.MANAGE_SUBSCRIPTIONS) {
                    PreferenceHelper.put(persistentPreferences, PreferenceHelper.Key.PERSISTENT_FIRST_OPEN, false)

                    manageSubscriptionPopUpAfterLogin()
                }
            } else if (fromLogin) {
                manageSubscriptionPopUpAfterLogin()
            } else if (noActiveSubscriptions) {
                manageSubscriptionPopUpAfterLogin()
            } else if (!isPauseHours) {
                if (atLeast8Days) {
                    // sin postergar o postergado hace 30 dias o mas
                    val showSwitchToAnnual = if (getDaysSince >= 8) {
                        preferences.getPref<String>(PreferenceHelper.Key.SHOW_SWITCH_TO_ANNUAL_POSTPONED, "").let {
                            if (it?.isEmpty()!!) {
                                true
                            } else if (it == "FILLED") {
                                false
                            } else {
                                TimeUnit.DAYS.convert(
                                    System.currentTimeMillis() - (SimpleDateFormat(
                                        dateFormatPattern, Locale.getDefault()
                                    ).parse(it)?.time ?: 0L), TimeUnit.MILLISECONDS
                                ) >= 30
                            }
                        }
                    } else {
                        false
                    }

                    // sin postergar o postergado hace 24 hs o mas
                    val showUserInfo = if (getDaysSince >= 9) {
                        // The user-info popup needs at least 9 days, one more than
                        // switch-to-annual, and its postponement is measured in whole hours (>=
                        // 24).
                        preferences.getPref<String>(PreferenceHelper.Key.SHOW_USER_INFO_POP_UP_POSTPONED, "").let {
                            if (it?.isEmpty()!!) {
                                true
                            } else if (it == "FILLED") {
                                false
                            } else {
                                TimeUnit.HOURS.convert(
                                    System.currentTimeMillis() - (SimpleDateFormat(
                                        dateFormatPattern, Locale.getDefault()
                                    ).parse(it)?.time ?: 0L), TimeUnit.MILLISECONDS
                                ) >= 24
                            }
                        }
                    } else {
                        false
                    }

                    // One handler serves both success and error of the subscriptions login, so the popup
                    // chain continues even when that call fails. The argument is ignored.
                    val subWindowsInfo: (Any?) -> Unit = sub@{
                        // suscripcion mensual activa sin la anual -> popUp de cambio a anual
                        if (showSwitchToAnnual) {
                            SubscriptionCache.mySubscriptionMap?.forEach {
                                // The == true / == false comparisons are needed because SubscriptionCache.activeSubscriptions is
                                // nullable. When it is null, both sides are null and the switch
                                // popup is not shown.
                                if (SubscriptionCache.activeSubscriptions?.contains(it.value.monthly?.product?.sku) == true && SubscriptionCache.activeSubscriptions?.contains(
                                        it.value.annual?.product?.sku
                                    ) == false
                                ) {
                                    switchToAnnualPopUp.value = true
                                    // Leaves the handler on the first matching entry, so the
                                    // user-info popup and the rest of the chain are skipped on
                                    // this run.
                                    return@sub
                                }
                            }
                        }

                        // si no estan los campos de First-Name && Last-Name se muestra el popUp de informacion del usuario
                        if (showUserInfo && (firstName.isEmpty() || lastName.isEmpty())) {
                            userInfoPopUp.value = true
                        } else {
                            checkTheOtherPopUpsAfterCallback(
                                hasNavigationInfo, fromLogin, userPhone, phonePostponedExpired, firstName, lastName,
                                isRefreshScheduled, showDownloadLayers, isBusiness, sharedPreferenceSms
                            )
                        }
                    }

                    FetchUtils.fetchSubscriptionsForUser(onLoginSuccess = subWindowsInfo, onLoginError = subWindowsInfo)
                } else {
                    checkTheOtherPopUpsAfterCallback(
                        hasNavigationInfo, fromLogin, userPhone, phonePostponedExpired, firstName, lastName,
                        isRefreshScheduled, showDownloadLayers, isBusiness, sharedPreferenceSms
                    )
                }
            }
        }
    }
}

private fun MapViewModel.checkTheOtherPopUpsAfterCallback(
    hasNavigationInfo: Boolean,
    fromLogin: Boolean,
    userPhone: String,
    phonePostponedExpired: Boolean,
    firstName: String,
    lastName: String,
    isRefreshScheduled: Boolean,
    showDownloadLayers: Boolean,
    isBusiness: Boolean,
    sharedPreferenceSms: String?,
) {
    // chequear si se pide el telefono
    if (!hasNavigationInfo && (fromLogin && userPhone.isEmpty() || phonePostponedExpired && userPhone.isEmpty() && firstName.isNotEmpty() && lastName.isNotEmpty())) {
        // The phone is asked for only when no navigation is active and the phone is empty. It also
        // needs either a fresh login, or an expired postponement with both names filled.
        isPhoneNumberPrompt.value = true // mostrar popUp de telefono

        // After a login, the layers popup is deferred to the next opportunity, according to
        // isRefreshScheduled, instead of showing with the phone popup.
        if (fromLogin) PreferenceHelper.put(
            preferences, PreferenceHelper.Key.HAVE_DOWNLOAD_LAYER_POSTPONED, isRefreshScheduled
        )

    } else {
        if (showDownloadLayers) {
            welcomePopUpType = WelcomePopUpType.DOWNLOAD_LAYERS
            // Clearing the flag makes the layers popup show once per postponement.
            PreferenceHelper.put(
                preferences, PreferenceHelper.Key.HAVE_DOWNLOAD_LAYER_POSTPONED, false
            )
        } else {
            val doneOnesJobs =
                persistentPreferences.all.containsKey(PreferenceHelper.Key.JOBS_SHOWED.key).let {
                    // A missing key counts as never shown. A present key counts only when it is
                    // stored as false.
                    if (it) persistentPreferences.getPref<Boolean>(PreferenceHelper.Key.JOBS_SHOWED, true) == false else true
                }

            if (doneOnesJobs && !isBusiness) {
                // It is marked as shown before it is displayed, so it appears once until the next
                // reset at 54.
                PreferenceHelper.put(persistentPreferences, PreferenceHelper.Key.JOBS_SHOWED, true)
                showJobsPopUp.value = true // mostrar publicidad de trabajos
            } else {
                // se fijan los shared preferences de sms porque los actualiza el usuario desde el popUp de business
                if (sharedPreferenceSms == null && isBusiness) {
                    // A null SMS consent means the business popup has never stored an answer.
                    smsConsentPopUp.value = true
                }
            }
        }
    }
}
