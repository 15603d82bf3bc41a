/*
 * Holds a screen name and a user-tag flag for screen tagging, with value equality and hashing over
 * those plus the fixed tag type and tagger.
 */
package app.gesture

import com.uxcam.internals.gc_2

class ScreenData @JvmOverloads constructor(
    var name: String = "",
    val isUserTagged: Boolean = false
) {
    /**
     * Both this and tagger are fixed for every instance, so only name and isUserTagged can tell
     * two ScreenData objects apart.
     */
    val screenTagType: gc_2 = gc_2.ACTIVITY_MANUAL
    val tagger: String = ""

    override fun equals(other: Any?): Boolean {
        return this === other || (other is ScreenData && name == other.name && isUserTagged == other.isUserTagged && screenTagType == other.screenTagType && tagger == other.tagger)
    }

    override fun hashCode(): Int {
        // 961 = 31 * 31: the constant isFragment=false slot adds nothing but one more factor of 31
        return tagger.hashCode() + (screenTagType.hashCode() + (name.hashCode() * 31 + (if (isUserTagged) 1 else 0)) * 31) * 961
    }

    override fun toString(): String {
        return "Screen(name=" + name + ", isUserTagged=" + isUserTagged + ", screenTagType=" + screenTagType + ", isFragment=false, tagger=" + tagger + ')'
    }
}
