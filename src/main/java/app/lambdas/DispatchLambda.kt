/*
 * Bundles up to three captured values with an integer tag into a no-argument function object whose
 * invoke dispatches on the tag. The branches do unrelated jobs. Some fire callbacks after a
 * dialog, recorder or details action. Others build composition traces and lazy-list or pager
 * state, re-run a composer with a swapped change list and providers, or configure a database
 * connection. The rest start map, maneuver, style and camera updates, complete fragment navigation
 * transitions, and clean or convert certificate chains. Each branch casts arg1, arg2 and arg3 to
 * its own types, so the constructor used must place values in the slots that branch reads. Some
 * branches return Unit; others return the object they build.
 */
package app.lambdas

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.lazy.B_2
import androidx.compose.foundation.lazy.j_2
import androidx.compose.foundation.lazy.layout.H_2
import androidx.compose.foundation.lazy.layout.b0_2
import androidx.compose.foundation.lazy.m_2
import androidx.compose.foundation.pager.r_2
import androidx.compose.runtime.J_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.W0_2
import androidx.compose.runtime.d0_2
import androidx.compose.runtime.g0_2
import androidx.compose.runtime.p1_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.tooling.q_2
import androidx.compose.ui.focus.g
import androidx.compose.ui.node.e0_2
import androidx.compose.ui.platform.L0_2
import androidx.compose.ui.platform.O0
import androidx.compose.ui.platform.P_2
import androidx.compose.ui.platform.k0_2
import androidx.compose.ui.text.n_2
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.room.RoomDatabase
import com.mapbox.maps.MapView
import com.mapbox.maps.extension.compose.MapUpdaterKt
import com.mapbox.maps.extension.compose.NavigationCallbacks
import com.mapbox.maps.extension.compose.wsn.composables.ManeuverUnitType
import com.mapbox.maps.extension.compose.wsn.composables.ManeuversKt
import com.mapbox.maps.extension.compose.wsn.composables.MapStyleKt
import com.mapbox.maps.extension.compose.wsn.composables.MapStyleType
import com.mapbox.maps.extension.compose.wsn.composables.MapboxNavigationCameraKt
import com.mapbox.navigation.core.arrival.ArrivalController
import com.mapbox.navigation.ui.maneuver.view.MapboxManeuverView
import com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder.AudioRecorder
import com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder.AudioRecorderState
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.CloseDetails
import com.alsatra.wellsitenavigatorusa.maps.recording.ui.recording_details.DradeToDetailsViewModel
import com.alsatra.wellsitenavigatorusa.presentation.map.MapFragment
import download.ShowRoutePartiallyDownloadedDialog
import J.K_2
import l1.p_2
import l1.t_2
import o0.l_2
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import app.recording.navigation.DradeToDetails
import java.security.cert.Certificate
import java.security.cert.X509Certificate
import java.util.ArrayList
import kotlin.Unit
import kotlin.ranges.IntRange
import kotlinx.coroutines.flow.b1

/**
 * The tag is fixed at construction. Any value outside 0 to 19 runs the final certificate-cleaning
 * branch.
 */
class DispatchLambda(
    @JvmField val arg1: Any?,
    @JvmField val tag: Int,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?
) : () -> Any? {

    /**
     * Always tag 6: the composer goes in arg1, the change list in arg2 and the providers in arg3,
     * as branch 6 expects.
     */
    constructor(s: s_2, c: J.a_2, d: R0_2, d0: d0_2) : this(s, 6, c, d)
    /**
     * The tag comes from i, with the function in arg1, the view in arg2 and o in arg3. This is the
     * layout branches 10 and 11 read.
     */
    constructor(view: MapView, function: (Any?) -> Any?, o: Any?, i: Int) : this(function, i, view, o)
    /**
     * Always tag 12: the URI callback goes in arg1, the recorder in arg2 and the state holder in
     * arg3.
     */
    constructor(c: AudioRecorder, d: p1_2, b2: (Any?) -> Any?) : this(b2, 12, c, d)
    /**
     * Always tag 17: the focus object goes in arg1, the keyboard controller in arg2 and the
     * callback in arg3.
     */
    constructor(d: () -> Any?, b2: g, c: L0_2) : this(b2, 17, c, d)
    /**
     * Always tag 18, with the navigator state in arg1 and the fragment in arg3.
     */
    constructor(p: p_2, b2: t_2, c: FragmentNavigator, d: Fragment) : this(b2, 18, c, d)

    override fun invoke(): Any? {
        val a = arg1
        val b = arg2
        val c = arg3
        return when (tag) {
            0 -> {
                // The route callback receives the dialog's routeId before the second, no-argument
                // callback runs.
                val routeId = (b as ShowRoutePartiallyDownloadedDialog).routeId
                (a as Function1<String?, Any?>).invoke(routeId)
                (c as Function0<Any?>).invoke()
                Unit
            }

            1 -> {
                val writer = b as W0_2
                val anchor = a as androidx.compose.runtime.b_2?
                if (anchor != null) {
                    // With an anchor, writer.a is given the distance from writer.t to the anchor
                    // position that writer.c resolves. Without one, the writer is left as it is.
                    writer.a(writer.c(anchor) - writer.t)
                }
                val writerTrace =
                    androidx.compose.runtime.tooling.b_2.a(writer, null, writer.t, null) as List<Any?>
                // Only the last frame of the writer's trace supplies the offset for the parent
                // lookup. An empty trace yields a null offset, and the parent trace is then used
                // unchanged.
                val lastFrame = writerTrace.lastOrNull() as androidx.compose.runtime.tooling.c_2?
                val dataOffset = lastFrame?.b
                var parentTrace = (c as K_2).c(dataOffset) as List<Any?>
                // For example, with parent trace [f1, f2] and dataOffset 12, the result is
                // [frame(f1.a, 12), f2].
                if (dataOffset != null && parentTrace.isNotEmpty()) {
                    // The first parent frame points at the offset where the written groups start.
                    val firstParentFrame = parentTrace.first() as androidx.compose.runtime.tooling.c_2
                    val outerFrames = parentTrace.drop(1)
                    parentTrace = listOf<Any?>(
                        androidx.compose.runtime.tooling.c_2(firstParentFrame.a, dataOffset)
                    ) + outerFrames
                }
                // The writer's own frames come first, followed by the adjusted parent frames.
                writerTrace + parentTrace
            }

            2 -> {
                val stateValue = (a as J_2).value as j_2
                val inputs = b as B_2
                // The keys object is built from the IntRange currently held inside inputs and from
                // the state value. It is then passed to m_2 together with both of them.
                val keys = b0_2(
                    (inputs.e.e as H_2).value as IntRange,
                    stateValue
                )
                m_2(
                    inputs,
                    stateValue,
                    c as androidx.compose.foundation.lazy.e_2,
                    keys
                )
            }

            3 -> {
                r_2(
                    (a as g0_2).value as Function4<Any?, Any?, Any?, Any?, Any?>,
                    (b as g0_2).value as Function1<Any?, Any?>,
                    ((c as Function0<Any?>).invoke() as Number).toInt()
                )
            }

            4 -> {
                val coordinates = b as e0_2
                val boundsProvider = c as Function0<Any?>
                val responder = a as androidx.compose.foundation.relocation.e_2
                val rect = androidx.compose.foundation.relocation.e_2.w0(responder, coordinates, boundsProvider)
                // A null rect from w0 makes this branch return null without touching the scrolling
                // node.
                if (rect != null) {
                    val scrollingNode = responder.a
                    // When l_2.b matches the node's i against 0L, the message is passed to u.a_2.c
                    // before the rect is adjusted.
                    if (l_2.b(scrollingNode.i, 0L)) {
                        u.a_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // Flipping the sign bits of both packed floats negates the offset.
                    rect.i(scrollingNode.A0(rect, scrollingNode.i) xor -0x7fffffff80000000L)
                } else {
                    null
                }
            }

            5 -> {
                val uriHandler = c as O0
                val link = (b as androidx.compose.ui.text.f).a as n_2
                if (link is androidx.compose.ui.text.m_2) {
                    // An ActivityNotFoundException is rethrown as IllegalArgumentException, which
                    // the outer handler catches. A link no app can open therefore has no effect,
                    // and links that are not of type m_2 are ignored entirely.
                    try {
                        val url = link.a
                        val androidUriHandler = uriHandler as P_2
                        try {
                            androidUriHandler.a.startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            throw IllegalArgumentException("Can't open $url.", e)
                        }
                    } catch (e: IllegalArgumentException) {
                    }
                }
                Unit
            }

            6 -> {
                val changeList = b as J.a_2
                val providers = c as R0_2
                val composer = a as s_2

                // Every value swapped in is restored in nested finally blocks. The writer's change
                // list and e flag, and the composer's providers, o and v, all get their earlier
                // values back even if composer.C throws.
                val changeListWriter = composer.M
                val previousChangeList = changeListWriter.b
                try {
                    changeListWriter.b = changeList
                    val previousProviders = composer.G_2
                    val previousIndices = composer.o
                    val previousMap = composer.v
                    // o and v are cleared for the duration of composer.C, so that call starts
                    // without the outer values.
                    composer.o = null
                    composer.v = null
                    try {
                        composer.G_2 = providers
                        val previousImplicitRootStart = changeListWriter.e
                        try {
                            changeListWriter.e = false
                            composer.C(null, null)
                        } finally {
                            changeListWriter.e = previousImplicitRootStart
                        }
                    } finally {
                        composer.G_2 = previousProviders
                        composer.o = previousIndices
                        composer.v = previousMap
                    }
                } finally {
                    changeListWriter.b = previousChangeList
                }
                Unit
            }

            7 -> {
                val roomDatabase = a as q_2
                // b works as a reentrancy guard: it stays true while q_2.a runs, so a nested call
                // during that run throws instead of recursing.
                if (roomDatabase.b) {
                    throw IllegalStateException("Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?")
                }
                val roomDatabaseWriterLocator =
                    ((b as io.sentry.internal.debugmeta.c_2).a as x1.b_2).g(c as String)
                if (!roomDatabase.a) {
                    try {
                        roomDatabase.b = true
                        q_2.a(roomDatabase, roomDatabaseWriterLocator)
                    } finally {
                        roomDatabase.b = false
                    }
                } else {
                    if ((roomDatabase.c as androidx.room.e_2).g == RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING) {
                        X.c_2.V(roomDatabaseWriterLocator, "PRAGMA synchronous = NORMAL")
                    } else {
                        X.c_2.V(roomDatabaseWriterLocator, "PRAGMA synchronous = FULL")
                    }
                    q_2.b(roomDatabaseWriterLocator)
                    (roomDatabase.d as W0.f).t(roomDatabaseWriterLocator)
                }
                // The same connection object is returned on both paths.
                roomDatabaseWriterLocator
            }

            8 -> {
                val mapView = a as MapView
                val callbacks = b as NavigationCallbacks
                val arrivalController = c as ArrivalController

                // Branches 8 to 11 only cast the captured values and return whatever the map
                // helper they call returns.
                MapUpdaterKt.c(mapView, callbacks, arrivalController)
            }

            9 -> {
                val context = a as Context
                val unitType = b as ManeuverUnitType
                val maneuverView = c as MapboxManeuverView
                ManeuversKt.c(
                    context,
                    unitType,
                    maneuverView
                )
            }

            10 -> {
                // Here the view sits in arg2 and the callback in arg1, matching the four-argument
                // MapView constructor.
                val mapView = b as MapView
                val onStyleChanged = a as (Any?) -> Unit
                val styleType = c as MapStyleType

                MapStyleKt.d(mapView, onStyleChanged, styleType)
            }

            11 -> {
                val mapView = b as MapView
                val firstCallback = a as (Any?) -> Unit
                val secondCallback = c as (Any?) -> Unit
                MapboxNavigationCameraKt.h(mapView, firstCallback, secondCallback)
            }

            12 -> {
                val recordingState = (c as p1_2).value as AudioRecorderState

                val isRecording = recordingState.isRecording
                val recorder = b as AudioRecorder

                // One action serves two states. While recording, the recorder's URI is handed to
                // the callback, and a null URI skips the callback. Otherwise recording starts.
                if (isRecording) {
                    val recordedUri = recorder.getUri()
                    if (recordedUri != null) {
                        (a as Function1<Uri, Any?>).invoke(recordedUri)
                    }
                } else {
                    recorder.startRecording()
                }
                Unit
            }

            13 -> {
                val context = b as Context
                val onAction = a as (Any?) -> Unit
                val showModalBottomSheet = c as (Any?) -> Unit
                // The action receives the context before the sheet callback receives FALSE.
                onAction.invoke(context)
                showModalBottomSheet.invoke(java.lang.Boolean.FALSE)
                Unit
            }

            14 -> {
                val details = a as DradeToDetails
                val viewModel = b as DradeToDetailsViewModel
                val dialogVisible = c as g0_2

                // Only details launched as DradeToDetails.Launched show the dialog. Every other
                // launchedFor value sends CloseDetails to the view model instead.
                if (details.launchedFor == DradeToDetails.Launched) {
                    dialogVisible.value = java.lang.Boolean.TRUE
                } else {
                    viewModel.onEvent(CloseDetails)
                }
                Unit
            }

            15 -> {
                val lat = a as Double?
                val lon = b as Double?
                val fragment = c as MapFragment
                MapFragment.showCoordinates(lat, lon, fragment)
            }

            16 -> {
                val mapFragment = a as MapFragment
                val location = b as com.google.android.gms.maps.model.g
                MapFragment.selectLocation(mapFragment, location, c)
            }

            17 -> {
                (c as Function0<Any?>).invoke()
                g.a(a as g)
                val keyboardController = b as L0_2?
                if (keyboardController != null) {
                    (keyboardController as k0_2).a()
                }
                Unit
            }

            18 -> {
                val navigatorState = a as t_2
                val fragment = c as Fragment
                // The flow's current entry list is read once, and navigatorState.c is applied to
                // each entry. The log line is written only when FragmentNavigator.n() returns
                // true.
                val entries = (navigatorState.f.a as b1<*>).value as Iterable<p_2>

                for (entry in entries) {
                    if (FragmentNavigator.n()) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment $fragment viewmodel being cleared"
                        )
                    }
                    navigatorState.c(entry)
                }
                Unit
            }

            19 -> {
                val certificateChainCleaner = (a as CertificatePinner).b
                val hostname = c as String

                var peerCertificates = b as List<Certificate?>
                // If the pinner has a cleaner and it returns a non-null list, that list replaces
                // the peer list; otherwise the original list is kept. Each entry is then cast to
                // X509Certificate, so a null entry or an entry of another type throws.
                if (certificateChainCleaner != null) {
                    val cleaned = certificateChainCleaner.a(hostname, peerCertificates)
                    if (cleaned != null) {
                        peerCertificates = cleaned
                    }
                }
                val peerCerts = peerCertificates
                ArrayList<X509Certificate>(peerCerts.size).apply {
                    for (cert in peerCerts) {
                        add(cert as X509Certificate)
                    }
                }
            }

            else -> {
                // The double-bang throws NullPointerException when the pinner has no cleaner. The
                // cleaner then runs on the handshake's certificates, using the address's h.d, and
                // its result is returned.
                val certificateChainCleaner = (a as CertificatePinner).b!!
                val peerCertificates = (b as Handshake).a()

                certificateChainCleaner.a((c as Address).h.d, peerCertificates)
            }
        }
    }
}
