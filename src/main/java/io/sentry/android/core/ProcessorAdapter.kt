/*
 * Routes each callback to one fixed behaviour, chosen by the integer kind given at construction;
 * every method outside the two no-ops switches on kind. g either passes s_2.b to the scope or
 * registers a ScopeCallbacks that wraps the scope. c builds a table of zeroed counters, one per
 * discard reason and data category, or returns FragmentHelper.obtain(). create picks a Firebase
 * registrar factory, and invoke sends its argument to one junction, rest-area or signboard
 * processor function.
 */
package io.sentry.android.core

import app.gesture.ComponentContainer
import app.gesture.SavedStateStore

import android.graphics.Bitmap

import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.perf.FirebasePerfRegistrar
import com.mapbox.bindgen.Expected
import com.mapbox.common.ResourceLoadError
import com.mapbox.common.ResourceLoadResult
import com.mapbox.navigation.ui.maps.guidance.junction.JunctionProcessor
import com.mapbox.navigation.ui.maps.guidance.restarea.RestAreaProcessor
import com.mapbox.navigation.ui.maps.guidance.signboard.SignboardProcessor

import components.InstanceFactory

import helpers.FragmentHelper

import io.sentry.DataCategory
import io.sentry.a2_2
import io.sentry.clientreport.DiscardReason
import io.sentry.g1_2
import io.sentry.m1_2
import io.sentry.util.AutoClosableReentrantLock

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

import models.ModelCallback

import plugins.Plugin
import plugins.PluginHost

class ProcessorAdapter(
    val kind: Int,
) : m1_2,
    g1_2,
    io.sentry.util.c_2,
    ModelCallback,
    Expected.Transformer<Any?, Any?>,
    InstanceFactory,
    Plugin {
    /**
     * Ignores store and fixes kind at 6, which matches no listed case, so g, c, create and invoke
     * all take their else branch.
     */
    constructor(store: SavedStateStore?) : this(6)

    override fun i(b: PluginHost?) {
    }

    override fun e(options: a2_2?) {
        // The cast throws ClassCastException when options is a non-null object of another type.
        options as SentryAndroidOptions?
        val newLock: AutoClosableReentrantLock = U_2.b
    }

    override fun g(scope: io.sentry.Q_2) {
        when (kind) {
            1 -> {
                scope.o(io.sentry.protocol.s_2.b)
            }

            else -> {
                // The new callback's target is the scope itself, which is the type
                // ScopeCallbacks.b casts its target to before calling s(ScopeAction(6)).
                scope.F(ScopeCallbacks(scope, 9))
            }
        }
    }

    override fun c(): Any =
        when (kind) {
            2 -> {
                // Holds one AtomicLong(0) for each reason and category pair, so R reasons and C
                // categories give R × C keys.
                val map = ConcurrentHashMap<io.sentry.clientreport.c_2, AtomicLong>()
                for (reason in DiscardReason.values()) {
                    for (category in DataCategory.values()) {
                        val key =
                            io.sentry.clientreport.c_2(
                                reason.reason,
                                category.category,
                            )
                        map[key] =
                            AtomicLong(0L)
                    }
                }
                // The wrapper blocks adding or removing keys, but each AtomicLong value can still
                // be changed in place.
                Collections.unmodifiableMap(map)
            }

            else -> {
                FragmentHelper.obtain()
            }
        }

    override fun create(cb: ComponentContainer?): Any? =
        when (kind) {
            // Kind 20 uses the Abt registrar, 15 uses Installations, and every other kind,
            // including 6, uses Perf.
            20 -> AbtRegistrar.a(cb)
            15 -> FirebaseInstallationsRegistrar.a(cb)
            else -> FirebasePerfRegistrar.a(cb)
        }

    /**
     * Null passes through; a non-null value that is not a ByteArray throws ClassCastException.
     */
    override fun apply(i: Any?): Any? = i as ByteArray?

    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Kinds 7–10 go to JunctionProcessor, 11–14 to RestAreaProcessor, and 16–18 plus all
            // other kinds to SignboardProcessor; each cast throws when p1 has the wrong type.
            8 -> JunctionProcessor.d(p1 as Bitmap?)
            9 -> JunctionProcessor.a(p1 as ResourceLoadError?)
            10 -> JunctionProcessor.c(p1 as ResourceLoadResult?)
            7 -> JunctionProcessor.b(p1 as String?)

            14 -> RestAreaProcessor.b(p1 as ResourceLoadResult?)
            11 -> RestAreaProcessor.c(p1 as Exception?)
            12 -> RestAreaProcessor.a(p1 as Bitmap?)
            13 -> RestAreaProcessor.d(p1 as ResourceLoadError?)

            17 -> SignboardProcessor.b(p1 as Bitmap?)
            18 -> SignboardProcessor.d(p1 as ResourceLoadError?)
            16 -> SignboardProcessor.a(p1 as String?)
            else -> SignboardProcessor.c(p1 as ResourceLoadResult?)
        }
}
