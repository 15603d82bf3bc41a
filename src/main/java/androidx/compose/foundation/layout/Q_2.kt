/*
 * Holds one captured value, target, and runs the action that caseIndex selects on p1 and p2. Most
 * branches treat p1 as an s_2 composer and p2 as a Number flag whose low two bits, through
 * composer.O, decide between doing the work and calling composer.R. Cases 1 to 3 instead read a
 * text label from target between a composer.Y with a fixed key and composer.p(false), and return
 * it. Case 5 does not touch a composer and treats its two arguments as a route summary and a
 * download.
 */
package androidx.compose.foundation.layout

import android.app.RemoteAction
import android.view.textclassifier.TextClassification

import androidx.compose.material3.A4_2
import androidx.compose.material3.C4_2

import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import com.alsatra.wellsitenavigatorusa.presentation.RouteListViewModel
import com.alsatra.wellsitenavigatorusa.presentation.ViewOptionsClicked

import contextmenu.ContextMenuItem
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import topbar.TopBarModel

// Shared two-argument lambda; caseIndex selects which captured action runs.
class Q_2(val target: Any?, val caseIndex: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // This is the same bit test as P_2 case 7: a flag of 2 yields false, so target, a
                // composable lambda, is invoked with a0_2.a and the constant 6 only when O returns
                // true.
                val intValue = (p2 as Number).toInt()
                val shouldCompose = (intValue and 3) != 2
                val skipFlag = intValue and 1
                val composer = p1 as androidx.compose.runtime.s_2
                if (composer.O(skipFlag, shouldCompose)) {
                    (target as androidx.compose.runtime.internal.a_2).invoke(a0_2.a, composer, 6)
                } else {
                    composer.R()
                }
                return Unit
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.s_2
                composer.Y(666084174)
                val label = (target as ContextMenuItem).label
                composer.p(false)
                return label
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.s_2
                composer.Y(950061013)
                // The label may be null, and Kotlin's toString on a null reference gives the text
                // "null", so this case always returns a String.
                val label: CharSequence? = (target as TextClassification).label
                val text = label.toString()
                composer.p(false)
                return text
            }
            3 -> {
                val composer = p1 as androidx.compose.runtime.s_2
                composer.Y(-1376593684)
                val title = (target as RemoteAction).title.toString()
                composer.p(false)
                return title
            }
            4 -> {
                val intValue = (p2 as Number).toInt()
                val shouldCompose = (intValue and 3) != 2
                val skipFlag = intValue and 1
                val composer = p1 as androidx.compose.runtime.s_2
                if (composer.O(skipFlag, shouldCompose)) {
                    throw NullPointerException()
                }
                composer.R()
                return Unit
            }
            5 -> {
                // Turns the two route arguments into one ViewOptionsClicked event on the view
                // model and returns Unit, so it fits the two-argument callback that P_2 case 10
                // passes on.
                val summary = p1 as RouteSummary
                val download = p2 as RouteDownload
                (target as RouteListViewModel).onEvent(ViewOptionsClicked(summary, download))
                return Unit
            }
            6 -> {
                val intValue = (p2 as Number).toInt()
                val shouldCompose = (intValue and 3) != 2
                val skipFlag = intValue and 1
                val composer = p1 as androidx.compose.runtime.s_2
                if (composer.O(skipFlag, shouldCompose)) {
                    // A null target is allowed. Each branch calls Y with its own key, the single
                    // p(false) below follows either path, and only a non-null model reaches a_2.e.
                    val topBar = target as TopBarModel?
                    if (topBar != null) {
                        composer.Y(-1111133298)
                        io.sentry.config.a_2.e(topBar, null, composer, 0)
                    } else {
                        composer.Y(-88004595)
                    }
                    composer.p(false)
                } else {
                    composer.R()
                }
                return Unit
            }
            else -> {
                val intValue = (p2 as Number).toInt()
                val shouldCompose = (intValue and 3) != 2
                val skipFlag = intValue and 1
                val composer = p1 as androidx.compose.runtime.s_2
                if (composer.O(skipFlag, shouldCompose)) {
                    // The style starts from field j of the A4_2 value read through C4_2.a and
                    // passes values built by b_2.w and b_2.x; the other arguments are zeros and
                    // nulls.
                    val textStyle = androidx.compose.ui.text.S_2.a(
                        (composer.j(C4_2.a) as A4_2).j, 0L,
                        com.google.firebase.b_2.w(16.64), null, null, 0L, com.google.firebase.b_2.x(22), null,
                        null, 16646141
                    )
                    val modifier = g.v(androidx.compose.ui.m_2.a, 16f, 0.0f, 2)
                    // target must be a String here, and it is passed with the padding modifier
                    // from g.v and the style above.
                    com.google.android.material.sidesheet.a_2.i(
                        target as String, modifier, 0, 0, null, 0L, textStyle, 0L, 3, 0L,
                        null, composer, 48, 0, 1724
                    )
                } else {
                    composer.R()
                }
                return Unit
            }
        }
    }
}
