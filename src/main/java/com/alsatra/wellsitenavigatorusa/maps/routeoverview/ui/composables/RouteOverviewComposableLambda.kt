/*
 * One Function2 class serves four composable bodies, chosen by arity and fed by two untyped
 * arguments. Arity 0 builds the download entry: it remembers a state seeded from a
 * RouteOverviewDownloadState, then emits one node whose click flag, label, text color, icon and
 * tint all follow the current DownloadState. Arity 1 forwards to SectionHeader, arity 2 draws the
 * stops text from RouteOverviewState.viewStopsText, and every other arity forwards to LinkText.
 * Each branch casts its arguments with as, so arguments that do not fit the arity throw
 * ClassCastException.
 */
package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables

import android.os.Parcelable
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.v_2
import androidx.compose.material3.A4_2
import androidx.compose.material3.C4_2
import androidx.compose.material3.q0_2
import androidx.compose.material3.s0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.p1_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.p_2
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteOverviewDownloadState
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteOverviewState
import composehelpers.HashCombiner
import icons.DoneIcons
import icons.DownloadIcons
import preconditions.Preconditions
import helpers.FragmentHelper
import theme.AppColors

/**
 * Composable lambdas of the route overview screen; [arity] selects which one runs.
 * The third constructor argument is not used.
 */
class RouteOverviewComposableLambda(
    @JvmField val argument1: Any?,
    @JvmField val argument2: Any?,
    marker: Int,
    @JvmField val arity: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Fills the unused third slot with 0, and the Parcelable and Function0 become argument1 and
     * argument2 with no check on their types.
     */
    constructor(parcelable: Parcelable?, function: Function0<*>?, arity: Int) : this(parcelable, function, 0, arity)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch casts p1 to the n_2 composer, but only arities 0 and 2 read p2 as an Int
        // flag word; arity 1 and the default branch ignore p2.
        when (arity) {
            0 -> {
                val composer = p1 as n_2
                val changed = p2 as Int
                // shouldCompose is false only when the low two bits equal 2: changed = 6 gives 6
                // and 3 = 2, so false, while changed = 7 gives 3, so true. forced keeps bit 0,
                // both go to O, and when O returns false the body is skipped and only R runs.
                val shouldCompose = (changed and 3) != 2
                val forced = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.O(forced, shouldCompose)) {
                    val downloadState = argument1 as RouteOverviewDownloadState
                    val stateChanged = composerImpl.f(downloadState)
                    var remembered = composerImpl.L()
                    // A new value is built from DownloadStateProvider only when f reports true for
                    // downloadState or L returns the m_2.a object, and it is then stored with j0.
                    // Otherwise the value L returned is reused, so repeated calls with the same
                    // download state keep one state holder.
                    if (stateChanged || remembered === androidx.compose.runtime.m_2.a) {
                        remembered = z_2.j(DownloadStateProvider(downloadState, 0))
                        composerImpl.j0(remembered)
                    }
                    // currentState.value is read again for the click flag, label, text color, icon
                    // and tint, so all five reflect the state's value during this pass.
                    val currentState = remembered as p1_2
                    // Only clickable while the map has not been downloaded yet
                    val rowModifier = androidx.compose.foundation.layout.g.u(
                        v_2.d(
                            F0_2.b(androidx.compose.ui.m_2.a, 1.0f),
                            currentState.value as DownloadState == DownloadState.NOT_DOWNLOADED,
                            null,
                            argument2 as () -> Unit,
                            14
                        ),
                        16f,
                        12f
                    )
                    val rowPolicy = x0_2.a(
                        androidx.compose.foundation.layout.m_2.g,
                        androidx.compose.ui.d_2.k,
                        composerImpl,
                        54
                    )
                    // The steps run in a fixed order: keyHash, locals and the materialized
                    // modifier are taken first, then c0 is called. After that k runs with g.b when
                    // S is true, or m0 runs when it is false, and only then are rowPolicy, locals
                    // and materialized written through z_2.B with their g fields.
                    val keyHash = composerImpl.T.hashCode()
                    val locals = composerImpl.l()
                    val materialized = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
                    val constructor = androidx.compose.ui.node.g.b
                    composerImpl.c0()
                    if (composerImpl.S) {
                        composerImpl.k(constructor)
                    } else {
                        composerImpl.m0()
                    }
                    z_2.B(composerImpl, rowPolicy, androidx.compose.ui.node.g.f)
                    z_2.B(composerImpl, locals, androidx.compose.ui.node.g.e)
                    val setKeyHash = androidx.compose.ui.node.g.g
                    // The keyHash write through HashCombiner with g.g happens only when S is true
                    // or L differs from keyHash, so an unchanged hash skips it.
                    if (composerImpl.S || composerImpl.L() != keyHash) {
                        HashCombiner.update(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    z_2.B(composerImpl, materialized, androidx.compose.ui.node.g.d)
                    // The constant 1.0f passes the positive-weight check, and
                    // LayoutWeightElement(1.0f, true) gives the label weight 1 with fill, so it
                    // takes the main-axis space the icon leaves.
                    if (!(1.0f > 0.0)) {
                        Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    val element = LayoutWeightElement(1.0f, true)
                    val value = currentState.value as DownloadState
                    // Each state reads its own string resource through U, inside Y with a distinct
                    // key and p(false). The NOT_DOWNLOADED text uses the same resource id as the
                    // MapDownloadDialog title.
                    val label: String = when (value) {
                        DownloadState.NOT_DOWNLOADED -> {
                            composerImpl.Y(192778165)
                            val text = com.google.android.material.sidesheet.a_2.U(composerImpl, 2132082988)
                            composerImpl.p(false)
                            text
                        }

                        DownloadState.DOWNLOADING -> {
                            composerImpl.Y(192783393)
                            val text = com.google.android.material.sidesheet.a_2.U(composerImpl, 2132083004)
                            composerImpl.p(false)
                            text
                        }

                        DownloadState.DOWNLOADED -> {
                            composerImpl.Y(192787968)
                            val text = com.google.android.material.sidesheet.a_2.U(composerImpl, 2132083330)
                            composerImpl.p(false)
                            text
                        }

                        else -> {
                            composerImpl.Y(192776144)
                            composerImpl.p(false)
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    val textStyle = (composerImpl.j(C4_2.a) as A4_2).j
                    // Only DOWNLOADING switches the label to AppColors.downloadingAccent;
                    // NOT_DOWNLOADED and DOWNLOADED both take the q color from the s0_2.a local.
                    val labelColor: Long = when (currentState.value as DownloadState) {
                        DownloadState.DOWNLOADING -> {
                            composerImpl.Y(192796463)
                            composerImpl.p(false)
                            AppColors.downloadingAccent
                        }

                        else -> {
                            composerImpl.Y(192798573)
                            val color = (composerImpl.j(s0_2.a) as q0_2).q
                            composerImpl.p(false)
                            color
                        }
                    }
                    // The label goes into a_2.i with the weight element as its modifier, plus the
                    // j style from the C4_2.a local and labelColor; the remaining arguments are
                    // fixed constants.
                    com.google.android.material.sidesheet.a_2.i(
                        label,
                        element,
                        0,
                        0,
                        null,
                        0L,
                        textStyle,
                        labelColor,
                        0,
                        0L,
                        null,
                        composerImpl,
                        0,
                        0,
                        1852
                    )
                    // NOT_DOWNLOADED and DOWNLOADING share the download icon, so during a download
                    // only the tint tells them apart; DOWNLOADED switches to the done icon.
                    val icon = when (currentState.value as DownloadState) {
                        DownloadState.NOT_DOWNLOADED, DownloadState.DOWNLOADING -> DownloadIcons.download
                        DownloadState.DOWNLOADED -> DoneIcons.done
                    }
                    // The tint matches the label color in the first two states, so a running
                    // download shows accent text and icon together. In DOWNLOADED the icon uses
                    // w_2.h while the text keeps q.
                    val tint: Long = when (currentState.value as DownloadState) {
                        DownloadState.NOT_DOWNLOADED -> {
                            composerImpl.Y(192813901)
                            val color = (composerImpl.j(s0_2.a) as q0_2).q
                            composerImpl.p(false)
                            color
                        }

                        DownloadState.DOWNLOADING -> {
                            composerImpl.Y(192815791)
                            composerImpl.p(false)
                            AppColors.downloadingAccent
                        }

                        DownloadState.DOWNLOADED -> {
                            composerImpl.Y(192817903)
                            composerImpl.p(false)
                            w_2.h
                        }

                        else -> {
                            composerImpl.Y(192810915)
                            composerImpl.p(false)
                            throw NoWhenBranchMatchedException()
                        }
                    }
                    // The icon is emitted after the label and before p(true), so it comes after
                    // the text in emission order.
                    com.google.android.material.sidesheet.a_2.f(0, 6, tint, composerImpl, null, icon, null)
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
                return Unit
            }

            // Passes z_2.G(7) as the flags argument, with argument1 cast to p_2 and argument2 to
            // the header String.
            1 -> {
                val composer = p1 as n_2
                val flags = z_2.G(7)
                RouteOverviewComposablesKt.SectionHeader(argument1 as p_2, argument2 as String, composer, flags)
                return Unit
            }

            2 -> {
                val composer = p1 as n_2
                val changed = p2 as Int
                val shouldCompose = (changed and 3) != 2
                val forced = changed and 1
                val composerImpl = composer as s_2
                if (composerImpl.O(forced, shouldCompose)) {
                    // The text comes from viewStopsText resolved by FragmentHelper and is styled
                    // with the v color from the s0_2.a local, size b_2.x(18) and weight v_2.d.
                    // argument2 is passed as a () -> Unit inside a modifier chain ending in 16f,
                    // 8f, where the download entry uses 16f, 12f.
                    val labelText = FragmentHelper.resolveText((argument1 as RouteOverviewState).viewStopsText, composerImpl)
                    val color = (composerImpl.j(s0_2.a) as q0_2).v
                    val fontSize = com.google.firebase.b_2.x(18)
                    val fontWeight = androidx.compose.ui.text.font.v_2.d
                    com.google.android.material.sidesheet.a_2.i(
                        labelText,
                        androidx.compose.foundation.layout.g.u(
                            v_2.d(
                                F0_2.b(androidx.compose.ui.m_2.a, 1.0f),
                                false,
                                null,
                                argument2 as () -> Unit,
                                15
                            ),
                            16f,
                            8f
                        ),
                        0,
                        0,
                        fontWeight,
                        fontSize,
                        null,
                        color,
                        0,
                        0L,
                        null,
                        composerImpl,
                        221184,
                        0,
                        1868
                    )
                } else {
                    // As in arity 0, a false result from O leaves the text out and only R runs.
                    composerImpl.R()
                }
                return Unit
            }

            else -> {
                // Arities other than 0, 1 and 2 all land here. LinkText gets flags z_2.G(1),
                // argument1 as its String and argument2 as a () -> Unit.
                val composer = p1 as n_2
                RouteOverviewComposablesKt.LinkText(z_2.G(1), composer, argument1 as String, argument2 as () -> Unit)
                return Unit
            }
        }
    }
}
