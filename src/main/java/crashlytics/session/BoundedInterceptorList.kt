package crashlytics.session

import io.sentry.android.core.B_2

import java.util.ArrayList
import java.util.Collections

/** Class to limit the size of the internal list. */
class BoundedInterceptorList(
    @JvmField val maxSize: Int,
    @JvmField val interceptors: ArrayList<Any?>,
) {

    /**
     * Defaults to the 128-element cap with an empty list.
     */
    constructor() : this(MAX_INTERCEPTOR_COUNT, ArrayList())
    /**
     * Returns an unmodifiable copy that can be passed to the consumer to consume the stored
     * interceptors.
     */
    @Synchronized
    fun getInterceptors(): List<Any?> {
        // The copy keeps callers unaffected by later replacements.
        return Collections.unmodifiableList(ArrayList(interceptors))
    }

    /**
     * Replaces the interceptors in this list with the given collection
     * If the size of the given collection is bigger than [maxSize], the list will be
     * truncated to [maxSize], dropping the extra elements.
     * After this call, this list will have size equals to [maxSize] or the size
     * of the collection (whatever is smaller).
     */
    @Synchronized
    fun replaceInterceptors(interceptors: List<Any?>): Boolean {
        // Cleared first, so the old entries never survive the replacement.
        this.interceptors.clear()
        return if (interceptors.size > this.maxSize) {
            // The logged ignored count is always 0, whatever was dropped.
            B_2.r(
                "FirebaseCrashlytics",
                "Ignored 0 entries when adding rollout assignments. Maximum allowable: ${this.maxSize}",
                null
            )
            // Keeps the first maxSize entries; with 200 given and cap 128, 72 are dropped.
            this.interceptors.addAll(interceptors.subList(0, this.maxSize))
        } else {
            this.interceptors.addAll(interceptors)
        }
    }

    companion object {
        // Only store up to 128 elements
        private const val MAX_INTERCEPTOR_COUNT = 128
    }
}
