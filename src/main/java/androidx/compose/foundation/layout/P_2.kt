/*
 * Packs one of fifteen composable calls into a single Function2 object. The constructor stores up
 * to four captured values, a changed flag int and a caseIndex, and invoke switches on caseIndex.
 * Each branch casts the stored values back to the types that branch expects and forwards them,
 * with the composer taken from p1, to one target. Cases 0 to 3 and 8 and up derive a new flag
 * value from changed and return Unit. Cases 4 to 6 pass changed unchanged, hand p2 as an Int to
 * the target and return the target's result. Case 7 builds its own layout node, gated by p2's
 * bits, and a caseIndex whose stored values do not fit its casts fails with ClassCastException.
 */
package androidx.compose.foundation.layout

import androidx.compose.material3.r4_2
import androidx.compose.material3.u4
import androidx.compose.runtime.q1_2

import com.mapbox.maps.extension.compose.DisposableMapEffectKt
import com.mapbox.maps.extension.compose.MapEffectKt
import com.mapbox.maps.extension.compose.ornaments.attribution.MapAttributionScope
import com.alsatra.wellsitenavigatorusa.core.common.text.IdTextResource
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog.WsnAlertDialogCard
import com.alsatra.wellsitenavigatorusa.core.ui.list.ListAutoScrollManagerKt
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.RouteSummary
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.RouteSecondaryActions
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.RouteOverviewComposablesKt
import com.alsatra.wellsitenavigatorusa.presentation.ui.route.RouteComposables
import com.alsatra.wellsitenavigatorusa.wellsitemaps.composables.ManeuverBannerComposables
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapUiConfig
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.NavigationState
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.navigation.VoiceCommandState

import outline.ComposerOutlines
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteDownload
import shape.RoundedShapes

// Shared composable lambda; caseIndex selects which captured call is made.
class P_2(
    val first: Any?,
    val third: Any?,
    val fourth: Any?,
    val second: Any?,
    val changed: Int,
    val caseIndex: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * These parameters are ordered first, second, third, fourth, but the primary constructor takes
     * first, third, fourth, second, so each secondary constructor reorders its arguments when
     * delegating; this one tags the instance as case 2.
     */
    constructor(
        first: r4_2,
        second: androidx.compose.runtime.internal.a_2,
        third: u4,
        fourth: androidx.compose.runtime.internal.a_2,
        changed: Int
    ) : this(first, third, fourth, second, changed, 2)

    /**
     * Here second comes first in the argument list, and the instance is tagged as case 3, where
     * second is later called with the other three values.
     */
    constructor(
        second: androidx.compose.runtime.internal.a_2,
        first: Any?,
        third: Any?,
        fourth: Any?,
        changed: Int
    ) : this(first, third, fourth, second, changed, 3)

    /**
     * Tags the instance as case 0, with fourth typed as Z_2.
     */
    constructor(
        first: androidx.compose.ui.p_2,
        third: androidx.compose.ui.h_2,
        fourth: Z_2,
        second: androidx.compose.runtime.internal.a_2,
        changed: Int
    ) : this(first, third, fourth, second, changed, 0) {
        val layoutDefault: f = m_2.a
        val layoutDefaultCopy: f = m_2.a
    }

    /**
     * Tags the instance as case 7; changed sits third in this parameter list, and the list and
     * lambda are stored as fourth and second.
     */
    constructor(
        first: IdTextResource,
        third: IdTextResource,
        changed: Int,
        fourth: List<*>,
        second: Function2<*, *, *>
    ) : this(first, third, fourth, second, changed, 7)

    /**
     * Tags the instance as case 1, where third holds the Function0 callback passed first to k_2.d.
     */
    constructor(
        third: Function0<*>,
        first: androidx.compose.ui.p_2,
        fourth: androidx.compose.ui.window.n_2,
        second: androidx.compose.runtime.internal.a_2,
        changed: Int
    ) : this(first, third, fourth, second, changed, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The short locals map as a to first, d to third, a2 to fourth and a3 to second, which is
        // why most branches pass a, d, a2, a3 in that order.
        val c = changed
        val d = third
        val a = first
        val a2 = fourth
        val a3 = second
        when (caseIndex) {
            0 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                // Bit 0 of changed is set before z_2.G is applied; for example, a changed value of
                // 6 becomes 7 before the call.
                val c1 = androidx.compose.runtime.z_2.G(c or 1)
                val layoutDefault: f = m_2.a
                val layoutDefaultCopy: f = m_2.a
                S_2.b(
                    a as androidx.compose.ui.p_2,
                    d as androidx.compose.ui.h_2,
                    a2 as Z_2,
                    a3 as androidx.compose.runtime.internal.a_2,
                    composer,
                    c1
                )
                // Branches that return Unit drop whatever the target returns.
                return Unit
            }
            1 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                val c1 = androidx.compose.runtime.z_2.G(c or 1)
                androidx.compose.material3.k_2.d(
                    d as Function0<Unit>,
                    a as androidx.compose.ui.p_2,
                    a2 as androidx.compose.ui.window.n_2,
                    a3 as androidx.compose.runtime.internal.a_2,
                    composer,
                    c1
                )
                return Unit
            }
            2 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                val c1 = androidx.compose.runtime.z_2.G(c or 1)
                // Unlike case 1, second is passed before third here, matching the order of the
                // case 2 constructor's parameters.
                androidx.compose.material3.internal.f.a(
                    a as r4_2,
                    a3 as androidx.compose.runtime.internal.a_2,
                    d as u4,
                    a2 as androidx.compose.runtime.internal.a_2,
                    composer,
                    c1
                )
                return Unit
            }
            3 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                // Here z_2.G gets changed as stored, and bit 0 is set on its result instead of on
                // its input.
                val c1 = androidx.compose.runtime.z_2.G(c) or 1
                (a3 as androidx.compose.runtime.internal.a_2).d(this.first, this.third, this.fourth, composer, c1)
                return Unit
            }
            4 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                // p2 is the caller's own flag int and goes to the target unchanged as the last
                // argument, while the stored changed value goes in before the composer.
                val intValue = p2 as Int
                return DisposableMapEffectKt.e(
                    this.first,
                    this.third,
                    this.fourth,
                    a3 as Function2<Any?, Any?, Any?>,
                    c,
                    composer,
                    intValue
                )
            }
            5 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                val intValue = p2 as Int
                // Same shape as case 4, but second must be a three-argument lambda, and the
                // target's result is again returned from invoke.
                return MapEffectKt.b(
                    this.first,
                    this.third,
                    this.fourth,
                    a3 as Function3<Any?, Any?, Any?, Any?>,
                    c,
                    composer,
                    intValue
                )
            }
            6 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                val intValue = p2 as Int
                // first is cast to the receiver scope and third to the list, with fourth and
                // second as callbacks; the target's result is returned rather than Unit.
                return MapAttributionScope.x(
                    a as MapAttributionScope,
                    d as List<*>,
                    a2 as Function0<Unit>,
                    a3 as Function1<Any?, Unit>,
                    c,
                    composer,
                    intValue
                )
            }
            7 -> {
                val intValue = p2 as Int
                // Bits 0 and 1 of p2 pick the path: 2 (binary 10) gives shouldCompose false and
                // skipFlag 0, 3 gives true and 1, and 0 gives true and 0.
                val shouldCompose = (intValue and 3) != 2
                val skipFlag = intValue and 1
                val composer = p1 as androidx.compose.runtime.s_2
                // The node below is built only when composer.O returns true; otherwise the only
                // call made is composer.R.
                if (composer.O(skipFlag, shouldCompose)) {
                    val measurePolicy = r_2.d(androidx.compose.ui.d_2.a, false)
                    val hashCode = composer.T.hashCode()
                    val localMap = composer.l()
                    val modifier = androidx.compose.ui.a_2.c(composer, androidx.compose.ui.m_2.a)
                    val nodeFactory = androidx.compose.ui.node.g.b
                    // c0 is followed by k(nodeFactory) when composer.S is set and by m0 when it is
                    // not, and the B calls then write measurePolicy, localMap and modifier through
                    // the g setters.
                    composer.c0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.m0()
                    }
                    androidx.compose.runtime.z_2.B(composer, measurePolicy, androidx.compose.ui.node.g.f)
                    androidx.compose.runtime.z_2.B(composer, localMap, androidx.compose.ui.node.g.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g.g
                    // The hash read from composer.T above is written when S is set or when
                    // composer.L() no longer equals it.
                    if (composer.S || composer.L() != hashCode) {
                        ComposerOutlines.applyCompositeKeyHash(hashCode, composer, hashCode, setCompositeKeyHash)
                    }
                    androidx.compose.runtime.z_2.B(composer, modifier, androidx.compose.ui.node.g.d)
                    // Builds a shape with radius 16 and colours from the scheme read through
                    // s0_2.a; colors.a gets the scheme's p and q fields plus c and d from the
                    // u_2.w result.
                    val shape = RoundedShapes.create(16)
                    val colorSchemeLocal: q1_2 = androidx.compose.material3.s0_2.a
                    val colors = androidx.compose.material3.u_2.w(
                        composer.j(colorSchemeLocal) as androidx.compose.material3.q0_2
                    )
                    val dialogColors = colors.a(
                        (composer.j(colorSchemeLocal) as androidx.compose.material3.q0_2).p,
                        (composer.j(colorSchemeLocal) as androidx.compose.material3.q0_2).q,
                        colors.c,
                        colors.d
                    )
                    // The dialog body is a WsnAlertDialogCard built from the same four values and
                    // changed flag that the case 7 constructor stored, wrapped by b_2.d under a
                    // fixed key and passed as content.
                    androidx.compose.material3.u_2.e(
                        null, shape, dialogColors, null,
                        androidx.compose.runtime.internal.b_2.d(
                            944629446, true,
                            WsnAlertDialogCard(
                                a as IdTextResource,
                                d as IdTextResource,
                                c,
                                a2 as List<*>,
                                a3 as Function2<Any?, Any?, Any?>
                            ), composer
                        ), composer, 196608, 25
                    )
                    // This p(true) follows the c0 above, so the true branch makes one c0 call and
                    // one p(true) call.
                    composer.p(true)
                } else {
                    composer.R()
                }
                return Unit
            }
            8 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                val c1 = androidx.compose.runtime.z_2.G(c or 1)
                // For this case, second must be an Array, which is passed straight through as the
                // fourth argument.
                ListAutoScrollManagerKt.ListAutoScrollManager(
                    a as androidx.compose.foundation.lazy.B_2,
                    d as androidx.paging.compose.b_2<*>,
                    a2 as Function0<Unit>,
                    a3 as Array<Any?>,
                    composer,
                    c1
                )
                return Unit
            }
            9 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                val c1 = androidx.compose.runtime.z_2.G(c or 1)
                RouteOverviewComposablesKt.RouteSecondaryActionsRow(
                    a as RouteSecondaryActions,
                    d as Function0<Unit>,
                    a2 as Function0<Unit>,
                    a3 as Function0<Unit>,
                    composer,
                    c1
                )
                return Unit
            }
            10 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                val c1 = androidx.compose.runtime.z_2.G(c or 1)
                // fourth is a callback taking a RouteSummary and a RouteDownload, the shape that
                // Q_2 case 5 provides.
                RouteComposables.RouteListItem(
                    a as androidx.compose.ui.m_2,
                    d as RouteSummary,
                    a2 as Function2<RouteSummary, RouteDownload, Unit>,
                    a3 as RouteDownload,
                    composer,
                    c1
                )
                return Unit
            }
            11 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                val c1 = androidx.compose.runtime.z_2.G(c or 1)
                ManeuverBannerComposables.MapUiControls(
                    a as MapUiConfig,
                    d as Function0<Unit>,
                    a2 as Function0<Unit>,
                    a3 as Function1<Any?, Unit>,
                    composer,
                    c1
                )
                return Unit
            }
            12 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                val c1 = androidx.compose.runtime.z_2.G(c or 1)
                // first is cast to D, a type used only here and in case 13.
                ManeuverBannerComposables.VoiceCommandButton(
                    a as D,
                    d as VoiceCommandState,
                    a2 as Function1<Any?, Unit>,
                    a3 as Function0<Unit>,
                    composer,
                    c1
                )
                return Unit
            }
            13 -> {
                val composer = p1 as androidx.compose.runtime.n_2
                val c1 = androidx.compose.runtime.z_2.G(c or 1)
                ManeuverBannerComposables.NavigationControls(
                    a as D,
                    d as NavigationState,
                    a2 as Function2<Any?, Any?, Unit>,
                    a3 as Function0<Unit>,
                    composer,
                    c1
                )
                return Unit
            }
            else -> {
                // Any caseIndex outside 0 through 13, such as 14 or a negative value, ends here
                // and calls NavigationBanner.
                val composer = p1 as androidx.compose.runtime.n_2
                val c1 = androidx.compose.runtime.z_2.G(c or 1)
                ManeuverBannerComposables.NavigationBanner(
                    a as androidx.compose.ui.m_2,
                    d as NavigationState,
                    a2 as Function0<Unit>,
                    a3 as Function1<Any?, Unit>,
                    composer,
                    c1
                )
                return Unit
            }
        }
    }
}
