/*
 * Fragment lifecycle callbacks that record the last resumed fragment and, while the SDK settings
 * are enabled and the uxConfigRepository flag is set, drive screen tracking. A resume launches
 * tracking on an IO coroutine until screenTracked is true. A pause runs on the calling thread and
 * unwinds the shared screen stack through its ScreenVisitState.
 */
package app.gesture

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.v_2
import com.google.android.gms.auth.api.signin.internal.h_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FragmentScreenListener(private val uxConfigRepository: h_2) :
    FragmentManager.FragmentLifecycleCallbacks() {
    /**
     * Set on every resume, whatever the flags.
     */
    var currentFragment: Fragment? = null
    /**
     * Read here but not set in this class; once true, resumes stop launching tracking.
     */
    var screenTracked = false

    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        super.onFragmentResumed(fm, f)
        currentFragment = f
        if (LocalRouteNote.getInstance().sdkSettings()!!.enabled && uxConfigRepository.u().c && !screenTracked) {
            // A fresh scope per resume moves tracking off the calling thread, passing this
            // listener and the FragmentManager along.
            CoroutineScope(Dispatchers.IO).launch {
                NavFlowSmartAudioRecord.trackFragmentResumed(this@FragmentScreenListener, fm)
            }
        }
    }

    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        super.onFragmentPaused(fm, f)
        if (LocalRouteNote.getInstance().sdkSettings()!!.enabled && uxConfigRepository.u().c) {
            val screenTagManager = LocalRouteNote.getInstance().screenTagManager()!!
            val isDialog = f is v_2
            val screenStack = screenTagManager.screenStack
            // Throws ClassCastException if the stack state is some other type; the captured object
            // is the one updated below even after a pop.
            val visitState = screenStack.state as ScreenVisitState
            if (isDialog) {
                // When a dialog pauses, the fragment still visible below becomes the screen: the
                // dialog entry is popped and that fragment's class name tagged; with none visible,
                // the first recorded screen name, or the default, is reported.
                val visibleFragment = screenTagManager.fragmentUtils.findVisibleFragment(fm)
                if (visibleFragment != null) {
                    val fragmentName = visibleFragment.javaClass.simpleName
                    screenStack.popScreen()
                    screenTagManager.tagScreen(fm, fragmentName)
                } else {
                    ScreenNameReporter.report(
                        visitState.screenNames?.getOrNull(0) ?: screenTagManager.screenInfo.defaultScreenName
                    )
                }
            }
            visitState.resumed = false
            // Pre-decrement: a count of 2 drops to 1 and keeps the entry, while 1 drops to 0 and
            // pops it.
            if (--visitState.resumedCount == 0) {
                screenStack.popScreen()
            }
        }
    }

}
