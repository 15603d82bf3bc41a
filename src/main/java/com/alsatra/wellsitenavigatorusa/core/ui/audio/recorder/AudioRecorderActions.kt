/*
 * Packs many small callbacks into one function type, with the branch picked by the integer kind
 * fixed at construction, so one class can serve as navigation option blocks, state copiers, error
 * loggers and a subscription tracker. invoke casts the untyped argument to the type each kind
 * expects. It then returns a derived value, or runs a side effect and returns Unit, or hands back
 * the argument itself. Kinds can nest: kind 6 builds a kind-5 instance and passes it to popUpTo as
 * its builder block.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder

import com.google.firebase.analytics.ParametersBuilder as AnalyticsEventBuilder
import android.util.Log
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import com.revenuecat.purchases.CustomerInfo
import com.alsatra.wellsitenavigatorusa.common.analytics.AnalyticsTracker
import com.alsatra.wellsitenavigatorusa.core.ui.banner.BannerState2
import com.alsatra.wellsitenavigatorusa.core.ui.banner.WSNTopBanner
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.route_recording.DradeToState
import com.alsatra.wellsitenavigatorusa.presentation.common.ReferralPopUp
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.ChooseYourPlanSheetModalViewModel
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.SelectOnlineLayerSheetModalFragment
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.SelectStateSheetModalFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.MapFragment
import app.recording.navigation.RecordingDetailsRoute

/**
 * Single function object whose behaviour is picked by kind; the cast in each branch must match the
 * argument the caller passes for that kind, or it throws ClassCastException. Only kinds 5, 6, 7, 26
 * and 27 are used here; the others are cases of another version, reduced to their casts.
 */
@OptIn(ExperimentalMaterial3Api::class)
class AudioRecorderActions(
    @JvmField val kind: Int
) : (Any?) -> Any? {
    /**
     * Kinds with an empty block, and any kind not listed, return Unit without reading p1.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Returns a new recorder state instance with every field equal to the argument's.
        0 -> {
            (p1 as AudioRecorderState).copy(
            )
        }
        1 -> {
            (p1 as AudioRecorderState).copy(
            )
        }
        2 -> {
            val wsnTopBanner = p1 as WSNTopBanner
            BannerState2().apply {
                // For Empty, the fresh BannerState2 is returned untouched.
                if (wsnTopBanner == WSNTopBanner.Empty) return@apply
                // Re-show the banner only when more than 500 ms of its display time remain
                val diff = System.currentTimeMillis() - wsnTopBanner.createdAt
                // Example: a duration of 3000 with the banner created 1000 ms ago gives 2000, so
                // the banner is restored with a duration of 2000. Created 2600 ms ago, it gives
                // 400, and bannerState is left unset.
                val remainingTime = wsnTopBanner.duration - diff
                if (remainingTime > 500) {
                    bannerState.value = wsnTopBanner.copy(duration = remainingTime)
                }
            }
        }
        3 -> {}
        4 -> { p1 as List<*> }
        5 -> {
            (p1 as PopUpToBuilder).inclusive = true
            Unit
        }
        6 -> {
            val navBuilder = p1 as NavOptionsBuilder
            // A block with a receiver is a one-argument function at runtime, so the kind-5
            // instance can act as the popUpTo block, which makes the pop remove the
            // RecordingDetailsRoute entry as well.
            navBuilder.popUpTo<RecordingDetailsRoute>(AudioRecorderActions(5) as PopUpToBuilder.() -> Unit)
        }
        7 -> {}
        // Yields true for every sheet value except Hidden.
        8 -> p1 as SheetValue != SheetValue.Hidden
        9 -> (p1 as DradeToState).copy()
        10 -> (p1 as DradeToState).copy()
        11 -> {}
        12 -> {
            ReferralPopUp.ignoreAccessToken(p1 as String)
        }
        13 -> (
            (p1 as AnalyticsEventBuilder)
        )
        // Kinds 13 to 22 return their argument as is, and the cast only throws early on a wrong
        // type.
        14 -> (p1 as String)
        15 -> (p1 as List<*>)
        16 -> (p1 as List<*>)
        17 -> (p1 as AnalyticsEventBuilder)
        18 -> (p1 as AnalyticsEventBuilder)
        19 -> (p1 as AnalyticsEventBuilder)
        20 -> (p1 as Long)
        21 -> (p1 as AnalyticsEventBuilder)
        22 -> (p1 as AnalyticsEventBuilder)
        23 -> {
            val exc = p1 as Exception
            Log.d("Marker_Online", "Exception search marker detail $exc")
            Unit
        }
        24 -> {}
        25 -> {
            val exc = p1 as Exception
            Log.d("test_data", "error $exc")
            Unit
        }
        26 -> {
            val customerInfo = p1 as CustomerInfo
            // Reports every customer info it receives with the flag set to true.
            AnalyticsTracker.trackSubscriptionStatus(
                customerInfo,
                true
            )
            Unit
        }
        27 -> {}
        28 -> {}
        else -> {}
    }
}
