/*
 * Formats and prefixes log lines under the PlayCore tag, checks its label against text spans and
 * filtered values, and renders itself according to its kind code. The companion adds a static
 * screen-tagging entry point. It lazily builds the shared ServiceContainer, DeviceInfo and
 * LocalRouteNote instances in dependency order, then passes a new ScreenData to the tagger held by
 * the route note's handler.
 */
package app.gesture

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import app.device.DeviceInfo
import app.di.ServiceContainer
import app.env.ClassPresence
import app.filter.ValueFilter
import app.text.SpanCallback
import app.text.SpanMetadata
import com.google.android.gms.auth.api.signin.internal.h_2
import io.reactivex.internal.functions.ObjectHelper
import io.sentry.android.core.B_2
import java.util.IllegalFormatException
import java.util.Locale

/**
 * The kind code chooses the toString form: 5 prints the bare label, 7 wraps it in angle brackets,
 * and any other value uses the default Object text.
 */
class PlayCoreLog(val kind: Int) : SpanCallback, ValueFilter {
    var label: String? = null

    constructor(label: String) : this(2) {
        // Kind is fixed at 2 here, so toString falls back to the default form, while the label
        // carries the process UID and PID ahead of the given text.
        this.label = "UID: [" + android.os.Process.myUid() + "]  PID: [" + android.os.Process.myPid() + "] " + label
    }

    constructor(label: String, i: Int) : this(i) {
        this.label = label
    }

    public fun logInfo(message: String, vararg args: Any) {
        // Levels 4 and 5 are Log.INFO and Log.WARN, and the message is only formatted when the tag
        // is enabled at that level.
        if (Log.isLoggable("PlayCore", 4)) {
            Log.i("PlayCore", formatMessage(label, message, *args))
        }
    }

    public fun logWarning(message: String, vararg args: Any) {
        if (Log.isLoggable("PlayCore", 5)) {
            B_2.q("PlayCore", formatMessage(label, message, *args))
        }
    }

    override fun handleSpan(sequence: CharSequence, start: Int, end: Int, result: SpanMetadata): Boolean {
        if (TextUtils.equals(sequence.subSequence(start, end), label)) {
            // Keeps only the two low bits of the existing flags and sets bit 4, so flags 11
            // becomes 3 or 4 = 7; returning false reports a match.
            result.flags = (result.flags and 3) or 4
            return false
        }
        return true
    }

    override fun getResult(): Any {
        return this
    }

    override fun test(o: Any?): Boolean {
        // Null-safe equality, so a null label matches a null value.
        return ObjectHelper.equals(o, label)
    }

    override fun toString(): String {
        return when (kind) {
            5 -> label.toString()
            7 -> "<" + label + '>'
            else -> super.toString()
        }
    }

    companion object {

        @JvmStatic
        fun tagScreen(tagScreenName: String) {
            // Dependencies are created first so LocalRouteNote is built from the shared instances,
            // and each instance is reused once set.
            if (LocalRouteNote.instance == null) {
                if (ServiceContainer.instance == null) {
                    ServiceContainer.instance = ServiceContainer()
                }
                val shouldSkipUserFlowId = ServiceContainer.instance!!
                if (DeviceInfo.instance == null) {
                    DeviceInfo.instance = DeviceInfo()
                }
                LocalRouteNote.instance = LocalRouteNote(shouldSkipUserFlowId, DeviceInfo.instance!!)
            }
            val f = LocalRouteNote.instance!!
            if (f.notificationHandler == null) {
                f.notificationHandler = h_2(f.screenTagger())
            }
            val handler = f.notificationHandler!!
            val context: Context = ClassPresence.currentContext()
            val screen = ScreenData(tagScreenName, false)
            // The current context must be an Activity, or this cast throws ClassCastException.
            val activity = ClassPresence.currentContext() as Activity
            val timestamp = SessionClock.timestamp
            // the handler holds the tagger it was created with
            val tagger = handler.a as ScreenTagger
            tagger.tagScreen(context, screen, false, activity, timestamp)
        }

        @JvmStatic
        fun formatMessage(prefix: String?, message: String, vararg args: Any?): String {
            var message = message
            // With no args the message is returned unformatted, so literal percent signs survive.
            if (args.size != 0) {
                try {
                    message = String.format(Locale.US, message, *args)
                } catch (e: IllegalFormatException) {
                    B_2.d("PlayCore", "Unable to format $message", e)
                    // On a bad pattern such as "a %d" with arg "x", the text stays "a %d" and
                    // becomes "a %d [x]" with the raw args appended.
                    message = message + " [" + TextUtils.join(", ", args) + "]"
                }
            }
            // A null prefix appears as the text null before the separator.
            return "$prefix : $message"
        }
    }
}
