/*
 * Groups several unrelated one-argument callbacks into one class. The int a picks the branch, and
 * c, b and d hold the captured values, which each branch casts to its own types. Branches 0 and 1
 * add actions and values to a semantics receiver. Branch 2 attaches a lifecycle observer and
 * returns a disposer. Branch 3 and the last branch handle a T_2 response, and branch 4 decides
 * what happens to a map marker. No state is kept between calls, so one instance can be invoked
 * repeatedly.
 */
package androidx.compose.foundation.pager

import android.content.SharedPreferences

import androidx.compose.material3.s3_2
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.semantics.SemanticsConfiguration

import com.caverock.androidsvg.F0_2
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.Key
import com.alsatra.wellsitenavigatorusa.data.entities.custom_navigation.NavigationCustomData
import com.alsatra.wellsitenavigatorusa.data.entities.error.ApiError
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRouteDetailBody
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.RecordRouteDetailResponse
import com.alsatra.wellsitenavigatorusa.data.entities.record_route.asNavigationCustomData
import com.alsatra.wellsitenavigatorusa.data.entities.third_party_links.ThirdPartlyLinkData
import com.alsatra.wellsitenavigatorusa.domain.entities.user.SettingsBody
import com.alsatra.wellsitenavigatorusa.presentation.map.MapViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.SettingsChangeType
import com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account.SettingsChangeMyAccountViewModel

import effects.EffectDisposer

import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KClass

import kotlinx.coroutines.G

import retrofit2.T_2

import routing.RouteStateWrapper

class p_2 : Function1<Any?, Any?> {
    /**
     * Selects the branch in invoke: values 0 to 4 run their own branch, and any other value runs
     * the settings-response branch. The flag b, declared below, is read differently by each
     * branch.
     */
    @JvmField
    val a: Int

    @JvmField
    val c: Any?

    @JvmField
    val b: Boolean

    @JvmField
    val d: Any?

    constructor(first: Any?, flag: Boolean, second: Any?, variant: Int) {
        // Both constructors fill the same four fields and differ only in parameter order. A caller
        // that swaps first and second hands invoke the wrong objects, and its casts can then
        // throw.
        this.a = variant
        this.c = first
        this.b = flag
        this.d = second
    }

    constructor(flag: Boolean, first: Any?, second: Any?, variant: Int) {
        this.a = variant
        this.b = flag
        this.c = first
        this.d = second
    }

    /**
     * Each branch casts the argument to the type it expects (x_2, T_2 or Boolean; branch 2 ignores
     * it), so a mismatched argument throws ClassCastException. Every branch returns Unit except
     * branch 2.
     */
    override fun invoke(argument: Any?): Any? {
        return when (this.a) {
            0 -> {
                val receiver = argument as androidx.compose.ui.semantics.x_2
                val state = this.c as D?
                val scope = this.d as G?
                if (this.b) {
                    val firstAction = q_2(state, scope, 0)
                    val configuration = receiver as SemanticsConfiguration
                    configuration.d(
                        androidx.compose.ui.semantics.j_2.x,
                        androidx.compose.ui.semantics.a_2(null, firstAction)
                    )
                    val secondAction = q_2(state, scope, 1)
                    configuration.d(
                        androidx.compose.ui.semantics.j_2.z,
                        androidx.compose.ui.semantics.a_2(null, secondAction)
                    )
                } else {
                    val firstAction = q_2(state, scope, 2)
                    val configuration = receiver as SemanticsConfiguration
                    configuration.d(
                        androidx.compose.ui.semantics.j_2.y,
                        androidx.compose.ui.semantics.a_2(null, firstAction)
                    )
                    val secondAction = q_2(state, scope, 3)
                    configuration.d(
                        androidx.compose.ui.semantics.j_2.A,
                        androidx.compose.ui.semantics.a_2(null, secondAction)
                    )
                }
                Unit
            }
            1 -> {
                val receiver = argument as androidx.compose.ui.semantics.x_2
                if (this.b) {
                    // u_2.d runs only when the flag is set, but the j_2.u action and the string
                    // from c are added in both cases.
                    androidx.compose.ui.semantics.u_2.d(receiver, 0)
                }
                val stateHolder = this.d as s3_2?
                val action = androidx.compose.material3.I_2(stateHolder, 5)
                (receiver as SemanticsConfiguration).d(
                    androidx.compose.ui.semantics.j_2.u,
                    androidx.compose.ui.semantics.a_2(null, action)
                )
                androidx.compose.ui.semantics.u_2.e(receiver, this.c as String?)
                Unit
            }
            2 -> {
                val entry = this.c as RouteStateWrapper
                val visibleEntries = this.d as SnapshotStateList<*>?
                val observer = androidx.navigation.compose.j_2(this.b, visibleEntries, entry)
                entry.lifecycleHolder.lifecycleRegistry.addObserver(observer)
                // The observer is added to the registry first. This branch then returns an
                // EffectDisposer built from the same entry and observer instead of Unit.
                EffectDisposer(10, entry, observer)
            }
            3 -> {
                val it = argument as T_2
                Intrinsics.checkNotNullParameter(it, "it")
                // The response is used only when a.q is true. A null body, null data or a failed
                // conversion to NavigationCustomData each end the branch without requesting a
                // route.
                if (it.a.q) {
                    val recordRouteDetailResponse = it.b as RecordRouteDetailResponse?
                    val body: RecordRouteDetailBody = recordRouteDetailResponse?.data ?: return Unit
                    val customData: NavigationCustomData = body.asNavigationCustomData() ?: return Unit
                    (this.c as MapViewModel).requestCustomRoute(customData, this.b, this.d as ThirdPartlyLinkData?)
                }
                Unit
            }
            4 -> {
                val booleanValue = argument as Boolean
                val model = this.c as MapViewModel
                // This is true only when the pins value is exactly false; a null or true value
                // does not match.
                val areEqual = model.isEnabledPinsLiveData.d() == false
                val marker = this.d as com.google.android.gms.maps.model.g
                // When pins are off and the argument is false, marker.d() runs unless the flag is
                // set. In every other case the marker is added to nearbyMarkers, for example when
                // pins are off but the argument is true, or when the pins value is null.
                if (areEqual && !booleanValue) {
                    if (!this.b) {
                        marker.d()
                    }
                } else {
                    model.nearbyMarkers.add(marker)
                }
                Unit
            }
            else -> {
                val response = argument as T_2
                Intrinsics.checkNotNullParameter(response, "response")
                val settingsChangeMyAccountViewModel = this.c as SettingsChangeMyAccountViewModel
                // Loading is cleared before the outcome is checked, so both success and failure
                // end it.
                settingsChangeMyAccountViewModel.loadingLiveData.l(false)
                if (response.a.q) {
                    // On success, the localized success text is posted through errorLiveData, and
                    // then successLiveData is set to true.
                    val message = settingsChangeMyAccountViewModel.application.applicationContext
                        .getString(R.string.settings_success)
                    settingsChangeMyAccountViewModel.errorLiveData.l(message)
                    settingsChangeMyAccountViewModel.successLiveData.l(true)
                    val changeType = settingsChangeMyAccountViewModel.changeType
                    val preferences: SharedPreferences = settingsChangeMyAccountViewModel.preferences
                    // FILLED is written under SET_PHONE_NUMBER_POSTPONED for the PHONE_NUMBER
                    // change type, whatever the flag is.
                    if (changeType == SettingsChangeType.PHONE_NUMBER) {
                        com.bumptech.glide.c_2.P(preferences, Key.SET_PHONE_NUMBER_POSTPONED, "FILLED")
                    }
                    val settingsBody = this.d as SettingsBody
                    // These writes happen before the analytics step. When the flag is set, the
                    // name read back from preferences below is the one just stored from
                    // settingsBody. When the flag is clear, the read gets the earlier stored
                    // value, or null.
                    if (this.b) {
                        com.bumptech.glide.c_2.P(preferences, Key.USER_FIRST_NAME, settingsBody.firstName)
                        com.bumptech.glide.c_2.P(preferences, Key.USER_LAST_NAME, settingsBody.lastName)
                        com.bumptech.glide.c_2.P(preferences, Key.USER_PHONE, settingsBody.phoneNumber)
                    }
                    // Analytics are chosen by ordinal. Ordinal 0 pairs the body's first name with
                    // the stored last name, ordinal 1 pairs the stored first name with the body's
                    // last name, and ordinal 3 sends a non-null email. Any other ordinal does
                    // nothing.
                    when (changeType.ordinal) {
                        0 -> {
                            val firstName = settingsBody.firstName
                            val key = Key.USER_LAST_NAME
                            // The stored value is read according to the requested type.
                            val valueType: KClass<*> = String::class
                            val lastName: String?
                            if (valueType == String::class) {
                                // getString has a null default, so a key that was never stored
                                // passes null to setUserNameAndAlias.
                                lastName = preferences.getString(key.key, null)
                            } else if (valueType == Int::class) {
                                lastName = F0_2.g(key, preferences, -1) as String?
                            } else if (valueType == Boolean::class) {
                                lastName = F0_2.e(key, preferences, false) as String?
                            } else if (valueType == Float::class) {
                                lastName = F0_2.f(key, preferences, -1.0f) as String?
                            } else {
                                if (valueType != Long::class) {
                                    throw UnsupportedOperationException("Not yet implemented")
                                }
                                lastName = F0_2.h(key, preferences, -1L) as String?
                            }
                            AnalyticsTracker.setUserNameAndAlias(firstName, lastName)
                        }
                        1 -> {
                            val key = Key.USER_FIRST_NAME
                            // The stored value is read according to the requested type.
                            val valueType: KClass<*> = String::class
                            val firstName: String?
                            if (valueType == String::class) {
                                firstName = preferences.getString(key.key, null)
                            } else if (valueType == Int::class) {
                                firstName = F0_2.g(key, preferences, -1) as String?
                            } else if (valueType == Boolean::class) {
                                firstName = F0_2.e(key, preferences, false) as String?
                            } else if (valueType == Float::class) {
                                firstName = F0_2.f(key, preferences, -1.0f) as String?
                            } else {
                                if (valueType != Long::class) {
                                    throw UnsupportedOperationException("Not yet implemented")
                                }
                                firstName = F0_2.h(key, preferences, -1L) as String?
                            }
                            AnalyticsTracker.setUserNameAndAlias(firstName, settingsBody.lastName)
                        }
                        3 -> {
                            val email = settingsBody.email
                            if (email != null) {
                                AnalyticsTracker.setUserEmail(email)
                            }
                        }
                        else -> {
                        }
                    }
                } else {
                    // On failure, the parsed message, or null, is posted to errorMessage, and
                    // successLiveData is left unchanged.
                    val parseFromResponse = ApiError.parseFromResponse(response)
                    settingsChangeMyAccountViewModel.errorMessage.l(parseFromResponse?.message)
                }
                Unit
            }
        }
    }
}
