/*
 * Implements one two-argument function whose fixed mode number, set at construction alongside a
 * captured object, picks one of many unrelated behaviours. Depending on the mode it checks and
 * copies a list for saving, builds packed 64-bit offsets from packed sizes, merges change sets
 * into an observer's pending slot, compares two rectangles, emits text composables, forwards map
 * node updates, dispatches list-item clicks, or folds over a coroutine context to check where a
 * flow emitted. Each call reads the captured object and the two arguments, casting them to the
 * types its mode expects. A wrong type for the mode fails with ClassCastException.
 */
package app.compose

import android.graphics.RectF
import android.net.Uri

import androidx.compose.material3.A4_2
import androidx.compose.material3.C4_2
import androidx.compose.material3.j4_2
import androidx.compose.material3.q0_2
import androidx.compose.material3.s0_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.snapshots.u_2
import androidx.compose.runtime.t_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.graphics.E
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.text.K_2
import androidx.compose.ui.text.S_2
import androidx.compose.ui.text.font.v_2
import androidx.compose.ui.unit.LayoutDirection

import app.jobs.ui.AvailableJobsCallback
import app.jobs.ui.JobsAdapter
import app.ui.entrance.EntranceListAdapter
import helpers.FragmentHelper
import items.TitledItem
import places.PlaceClickCallback
import settings.ui.SettingSectionData
import tasks.LambdaTask

import com.mapbox.maps.ViewAnnotationOptions
import com.mapbox.maps.extension.compose.MapConnectorNode
import com.mapbox.maps.extension.compose.MapUpdaterKt
import com.mapbox.maps.extension.compose.NavigationCallbacks
import com.mapbox.maps.extension.compose.wsn.composables.ManeuverUnitType
import com.mapbox.maps.extension.compose.wsn.composables.ManeuversKt
import com.mapbox.maps.extension.compose.wsn.composables.ManeuversNode
import com.mapbox.maps.extension.compose.wsn.composables.MapStyleKt
import com.mapbox.maps.extension.compose.wsn.composables.MapStyleNode
import com.mapbox.maps.extension.compose.wsn.composables.MapStyleType
import com.mapbox.maps.extension.compose.wsn.composables.RouteArrowKt
import com.mapbox.maps.extension.compose.wsn.composables.RouteArrowNode
import com.mapbox.maps.extension.compose.wsn.composables.ViewAnnotationKt
import com.mapbox.maps.extension.compose.wsn.composables.ViewAnnotationNode
import com.mapbox.navigation.base.trip.model.RouteProgress
import com.mapbox.navigation.core.arrival.ArrivalController
import com.mapbox.navigation.ui.maneuver.view.MapboxManeuverView
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.taldezo.DismissMessageButton
import com.alsatra.wellsitenavigatorusa.data.entities.common.SearchListable
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder
import com.alsatra.wellsitenavigatorusa.presentation.map.entrances.EntrancesListCallbackEnum
import com.alsatra.wellsitenavigatorusa.presentation.search.common.SearchResultsAdapter
import com.alsatra.wellsitenavigatorusa.presentation.search.common.SearchResultsCallbackEnum

import unit.PackedIntPair
import unit.PackedLong

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.n0_2
import kotlinx.coroutines.o0_2
import kotlinx.coroutines.v0_2

// Two-argument function whose behaviour is selected by [i], acting on [captured].
class LambdaAdapter(
    val captured: Any?,
    val i: Int
) : (Any?, Any?) -> Any? {

    // Always selects mode 6, whatever is passed as the mode.
    constructor(captured: androidx.navigation.compose.DialogNavigator, i: Int) : this(captured as Any?, 6)

    /**
     * The generic casts such as List<*> and the function type cannot be checked at run time, so
     * they are unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (i) {
        // The captured function produces the list, and every non-null item must pass the holder's
        // canSave check. An empty list gives null, and any other list comes back as a new
        // ArrayList.
        0 -> {
            val scope = p1 as StateScope
            val list = (captured as (Any?, Any?) -> Any?).invoke(scope, p2) as List<*>
            val size = list.size
            for (index in 0 until size) {
                val item = list[index]
                if (item != null) {
                    // Read on each pass, and a null value lets every item through; a failing item
                    // throws IllegalArgumentException naming its index.
                    val value = (scope as StateHolder).value
                    require(value == null || value.canSave(item)) {
                        "item at index $index can't be saved: $item"
                    }
                }
            }
            if (list.isNotEmpty()) ArrayList(list) else null
        }
        1 -> {
            val size = p1 as PackedIntPair
            val layoutDirection = p2 as LayoutDirection
            // The width sits in the upper 32 bits, so a packed value of (300 shl 32) or 50 yields
            // 300.
            val width = (size.packedValue shr 32).toInt()
            // The result goes into the upper half, and the lower half is always zero; a returned
            // 40 becomes 40 shl 32.
            val packed = (captured as androidx.compose.ui.g).a(0, width, layoutDirection).toLong() shl 32 or
                    (0L and 0xffffffffL)
            PackedLong(packed)
        }
        2 -> {
            val size = p1 as PackedIntPair
            // The height is the lower 32 bits, so (300 shl 32) or 50 yields 50.
            val height = (size.packedValue and 0xffffffffL).toInt()
            // Masking keeps a negative result from sign-extending into the upper half; -5 becomes
            // 0xFFFFFFFB with an upper half of zero.
            val packed = ((captured as androidx.compose.ui.h_2).a(0, height).toLong() and 0xffffffffL) or
                    (0L shl 32)
            PackedLong(packed)
        }
        3 -> {
            val size = p1 as PackedIntPair
            val layoutDirection = p2 as LayoutDirection
            PackedLong((captured as androidx.compose.ui.e_2).a(0L, size.packedValue, layoutDirection))
        }
        4 -> {
            val set = p1 as Set<*>
            val observer = captured as u_2
            // Compare-and-set loop: if another thread replaces the pending value between the get
            // and the compareAndSet, the loop rereads and retries, so no set is dropped.
            while (true) {
                val pending = observer.b
                val old = pending.get()
                // An empty slot takes the set itself, a single set becomes a two-element list, and
                // an existing list gains the new set at its end.
                val combined: Collection<*> = when (old) {
                    null -> set
                    is Set<*> -> listOf(old, set)
                    is List<*> -> old + listOf(set)
                    else -> t_2.d("Unexpected notification")
                }
                if (pending.compareAndSet(old, combined)) {
                    // Only the call that stored the value checks observer.c(), and only when that
                    // is true is a LambdaTask with mode 14 handed to observer.a.
                    if (observer.c()) {
                        observer.a.invoke(LambdaTask(observer, 14))
                    }
                    break
                }
            }
            Unit
        }
        5 -> {
            val bounds = E.G(p1 as RectF)
            val otherBounds = E.G(p2 as RectF)
            // Returns a Boolean. With mode field 0 the rectangles must overlap, and otherwise the
            // second must contain the first's center; (0,0,10,10) against (4,4,6,6) passes both,
            // since the center is (5,5).
            when ((captured as K_2).a) {
                0 -> bounds.overlaps(otherBounds)
                else -> otherBounds.contains(bounds.center())
            }
        }
        6 -> {
            // The second argument is ignored, and the flags come from z_2.G(1) instead.
            val composer = p1 as androidx.compose.runtime.n_2
            val changed = z_2.G(1)
            androidx.navigation.compose.l_2.a(
                captured as androidx.navigation.compose.DialogNavigator,
                composer,
                changed
            )
            Unit
        }
        // Modes 7 to 13 share one shape: the captured object, the node from the first argument and
        // the value from the second go to an update function, whose result is returned.
        7 -> MapUpdaterKt.d(captured as NavigationCallbacks, p1 as MapConnectorNode, p2 as NavigationCallbacks)
        8 -> MapUpdaterKt.a(captured as ArrivalController, p1 as MapConnectorNode, p2 as ArrivalController)
        9 -> ManeuversKt.a(captured as MapboxManeuverView, p1 as ManeuversNode, p2 as MapboxManeuverView)
        10 -> ManeuversKt.e(captured as ManeuverUnitType, p1 as ManeuversNode, p2 as ManeuverUnitType)
        11 -> MapStyleKt.b(captured as MapStyleType, p1 as MapStyleNode, p2 as MapStyleType)
        12 -> RouteArrowKt.c(captured as RouteProgress, p1 as RouteArrowNode, p2 as RouteProgress)
        13 -> ViewAnnotationKt.b(captured as ViewAnnotationOptions, p1 as ViewAnnotationNode, p2 as ViewAnnotationOptions)
        14 -> {
            val composer = p1 as s_2
            val changed = p2 as Int
            // When composer.O returns false the body is skipped via composer.R(). The second
            // argument is true unless the low two bits equal 2, so changed 2 gives false and
            // changed 3 gives true.
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                val modifier = androidx.compose.foundation.layout.g.t(androidx.compose.ui.m_2.a, 8)
                val button = captured as DismissMessageButton?
                if (button !is DismissMessageButton) {
                    composer.Y(1759198298)
                    composer.p(false)
                    throw NoWhenBranchMatchedException()
                }
                composer.Y(1759201996)
                val message = FragmentHelper.asString(button.text, composer)
                composer.p(false)
                // Font size 14 and line height 20 pass through the same conversion before use.
                val fontSize = com.google.firebase.b_2.x(14)
                val lineHeight = com.google.firebase.b_2.x(20)
                com.google.android.material.sidesheet.a_2.i(
                    message, modifier, 0, 0, v_2.g, fontSize, null,
                    (composer.j(s0_2.a) as q0_2).b, 0, lineHeight, null, composer, 805527600, 0, 1356
                )
            } else {
                composer.R()
            }
            Unit
        }
        15 -> {
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                val modifier = androidx.compose.foundation.layout.g.t(androidx.compose.ui.m_2.a, 8)
                // The Uri's string form is shown as the text.
                val text = (captured as Uri).toString()
                com.google.android.material.sidesheet.a_2.i(
                    text, modifier, 0, 0, null, 0L, null, 0L, 0, 0L, null, composer, 48, 0, 2044
                )
            } else {
                composer.R()
            }
            Unit
        }
        16 -> {
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                val modifier = androidx.compose.foundation.layout.g.t(androidx.compose.ui.m_2.a, 2)
                // Shows the folder's routes-count resource, limited by the arguments given to the
                // text call.
                val routesCountText: TextResource = (captured as RouteFolder).routesCountText
                val fontSize = com.google.firebase.b_2.x(14)
                com.google.android.material.sidesheet.a_2.h(
                    routesCountText, modifier, 1, 2, v_2.g, fontSize, null, w_2.d, 3,
                    0L, null, composer, 12807600, 1600
                )
            } else {
                composer.R()
            }
            Unit
        }
        17 -> {
            val position = p1 as Int
            // The first argument is the clicked position, and the second is unused.
            val adapter = captured as JobsAdapter
            // The cast throws ClassCastException if the adapter's callback is of another type.
            val callback = adapter.callback as AvailableJobsCallback
            callback.invoke(adapter.getItem(position))
            Unit
        }
        18 -> {
            val position = p1 as Int
            val adapter = captured as JobsAdapter
            // Same lookup as mode 17, but the callback must be a PlaceClickCallback.
            val callback = adapter.callback as PlaceClickCallback
            callback.invoke(adapter.getItem(position))
            Unit
        }
        19 -> {
            val position = p1 as Int
            val type = p2 as EntrancesListCallbackEnum
            val adapter = captured as EntranceListAdapter

            // The cast to Entrance throws ClassCastException if the item at this position is
            // another type.
            val entrance = adapter.getItem(position) as Entrance

            // A null markerId throws NullPointerException before the listener runs.
            adapter.mResultClickListener.invoke(
                entrance.id,
                entrance.name,
                entrance.latitude,
                entrance.longitude,
                entrance.markerId!!,
                entrance.onlineId,
                type
            )
            Unit
        }
        20 -> {
            // Fold step: the count is the accumulator and is returned. Three matching elements
            // from 0 give 3, while any mismatch resets it to Int.MIN_VALUE, and later increments
            // keep it negative.
            var count = p1 as Int
            val element = p2 as CoroutineContext.Element

            val key = element.key
            // The collect context's element for the same key, or null when it has none.
            val collectElement = (captured as SafeCollector<*>).collectContext[key]

            // Elements under the key in n0_2.a get the ancestor check; every other key is compared
            // by identity.
            if (key === n0_2.a) {
                val collectJob = collectElement as o0_2?
                // Walk up through scope coroutines until the collecting job or a non-scope job is reached.
                var emissionJob: o0_2? = element as o0_2
                while (emissionJob != null) {
                    if (emissionJob === collectJob || emissionJob !is kotlinx.coroutines.internal.s_2) {
                        break
                    }
                    // The parent is read through v0_2.b, and a missing entry ends the walk with
                    // null.
                    emissionJob = (v0_2.b.get(emissionJob) as kotlinx.coroutines.n_2?)?.parent
                }
                // The walk must stop at the collecting job itself; when both are null the check
                // passes.
                if (emissionJob !== collectJob) {
                    throw IllegalStateException(
                        "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                emissionJob + ", expected child of " + collectJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    )
                }
                // Counted only when the collect context has an element for this key, matching the
                // increment for other keys.
                if (collectJob != null) {
                    count++
                }
            } else if (element !== collectElement) {
                count = Int.MIN_VALUE
            } else {
                count++
            }
            count
        }
        21 -> {
            val item = p1 as SearchListable
            val type = p2 as SearchResultsCallbackEnum
            // Forwards the item and callback type to the adapter's static handler and returns its
            // result.
            SearchResultsAdapter.onResultCallback(captured as SearchResultsAdapter, item, type)
        }
        22 -> {
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                // The item's title is passed with 18 through the same size conversion used above.
                j4_2.c(
                    (captured as TitledItem).title, null, 0L, com.google.firebase.b_2.x(18), null, null, 0L,
                    null, 0L, 0, false, 0, 0, null, null, composer, 24576, 0, 262126
                )
            } else {
                composer.R()
            }
            Unit
        }
        else -> {
            // Every mode not listed above, negative ones included, renders a settings section
            // title.
            val composer = p1 as s_2
            val changed = p2 as Int
            if (composer.O(changed and 1, (changed and 3) != 2)) {
                // The title goes through a_2.U with the composer before it is displayed.
                val title = com.google.android.material.sidesheet.a_2.U(composer, (captured as SettingSectionData).title)
                // The text style is read from the composer's current value for C4_2.a, and 16 is
                // passed to the same modifier call used above.
                val style: S_2 = (composer.j(C4_2.a) as A4_2).h
                j4_2.c(
                    title, androidx.compose.foundation.layout.g.t(androidx.compose.ui.m_2.a, 16), 0L, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 48, 0, 131068
                )
            } else {
                composer.R()
            }
            Unit
        }
    }
}
