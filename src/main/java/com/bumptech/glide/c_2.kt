/*
 * Groups static helpers in one companion object: lock-free request counters on AtomicLong that
 * saturate at Long.MAX_VALUE, a Parcel field writer, Bundle and SharedPreferences setters, and
 * converters from database rows and Firebase factor records into app entities. Every Parcel writer
 * starts a field with an int header whose low 16 bits hold the field id. Fixed-size values put
 * their byte size in the high 16 bits through m0. Variable-size values set those bits to 0xFFFF
 * and leave a placeholder length through i0, write the payload, then call l0 to back-fill the
 * length, so i0 and l0 must always enclose exactly one payload. Other helpers list visible window
 * roots by reflection, wrap file streams when tracing is on, and build a view-model factory from
 * the Compose context.
 */
package com.bumptech.glide

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.ui.autofill.AndroidContentType
import androidx.compose.ui.autofill.ContentType
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.S0_2
import androidx.core.view.allViews
import androidx.lifecycle.B0_2
import androidx.lifecycle.HasDefaultViewModelProviderFactory

import changelist.SetCenterAction

import com.caverock.androidsvg.l0_2
import com.google.android.gms.common.internal.F
import com.google.android.gms.internal.firebase_auth_api.zzagz
import com.google.android.gms.internal.firebase_auth_api.zzaia
import com.google.firebase.auth.MultiFactorInfo
import com.google.firebase.auth.PhoneMultiFactorInfo
import com.google.firebase.auth.TotpMultiFactorInfo
import com.alsatra.wellsitenavigatorusa.common.FavoriteColors
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper.Key
import com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderWithMarkers
import com.alsatra.wellsitenavigatorusa.data.entities.custom_markers.CustomMarker
import com.alsatra.wellsitenavigatorusa.data.entities.entrance.Entrance
import com.alsatra.wellsitenavigatorusa.data.entities.folder.Folder
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyCluster
import com.alsatra.wellsitenavigatorusa.data.entities.markers.MyLocation
import com.alsatra.wellsitenavigatorusa.domain.entities.state.State

import errors.ErrorReporter

import geometry.FloatBounds

import io.sentry.n1

import java.io.File
import java.io.FileOutputStream
import java.util.Date
import java.util.concurrent.atomic.AtomicLong

import layout.SetFollowingCameraAction

import pixel.IntBounds

import pooling.ListenerHolder

import app.database.queries.LayerEntity
import app.database.queries.DatabaseMarker
import app.database.queries.DatabaseStates
import app.database.queries.DatabaseEntrance
import app.database.queries.DatabaseFolder
import app.database.queries.MapCluster
import app.database.queries.CustomFolder2
import app.database.queries.CustomMarker2

import reflection.ReflectionHelper

import rootview.ViewRootInfo

import viewmodel.ActivityViewModelFactory

/**
 * Subclasses must supply E, D and F, which receive a result, a throwable and a message; A and x
 * default to null, and v defaults to true for any argument.
 */
abstract class c_2 : androidx.core.widget.f {
    open fun A(): String? = null
    open fun x(): String? = null
    open fun v(other: l0_2): Boolean = true
    abstract fun E(result: androidx.work.impl.model.n_2)
    abstract fun D(throwable: Throwable)
    abstract fun F(message: String)

    companion object {
        // S clears this after suppressLayout throws NoSuchMethodError below API 29, so later calls
        // in the same process skip the attempt.
        @JvmField
        var a: Boolean = true

        @JvmField
        var b: androidx.compose.ui.graphics.vector.f? = null

        @JvmField
        var c: androidx.compose.ui.graphics.vector.f? = null

        const val d = 0

        const val e = 0

        @JvmField
        var f_2: androidx.compose.ui.graphics.vector.f? = null

        // Returns the ListenerHolder kept in the view's tag under a fixed key, creating and
        // storing one on first access so repeated calls on one view share a single holder; p
        // relies on this and leaves empty holders on views that had none.
        @JvmStatic
        fun B(view: View): ListenerHolder {
            val old = view.getTag(2131428526) as ListenerHolder?
            return old ?: ListenerHolder().also { view.setTag(2131428526, it) }
        }

        // Multiplies two request amounts, capping at Long.MAX_VALUE on overflow.
        @JvmStatic
        fun C(requested: Long, batch: Long): Long {
            // The product is computed before any check and may wrap; it is returned as is when
            // neither operand uses bit 31 or above, because two values below 2^31 multiply to less
            // than 2^62 and cannot overflow.
            val result = requested * batch
            if ((requested or batch) ushr 31 == 0L) {
                return result
            }
            // Otherwise dividing back detects wrap-around: requested 2^32 and batch 2^32 give a
            // product that wraps to 0, and 0 / 2^32 is 0, not 2^32, so the result saturates.
            if (result / requested != batch) {
                return Long.MAX_VALUE
            }
            return result
        }

        // Subtracts amount from a request counter in a compare-and-set retry loop; a counter at
        // Long.MAX_VALUE counts as unbounded and is left untouched.
        @JvmStatic
        fun G(
            requested: AtomicLong,
            amount: Long,
        ) {
            while (true) {
                val current = requested.get()
                if (current == Long.MAX_VALUE) {
                    return
                }

                var next = current - amount
                // Producing more than was requested is reported through ErrorReporter rather than
                // thrown, and the counter is clamped at 0: current 3 with amount 5 gives -2, which
                // is reported and stored as 0.
                if (next < 0L) {
                    ErrorReporter.onError(
                        IllegalStateException("More produced than requested: $next"),
                    )
                    next = 0L
                }

                // If another thread changed the counter after get(), the CAS fails and the loop
                // re-reads and recomputes from the fresh value.
                if (requested.compareAndSet(current, next)) {
                    return
                }
            }
        }

        // Works like G, but also returns Long.MIN_VALUE unchanged without writing, and returns the
        // value left after the subtraction, which is 0 when the requests are used up or clamped.
        @JvmStatic
        fun H(
            requested: AtomicLong,
            amount: Long,
        ): Long {
            while (true) {
                val current = requested.get()
                if (current == Long.MIN_VALUE) {
                    return Long.MIN_VALUE
                }

                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }

                var next = current - amount
                if (next < 0L) {
                    ErrorReporter.onError(
                        IllegalStateException("More produced than requested: $next"),
                    )
                    next = 0L
                }

                if (requested.compareAndSet(current, next)) {
                    return next
                }
            }
        }

        // Adds amount through e, so the stored sum saturates at Long.MAX_VALUE, and returns the
        // value seen before the add: a counter at 0 given amount 5 stores 5 and returns 0.
        @JvmStatic
        fun c(
            requested: AtomicLong,
            amount: Long,
        ): Long {
            while (true) {
                val current = requested.get()
                // An unbounded counter returns at once without a write.
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }

                val update = e(current, amount)
                if (requested.compareAndSet(current, update)) {
                    return current
                }
            }
        }

        // Same as c, except a counter at Long.MIN_VALUE is returned as is and never added to, so
        // that value survives concurrent adds.
        @JvmStatic
        fun d(
            requested: AtomicLong,
            amount: Long,
        ): Long {
            while (true) {
                val current = requested.get()
                if (current == Long.MIN_VALUE) {
                    return Long.MIN_VALUE
                }
                if (current == Long.MAX_VALUE) {
                    return Long.MAX_VALUE
                }

                val update = e(current, amount)
                if (requested.compareAndSet(current, update)) {
                    return current
                }
            }
        }

        // Adds two request amounts, capping at Long.MAX_VALUE on overflow.
        @JvmStatic
        fun e(
            requested: Long,
            amount: Long,
        ): Long {
            val update = requested + amount
            // The check relies on both inputs being non-negative, so a negative sum can only mean
            // the addition wrapped: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE and is replaced by
            // Long.MAX_VALUE.
            if (update < 0L) {
                return Long.MAX_VALUE
            }
            return update
        }

        // Writes a field header with a placeholder length and returns the position after it.
        @JvmStatic
        fun i0(
            start: Int,
            dest: Parcel,
        ): Int {
            // Setting the high 16 bits to 0xFFFF marks this header as followed by an explicit
            // length int, whereas m0 packs a fixed size into those bits; the start argument is the
            // field id.
            dest.writeInt(-0x10000 or start)
            dest.writeInt(0)
            // The returned position is where the payload begins, and l0 needs it to compute the
            // payload length.
            val position = dest.dataPosition()
            return position
        }

        // Back-fills the length placeholder written by i0.
        @JvmStatic
        fun l0(
            start: Int,
            dest: Parcel,
        ) {
            // start is the position i0 returned, so the placeholder sits 4 bytes before it; only
            // payload bytes are counted, so a payload running from 100 to 116 writes 16 at 96,
            // then the position returns to 116 so writing continues after the field.
            val end: Int = dest.dataPosition()
            dest.setDataPosition(start - 4)
            dest.writeInt(end - start)
            dest.setDataPosition(end)
        }

        @JvmStatic
        fun m0(
            parcel: Parcel,
            id: Int,
            size: Int,
        ) {
            // Packs the id into the low 16 bits and the size into the high 16 bits, so id 3 with
            // size 8 writes 0x00080003; the nullable writers pass size 0 to record an explicit
            // null field.
            parcel.writeInt(id or (size shl 16))
        }

        @JvmStatic
        fun I(
            bundle: Bundle,
            key: String,
        ) {
            // Stores an explicit null, so the bundle contains the key while its value reads back
            // as null.
            bundle.putString(key, null)
        }

        @JvmStatic
        fun J(
            intent: Intent,
            outState: Bundle,
        ) {
            outState.putParcelable("android-support-nav:controller:deepLinkIntent", intent)
        }

        @JvmStatic
        fun K(
            bundle: Bundle,
            key: String,
            value: Bundle,
        ) {
            bundle.putBundle(key, value)
        }

        @JvmStatic
        fun L(
            key: String,
            value: String,
            args: Bundle,
        ) {
            args.putString(key, value)
        }

        @JvmStatic
        fun M(
            bundle: Bundle,
            key: String,
            value: Array<String>,
        ) {
            bundle.putStringArray(key, value)
        }

        @JvmStatic
        fun N(
            bundle: Bundle,
            key: String,
            value: List<String>,
        ) {
            // Bundle requires an ArrayList, so a list that already is one is passed without
            // copying and any other List is copied into a new ArrayList.
            bundle.putStringArrayList(
                key,
                value as? ArrayList<String> ?: ArrayList(value),
            )
        }

        // Math.round rounds each edge on its own with halves going up, so left 1.5 becomes 2 and
        // left -1.5 becomes -1; the integer width can therefore differ by one from the rounded
        // float width.
        @JvmStatic
        fun O(rect: FloatBounds): IntBounds =
            IntBounds(
                Math.round(rect.left),
                Math.round(rect.top),
                Math.round(rect.right),
                Math.round(rect.bottom),
            )

        @JvmStatic
        fun P(
            preferences: SharedPreferences,
            key: Key,
            value: Any?,
        ) {
            // The editor method is picked by the runtime type of value; each branch opens its own
            // editor and finishes with apply(), which writes asynchronously.
            when (value) {
                is String -> preferences.edit().putString(key.key, value).apply()
                is Int -> preferences.edit().putInt(key.key, value).apply()
                is Boolean -> preferences.edit().putBoolean(key.key, value).apply()
                is Float -> preferences.edit().putFloat(key.key, value).apply()
                is Long -> preferences.edit().putLong(key.key, value).apply()
                // null removes the key instead of storing a null, and any other type, such as
                // Double or a Set, throws UnsupportedOperationException.
                null -> preferences.edit().remove(key.key).apply()
                else -> throw UnsupportedOperationException("Not yet implemented")
            }
        }

        @JvmStatic
        fun Q(
            stack: SetCenterAction,
            index: Int,
            value: Any?,
        ) {
            // The most recently pushed op owns the last objectCount slots of objectArgs, and index
            // counts from the start of that block: objectArgsSize 10 and objectCount 3 put index 0
            // in slot 7.
            stack.objectArgs[stack.objectArgsSize - stack.opCodes[stack.opCodesSize - 1].objectCount + index] = value
        }

        @JvmStatic
        fun R(
            stack: SetCenterAction,
            firstIndex: Int,
            firstValue: Any?,
            secondIndex: Int,
            secondValue: Any?,
        ) {
            // The block start is computed once and both values are written relative to it, with
            // the same layout as Q.
            val sp: Int = stack.objectArgsSize - stack.opCodes[stack.opCodesSize - 1].objectCount
            stack.objectArgs[sp + firstIndex] = firstValue
            stack.objectArgs[sp + secondIndex] = secondValue
        }

        @JvmStatic
        fun S(
            group: ViewGroup,
            suppress: Boolean,
        ) {
            // From API 29 the call is made directly; older versions try it only while a is still
            // true.
            if (Build.VERSION.SDK_INT >= 29) {
                SetFollowingCameraAction.suppressLayout(group, suppress)
            } else if (a) {
                try {
                    SetFollowingCameraAction.suppressLayout(group, suppress)
                } catch (e: NoSuchMethodError) {
                    // A missing method is remembered in a, so this and every later call on the
                    // device leave the layout unsuppressed.
                    a = false
                }
            }
        }

        @JvmStatic
        fun T(
            parcel: Parcel,
            id: Int,
            value: Boolean?,
        ) {
            // A null value writes nothing, so the field is absent rather than recorded as null;
            // true and false become 1 and 0 in a fixed 4-byte field.
            if (value == null) {
                return
            }
            m0(parcel, id, 4)
            parcel.writeInt(if (value) 1 else 0)
        }

        @JvmStatic
        fun U(
            parcel: Parcel,
            id: Int,
            value: Bundle?,
            writeNull: Boolean,
        ) {
            // With writeNull set, a null is recorded as a header of size 0 so a reader still finds
            // the field; without it, the field is left out.
            if (value == null) {
                if (writeNull) {
                    m0(parcel, id, 0)
                }
                return
            }
            val start: Int = i0(id, parcel)
            parcel.writeBundle(value)
            l0(start, parcel)
        }

        @JvmStatic
        fun V(
            parcel: Parcel,
            id: Int,
            value: ByteArray?,
            writeNull: Boolean,
        ) {
            // Same null handling as U; the byte array is written with its own length inside the
            // length-prefixed field.
            if (value == null) {
                if (writeNull) {
                    m0(parcel, id, 0)
                }
                return
            }
            val start: Int = i0(id, parcel)
            parcel.writeByteArray(value)
            l0(start, parcel)
        }

        @JvmStatic
        fun W(
            parcel: Parcel,
            id: Int,
            value: Double?,
        ) {
            // Doubles use a fixed 8-byte size in the header, as Long does in b0, so no back-filled
            // length is needed.
            if (value == null) {
                return
            }
            m0(parcel, id, 8)
            parcel.writeDouble(value)
        }

        @JvmStatic
        fun X(
            parcel: Parcel,
            id: Int,
            value: Float?,
        ) {
            if (value == null) {
                return
            }
            // Floats use a fixed 4-byte size, like Int in a0 and Boolean in T.
            m0(parcel, id, 4)
            parcel.writeFloat(value)
        }

        @JvmStatic
        fun Y(
            parcel: Parcel,
            id: Int,
            value: IBinder?,
        ) {
            // Unlike U, there is no writeNull option here, so a null binder is always left out.
            if (value == null) {
                return
            }
            val start: Int = i0(id, parcel)
            parcel.writeStrongBinder(value)
            l0(start, parcel)
        }

        @JvmStatic
        fun Z(
            parcel: Parcel,
            id: Int,
            value: IntArray?,
            writeNull: Boolean,
        ) {
            if (value == null) {
                if (writeNull) {
                    m0(parcel, id, 0)
                }
                return
            }
            val start: Int = i0(id, parcel)
            parcel.writeIntArray(value)
            l0(start, parcel)
        }

        // Wraps one content-type string in a single-element set; w turns it back into an array for
        // any ContentType that is an AndroidContentType.
        @JvmStatic
        fun a(value: String): AndroidContentType = AndroidContentType(setOf(value))

        @JvmStatic
        fun a0(
            parcel: Parcel,
            id: Int,
            value: Int?,
        ) {
            if (value == null) {
                return
            }
            m0(parcel, id, 4)
            parcel.writeInt(value)
        }

        // Collects the window roots reachable from the activity's window manager by reading its
        // private fields through reflection, pairing each shown decor view with its screen
        // rectangle and layout params.
        @JvmStatic
        fun b(activity: Activity): ArrayList<ViewRootInfo> {
            val result = ArrayList<ViewRootInfo>()

            val globalWindowManager =
                try {
                    // If looking up or reading mWindowManager throws, the catch falls back to
                    // reading mGlobal from the same window manager.
                    ReflectionHelper.requireField(
                        activity.windowManager.javaClass,
                        "mWindowManager",
                    )
                    ReflectionHelper.getField(activity.windowManager, "mWindowManager")
                } catch (e: Throwable) {
                    ReflectionHelper.getField(activity.windowManager, "mGlobal")
                }

            val rootsObj = ReflectionHelper.getFieldValue(globalWindowManager, "mRoots")
            val paramsObj = ReflectionHelper.getFieldValue(globalWindowManager, "mParams")
            // The loop indexes params with the roots' indices, so mRoots and mParams must hold the
            // same number of entries in the same order.
            val roots = (rootsObj as List<*>).toTypedArray()
            val params = (paramsObj as List<WindowManager.LayoutParams>).toTypedArray()

            for (i in roots.indices) {
                val decorView = ReflectionHelper.getFieldValue(roots[i], "mView") as View

                val location = IntArray(2)
                // The rectangle is the decor view's screen position plus its current size:
                // location (0, 48) and size 1080x1920 give Rect(0, 48, 1080, 1968).
                decorView.getLocationOnScreen(location)
                val windowRect =
                    Rect(
                        location[0],
                        location[1],
                        location[0] + decorView.width,
                        location[1] + decorView.height,
                    )

                // Hidden roots are skipped after their rectangle is computed, so only shown
                // windows reach the result.
                if (decorView.isShown) {
                    result.add(ViewRootInfo(decorView, windowRect, params[i]))
                }
            }

            return result
        }

        @JvmStatic
        fun b0(
            parcel: Parcel,
            id: Int,
            value: Long?,
        ) {
            if (value == null) {
                return
            }
            m0(parcel, id, 8)
            parcel.writeLong(value)
        }

        // Turns one factor record into a PhoneMultiFactorInfo when zze() is non-empty, otherwise
        // into a TotpMultiFactorInfo when zzb() is present, and otherwise returns null.
        @JvmStatic
        fun j0(info: zzagz?): MultiFactorInfo? {
            if (info == null ||
                TextUtils.isEmpty(
                    info.zze(),
                )
            ) {
                // Reached when info is null or its zze() is empty; only a record with a non-null
                // zzb() goes on to become a TOTP factor.
                if (info == null || info.zzb() == null) {
                    return null
                }
                val uid: String = info.zzd()
                val displayName: String = info.zzc()
                val enrollmentTimestamp: Long = info.zza()
                val totpInfo: zzaia? = info.zzb()
                F.j(totpInfo, "totpInfo cannot be null.")
                return TotpMultiFactorInfo(uid, displayName, enrollmentTimestamp, totpInfo)
            }
            // A non-empty zze() always takes priority, so a record that also carries zzb() still
            // becomes a phone factor.
            val uid: String = info.zzd()
            val displayName: String = info.zzc()
            val enrollmentTimestamp: Long = info.zza()
            val phoneNumber: String = info.zze()
            F.f(phoneNumber)
            return PhoneMultiFactorInfo(uid, displayName, enrollmentTimestamp, phoneNumber)
        }

        @JvmStatic
        fun c0(
            parcel: Parcel,
            id: Int,
            value: Parcelable?,
            flags: Int,
            writeNull: Boolean,
        ) {
            // Same null handling as U; the Parcelable writes itself with the caller's flags
            // between the i0 header and the l0 back-fill.
            if (value == null) {
                if (writeNull) {
                    m0(parcel, id, 0)
                }
                return
            }
            val start: Int = i0(id, parcel)
            value.writeToParcel(parcel, flags)
            l0(start, parcel)
        }

        // Walks the view and all its descendants and, for each holder from B, calls a.d() on every
        // listener from the last index down to 0; any listener that is not an S0_2 makes the cast
        // throw.
        @JvmStatic
        fun p(view: View) {
            for (child in view.allViews) {
                val listeners = B(child).listeners
                for (i in listeners.lastIndex downTo 0) {
                    (listeners[i] as S0_2).a.d()
                }
            }
        }

        @JvmStatic
        fun q(
            value: Boolean,
            operation: String,
            a: Int,
            b: Int,
        ) {
            // Throws when the caller's overflow check failed, with a message that names the
            // operation and both operands: ("add", 1, 2) gives "overflow: add(1, 2)".
            if (!value) {
                throw ArithmeticException(
                    "${"overflow: $operation"}($a, $b)",
                )
            }
        }

        @JvmStatic
        fun r(
            value: Boolean,
            operation: String,
            a: Long,
            b: Long,
        ) {
            if (!value) {
                // Long form of q with the same message format.
                throw ArithmeticException("${"overflow: $operation"}($a, $b)")
            }
        }

        // The cast throws ClassCastException for any ContentType that is not an
        // AndroidContentType.
        @JvmStatic
        fun w(contentType: ContentType): Array<String> = (contentType as AndroidContentType).b.toTypedArray()

        @JvmStatic
        fun g0(
            parcel: Parcel,
            id: Int,
            values: Array<out Parcelable?>?,
            flags: Int,
        ) {
            // A null array writes nothing; otherwise the field holds the element count, then for
            // each element either 0 for null or its byte length followed by its bytes.
            if (values == null) {
                return
            }
            val start: Int = i0(id, parcel)
            val length = values.size
            parcel.writeInt(length)
            for (index in 0 until length) {
                val parcelable = values[index]
                if (parcelable == null) {
                    parcel.writeInt(0)
                } else {
                    val sizePosition = parcel.dataPosition()
                    // The 1 is only a placeholder: once the element has written itself, the int at
                    // sizePosition is overwritten with its byte length, so an element taking 24
                    // bytes leaves 24 there.
                    parcel.writeInt(1)
                    val dataStart = parcel.dataPosition()
                    parcelable.writeToParcel(parcel, flags)
                    val dataEnd = parcel.dataPosition()
                    parcel.setDataPosition(sizePosition)
                    parcel.writeInt(dataEnd - dataStart)
                    // Moving back to dataEnd makes the next element start after this one instead
                    // of overwriting it.
                    parcel.setDataPosition(dataEnd)
                }
            }
            l0(start, parcel)
        }

        @JvmStatic
        fun h0(
            parcel: Parcel,
            id: Int,
            values: List<Parcelable?>?,
            writeNull: Boolean,
        ) {
            // Uses the same element layout as g0, but a null list honors writeNull and every
            // element is written with flags 0.
            if (values == null) {
                if (writeNull) {
                    m0(parcel, id, 0)
                }
                return
            }
            val start: Int = i0(id, parcel)
            val length = values.size
            parcel.writeInt(length)
            var index = 0
            while (index < length) {
                val listElement = values.get(index)
                if (listElement == null) {
                    parcel.writeInt(0)
                } else {
                    val sizePosition = parcel.dataPosition()
                    parcel.writeInt(1)
                    val dataStart = parcel.dataPosition()
                    listElement.writeToParcel(parcel, 0)
                    val dataEnd = parcel.dataPosition()
                    parcel.setDataPosition(sizePosition)
                    parcel.writeInt(dataEnd - dataStart)
                    parcel.setDataPosition(dataEnd)
                }
                index++
            }
            l0(start, parcel)
        }

        @JvmStatic
        fun d0(
            parcel: Parcel,
            id: Int,
            value: String?,
            writeNull: Boolean,
        ) {
            if (value == null) {
                if (writeNull) {
                    m0(parcel, id, 0)
                }
                return
            }
            val start: Int = i0(id, parcel)
            parcel.writeString(value)
            l0(start, parcel)
        }

        @JvmStatic
        fun e0(
            parcel: Parcel,
            id: Int,
            value: Array<String>?,
            writeNull: Boolean,
        ) {
            // Same null handling as U; the string array goes into a single length-prefixed field.
            if (value == null) {
                if (writeNull) {
                    m0(parcel, id, 0)
                }
                return
            }
            val start: Int = i0(id, parcel)
            parcel.writeStringArray(value)
            l0(start, parcel)
        }

        // Coordinates are stored as [longitude, latitude].
        @JvmStatic
        fun y(coordinates: List<Number>): Double = coordinates[1].toDouble()

        @JvmStatic
        fun z(coordinates: List<Number>): Double = coordinates[0].toDouble()

        @JvmStatic
        fun f0(
            parcel: Parcel,
            id: Int,
            value: List<String?>?,
        ) {
            // A null list is always left out, since there is no writeNull option here.
            if (value == null) {
                return
            }
            val start: Int = i0(id, parcel)
            parcel.writeStringList(value)
            l0(start, parcel)
        }

        // Maps each marker row to MyLocation in order, replacing missing coordinates with 0.0 and
        // missing text fields with empty strings; documents and resources pass through, and
        // favoriteColors keeps its default, unlike l.
        @JvmStatic
        fun m(markers: List<DatabaseMarker>): ArrayList<MyLocation> {
            val result = ArrayList<MyLocation>(markers.size)
            for (marker in markers) {
                // A row without lat or lng is placed at 0.0 rather than dropped, so such markers
                // end up at latitude 0, longitude 0.
                val lat = marker.lat ?: 0.0
                val lng = marker.lng ?: 0.0
                val cluster = marker.geoHash ?: ""

                result.add(
                    MyLocation(
                        id = marker.id.toString(),
                        markerLat = lat,
                        markerLon = lng,
                        stateAbbreviation = marker.stateAbbreviation ?: "",
                        countyName = marker.countyName ?: "",
                        locationName = marker.locationName ?: "",
                        siteNumber = marker.siteNumber ?: "",
                        geoHash = cluster,
                        documents = marker.documents,
                        resources = marker.resources,
                    ),
                )
            }
            return result
        }

        // Produces one CustomFolderWithMarkers per row, in input order, copying id, parent, theme
        // and name.
        @JvmStatic
        fun g(folders: List<CustomFolder2>): ArrayList<CustomFolderWithMarkers> {
            val result = ArrayList<CustomFolderWithMarkers>(folders.size)
            for (folder in folders) {
                result.add(
                    CustomFolderWithMarkers(
                        customFolderId = folder.id,
                        parentFolderId = folder.parentId,
                        themeId = folder.themeId,
                        customFolderName = folder.name,
                    ),
                )
            }
            return result
        }

        // Converts each row exactly as h does for a single row, turning the numeric id into its
        // string form.
        @JvmStatic
        fun i(markers: List<CustomMarker2>): ArrayList<CustomMarker> {
            val result = ArrayList<CustomMarker>(markers.size)
            for (marker in markers) {
                result.add(
                    CustomMarker(
                        markerId = marker.id.toString(),
                        parentId = marker.parentId,
                        categoryId = marker.categoryId,
                        themeId = marker.themeId,
                        markerName = marker.name,
                        isVisited = marker.isVisited,
                        hasAudio = marker.hasAudio,
                        folderId = marker.folderId,
                    ),
                )
            }
            return result
        }

        @JvmStatic
        fun h(marker: CustomMarker2): CustomMarker =
            CustomMarker(
                markerId = marker.id.toString(),
                parentId = marker.parentId,
                categoryId = marker.categoryId,
                themeId = marker.themeId,
                markerName = marker.name,
                isVisited = marker.isVisited,
                hasAudio = marker.hasAudio,
                folderId = marker.folderId,
            )

        // Both id and color are stored as their toString() text.
        @JvmStatic
        fun j(values: List<DatabaseEntrance>): ArrayList<Entrance> =
            ArrayList<Entrance>(values.size).apply {
                for (entrance in values) {
                    val id = entrance.id.toString()
                    val color = entrance.color.toString()

                    add(
                        Entrance(id, entrance.parentId, entrance.categoryId, entrance.themeId, entrance.name, color),
                    )
                }
            }

        // Keeps the rows in their input order and copies sortOrder through without sorting on it.
        @JvmStatic
        fun k(values: List<DatabaseFolder>): ArrayList<Folder> =
            ArrayList<Folder>(values.size).apply {
                for (folder in values) {
                    add(
                        Folder(
                            folder.id,
                            folder.parentId,
                            folder.themeId,
                            folder.name,
                            folder.sortOrder,
                        ),
                    )
                }
            }

        // Maps each row to State, passing the abbreviation first and the name second.
        @JvmStatic
        fun o(values: List<DatabaseStates>): ArrayList<State> =
            ArrayList<State>(values.size).apply {
                for (state in values) {
                    add(State(state.abbreviation, state.name))
                }
            }

        // Null and empty input both give a new empty list; records that j0 cannot convert are
        // dropped, so the result can be shorter than the input.
        @JvmStatic
        fun k0(list: List<zzagz>?): ArrayList<MultiFactorInfo> {
            if (list == null || list.isEmpty()) {
                return ArrayList()
            }

            val result = ArrayList<MultiFactorInfo>()

            for (info in list) {
                val factor = j0(info)

                if (factor != null) {
                    result.add(factor)
                }
            }

            return result
        }

        @JvmStatic
        fun n(layers: List<LayerEntity>): ArrayList<MyLayer> =
            ArrayList<MyLayer>(layers.size).apply {
                for (layer in layers) {
                    // downloadedAt is taken as epoch milliseconds for Date, and a null stays null.
                    val date = layer.downloadedAt?.let { Date(it) }
                    // Any type key other than MyLayerType.ONLINE.key, including an unknown one,
                    // maps to OFFLINE.
                    val onlineLayer =
                        layer.type == MyLayerType.ONLINE.key

                    add(
                        MyLayer(
                            layer.id,
                            layer.name,
                            layer.url,
                            layer.size,
                            layer.preview,
                            date,
                            layer.isEnabled,
                            myLayerType = if (onlineLayer) MyLayerType.ONLINE else MyLayerType.OFFLINE,
                        ),
                    )
                }
            }

        // Missing lat, lng, totalItems and precision fall back to 0, while stateAbbreviation and
        // geoHash pass through unchanged.
        @JvmStatic
        fun f(values: List<MapCluster>): ArrayList<MyCluster> =
            ArrayList<MyCluster>(values.size).apply {
                for (cluster in values) {
                    add(
                        MyCluster(
                            lat = cluster.lat ?: 0.0,
                            lng = cluster.lng ?: 0.0,
                            stateAbbreviation = cluster.stateAbbreviation,
                            totalItems = cluster.totalItems ?: 0,
                            geoHash = cluster.geoHash,
                            precision = cluster.precision ?: 0,
                        ),
                    )
                }
            }

        // Single-row form of m that also attaches the given favorite colors, which may be null.
        @JvmStatic
        fun l(
            item: DatabaseMarker,
            colors: FavoriteColors?,
        ): MyLocation {
            val lat = item.lat ?: 0.0
            val lng = item.lng ?: 0.0
            return MyLocation(
                id = item.id.toString(),
                markerLat = lat,
                markerLon = lng,
                stateAbbreviation = item.stateAbbreviation ?: "",
                countyName = item.countyName ?: "",
                locationName = item.locationName ?: "",
                siteNumber = item.siteNumber ?: "",
                geoHash = item.geoHash ?: "",
                documents = item.documents,
                resources = item.resources,
                favoriteColors = colors,
            )
        }

        // Returns the stream unchanged when tracing is off in the options from n1.b(); otherwise
        // returns a new io.sentry d_2 built from the file, the stream and autoClose, and callers
        // must write through the returned stream.
        @JvmStatic
        fun s(
            file: File,
            fileOutputStream: FileOutputStream,
            autoClose: Boolean,
        ): FileOutputStream {
            val options = n1.b().options
            return if (options.isTracingEnabled) {
                io.sentry.instrumentation.file.d_2(io.sentry.instrumentation.file.d_2.e(file, fileOutputStream, autoClose))
            } else {
                fileOutputStream
            }
        }

        // Same as s with autoClose fixed to false and the arguments in the opposite order.
        @JvmStatic
        fun t(
            fileOutputStream: FileOutputStream,
            file: File,
        ): FileOutputStream {
            val options = n1.b().options
            return if (options.isTracingEnabled) {
                io.sentry.instrumentation.file.d_2(io.sentry.instrumentation.file.d_2.e(file, fileOutputStream, false))
            } else {
                fileOutputStream
            }
        }

        // Returns null when owner has no default factory; otherwise builds an
        // ActivityViewModelFactory from the nearest ComponentActivity in the context chain,
        // delegating to owner's default factory.
        @Composable
        @JvmStatic
        fun u(owner: B0_2): ActivityViewModelFactory? {
            if (owner is HasDefaultViewModelProviderFactory) {
                var context = LocalContext.current
                val delegateFactory = owner.defaultViewModelProviderFactory
                // Unwrap the context until the hosting activity is reached.
                while (context is ContextWrapper) {
                    if (context is ComponentActivity) {
                        return ActivityViewModelFactory.createInternal(context, delegateFactory)
                    }
                    context = context.baseContext
                }
                // Reached when the chain ends at a context that is not a wrapper without passing a
                // ComponentActivity, as happens with an application context.
                throw IllegalStateException(
                    "Expected an activity context for creating a HiltViewModelFactory but instead found: $context",
                )
            }
            return null
        }
    }
}
