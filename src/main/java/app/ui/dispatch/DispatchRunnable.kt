/*
 * Runs one of five deferred actions chosen by kind, casting target to the type that action needs
 * and passing arg as its integer input. Kinds 0 to 3 call into a component holder, a target
 * registry, an IntConsumer and a side sheet behavior; any other kind scrolls a list held by a
 * ScreenHelper.
 */
package app.ui.dispatch

import app.db.DbMyLayerRepository
import app.db.Route2
import app.db.TargetRegistry
import app.navigation.Navigation

import com.google.android.material.sidesheet.SideSheetBehavior
import com.alsatra.wellsitenavigatorusa.common.widgets.ScreenHelper

import androidx.recyclerview.widget.LinearLayoutManager

import java.util.function.IntConsumer

class DispatchRunnable(
    val arg: Int,
    val kind: Int,
    val target: Any?
) : Runnable {
    override fun run() {
        // A target whose type does not match kind fails with ClassCastException at the cast.
        when (kind) {
            0 -> (target as AppComponentHolder).onDispatch(arg)
            1 -> {
                val registry = target as TargetRegistry
                val targetId = arg
                val targetInfo: Route2? = registry.targetsById.get(targetId)
                Navigation.check(targetInfo != null, "Tried to release nonexistent target: %s", targetId)

                // Every cached reference key for the target is forgotten by the engine before the
                // target itself is released.
                val referencesForID = registry.referenceCache.referencesFor(targetId)
                val referencesIterator = referencesForID.iterator()
                while (referencesIterator.hasNext()) {
                    val key = referencesIterator.next()
                    registry.navigation.engine().forgetKey(key)
                }
                
                val engine = registry.navigation.engine()
                val key = engine.key()
                val dbRepo = engine.repository as DbMyLayerRepository
                // The release result for the engine's current key is queued on the repository's
                // releaseQueue rather than applied here.
                val revisions = targetInfo!!.release(key)
                dbRepo.releaseQueue.add(revisions)

                // Both maps are cleared last, by id and by the target's own key, so the target is
                // still registered while its release runs.
                registry.targetsById.remove(targetId)
                registry.targetsByKey.remove(targetInfo.key)
            }
            2 -> (target as IntConsumer).accept(arg)
            3 -> {
                val behavior = target as SideSheetBehavior
                val sideSheet = behavior.p.get()
                if (sideSheet != null) {
                    behavior.y(sideSheet, arg, false)
                }
            }
            else -> {
                val helper = target as ScreenHelper
                var position = arg
                if (helper.hasWrap) {
                    // Wrapping lists start near the middle of a large virtual range
                    val wrapSize = helper.wrapSize
                    // For wrapSize 10 and arg 2: 1073741823 / 10 = 107374182, times 10 gives
                    // 1073741820, so position is 1073741819, which maps to item (2 - 3) mod 10 =
                    // 9. wrapSize must be non-zero, since integer division by zero throws
                    // ArithmeticException.
                    position = arg + ((1073741823 / wrapSize) * wrapSize) - 3
                }
                val lm = helper.layoutManager as LinearLayoutManager
                // Offset 0 puts the target item at the list's start edge.
                lm.scrollToPositionWithOffset(position, 0)
            }
        }
    }
}
