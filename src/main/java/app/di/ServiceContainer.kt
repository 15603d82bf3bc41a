/*
 * Creates some collaborators once when the container is built, and creates Storage, Transport,
 * MetaProvider, ProcessorImpl and the debug-meta object only on first request, keeping each for
 * later calls. The first getProcessor call wires those collaborators into a ProcessorImpl. It goes
 * through getStorage and getDebugMetaCache, so the processor shares the same objects those getters
 * return. Later calls return that stored processor. The companion holds one nullable container
 * reference.
 */
package app.di

import config.ConfigReader

import sink.Sink

import androidx.work.impl.model.f

import com.google.android.gms.measurement.internal.u_2
import com.google.android.gms.measurement.internal.w_2
import com.google.android.gms.measurement.internal.x_2
import com.google.android.gms.measurement.internal.y_2
import com.google.firebase.crashlytics.internal.common.i_2
import com.uxcam.screenshot.legacyscreenshot.b_2

import io.sentry.internal.debugmeta.c_2

import watching.FileWatcher
import sampling.Sampler
import bridge.BridgeCache
import session.SessionCache
import storage.Storage
import transport.Transport
import meta.MetaProvider
import processing.Processor
import processing.ProcessorImpl
import environment.Environment
import reflection.Classes

class ServiceContainer {
    private val cache = b_2()
    private val timer = u_2(14)
    private val scheduler = f(8)
    private val logger = i_2(11, '\u0000')
    private val registry = x_2(14)
    private val bridge = w_2(y_2(14))
    private val sink = Sink(10)
    private val sampler = Sampler()
    private val fileWatcher = FileWatcher(10)
    private val bridgeCache = BridgeCache()
    private val configReader = ConfigReader()
    private val sessionCache = SessionCache(10)

    private var storage: Storage? = null
    private var transport: Transport? = null
    private var metaProvider: MetaProvider? = null
    private var processor: ProcessorImpl? = null
    private var debugMetaCache: c_2? = null

    fun getStorage(): Storage {
        // The first call builds a Storage and stores it, and every later call returns that same
        // object. This is why the processor and any direct caller see one Storage.
        return storage ?: Storage(1).also { storage = it }
    }

    fun getProcessor(): Processor {
        // After the first successful build, this returns straight away and the construction below
        // is skipped.
        processor?.let { return it }
        // Transport and MetaProvider are built here only if their fields are still null, and they
        // are stored for reuse. Transport takes several of the collaborators built when the
        // container was constructed.
        val proc = ProcessorImpl(
            bridgeCache,
            transport ?: Transport(timer, cache, fileWatcher, bridgeCache, sessionCache).also { transport = it },
            bridge,
            sink,
            sampler,
            scheduler,
            registry,
            logger,
            Environment.getInstance(),
            getStorage(),
            configReader,
            metaProvider ?: MetaProvider(Environment.getInstance()).also { metaProvider = it },
            // true when the host app runs on Flutter
            Classes.exists("io.flutter.app.FlutterApplication") || Classes.exists("io.flutter.embedding.android.FlutterView") || Classes.exists("io.flutter.embedding.engine.FlutterJNI"),
            getDebugMetaCache()
        )
        // Storing the processor before returning is what makes the early return above take over on
        // later calls.
        processor = proc
        return proc
    }

    fun getDebugMetaCache(): c_2 {
        // This uses the same build-once, reuse-after pattern as getStorage.
        return debugMetaCache ?: c_2(8).also { debugMetaCache = it }
    }

    companion object {
        /**
         * It is null until some caller assigns a container to it.
         */
        var instance: ServiceContainer? = null
    }
}
