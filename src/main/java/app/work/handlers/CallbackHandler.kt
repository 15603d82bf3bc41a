/*
 * Implements many callback interfaces in one class, choosing each method's behaviour from the
 * integer kind fixed at construction. A given kind usually has its own branch in only one of the
 * interfaces. The kinds shown here turn messages or events into content or UTF-8 bytes, read
 * transport contexts that have events from SQLite, and build text selections from a BitBuffer.
 * Others upload a bitmap as a GL texture, create heartbeat or transport components, or unwrap task
 * results with error translation. A kind with no branch of its own in a method runs that method's
 * default branch, whose casts can then fail on unexpected input.
 */
package app.work.handlers

import app.events.EventPayload
import app.text.SelectionInfo
import app.metrics.SessionMessage
import app.encoding.PayloadConverter
import app.device.DeviceInfo
import app.graphics.ClassPresence
import app.transport.ModelCallback
import app.transport.QueryFunction
import app.model.ModelFactory
import helpers.FragmentHelper
import app.status.StatusTranslator
import app.callbacks.ErrorListener
import app.capture2.FrameCallback
import app.di.ServiceContainer
import app.gesture.BitBuffer
import app.gesture.BitmapEntry
import app.gesture.BitmapPool
import app.gesture.ComponentContainer
import app.gesture.ImageLoaderConfig
import app.mapping.StatusMapper
import app.heartbeat.HeartbeatCombiner
import app.heartbeat.HeartbeatInfo
import app.heartbeat.HeartbeatSingleton
import app.auth.AuthTokenResult
import app.appcheck.TokenListener
import app.components.ComponentFactory
import app.components.TypeKeyHelper
import app.tasks.TaskCallback

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.opengl.GLUtils
import android.util.Base64

import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.u_2

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.internal.api.FirebaseNoSignedInUserException

import io.grpc.StatusException
import io.grpc.StatusRuntimeException

import java.nio.charset.Charset
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Every override that branches reads kind in a when; the Byte parameter is not stored.
 */
class CallbackHandler(
    @JvmField val kind: Int, dummy: Byte
) : ModelCallback, ComponentFactory, FrameCallback, ErrorListener, QueryFunction, Continuation<Any?, Any?>,
    TaskCallback, TokenListener, androidx.compose.animation.core.x_2, androidx.compose.foundation.text.selection.x_2 {

    // Ignores the given value and always uses kind 13.
    constructor(value: Int) : this(13, 0)

    /**
     * Shared instances for kinds 0 to 4, which reach the else branch in every when shown.
     */
    companion object {
        @JvmField val instanceZero  = CallbackHandler(0,  0)
        @JvmField val instanceOne   = CallbackHandler(1,  0)
        @JvmField val instanceTwo   = CallbackHandler(2,  0)
        @JvmField val instanceThree = CallbackHandler(3,  0)
        @JvmField val instanceFour  = CallbackHandler(4,  0)
    }

    override fun onFailure(error: Exception) {}

    /**
     * Kind 5 returns the message content, 15 the encoded event as UTF-8 bytes, and 22 a list read
     * from the database. Any other kind treats the input as a Cursor and returns true when it has
     * at least one row.
     */
    override fun apply(o: Any?): Any? = when (kind) {
        5 -> (o as SessionMessage).content()
        15 -> {
            val data = o as EventPayload
            val rawString = PayloadConverter.encoder.encode(data)
            rawString.toByteArray(Charset.forName("UTF-8"))
        }
        22 -> {
            val db = o as SQLiteDatabase
            // The distinct join lists each transport context once even when it has many events,
            // and leaves out contexts with no events.
            val query = "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id"
            val cursor: Cursor = db.rawQuery(query, arrayOf())
            val result = ArrayList<Any?>()
            try {
                while (cursor.moveToNext()) {
                    // Column 0 (_id) is selected but not read; columns 1 to 3 feed the builder.
                    val builder = ModelFactory.builder()
                    builder.T(cursor.getString(1))
                    builder.c = StatusMapper.fromValue(cursor.getInt(2))
                    val extra = cursor.getString(3)
                    // Null extras stay null; otherwise the stored text is decoded with Base64 flag
                    // 0, the default mode.
                    builder.b = extra?.let { Base64.decode(it, 0) }
                    result.add(builder.o())
                }
            } finally {
                // Closing in finally releases the cursor even if building a row throws.
                cursor.close()
            }
            result
        }
        else -> (o as Cursor).count > 0
    }

    /**
     * Both branches build the same selection from the buffer's pendingBits and accumulator plus a
     * crossed flag; kind 28 returns it directly, while other kinds pass it with the info through
     * FragmentHelper.adjust.
     */
    override fun b(info: SelectionInfo): u_2 = when (kind) {
        28 -> {
            val buffer = info.source as BitBuffer
            u_2(
                buffer.createSelection(buffer.pendingBits),
                buffer.createSelection(buffer.accumulator),
                info.crossStatus() == CrossStatus.CROSSED
            )
        }
        else -> {
            val buffer = info.source as BitBuffer
            FragmentHelper.adjust(
                u_2(
                    buffer.createSelection(buffer.pendingBits),
                    buffer.createSelection(buffer.accumulator),
                    info.crossStatus() == CrossStatus.CROSSED
                ),
                info
            )
        }
    }

    override fun uploadTexture(bitmap: Bitmap) {
        when (kind) {
            // Kind 13 only forwards the bitmap, paired with the bridge cache's index, to the frame
            // sink when one is set and loading is not disabled; it does no GL upload.
            13 -> {
                if (!ImageLoaderConfig.disabled) {
                    if (ServiceContainer.instance == null)
                        ServiceContainer.instance = ServiceContainer()
                    val container = ServiceContainer.instance!!
                    val cache = container.bridgeCache
                    ImageLoaderConfig.frameSink?.a(BitmapEntry(bitmap, cache.index))
                }
            }
            else -> {
                // Builds the pool singleton on first use, creating the container and device info
                // first if they are missing.
                if (BitmapPool.instance == null) {
                    if (ServiceContainer.instance == null)
                        ServiceContainer.instance = ServiceContainer()
                    val container = ServiceContainer.instance!!
                    if (DeviceInfo.instance == null)
                        DeviceInfo.instance = DeviceInfo()
                    BitmapPool.instance = BitmapPool(container, DeviceInfo.instance!!)
                }
                val pool = BitmapPool.instance!!
                val ch = pool.cache
                val holder = ch.bitmaps()
                // Takes a recycled bitmap from the queue under the holder's lock; poll returns
                // null when the queue is empty.
                var src: Bitmap? = synchronized(holder) {
                    (holder.a as ConcurrentLinkedQueue<*>).poll() as Bitmap?
                }
                // With no recycled bitmap, the holder's b field becomes the source instead; the
                // pool is checked again so the lookup does not depend on the earlier block.
                if (src == null) {
                    if (BitmapPool.instance == null) {
                        if (ServiceContainer.instance == null)
                            ServiceContainer.instance = ServiceContainer()
                        val container = ServiceContainer.instance!!
                        if (DeviceInfo.instance == null)
                            DeviceInfo.instance = DeviceInfo()
                        BitmapPool.instance = BitmapPool(container, DeviceInfo.instance!!)
                    }
                    val pool2 = BitmapPool.instance!!
                    src = pool2.cache.bitmaps().b as Bitmap
                }
                // The copy keeps the source width but takes its height from
                // ClassPresence.textureHeight, and RGB_565 drops any alpha channel.
                val h = ClassPresence.textureHeight(src.height)
                val dst = Bitmap.createBitmap(src.width, h, Bitmap.Config.RGB_565)
                // Drawing at 0,0 places the source in the top-left of the copy, so a shorter copy
                // crops the bottom rows and a taller one leaves blank rows, before the copy is
                // uploaded to the 2D texture target.
                Canvas(dst).drawBitmap(src, 0f, 0f, null)
                // 3553 = GL_TEXTURE_2D
                GLUtils.texImage2D(3553, 0, dst, 0)
            }
        }
    }

    override fun d(v: Float): Float = v

    /**
     * Kind 6 builds a HeartbeatCombiner; kinds 16, 17 and any other kind delegate to
     * TransportRegistrar c, b and a respectively.
     */
    override fun registerComponents(container: ComponentContainer): Any = when (kind) {
        6 -> {
            val infoProvider: Set<*> = container.allOf(TypeKeyHelper.of(HeartbeatInfo::class.java))
            var singleton: HeartbeatSingleton? = HeartbeatSingleton.instance
            // The instance is read again inside the lock, so two threads racing here create at
            // most one HeartbeatSingleton.
            if (singleton == null) {
                synchronized(HeartbeatSingleton::class.java) {
                    singleton = HeartbeatSingleton.instance
                    if (singleton == null) {
                        singleton = HeartbeatSingleton(0)
                        HeartbeatSingleton.instance = singleton
                    }
                }
            }
            HeartbeatCombiner(infoProvider, singleton!!)
        }
        16 -> {
            TransportRegistrar.c(container)
        }
        17 -> {
            TransportRegistrar.b(container)
        }
        else -> {
            TransportRegistrar.a(container)
        }
    }

    override fun onTokenChanged(info: com.google.firebase.appcheck.internal.a_2) { }

    /**
     * Kind 21 rewraps a token result in a new task, 24 maps failures to a Firestore exception, and
     * any other kind reads an auth token.
     */
    override fun then(task: Task<Any?>): Any? = when (kind) {
        21 -> {
            if (task.isSuccessful) {
                val result = task.result as com.google.firebase.appcheck.internal.a_2
                // Success gives a completed task holding the result's a field; failure carries the
                // original exception into a failed task.
                Tasks.forResult(result.a)
            } else {
                Tasks.forException(task.exception!!)
            }
        }
        24 -> {
            if (task.isSuccessful) {
                // Success yields the Void result, which is null.
                task.result as Void?
            } else {
                val t = task.exception
                // gRPC status exceptions, checked or runtime, are converted through
                // StatusTranslator from their status; any other exception is used as it is.
                val ex: Throwable = when (t) {
                    is StatusException -> {
                        val status = t.status
                        StatusTranslator.toException(status)
                    }
                    is StatusRuntimeException -> {
                        val status = t.status
                        StatusTranslator.toException(status)
                    }
                    else -> t!!
                }
                // An exception already of the Firestore type is rethrown unchanged; anything else
                // is wrapped with code UNKNOWN, its message or an empty string, and itself as
                // cause.
                if (ex is FirebaseFirestoreException) throw ex
                throw FirebaseFirestoreException(
                    ex.message ?: "",
                    FirebaseFirestoreException.Code.UNKNOWN,
                    ex
                )
            }
        }
        else -> {
            if (!task.isSuccessful) {
                val e = task.exception
                // A missing signed-in user is treated as no token and yields null, while any other
                // failure is rethrown.
                if (e !is FirebaseNoSignedInUserException) {
                    throw e!!
                }
                null
            } else {
                // On success the token is read from the AuthTokenResult.
                val userInfo = task.result as AuthTokenResult
                userInfo.token
            }
        }
    }
}
