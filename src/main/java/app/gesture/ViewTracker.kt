/*
 * Keeps tracked views as weak references in entries and reports whether a view is a tracked one or
 * a descendant of one. It finds descendants through a recursive, depth-first collection of
 * ViewGroup children. entries may hold other values too, as VerificationRepository stores a URL
 * map here.
 */
package app.gesture

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import handlers.MessageCallback
import tracking.TrackedViewEntry

class ViewTracker {
    companion object {
        @JvmField
        var instance: ViewTracker? = null

        @JvmStatic
        fun collectChildViews(view: View?, list: ArrayList<View>) {
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    val childView = view.getChildAt(i)
                    list.add(childView)

                    collectChildViews(childView, list)
                }
            }
        }
    }

    // Tracked entries for view lookups, or whatever value the creator stores here
    @JvmField
    var entries: Any? = null

    constructor(entries: Any?) {
        this.entries = entries
    }

    constructor() {
        // Sets entries to a bare Any and creates a main-looper Handler whose reference is not
        // kept.
        entries = Any()
        Handler(Looper.getMainLooper(), MessageCallback(this, 0))
    }

    /**
     * Leaves entries null, so the caller must assign it before isViewTracked is used.
     */
    constructor(ignored: Int)

    fun isViewTracked(view: View): Boolean {
        // entries must be a list of TrackedViewEntry or the casts throw; cleared references map to
        // null. Direct matches are checked before descendants, and an entry whose viewRef is null
        // throws at the `!!` below.
        val weakRefList = (entries as Iterable<*>).map { (it as TrackedViewEntry).viewRef?.get() as View? }
        if (weakRefList.contains(view)) return true

        for (entryItem in entries as List<*>) {
            val allChildViews = ArrayList<View>()
            collectChildViews((entryItem as TrackedViewEntry).viewRef!!.get() as View?, allChildViews)
            val list = allChildViews.map { it }
            if (list.contains(view)) return true
        }

        return false
    }

}
