/*
 * Implements many callback interfaces in one class, and each interface method acts on its own.
 * Profile-install diagnostics go to the log, logcat is cleared or dumped through a child process,
 * asset file descriptors feed media extractors and retrievers, and stack traces are shortened. The
 * kind field, fixed at construction, selects what zza returns. The static helpers work together:
 * classifyView assigns a viewType and sometimes a viewName to a UxCamView, and for view groups it
 * calls collectLeafViews and setViewNameFromText.
 */
package app.analytics.view

import app.screenaction.UxCamView
import app.reflection.ClassPresence
import app.reflection.ReflectionHelper
import app.device.DeviceInfo
import app.logs.LogSink
import app.lifecycle.LifecycleCallback
import app.model.ModelCallback
import logging.AppLog
import analytics.tracking.SentryManager
import app.notifications.RemoteNotificationRepository
import app.gesture.ViewAnalysisCallback
import app.gesture.ViewCallback
import app.render.RenderDelegate
import app.results.ResultCallback
import androidx.compose.ui.window.s_2
import androidx.profileinstaller.c_2
import com.google.android.gms.measurement.internal.E
import com.google.android.gms.measurement.internal.C
import com.google.android.gms.measurement.internal.e_2
import com.google.android.gms.internal.measurement.zzov
import com.google.android.gms.internal.measurement.zzpb
import com.google.android.gms.internal.measurement.zzqr
import com.google.android.gms.internal.measurement.zzqu
import com.google.android.gms.internal.measurement.zzrd
import com.google.android.gms.internal.measurement.zzrj
import com.google.android.gms.internal.measurement.zzrp
import com.google.android.gms.internal.play_billing.zzlk
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.bumptech.glide.load.resource.bitmap.D
import io.sentry.android.core.B_2
import timber.log.Timber
import android.content.res.AssetFileDescriptor
import android.graphics.Rect
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.util.Log
import android.util.Pair
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CompoundButton
import android.widget.DatePicker
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.TimePicker
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.io.Serializable
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException

/**
 * Only zza reads kind.
 */
open class ViewAnalyzer(val kind: Int) : RenderDelegate, ViewAnalysisCallback, ViewCallback, LogSink, ResultCallback,
    c_2, LifecycleCallback, ModelCallback, D, e_2, C {

    /**
     * The repository argument is ignored and kind is fixed at 1, which reaches the default branch
     * of zza.
     */
    constructor(remoteNotificationRepository: RemoteNotificationRepository) : this(1)

    override fun f() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    override fun b(
        diagnosticsMessageType: Int, args: Serializable?
    ) {
        // Codes 1 to 8, 10 and 11 map to fixed names; 9 and any other code give an empty
        // description, which is still logged.
        val description = when (diagnosticsMessageType) {
            1 -> "RESULT_INSTALL_SUCCESS"

            2 -> "RESULT_ALREADY_INSTALLED"

            3 -> "RESULT_UNSUPPORTED_ART_VERSION"

            4 -> "RESULT_NOT_WRITABLE"

            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"

            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"

            7 -> "RESULT_IO_EXCEPTION"

            8 -> "RESULT_PARSE_EXCEPTION"

            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"

            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"

            else -> ""
        }

        // For codes 6, 7 and 8, args is cast to Throwable and passed to B_2.d, so for these codes
        // it must be a Throwable or null or the cast throws ClassCastException; other codes ignore
        // args.
        if (diagnosticsMessageType == 6 ||
            diagnosticsMessageType == 7 ||
            diagnosticsMessageType == 8
        ) {
            B_2.d("ProfileInstaller", description, args as Throwable?)
        } else {
            Log.d("ProfileInstaller", description)
        }
    }

    /**
     * Returns null whatever the key, so callers never receive defaultValue from here; readValue
     * likewise returns null.
     */
    override fun getString(key: String?, defaultValue: String?): String? {
        return null
    }

    override fun readValue(): String? {
        return null
    }

    override fun clearLogcat() {
        // Starts logcat -c without waiting for it to exit, so the buffer may not be cleared yet
        // when this returns; an IOException from starting the process is swallowed.
        try {
            ProcessBuilder("logcat", "-c").start()
        } catch (e: IOException) {
            // Failure to clear the log is ignored.
        }
    }

    override fun clear() {
    }

    override fun readLogcat(): BufferedReader {
        // -d dumps the current buffer and exits, and -v epoch prefixes each line with seconds
        // since the epoch; an IOException from start propagates, and the caller must close the
        // returned reader.
        val process = ProcessBuilder("logcat", "-d", "-v", "epoch").start()
        return BufferedReader(InputStreamReader(process.inputStream))
    }

    /**
     * Like clear, storeValue and previewSheet, this ignores its arguments and keeps nothing.
     */
    override fun storePair(pair: Pair<*, *>?, expiryTimestamp: Long) {
    }

    override fun storeValue(
        limit: Long, globalValue: String?
    ) {
    }

    override fun j(extractor: MediaExtractor, source: Any?) {
        // source must be an AssetFileDescriptor or the cast throws; passing startOffset and length
        // restricts the extractor to that asset's byte range of the descriptor.
        val descriptor = source as AssetFileDescriptor
        extractor.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    // Shortens runs of repeating frame sequences.
    override fun trimStackTrace(stackTrace: Array<StackTraceElement?>): Array<StackTraceElement?> {
        // Maps each frame to the last index where a step started on it; a repeat is found when the
        // span from that index to the current one occurs again right away.
        val lastIndices = HashMap<StackTraceElement?, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(stackTrace.size)
        // repeats counts consecutive copies of the current window, with 1 for the first
        // occurrence, and goes back to 1 after any non-repeating frame.
        var repeats = 1
        var trimmedLength = 0
        var index = 0
        while (index < stackTrace.size) {
            val frame = stackTrace[index]
            val previousIndex = lastIndices[frame]
            var next = index
            var repeating = false
            if (previousIndex != null) {
                val windowSize = index - previousIndex
                // A window counts as repeating only if it fits before the end of the array and
                // matches frame by frame.
                if (index + windowSize <= stackTrace.size) {
                    repeating = true
                    for (offset in 0 until windowSize) {
                        if (stackTrace[previousIndex + offset] != stackTrace[index + offset]) {
                            repeating = false
                            break
                        }
                    }
                }
            }
            if (repeating) {
                val windowSize = index - previousIndex!!
                // At most nine repeated copies are kept after the first occurrence, so no more
                // than ten copies of a window survive. Example: 15 identical frames X give window
                // size 1; indices 1 to 9 are copied, raising repeats to 10, and indices 10 to 14
                // are dropped, leaving 10 frames.
                if (repeats < 10) {
                    System.arraycopy(stackTrace, index, trimmed, trimmedLength, windowSize)
                    trimmedLength += windowSize
                    repeats++
                }
                // Skips the whole window whether it was copied or dropped; only the window's first
                // frame gets its lastIndices entry updated.
                next = windowSize - 1 + index
            } else {
                trimmed[trimmedLength] = stackTrace[index]
                trimmedLength++
                repeats = 1
            }
            lastIndices[frame] = index
            index = next + 1
        }
        val result = arrayOfNulls<StackTraceElement>(trimmedLength)
        System.arraycopy(trimmed, 0, result, 0, trimmedLength)
        // When nothing was dropped, the input array itself is returned. Example: A,B,A,B,A,B,C
        // holds only two repeats of the A,B window, so all 7 frames are copied and the original
        // array comes back.
        return if (trimmedLength < stackTrace.size) result else stackTrace
    }

    override fun m(retriever: MediaMetadataRetriever, source: Any?) {
        // Same AssetFileDescriptor requirement as j, applied to a metadata retriever.
        val descriptor = source as AssetFileDescriptor
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    open fun logoutUser() {
        try {
            // A failed logout is logged here rather than thrown to the caller.
            com.onesignal.b_2.a().logout()
        } catch (e: CancellationException) {
            // CancellationException is an Exception, so it must be caught and rethrown before the
            // generic catch or coroutine cancellation would be swallowed.
            throw e
        } catch (e: Exception) {
            // The message built from the exception is logged through Timber under the
            // DispatcherProvider tag and, only when AppLog.sentryEnabled is set, also sent to
            // SentryManager.logError.
            val msg = com.mapbox.maps.extension.style.sources.a_2.q(e, "DispatcherProvider", "tag", "message")
            Timber.a.g("DispatcherProvider")
            Timber.a.a(msg)
            if (AppLog.sentryEnabled) {
                SentryManager.logError(SentryManager.instance, msg, "DispatcherProvider")
            }
        }
    }

    override fun apply(input: Any?): Any? {
        // input must be a zzlk or the cast throws.
        return (input as zzlk).zzh()
    }

    override fun zza(): Any? {
        // Kinds 22 to 28 each select one source. Every other kind, including the 1 set by the
        // secondary constructor, takes the default branch, which converts zzpb.zzaa() to Int.
        // Every branch except 28 evaluates E.a before its call.
        return when (this.kind) {
            22 -> {
                E.a
                zzrp.zzc()
            }
            23 -> {
                E.a
                zzrd.zzc()
            }
            24 -> {
                E.a
                zzrj.zzg()
            }
            25 -> {
                E.a
                zzqr.zzh()
            }
            26 -> {
                E.a
                zzqu.zzb()
            }
            27 -> {
                E.a
                zzpb.zza()
            }
            28 -> {
                zzov.zzc()
            }
            else -> {
                E.a
                zzpb.zzaa().toInt()
            }
        }
    }

    /**
     * Does nothing here; it is open so subclasses can supply behavior.
     */
    open fun previewSheet(modalSheetState: s_2?, items: Int, currentIndex: Int) {
    }

    companion object {

        /**
         * Depth-first search for a name: groups at levels 0, 1 and 2 are scanned, and a call made
         * at level 3 returns at once.
         */
        @JvmStatic
        fun setViewNameFromText(
            viewGroup: ViewGroup, uxCamView: UxCamView?, level: Int
        ) {
            if (level == 3) {
                return
            }
            for (i in 0..<viewGroup.childCount) {
                val childView: View = viewGroup.getChildAt(i)
                // DeviceInfo.instance is created on first use. viewTracker() and its shouldSkip
                // result must both be non-null, or the !! throws.
                if (DeviceInfo.instance == null) {
                    DeviceInfo.instance = DeviceInfo()
                }
                // A skipped child ends the scan of this group, so its later siblings are not
                // examined; the parent's loop still goes on.
                if (DeviceInfo.instance!!.viewTracker()?.shouldSkip(childView)!!) {
                    return
                }
                // uxCamView must be non-null once a TextView child is reached. The name is taken
                // only while it is still empty, so the first non-empty text in depth-first order
                // wins; a TextView with empty text leaves the name empty for a later one to fill.
                if (childView is TextView
                    && uxCamView!!.viewName.isEmpty()
                ) {
                    uxCamView.viewName = childView.text.toString()
                    return
                }
                if (childView is ViewGroup) {
                    setViewNameFromText(childView, uxCamView, level + 1)
                }
            }
        }

        /**
         * Check order matters because many widget classes extend one another; the first matching
         * branch decides viewType.
         */
        @JvmStatic
        fun classifyView(view: View, uxCamView: UxCamView) {
            // The class-presence check comes first, so the FloatingActionButton type test runs
            // only when that class is reported present.
            if (ClassPresence.isPresent("com.google.android.material.floatingactionbutton.FloatingActionButton")
                && view is FloatingActionButton
            ) {
                uxCamView.viewType = 1
                return
            }
            ClassPresence.isPresent("com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton")
            // ActionMenuItemView is matched by class-name substring. CompoundButton extends
            // Button, so it is excluded here and reaches the type-3 branch. ImageButton extends
            // ImageView, so it gets type 1 here before the type-12 branch can match.
            if (view is Button || view is ImageButton || view.javaClass.name.contains("ActionMenuItemView")) {
                if (view !is CompoundButton) {
                    if (view is Button) {
                        uxCamView.viewName = view.text.toString()
                    }
                    uxCamView.viewType = 1
                    return
                }
            }
            // EditText extends TextView, so it must be tested before the TextView branch; a
            // missing hint gives an empty name.
            if (view is EditText) {
                val hint = view.hint
                uxCamView.viewType = 2
                uxCamView.viewName = hint?.toString() ?: ""
            } else if (view is CompoundButton) {
                val value = view.text.toString()
                uxCamView.viewType = 3
                uxCamView.viewName = value
            } else if (view is SeekBar) {
                uxCamView.viewType = 4
            } else if (view is ImageView) {
                uxCamView.viewType = 12
            } else if (view is DatePicker) {
                uxCamView.viewType = 10
            } else if (view is TimePicker) {
                uxCamView.viewType = 11
            } else if (view is Menu || view is MenuItem) {
                uxCamView.viewType = 13
            } else if (view is ViewGroup) {
                // View groups also take their name from the first text found among their
                // descendants, within the depth limit of setViewNameFromText.
                val list: ArrayList<UxCamView?> = ArrayList<UxCamView?>()
                collectLeafViews(view, list)
                setViewNameFromText(view, uxCamView, 0)
                val localRect: Rect = Rect()
                val globalRect: Rect = Rect()
                view.getGlobalVisibleRect(localRect)
                val isVisible = view.isEnabled and view.isClickable
                val hasScrollUp: Boolean = view.canScrollVertically(1)
                val hasScrollDown: Boolean = view.canScrollVertically(-1)
                val hasScrollLeft: Boolean = view.canScrollHorizontally(-1)
                val hasScrollRight: Boolean = view.canScrollHorizontally(1)
                val isClickable = if (view is CompoundButton) {
                    ReflectionHelper.getFieldValue(view, "mOnCheckedChangeListener")
                } else if (view is SeekBar) {
                    ReflectionHelper.getFieldValue(view, "mOnSeekBarChangeListener")
                } else {
                    view.hasOnClickListeners()
                }
                val isScrollable = view.isScrollContainer
                val weakReference: WeakReference<View?> = WeakReference<View?>(view)
                // Type 5 if the group cannot scroll in any of the four directions, else 6; a list
                // with more content below has canScrollVertically(1) true and so gets 6.
                if (!hasScrollUp && !hasScrollDown && !hasScrollLeft && !hasScrollRight) {
                    uxCamView.viewType = 5
                } else {
                    uxCamView.viewType = 6
                }
            } else if (view is TextView) {
                // Reached only by TextViews that are not Buttons or EditTexts, since those matched
                // earlier branches.
                val value = view.text.toString()
                uxCamView.viewType = 7
                uxCamView.viewName = value
            } else {
                // -1 marks a view that matched none of the checks above.
                uxCamView.viewType = -1
            }
        }

        /**
         * Walks the whole subtree depth first with no depth limit, adding one UxCamView with an
         * empty Rect for each non-group view in child order; groups themselves are not added, and
         * the list must be non-null once a leaf is found.
         */
        @JvmStatic
        fun collectLeafViews(
            viewGroup: ViewGroup, uxCamViewList: ArrayList<UxCamView?>?
        ) {
            for (i in 0..<viewGroup.childCount) {
                val childView: View = viewGroup.getChildAt(i)
                if (childView is ViewGroup) {
                    collectLeafViews(childView, uxCamViewList)
                } else {
                    val uxCamView = UxCamView(childView, Rect())
                    uxCamViewList!!.add(uxCamView)
                }
            }
        }
    }
}
