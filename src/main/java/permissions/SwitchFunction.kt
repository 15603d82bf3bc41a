/*
 * Bundles many small callbacks into one function class: the opcode fixed at construction selects a
 * branch in invoke, and receiver and argument carry the values that branch captured, cast back to
 * their expected types on each call. Branches cover permission results and launcher setup,
 * lifecycle and window-inset registration that return a DisposableSwitch for teardown, child
 * placement in layouts, text-highlight layer shapes, font loading and caching, edit-command
 * descriptions, recomposer shutdown, text-resource building and map effects. If the values stored
 * in receiver, argument or p1 do not match the types the chosen branch expects, the first cast
 * throws.
 */
package permissions

import android.content.Context
import android.view.View

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.`Recomposer$State`

import com.mapbox.maps.MapboxMap
import com.mapbox.maps.extension.compose.MapState
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope
import com.mapbox.maps.extension.compose.ornaments.scalebar.MapScaleBarScope
import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource

import dispatch.HandlerDispatcher

import java.util.ArrayList
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref

import position.PackedOffset
import routing.RouteStateHolder
import saveable.StateHolder
import saveable.StateRegistry
import support.StringBuilders
import textbuilder.TextResourceBuilder

/**
 * Opcodes 0 through 28 have their own branches; every other value, negative ones included, runs
 * the final map-attribution branch.
 */
class SwitchFunction(val opcode: Int, val receiver: Any?, val argument: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (opcode) {
            0 -> { 
                // p1 is the grant flag from the launcher, but the stored status is re-read from
                // the system rather than built from this flag, so a denial also updates
                // shouldShowRationale.
                val granted = p1 as Boolean
                val self = receiver as PermissionRequester
                // Refreshing statusState before calling the captured callback means the callback
                // already observes the new status.
                self.statusState.value = self.checkPermissionStatus()
                (argument as (Boolean) -> Unit).invoke(granted)
                return Unit
            }
            1 -> { 
                receiver as PermissionRequester
                // Assigning the launcher here is what lets launchPermissionRequest work; the
                // returned DisposeLauncher keeps the same requester for the matching teardown.
                receiver.launcher = argument as ManagedActivityResultLauncher<String, Boolean>
                return DisposeLauncher(receiver, 0)
            }
            2 -> { 
                receiver as androidx.lifecycle.x_2
                val capturedObserver = argument as androidx.lifecycle.E
                // The observer is added immediately, and the returned DisposableSwitch opcode 0
                // holds the same receiver and observer so the later disposal refers to exactly
                // this pair.
                receiver.addObserver(capturedObserver)
                return DisposableSwitch(0, receiver, capturedObserver)
            }
            3 -> { 
                receiver as HandlerDispatcher
                // Removes only this one Runnable from the dispatcher's handler; other queued
                // callbacks stay scheduled.
                receiver.handler.removeCallbacks(argument as Runnable)
                return Unit
            }
            4 -> { 
                val context = p1 as Context
                return MapScaleBarScope.b(receiver as MapScaleBarScope, argument as String?, context)
            }
            5 -> { 
                val drawScope = p1 as androidx.compose.ui.node.I_2
                drawScope.a()
                // The trailing 0.0f, null and 60 are passed through unchanged; only the drawn
                // value and the argument vary.
                androidx.compose.ui.graphics.drawscope.e_2.V(
                    drawScope,
                    receiver as androidx.compose.ui.graphics.i_2,
                    argument as androidx.compose.ui.graphics.Y_2,
                    0.0f,
                    null,
                    60
                )
                return Unit
            }
            6 -> { 
                val drawScope = p1 as androidx.compose.ui.node.I_2
                drawScope.a()
                receiver as androidx.compose.ui.graphics.L_2
                // Same call as opcode 5, except the first drawn value is field e of the receiver
                // rather than the receiver itself.
                androidx.compose.ui.graphics.drawscope.e_2.V(
                    drawScope,
                    receiver.e,
                    argument as androidx.compose.ui.graphics.Y_2,
                    0.0f,
                    null,
                    60
                )
                return Unit
            }
            7 -> { 
                receiver as androidx.compose.foundation.interaction.n_2
                receiver.b(argument as androidx.compose.foundation.interaction.k_2)
                return Unit
            }
            8 -> { 
                val scope = p1 as androidx.compose.ui.layout.k0_2
                receiver as androidx.compose.foundation.layout.m0_2
                val rtlAware = receiver.c
                val placeable = argument as androidx.compose.ui.layout.l0_2
                // In both paths x and y are converted the same way through scope.G; the flag c
                // only decides whether placement goes through k0_2.u or through scope.l with a
                // 0.0f last argument.
                if (rtlAware) {
                    val x = scope.G(receiver.a)
                    val y = scope.G(receiver.b)
                    androidx.compose.ui.layout.k0_2.u(scope, placeable, x, y)
                } else {
                    val x = scope.G(receiver.a)
                    val y = scope.G(receiver.b)
                    scope.l(placeable, x, y, 0.0f)
                }
                return Unit
            }
            9 -> { 
                val scope = p1 as androidx.compose.ui.layout.k0_2
                receiver as androidx.compose.foundation.layout.p0_2
                val rtlAware = receiver.e
                val placeable = argument as androidx.compose.ui.layout.l0_2
                // Mirrors opcode 8, but the flag comes from field e of a p0_2 receiver.
                if (rtlAware) {
                    val x = scope.G(receiver.a)
                    val y = scope.G(receiver.b)
                    androidx.compose.ui.layout.k0_2.u(scope, placeable, x, y)
                } else {
                    val x = scope.G(receiver.a)
                    val y = scope.G(receiver.b)
                    scope.l(placeable, x, y, 0.0f)
                }
                return Unit
            }
            10 -> { 
                receiver as androidx.compose.foundation.layout.O0
                val attachCount = receiver.t
                val view = argument as View
                // Setup runs only while the counter t is 0, so with three calls the listener is
                // installed once and t ends at 3.
                if (attachCount == 0) {
                    val insetsListener = receiver.u
                    androidx.core.view.N_2.l(view, insetsListener)
                    // Insets are re-requested only when the view is already attached to a window.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(insetsListener)
                    androidx.core.view.X_2.p(view, insetsListener)
                }
                // The counter rises on every call, including the first; the returned
                // DisposableSwitch opcode 6 keeps the same receiver and view for the matching
                // disposal.
                receiver.t++
                return DisposableSwitch(6, receiver, view)
            }
            11 -> { 
                receiver as androidx.compose.foundation.lazy.layout.Z_2
                val keys = receiver.c
                val key = argument
                // The key goes to i on the receiver's c field, and DisposableSwitch opcode 7 keeps
                // that same receiver and key, so disposal can refer to the key registered here.
                keys.i(key)
                return DisposableSwitch(7, receiver, key)
            }
            12 -> { 
                // p1 may be null; it is handed to the new Z_2 unchanged along with the registry
                // and holder.
                val restored = p1 as Map<*, *>?
                return androidx.compose.foundation.lazy.layout.Z_2(
                    receiver as StateRegistry,
                    restored,
                    argument as StateHolder
                )
            }
            13 -> { 
                val scope = p1 as androidx.compose.ui.layout.k0_2
                val offsetProvider = (argument as androidx.compose.foundation.text.h0_2).a
                // A null result from y_2.l means no child is placed at all.
                val placements = androidx.compose.foundation.text.y_2.l(receiver as List<*>?, offsetProvider)
                if (placements != null) {
                    var i = 0
                    val size = placements.size
                    while (i < size) {
                        val pair = placements[i] as Pair<*, *>
                        val placeable = pair.first as androidx.compose.ui.layout.l0_2
                        // Each pair holds a child and an optional lambda yielding a PackedOffset,
                        // evaluated at placement time; with no lambda the child is placed at
                        // packed value 0L.
                        val offset = pair.second as (() -> Any?)?
                        androidx.compose.ui.layout.k0_2.t(
                            scope,
                            placeable,
                            if (offset != null) (offset.invoke() as PackedOffset).packedValue else 0L
                        )
                        i++
                    }
                }
                return Unit
            }
            14 -> { 
                return androidx.compose.foundation.text.y0_2(
                    0,
                    receiver as MutableState<*>,
                    argument as androidx.compose.foundation.interaction.m_2
                )
            }
            15 -> { 
                val layerScope = p1 as androidx.compose.ui.graphics.F
                receiver as androidx.compose.foundation.text.K0_2
                val text = receiver.b
                val layoutState = receiver.a
                val layoutResult = layoutState.value as androidx.compose.ui.text.N_2?
                val layoutText = layoutResult?.a?.a
                var path: androidx.compose.ui.graphics.i_2? = null
                // The path is built only when the receiver's text equals the text of the current
                // layout result, so a layout made for other text never supplies the shape.
                if (text == layoutText) {
                    val currentResult = layoutState.value as androidx.compose.ui.text.N_2?
                    if (currentResult != null) {
                        // A null range leaves path null, which in turn leaves the layer untouched
                        // below.
                        val range = androidx.compose.foundation.text.K0_2.c(
                            argument as androidx.compose.ui.text.f,
                            currentResult
                        )
                        if (range != null) {
                            val start = range.b
                            val end = range.c
                            val rangePath = currentResult.j(start, end)
                            val startBox = currentResult.b(start)
                            // end is treated as exclusive, so the last character box is at end -
                            // 1; for a range 4 to 9 the boxes read are at 4 and 8.
                            val last = end - 1
                            val endBox = currentResult.b(last)
                            val paragraphs = currentResult.b
                            // When paragraphs.d gives the same value for start and last, x is the
                            // smaller left edge of the two boxes, otherwise 0.0f.
                            val x = if (paragraphs.d(start) == paragraphs.d(last)) {
                                minOf(endBox.left, startBox.left)
                            } else {
                                0.0f
                            }
                            // Puts x's raw float bits in the high 32 bits and the start box top in
                            // the low 32 bits; x = 1.0f and top = 2.0f give high word 0x3F800000
                            // and low word 0x40000000.
                            val packed = (x.toRawBits().toLong() shl 32) or
                                    (startBox.top.toRawBits().toLong() and 0xffffffffL)
                            // flipping both sign bits negates the packed offset
                            rangePath.g(packed xor -9223372034707292160L)
                            path = rangePath
                        }
                    }
                }
                // With a path, the layer gets the J0 shape through y and then f(true); without one
                // neither call is made.
                if (path != null) {
                    val shape = androidx.compose.foundation.text.J0(path)
                    val layer = layerScope as androidx.compose.ui.graphics.T_2
                    layer.y(shape)
                    layer.f(true)
                }
                return Unit
            }
            16 -> { 
                val scope = p1 as androidx.compose.ui.layout.k0_2
                // Fixed placements carry a PackedOffset directly and are placed first; lazy
                // placements carry an optional lambda evaluated now, defaulting to 0L. Either list
                // may be null and is then skipped.
                val fixedPlacements = receiver as ArrayList<*>?
                if (fixedPlacements != null) {
                    val size = fixedPlacements.size
                    for (index in 0 until size) {
                        val pair = fixedPlacements[index] as Pair<*, *>
                        androidx.compose.ui.layout.k0_2.t(
                            scope,
                            pair.first as androidx.compose.ui.layout.l0_2,
                            (pair.second as PackedOffset).packedValue
                        )
                    }
                }
                val lazyPlacements = argument as ArrayList<*>?
                if (lazyPlacements != null) {
                    var i2 = 0
                    val size2 = lazyPlacements.size
                    while (i2 < size2) {
                        val pair = lazyPlacements[i2] as Pair<*, *>
                        val child = pair.first as androidx.compose.ui.layout.l0_2
                        val selector = pair.second as (() -> Any?)?
                        androidx.compose.ui.layout.k0_2.t(
                            scope,
                            child,
                            if (selector != null) (selector.invoke() as PackedOffset).packedValue else 0L
                        )
                        i2++
                    }
                }
                return Unit
            }
            17 -> { 
                val node = p1 as androidx.compose.ui.node.y0_2?
                if (node !is androidx.compose.foundation.text.contextmenu.modifier.a_2) {
                    throw IllegalStateException(
                        "TextContextMenuDataNode.TraverseKey key must only be attached to " +
                                "instances of TextContextMenuDataNode."
                    )
                }
                val menuData = node.a
                (receiver as (Any?) -> Any?).invoke(menuData)
                return true
            }
            18 -> { 
                val match = p1 as MatchResult
                val firstIndex = receiver as Ref.IntRef
                // -1 marks firstIndex as unset, so only the first match writes it, while every
                // match moves the argument IntRef just past itself; for matches at 2..4 and 7..9,
                // firstIndex ends at 2 and the suffix index at 10.
                if (firstIndex.element == -1) {
                    firstIndex.element = match.range.first
                }
                val suffix = match.range.last + 1
                (argument as Ref.IntRef).element = suffix
                return ""
            }
            19 -> {
                (receiver as androidx.compose.runtime.y_2).A(p1)
                // The collection is optional; when null only A on the receiver is called with p1.
                val observed = argument as androidx.collection.Z_2<Any?>?
                if (observed != null) {
                    observed.d(p1)
                }
                return Unit
            }
            20 -> { 
                receiver as androidx.compose.runtime.I0
                val cause = argument as Throwable?
                val throwable = p1 as Throwable?
                synchronized(receiver.b) {
                    // A CancellationException is never attached, and nothing is attached when
                    // either throwable is null; cause is still stored in d even when null.
                    if (cause != null && throwable != null && throwable !is CancellationException) {
                        cause.addSuppressed(throwable)
                    }
                    receiver.d = cause
                    receiver.v.k(`Recomposer$State`.ShutDown)
                }
                return Unit
            }
            21 -> {
                val onAsyncCompletion = p1 as (Any?) -> Unit
                receiver as androidx.compose.ui.text.font.m_2
                val fontRequest = argument as androidx.compose.ui.text.font.G
                // The first loader receives the request, field a, the async completion callback
                // and field f; only a null result falls back to the platform resolver below.
                var loadResult: Any? = receiver.d.a(
                    fontRequest,
                    receiver.a,
                    onAsyncCompletion,
                    receiver.f
                )
                if (loadResult == null) {
                    val platformResolver = receiver.e
                    val family = fontRequest.a
                    val typefaces = platformResolver.b as androidx.compose.ui.text.font.C
                    val style = fontRequest.c
                    val weight = fontRequest.b
                    // A null or g family resolves through h by style and weight alone, an x_2
                    // family also passes the family through d, and any other type leaves
                    // typefaceResult null so the branch throws.
                    val typefaceResult = when (family) {
                        null, is androidx.compose.ui.text.font.g -> {
                            androidx.compose.ui.text.font.I_2(typefaces.h(style, weight), true)
                        }
                        is androidx.compose.ui.text.font.x_2 -> {
                            androidx.compose.ui.text.font.I_2(typefaces.d(family, weight, style), true)
                        }
                        is androidx.compose.ui.text.font.y_2 -> {
                            // this family kind always fails the non-null typeface cast
                            throw NullPointerException(
                                "null cannot be cast to non-null type androidx.compose.ui.text.platform.AndroidTypeface"
                            )
                        }
                        else -> null
                    }
                    if (typefaceResult == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    loadResult = typefaceResult
                }
                return loadResult
            }
            22 -> { 
                receiver as io.sentry.internal.debugmeta.c_2
                val fontRequest = argument as androidx.compose.ui.text.font.G
                val status = p1 as androidx.compose.ui.text.font.J_2
                synchronized(receiver.a as com.google.android.gms.measurement.internal.x_2) {
                    // A status whose a() is true is stored under its request; otherwise any entry
                    // for that request is removed, all under the lock held in receiver.a.
                    if (status.a()) {
                        (receiver.b as androidx.collection.C<Any, Any>).put(fontRequest, status)
                    } else {
                        (receiver.b as androidx.collection.C<Any, Any>).remove(fontRequest)
                    }
                }
                return Unit
            }
            23 -> { 
                val command = p1 as androidx.compose.ui.text.input.f
                // The prefix is " > " only when the receiver is the very same command object,
                // compared by identity, and three spaces otherwise, so unmarked lines stay aligned
                // with the marked one.
                val builder = androidx.compose.animation.N_2.r(
                    if ((receiver as androidx.compose.ui.text.input.f?) === command) " > " else "   "
                )
                val content = when (command) {
                    is androidx.compose.ui.text.input.a_2 -> {
                        // Commit and composing commands report only the text length and cursor
                        // position, never the text itself.
                        val description = StringBuilder("CommitTextCommand(text.length=")
                        description.append(command.a.b.length)
                        description.append(", newCursorPosition=")
                        StringBuilders.appendWithSuffix(description, command.b, ')')
                    }
                    is androidx.compose.ui.text.input.w_2 -> {
                        val description = StringBuilder("SetComposingTextCommand(text.length=")
                        description.append(command.a.b.length)
                        description.append(", newCursorPosition=")
                        StringBuilders.appendWithSuffix(description, command.b, ')')
                    }
                    is androidx.compose.ui.text.input.v_2 -> command.toString()
                    is androidx.compose.ui.text.input.d_2 -> command.toString()
                    is androidx.compose.ui.text.input.e_2 -> command.toString()
                    is androidx.compose.ui.text.input.x_2 -> command.toString()
                    is androidx.compose.ui.text.input.i_2 -> "FinishComposingTextCommand()"
                    is androidx.compose.ui.text.input.c_2 -> "DeleteAllCommand()"
                    else -> {
                        // Unrecognized command types are named by their simple class name, or by
                        // "{anonymous EditCommand}" when the class has none.
                        val simpleName = command::class.simpleName
                        "Unknown EditCommand: " + (simpleName ?: "{anonymous EditCommand}")
                    }
                }
                return builder.append(content).toString()
            }
            24 -> {
                return DisposableSwitch(
                    11,
                    receiver as androidx.compose.runtime.p1_2<*>,
                    argument as androidx.navigation.compose.h_2
                )
            }
            25 -> {
                receiver as RouteStateHolder
                // The lifecycle owner is attached to the route holder before a fresh v_2 is
                // returned.
                receiver.attachLifecycleOwner(argument as androidx.lifecycle.I_2)
                return androidx.navigation.compose.v_2()
            }
            26 -> {
                val builder = p1 as TextResourceBuilder
                builder.appendResource(receiver as TextResource)
                builder.appendText(" ")
                // Order matters for the final text: receiver text, a space, a formatted resource
                // taking the argument string, ". " plus a newline, then one more fixed resource.
                builder.appendResource(
                    TextResource.Companion.formatted(
                        2132083102,
                        argument as String
                    )
                )
                builder.appendText(". \n")
                builder.appendResource(IdTextResource(2132083842))
                return Unit
            }
            27 -> {
                val builder = p1 as TextResourceBuilder
                builder.appendResource(receiver as TextResource)
                builder.appendText(" ")
                // Same pattern as opcode 26 without the formatted part: receiver text, a space,
                // then the argument resource.
                builder.appendResource(argument as IdTextResource)
                return Unit
            }
            28 -> {
                val scope = p1 as DisposableEffectScope
                return MapState.c(receiver as MapState, argument as MapboxMap, scope)
            }
            else -> {
                // Reached for every opcode without its own branch above, so a wrong opcode shows
                // up here as a failed cast.
                return MapAttributionScope.j(receiver as MapAttributionScope, argument as String?, p1 as DisposableEffectScope)
            }
        }
    }
}
