/*
 * Runs one of several bodies picked by kind, so one Function3 type can stand in for many lambdas.
 * first and second hold the captured values that each branch casts to the type it expects, and p1
 * to p3 change meaning from branch to branch. Kinds 0 to 3 draw UI through a composer passed in
 * p2: a WSNTopBanner title, the MapboxLogo, navigation_complete_message and congrats texts, and
 * MapStyleSelection content. Kind 4 sets a typeface span on a Spannable, and every other kind
 * works on the object in first.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.banner

import A0.x_2
import R5.H_2
import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.layout.D
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.q0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.p1_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.graphics.E
import androidx.compose.ui.p_2
import androidx.compose.ui.text.font.I_2
import androidx.compose.ui.text.font.v_2
import com.mapbox.maps.extension.compose.R_2
import com.mapbox.maps.extension.compose.ornaments.logo.MapLogoScope
import com.alsatra.wellsitenavigatorusa.domain.usecase.auth.login.TypefaceResultNode
import com.alsatra.wellsitenavigatorusa.wellsitemaps.composables.MapStyleSelection
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapsStyleConfig

/** Lambda bodies shared by several call sites; [kind] selects which one runs. */
class BannerComposableLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Fixes kind to 2 and stores context in first and the modifier in second, matching the casts
     * in the kind 2 branch; passing them to the primary constructor in the other order makes that
     * branch throw ClassCastException.
     */
    constructor(modifier: p_2, context: Context) : this(2, context, modifier)

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ) {
        when (kind) {
            0 -> {
                // p1 and p3 are ignored; first must be a WSNTopBanner, second a p_2 and p2 an n_2,
                // or the cast throws.
                H_2.c((first as WSNTopBanner).title, second as p_2, 0L, 0L, 0L, p2 as n_2, 0)
            }

            1 -> {
                val scope = p1 as MapLogoScope
                val composer = p2 as s_2
                var dirty = p3 as Int
                // Only when the bits of mask 6 are both clear does this add 4 (composer.f(scope)
                // true) or 2 (false), so bits a caller already set are kept.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.f(scope)) 4 else 2
                }
                // (dirty and 19) equals 18 only when the 2 and 16 bits are set and the 1 bit is
                // clear: dirty 18 gives false, while dirty 20 gives 16 and so true.
                if (composer.O(dirty and 1, (dirty and 19) != 18)) {
                    // (dirty shl 9) and 7168 moves the mask's 2, 4 and 8 bits up to 1024, 2048 and
                    // 4096; for example dirty 6 passes 3072. The fourth float is field a of the
                    // o0.f value held by the p1_2 in second, read anew on every run.
                    scope.MapboxLogo(
                        androidx.compose.foundation.layout.g.x(
                            androidx.compose.foundation.layout.g.s(androidx.compose.ui.m_2.a, first as q0_2),
                            0.0f,
                            0.0f,
                            0.0f,
                            ((second as p1_2<*>).value as o0.f).a,
                            7
                        ),
                        null,
                        null,
                        composer,
                        (dirty shl 9) and 7168,
                        6
                    )
                } else {
                    composer.R()
                }
            }

            2 -> {
                val composer = p2 as s_2
                val dirty = p3 as Int
                // Same test as kind 1 but with mask 17, so it is false only when (dirty and 17) is
                // 16, as with dirty 16; with no scope argument, no 2 or 4 bit is filled in.
                if (composer.O(dirty and 1, (dirty and 17) != 16)) {
                    val measurePolicy = B_2.a(
                        androidx.compose.foundation.layout.m_2.c,
                        androidx.compose.ui.d_2.m,
                        composer,
                        0
                    )
                    // currentHash is read before the node calls and is passed to x_2.A only when
                    // composer.S is true or composer.L() returns a different value.
                    val currentHash = composer.T.hashCode()
                    val currentProvider = composer.l()
                    val modifier = androidx.compose.ui.a_2.c(composer, second as p_2)
                    val factory = androidx.compose.ui.node.g.b
                    composer.c0()
                    if (composer.S) {
                        composer.k(factory)
                    } else {
                        composer.m0()
                    }

                    // measurePolicy, currentProvider and modifier go to z_2.B in that order, each
                    // with its own field of androidx.compose.ui.node.g, and the hash step runs
                    // between the second and third.
                    z_2.B(composer, measurePolicy, androidx.compose.ui.node.g.f)
                    z_2.B(composer, currentProvider, androidx.compose.ui.node.g.e)
                    val setCompositeKeyHash = androidx.compose.ui.node.g.g
                    if (composer.S || composer.L() != currentHash) {
                        x_2.A(currentHash, composer, currentHash, setCompositeKeyHash)
                    }

                    z_2.B(composer, modifier, androidx.compose.ui.node.g.d)
                    // first is the Context stored by the secondary constructor; this text comes
                    // from Context.getString, while the congrats text below is read through a_2.U
                    // with the composer.
                    val navigationCompleteMessage = R_2.string.navigation_complete_message
                    val navigationCompleteText = (first as Context).getString(navigationCompleteMessage)
                    val titleFontSize = com.google.firebase.b_2.x(28)
                    if (!(1.0f > 0.0)) {
                        v.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weightedModifier = F0_2.c.then(LayoutWeightElement(1.0f, true))
                    val padding = 16.0f
                    com.google.android.material.sidesheet.a_2.i(
                        navigationCompleteText,
                        androidx.compose.foundation.layout.g.t(weightedModifier, padding),
                        0,
                        0,
                        v_2.d,
                        titleFontSize,
                        null,
                        z8.a_2.d,
                        3,
                        com.google.firebase.b_2.x(32),
                        null,
                        composer,
                        805527552,
                        0,
                        1100
                    )
                    androidx.compose.foundation.layout.g.e(composer, F0_2.c(androidx.compose.ui.m_2.a, 12.0f))
                    val s = com.google.android.material.sidesheet.a_2.U(composer, R_2.string.congrats)
                    // The second text keeps the 16 padding but is sized b_2.x(24) against
                    // b_2.x(28) for the first, and passes 0L where the first passes b_2.x(32).
                    com.google.android.material.sidesheet.a_2.i(
                        s,
                        androidx.compose.foundation.layout.g.t(
                            androidx.compose.foundation.h_2.f(
                                F0_2.b(androidx.compose.ui.m_2.a, 1.0f),
                                z8.a_2.c,
                                E.a
                            ),
                            padding
                        ),
                        0,
                        0,
                        v_2.c,
                        com.google.firebase.b_2.x(24),
                        null,
                        z8.a_2.j,
                        3,
                        0L,
                        null,
                        composer,
                        221184,
                        0,
                        1612
                    )
                    composer.p(true)
                } else {
                    composer.R()
                }
            }

            3 -> {
                // Same bit handling as kind 1 with D as the scope; dirty and 14 forwards the 2, 4
                // and 8 bits unshifted, so dirty 6 forwards 6.
                val sheetScope = p1 as D
                val composer = p2 as s_2
                var dirty = p3 as Int
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.f(sheetScope)) 4 else 2
                }
                if (composer.O(dirty and 1, (dirty and 19) != 18)) {
                    MapStyleSelection.Content(
                        sheetScope,
                        first as MapsStyleConfig.StyleType,
                        second as (MapsStyleConfig.StyleType) -> Unit,
                        composer,
                        dirty and 14
                    )
                } else {
                    composer.R()
                }
            }

            4 -> {
                val spanStyle = p1 as androidx.compose.ui.text.H_2
                val spanStart = p2 as Int
                val spanEnd = p3 as Int
                val fontFamily = spanStyle.f
                // A missing weight falls back to v_2.f, a missing style to 0 and a missing
                // synthesis to 65535 before the lookup on paragraphIntrinsics.e.
                val fontWeight = spanStyle.c ?: v_2.f
                val fontStyle = spanStyle.d?.a ?: 0
                val fontSynthesis = spanStyle.e?.a ?: 65535
                val spannable = first as Spannable
                val paragraphIntrinsics = (second as androidx.sqlite.db.framework.a_2).b as j0.d_2
                val res = (paragraphIntrinsics.e as androidx.compose.ui.text.font.m_2)
                    .b(fontFamily, fontWeight, fontStyle, fontSynthesis)
                val typefaceResult = if (res !is I_2) {
                    // Non-immutable results are tracked so later font loads can be detected.
                    val node = TypefaceResultNode(res, paragraphIntrinsics.j)
                    // The new node is built with the old j and then takes its place, so each
                    // non-I_2 result adds a node that holds the previous value of j.
                    paragraphIntrinsics.j = node
                    node.typeface as Typeface
                } else {
                    res.a as Typeface
                }

                val span = g0.b_2(typefaceResult, 1)
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at spanStart or
                // spanEnd does not take the typeface.
                spannable.setSpan(span, spanStart, spanEnd, 33)
            }

            else -> {
                // Any kind outside 0 to 4, negatives included, ends here; p1 to p3 are ignored,
                // and field h is cleared for this object before l(null) runs.
                val mutex = first as kotlinx.coroutines.sync.d_2
                kotlinx.coroutines.sync.d_2.h.set(mutex, null)
                mutex.l(null)
            }
        }
    }
}
