/*
 * Collects several unrelated callbacks in one class. Most are no-ops; the others set media data
 * sources from a file descriptor, pick a preference summary, allocate or recycle bitmaps, and
 * return the value zza selects by kind. The companion object adds helpers: wrapComponents swaps
 * each named component's factory for a NamedFactory, sha256Prefix and toHex produce short
 * lowercase hex digests, and deleteSurrogateSafeSpan deletes text around the cursor, widened to
 * cover whole ClearRerouteState spans.
 */
package io.sentry.hints

import spans.ClearRerouteState

import android.graphics.Bitmap
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.text.Editable
import android.text.Selection
import android.text.TextUtils

import androidx.compose.ui.text.font.B_2
import androidx.core.view.y_2
import androidx.fragment.app.K_2
import androidx.preference.EditTextPreference
import androidx.preference.Preference

import com.bumptech.glide.load.resource.bitmap.D
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzpn
import com.google.android.gms.internal.measurement.zzpz
import com.google.android.gms.internal.measurement.zzrj
import com.google.android.gms.internal.measurement.zzrm
import com.google.android.gms.measurement.internal.C
import com.google.firebase.components.ComponentRegistrar

import components.ComponentSpec

import editing.BatchEditor

import factories.NamedFactory

import folders.FolderShareCallback

import layout.LayoutListener

import results.ResultCallback2

import tracking.TrackingListener

import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

open class FeatureHelper(val kind: Int) : TrackingListener,
    LayoutListener,
    B_2,
    y_2,
    ResultCallback2,
    androidx.preference.e_2,
    FolderShareCallback,
    com.bumptech.glide.load.engine.bitmap_recycle.a_2,
    D,
    C {
    override fun g(
        disk: Int,
        network: Int,
        memory: Int,
        i3: Int,
    ) {
    }

    override fun a(
        disk: Int,
        network: Int,
        memory: Int,
        complete: Boolean,
    ) {
    }

    override fun m(
        retriever: MediaMetadataRetriever,
        data: Any?,
    ) {
        // data must be a ParcelFileDescriptor, or the cast throws ClassCastException; the same
        // rule holds in j.
        retriever.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
    }

    override fun e(preference: Preference?): CharSequence? {
        val editTextPreference = preference as EditTextPreference
        // Null or empty text makes the summary a string resource read through the preference's a;
        // otherwise the text itself is shown.
        if (TextUtils.isEmpty(editTextPreference.text)) {
            return editTextPreference.a.getString(2132083517)
        }
        return editTextPreference.text
    }

    @Throws(IOException::class)
    override fun j(
        extractor: MediaExtractor,
        data: Any?,
    ) {
        extractor.setDataSource((data as ParcelFileDescriptor).fileDescriptor)
    }

    override fun h() {}

    /**
     * Allocates a new bitmap on every call with no reuse, and k does the same.
     */
    override fun b(
        width: Int,
        height: Int,
        config: Bitmap.Config,
    ): Bitmap = Bitmap.createBitmap(width, height, config)

    override fun f(i: Int) {}

    override fun k(
        width: Int,
        height: Int,
        config: Bitmap.Config,
    ): Bitmap = Bitmap.createBitmap(width, height, config)

    override fun i(value: Any?) {}

    override fun c(bitmap: Bitmap) {
        // After this call the bitmap's pixels are freed and it can no longer be drawn.
        bitmap.recycle()
    }

    /**
     * Kinds 21, 23, 25 and 28 convert a zzpb value to Int, kinds 22, 24, 26 and 27 return their
     * value unchanged, and any other kind returns zzpb.zzaj().
     */
    override fun zza(): Any =
        when (this.kind) {
            21 -> zzpb.zzab().toInt()
            22 -> zzpn.zzc()
            23 -> zzpb.zzS().toInt()
            24 -> zzrj.zzb()
            25 -> zzpb.zzW().toInt()
            26 -> zzrm.zzb()
            27 -> zzpz.zzb()
            28 -> zzpb.zzY().toInt()
            else -> zzpb.zzaj()
        }

    override fun d(k: K_2?) {}

    /**
     * Keeps order and size; a component with a non-null name is rebuilt with all fields copied
     * except the factory, which becomes NamedFactory(5, name, original component), and an unnamed
     * one is returned as is.
     */
    fun wrapComponents(registrar: ComponentRegistrar): List<Any> {
        val transformed =
            registrar.getComponents(
            ) as List<ComponentSpec>

        val result =
            transformed.map { component ->
                component.name?.let { cls ->
                    val factory = NamedFactory(5, cls, component)
                    ComponentSpec(
                        cls,
                        component.providedInterfaces,
                        component.dependencies,
                        component.instantiation,
                        component.type,
                        factory,
                        component.publishedEvents,
                    )
                } ?: component
            }

        return result
    }

    companion object {
        var _instance: FeatureHelper? = null

        /**
         * Null or blank input gives ""; otherwise the result is the first 6 hex characters of the
         * SHA-256 of the UTF-8 bytes.
         */
        @JvmStatic
        fun sha256Prefix(s: String?): String =
            if (s.isNullOrBlank()) {
                ""
            } else {
                val hex =
                    try {
                        MessageDigest.getInstance(
                            "SHA-256",
                        ).run {
                            toHex(digest(s.toByteArray(StandardCharsets.UTF_8)))
                        }
                    } catch (e: NoSuchAlgorithmException) {
                        e.printStackTrace()
                        // This fallback is a decimal hash that may start with '-' and be shorter
                        // than 6, so minOf keeps the substring in range: a hash of -12 yields
                        // "-12".
                        s.hashCode().toString()
                    }
                hex.substring(0, minOf(hex.length, 6))
            }

        @JvmStatic
        fun toHex(bytes: ByteArray?): String =
            buildString(2 * bytes!!.size) {
                for (b in bytes) {
                    // Masking with 255 maps bytes to 0..255, so -1 becomes "ff", and single digits
                    // get a leading zero, so 10 becomes "0a".
                    val hex = Integer.toHexString(255 and b.toInt())
                    if (hex.length == 1) {
                        append('0')
                    }
                    append(hex)
                }
            }

        // Deletes the spans around a collapsed selection, stepping over whole surrogate pairs.
        @JvmStatic
        fun deleteSurrogateSafeSpan(
            z: BatchEditor,
            items: Editable?,
            length: Int,
            deleteCount: Int,
            isBackspace: Boolean,
        ): Boolean {
            // Null text or a negative count returns false without editing.
            if (items == null || length < 0 || deleteCount < 0) return false
            var surrogateSafeStart = Selection.getSelectionStart(items)
            var surrogateSafeEnd = Selection.getSelectionEnd(items)
            // Only a collapsed cursor qualifies; a missing selection or a selected range returns
            // false.
            if (surrogateSafeStart == -1 || surrogateSafeEnd == -1 || surrogateSafeStart != surrogateSafeEnd) return false
            // Here length and deleteCount count code points, so a surrogate pair counts as one.
            if (isBackspace) {
                var n = Math.max(length, 0)
                val n2 = items.length
                if (surrogateSafeStart < 0 || n2 < surrogateSafeStart || n < 0) {
                    surrogateSafeStart = -1
                } else {
                    var nSeenHigh = false
                    // Walks backward: a plain char uses one count, a low surrogate must be
                    // followed (going back) by a high one, and the pair uses one count. With "a"
                    // plus a pair and the cursor at 3, length 1 gives a start of 1. A lone high
                    // surrogate, or a low one left unpaired at index 0, gives -1.
                    while (n != 0) {
                        surrogateSafeStart--
                        if (surrogateSafeStart < 0) {
                            surrogateSafeStart = if (nSeenHigh) -1 else 0
                            break
                        }
                        val c = items[surrogateSafeStart]
                        if (nSeenHigh) {
                            if (!Character.isHighSurrogate(c)) {
                                surrogateSafeStart = -1
                                break
                            }
                            n--
                            nSeenHigh = false
                        } else if (!Character.isSurrogate(c)) {
                            n--
                        } else if (Character.isHighSurrogate(c)) {
                            surrogateSafeStart = -1
                            break
                        } else {
                            nSeenHigh = true
                        }
                    }
                }
                var n3 = Math.max(deleteCount, 0)
                val n4 = items.length
                if (surrogateSafeEnd < 0 || n4 < surrogateSafeEnd || n3 < 0) {
                    surrogateSafeEnd = -1
                } else {
                    var nSeenLow = false
                    // Mirrors the backward walk: a high surrogate must be followed by a low one.
                    // Reaching the text end stops at the text length, unless it happens mid-pair,
                    // which gives -1.
                    while (n3 != 0) {
                        if (surrogateSafeEnd >= n4) {
                            if (nSeenLow) {
                                surrogateSafeEnd = -1
                            }
                            break
                        }
                        val c2 = items[surrogateSafeEnd]
                        if (nSeenLow) {
                            if (!Character.isLowSurrogate(c2)) {
                                surrogateSafeEnd = -1
                                break
                            }
                            n3--
                            surrogateSafeEnd++
                            nSeenLow = false
                        } else if (!Character.isSurrogate(c2)) {
                            n3--
                            surrogateSafeEnd++
                        } else if (Character.isLowSurrogate(c2)) {
                            surrogateSafeEnd = -1
                            break
                        } else {
                            surrogateSafeEnd++
                            nSeenLow = true
                        }
                    }
                }
                // Any broken surrogate pair on either side aborts with false and no edit.
                if (surrogateSafeStart == -1 || surrogateSafeEnd == -1) return false
            } else {
                // Here counts are plain chars clamped to the text: cursor 5, length 2, deleteCount
                // 10 and text length 8 give 3..8.
                surrogateSafeStart = Math.max(surrogateSafeStart - length, 0)
                surrogateSafeEnd = Math.min(surrogateSafeEnd + deleteCount, items.length)
            }
            val spans = items.getSpans<ClearRerouteState>(surrogateSafeStart, surrogateSafeEnd, ClearRerouteState::class.java)
            // With no ClearRerouteState span overlapping the range, nothing is deleted and the
            // method returns false.
            if (spans.isNullOrEmpty()) return false
            // The range grows to cover each overlapping span fully, so a span that is only partly
            // inside is still removed whole.
            for (w in spans) {
                val start = items.getSpanStart(w)
                val end = items.getSpanEnd(w)
                surrogateSafeStart = Math.min(start, surrogateSafeStart)
                surrogateSafeEnd = Math.max(end, surrogateSafeEnd)
            }
            // Clamping keeps the final range inside the text before the delete.
            surrogateSafeStart = Math.max(surrogateSafeStart, 0)
            surrogateSafeEnd = Math.min(surrogateSafeEnd, items.length)
            // The delete runs between z's beginBatchEdit and endBatchEdit, and true is returned
            // only after it.
            z.beginBatchEdit()
            items.delete(surrogateSafeStart, surrogateSafeEnd)
            z.endBatchEdit()
            return true
        }
    }
}
