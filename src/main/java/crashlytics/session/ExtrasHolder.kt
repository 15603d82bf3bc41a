/*
 * Wraps one untyped value and one boolean flag and serves them through several unrelated
 * callbacks: billing logging, index list printing, menu closing, text layout queries, bottom-sheet
 * inset handling, text direction detection, character-buffer writing and resource recycling. Each
 * method casts value to the type it needs, so the constructor or factory used decides which
 * methods can run without a cast failure. The flag changes meaning per use: it skips billing
 * logging, marks the first visited index, guards against re-entry in onMenuClosed and recycle,
 * gives the fallback direction in isRtl, and decides whether gesture insets are recorded in g.
 */
package crashlytics.session

import app.gesture.SavedStateStore
import render.AddFolderViewHolder
import app.work.handlers.CallbackHandler
import messaging.MessageCallback
import transport.TransportEvent
import mathutil.Rounding
import bidi.DirectionAlgorithm
import bidi.DirectionHeuristics
import textlayout.LayoutDefaults
import menu.ActionMenu
import menu.MenuPresenterCallback

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.text.G
import androidx.compose.ui.text.N_2
import androidx.core.view.D0_2

import com.google.android.datatransport.Priority
import com.google.android.gms.internal.play_billing.zze
import com.google.android.gms.internal.play_billing.zzlk
import com.google.android.material.bottomsheet.BottomSheetBehavior

import java.io.Serializable

import kotlinx.serialization.json.internal.y_2

open class ExtrasHolder : ActionIndexVisitor, MenuPresenterCallback, com.google.android.material.internal.l_2,
    io.sentry.android.replay.util.d_2 {

    /**
     * Holds the object that each method casts to its own expected type; only isRtl checks it for
     * null, falling back to the flag.
     */
    var value: Any? = null
    /**
     * Defaults to false; what it means depends on which method reads it.
     */
    var flag = false

    constructor(obj: Any?) {
        this.value = obj
    }

    constructor(obj: Any?, flag: Boolean) {
        this.value = obj
        this.flag = flag
    }

    constructor()

    /**
     * Only the value 5 stores a Handler bound to the main looper, which recycle needs for its
     * deferred path; any other value leaves both fields empty.
     */
    constructor(i: Int) {
        if (i == 5) {
            this.value = Handler(Looper.getMainLooper(), MessageCallback(1))
        } else {
            this.value = null
            this.flag = false
        }
    }

    /**
     * Wraps a character writer for the write methods and sets flag to true; none of the write
     * methods reads flag.
     */
    constructor(writer: AddFolderViewHolder) {
        this.value = writer
        this.flag = true
    }

    /**
     * The factories differ only in the flag: unflagged stores false, while flagged stores true and
     * accepts only a Serializable.
     */
    companion object {
        @JvmStatic
        fun unflagged(obj: Any?): ExtrasHolder {
            return ExtrasHolder(obj, false)
        }

        @JvmStatic
        fun flagged(serializable: Serializable?): ExtrasHolder {
            return ExtrasHolder(serializable, true)
        }
    }

    /**
     * Delegates to the single-value constructor to store the algorithm, then keeps flag as the
     * direction isRtl falls back to when no strong character decides it.
     */
    constructor(algorithm: DirectionAlgorithm, flag: Boolean) : this(algorithm) {
        this.flag = flag
    }

    /**
     * Sends the request as a default-priority TransportEvent through value as a SavedStateStore
     * unless flag is set; any Throwable during sending is caught and logged, so the caller sees no
     * exception from the send.
     */
    fun logBillingEvent(submitInquiryRequest: zzlk) {
        if (this.flag) {
            zze.zzl("BillingLogger", "Skipping logging since initialization failed.")
        } else {
            try {
                (this.value as SavedStateStore).send(
                    TransportEvent(
                        submitInquiryRequest,
                        Priority.DEFAULT,
                        null
                    ),
                    CallbackHandler(20, 0.toByte())
                )
            } catch (e: Throwable) {
                zze.zzl("BillingLogger", "logging failed.")
            }
        }
    }

    /**
     * Appends i to the StringBuilder in value as a comma-separated list: flag true means no item
     * is written yet, so that call skips the separator and clears the flag. Example: with flag
     * true, visits of 3 then 7 give "3, 7".
     */
    override fun visit(action: ClearImageAction, i: Int) {
        val holder = this.flag
        val sb = this.value as StringBuilder
        if (holder) {
            this.flag = false
        } else {
            sb.append(", ")
        }
        sb.append(i)
    }

    /**
     * Rounds the Float from value.b.f(i) to the nearest Int.
     */
    override fun b(i: Int): Int {
        return Rounding.roundToInt((this.value as N_2).b.f(i))
    }

    /**
     * Flag acts as a re-entry guard: it stays set while the close work runs, so any nested
     * onMenuClosed reached during that work returns at once, and it is cleared afterwards.
     */
    override fun onMenuClosed(menu: ActionMenu, z: Boolean) {
        if (this.flag) {
            return
        }
        this.flag = true

        val actionBar = this.value as androidx.appcompat.app.N_2
        val actionMenuView = actionBar.a.a.a
        // Each link of the chain may be null; the popup is dismissed only when it exists and is
        // showing.
        if (actionMenuView != null) {
            val presenter = actionMenuView.t
            if (presenter != null) {
                presenter.l()
                val popupHelper = presenter.u
                if (popupHelper != null && popupHelper.isShowing()) {
                    popupHelper.popup.dismiss()
                }
            }
        }
        actionBar.b.onPanelClosed(108, menu)

        this.flag = false
    }

    /**
     * Returns value's d(i2, true), subtracting value's f(i) only when flag is false and this
     * object's f() returns 1.
     */
    override fun d(i: Int, i2: Int): Float {
        val layoutResult = this.value as N_2
        val position = layoutResult.d(i2, true)
        if (!this.flag && f() == 1) {
            return position - layoutResult.f(i)
        }
        return position
    }

    override fun e(i: Int): Int {
        return (this.value as N_2).h(i)
    }

    override fun f(): Int {
        return (this.value as N_2).b.f
    }

    /**
     * Applies incoming window insets to the bottom sheet view and returns the same insets object,
     * so they are not consumed here.
     */
    override fun g(
        view: View,
        insets: D0_2,
        initialPadding: com.google.android.material.internal.m_2
    ): D0_2 {
        val insetsImpl = insets.a

        // Two inset sets are read: the first drives the stored top value, the paddings and the
        // margins, the second only the gesture bottom recorded when flag is true.
        val systemBarInsets = insetsImpl.g(519)
        val gestureInsets = insetsImpl.g(32)
        val behavior = this.value as BottomSheetBehavior<*>
        behavior.w = systemBarInsets.top
        // When the view is right-to-left, initialPadding's a and c entries swap sides before the
        // system bar left or right inset is added.
        val isRtl: Boolean = com.google.android.material.internal.k_2.g(view)
        var paddingBottom = view.paddingBottom
        var paddingLeft = view.paddingLeft
        var paddingRight = view.paddingRight
        // Each padding is replaced only when its behavior switch is on; otherwise the view's
        // current padding is kept. Example: p on, left-to-right, initialPadding.a 16 and a left
        // inset of 24 give a left padding of 40.
        if (behavior.o) {
            behavior.v = insets.a()
            paddingBottom = behavior.v + initialPadding.d
        }
        if (behavior.p) {
            paddingLeft = (if (isRtl) initialPadding.c else initialPadding.a) + systemBarInsets.left
        }
        if (behavior.q) {
            paddingRight = (if (isRtl) initialPadding.a else initialPadding.c) + systemBarInsets.right
        }
        // Margins are written only when they differ, and layoutParams is reassigned only if one
        // changed, which avoids a layout request on every inset dispatch.
        var isSpaceChanged = false
        val mlp = view.layoutParams as ViewGroup.MarginLayoutParams

        if (behavior.s && mlp.leftMargin != systemBarInsets.left) {
            mlp.leftMargin = systemBarInsets.left
            isSpaceChanged = true
        }

        if (behavior.t && mlp.rightMargin != systemBarInsets.right) {
            mlp.rightMargin = systemBarInsets.right
            isSpaceChanged = true
        }

        if (behavior.u && mlp.topMargin != systemBarInsets.top) {
            mlp.topMargin = systemBarInsets.top
            isSpaceChanged = true
        }

        if (isSpaceChanged) {
            view.layoutParams = mlp
        }

        // Top padding is kept as it is; only the side and bottom values computed above are
        // applied.
        view.setPadding(paddingLeft, view.paddingTop, paddingRight, paddingBottom)

        if (this.flag) {
            behavior.m = gestureInsets.bottom
        }

        // P() is called whenever o or flag is on, the two cases that write v or m above.
        if (behavior.o || this.flag) {
            behavior.P()
        }

        return insets
    }

    override fun h(): Int? {
        return null
    }

    override fun i(i: Int): Int {
        return (this.value as N_2).b.c(i, true)
    }

    /**
     * Forwards the opened menu to value's b with the same code 108 that onMenuClosed passes, and
     * always reports the event handled.
     */
    override fun onSubMenuOpened(menu: ActionMenu): Boolean {
        (this.value as androidx.appcompat.app.N_2).b.onMenuOpened(108, menu)
        return true
    }

    /**
     * Flag doubles as the fallback direction: true means right-to-left.
     */
    fun isDefaultRtl(): Boolean {
        return this.flag
    }

    override fun l(i: Int): Int {
        val layoutResult = this.value as N_2
        val paragraphs = layoutResult.b
        paragraphs.m(i)
        val layout = (paragraphs.h.get(
            G.e(i, paragraphs.h)
        ) as androidx.compose.ui.text.q_2).a.d.f
        val firstLine = (paragraphs.h.get(G.e(i, paragraphs.h)) as androidx.compose.ui.text.q_2).d
        val defaults = LayoutDefaults.DEFAULT
        return if (layout.getEllipsisCount(i - firstLine) > 0) 1 else 0
    }

    /**
     * Decides direction from the first i characters: the first one with a strong Java
     * directionality sets the answer, and text with none, an i of 0 or a null value falls back to
     * flag. Null text, a negative i or an i past the length throws.
     */
    fun isRtl(charSequence: CharSequence?, i: Int): Boolean {
        if (charSequence == null || i < 0 || charSequence.length - i < 0) {
            throw IllegalArgumentException()
        } else if ((this.value as DirectionAlgorithm?) == null) {
            return isDefaultRtl()
        } else {

            // 0: right-to-left, 1: left-to-right, 2: not yet determined
            var direction = 2
            var i2 = 0
            while (i2 < i && direction == 2) {
                val directionality = Character.getDirectionality(charSequence[i2]).toInt()
                val heuristic = DirectionHeuristics.DEFAULT
                // Left-to-right, LRE and LRO give left-to-right; right-to-left, Arabic, RLE and
                // RLO give right-to-left; any other class keeps scanning. Example: "1a" passes the
                // digit and returns false at 'a'.
                direction = when (directionality) {
                    0, 14, 15 -> 1
                    1, 2, 16, 17 -> 0
                    else -> 2
                }
                i2++
            }

            return when (direction) {
                0 -> true
                1 -> false
                else -> isDefaultRtl()
            }
        }
    }

    fun clearFlag() {
        this.flag = false
    }

    /**
     * The integer writers widen to Long and write signed decimal text, so the byte -5 writes "-5".
     */
    fun writeByte(b: Byte) {
        (this.value as AddFolderViewHolder).write(b.toLong().toString())
    }

    /**
     * Reserves one slot at size before storing, then advances size past the new char.
     */
    fun writeChar(c: Char) {
        val writer = this.value as AddFolderViewHolder
        writer.ensureCapacity(writer.size, 1)
        (writer.array as CharArray)[writer.size++] = c
    }

    override fun q(i: Int): Int {
        val layoutResult = this.value as N_2
        return Rounding.roundToInt(layoutResult.b.b(i))
    }

    fun writeInt(i: Int) {
        (this.value as AddFolderViewHolder).write(i.toLong().toString())
    }

    fun writeLong(l: Long) {
        (this.value as AddFolderViewHolder).write(l.toString())
    }

    fun writeRaw(v: String) {
        (this.value as AddFolderViewHolder).write(v)
    }

    fun writeShort(s: Short) {
        (this.value as AddFolderViewHolder).write(s.toLong().toString())
    }

    /**
     * The fast path reserves room for the text plus two quotes, copies the text after the opening
     * quote and scans it; if no char is marked in y_2.b, the closing quote follows the text.
     * Example: "ab" at size 0 yields quote, a, b, quote and a size of 4.
     */
    fun writeQuoted(value: String) {
        val writer = this.value as AddFolderViewHolder
        writer.ensureCapacity(writer.size, value.length + 2)
        val chars = writer.array as CharArray
        val start = writer.size
        val from = start + 1
        chars[start] = '\"'

        val length = value.length
        value.toCharArray(chars, from, 0, length)
        val end = length + from
        var index = from
        while (index < end) {
            val ch = chars[index]
            val markers = y_2.b
            if (ch.code < markers.size && markers[ch.code].toInt() != 0) {
                // A character needs escaping: rewrite the rest of the string with escapes
                var pos = index
                // Restarts at the first marked char, whose offset into value is index - from,
                // since the chars before it are already in place. Marker 0 copies the char, 1
                // writes the replacement string from y_2.a, and any other marker writes a
                // backslash followed by the marker as a char.
                for (i2 in index - from until value.length) {
                    // Two slots per char cover the backslash form; a replacement string reserves
                    // its own length.
                    writer.ensureCapacity(pos, 2)
                    val charAt = value[i2]
                    val escapeMarkers = y_2.b
                    if (charAt.code < escapeMarkers.size) {
                        val marker = escapeMarkers[charAt.code].toInt()
                        if (marker == 0) {
                            (writer.array as CharArray)[pos] = charAt
                            pos++
                        } else if (marker == 1) {
                            val str = y_2.a[charAt.code]!!
                            writer.ensureCapacity(pos, str.length)
                            str.toCharArray(writer.array as CharArray, pos, 0, str.length)
                            pos += str.length
                            writer.size = pos
                        } else {
                            val escaped = writer.array as CharArray
                            escaped[pos] = '\\'
                            escaped[pos + 1] = marker.toChar()
                            pos += 2
                            writer.size = pos
                        }
                    } else {
                        (writer.array as CharArray)[pos] = charAt
                        pos++
                    }
                }
                // Ends with a quote after the last written position and moves size past it.
                writer.ensureCapacity(pos, 1)
                (writer.array as CharArray)[pos] = '\"'
                writer.size = pos + 1
                return
            }
            index++
        }
        chars[end] = '\"'
        writer.size = end + 1
    }

    /**
     * Synchronized so the flag check and the direct recycle share one lock. If no recycle is
     * running and none is forced, the resource is recycled at once with flag set, so a nested
     * recycle during resource.a() is instead posted to the Handler in value as a message with what
     * 1.
     */
    @Synchronized
    fun recycle(
        resource: com.bumptech.glide.load.engine.w_2,
        forceNextFrame: Boolean
    ) {
        if (!this.flag && !forceNextFrame) {
            this.flag = true
            resource.a()
            this.flag = false
        } else {
            (this.value as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    /**
     * begin and end have empty bodies and change no state.
     */
    fun begin() {}

    fun end() {}
}
