/*
 * Draws the navigation overlay with Compose. showNavigationSheet opens a modal bottom sheet whose
 * content is a NavigationSheetContent built from the route state, the info flag and both
 * callbacks. showNavigationInfo lays out a panel that shows either a title with an icon or the
 * remaining duration, arrival time, distance and next stop, followed by an exit button and a
 * view-stops text. Both functions first merge the caller's changed flags with per-argument checks
 * into one mask and pass composer.O a flag that is true unless every argument carries its lower
 * mark. At the end, both store an object holding their arguments in the scope returned by
 * composer.r().
 */
package app.navigation.sheet

import androidx.compose.foundation.layout.A0_2
import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.V0_2
import androidx.compose.foundation.layout.g
import androidx.compose.material3.O1_2
import androidx.compose.material3.R2_2
import androidx.compose.material3.T2_2
import androidx.compose.material3.q0_2
import androidx.compose.material3.s0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.platform.w0_2
import androidx.compose.ui.text.font.v_2
import app.lambdas.DismissCallback
import app.ui2.ActionButtons
import com.alsatra.wellsitenavigatorusa.core.ui.navigation.LabelTextComponents
import com.alsatra.wellsitenavigatorusa.maps.navigation.ui.RouteNavigationState
import content.SheetContentLambda
import helpers.FragmentHelper
import util.HashCombiner

object NavigationOverlayComposables {
    @JvmField
    val bottomSheetLambda =
        androidx.compose.runtime.internal.a_2(183884328, SheetContentLambda(2, 0.toByte()), false)

    /**
     * This is passed as the content of the exit button in showNavigationInfo, so changing it
     * changes what that button shows.
     */
    @JvmField
    val arrivalBarLambda =
        androidx.compose.runtime.internal.a_2(1767691868, SheetContentLambda(3, 0.toByte()), false)

    init {
        androidx.compose.runtime.internal.a_2(-1609411914, SheetContentLambda(4, 0.toByte()), false)
    }

    /**
     * Displays the navigation overlay in a modal bottom sheet.
     */
    @JvmStatic
    fun showNavigationSheet(
        state: RouteNavigationState,
        showNavInfo: Boolean,
        onExitButtonClicked: (() -> Unit)?,
        onDismiss: () -> Unit,
        composer: n_2?,
        changed: Int
    ) {
        // The composer must be a non-null s_2, because this unchecked cast throws for null or for
        // any other type.
        val composer = composer as s_2
        composer.a0(360447240)

        var i: Int
        // Each argument owns a three-bit slot in changed: state uses 2/4, showNavInfo 16/32,
        // onExitButtonClicked 128/256 and onDismiss 1024/2048. A slot the caller left at zero gets
        // the higher value when the composer check returns true and the lower value otherwise.
        // Example: changed 0 with all checks false gives 1170.
        if ((changed and 6) == 0) {
            i = (if (composer.h(state)) 4 else 2) or changed
        } else {
            i = changed
        }
        if ((changed and 48) == 0) {
            i =
                i or (if (composer.g(showNavInfo)) 32 else 16)
        }
        if ((changed and 384) == 0) {
            i =
                i or (if (composer.h(onExitButtonClicked)) 256 else 128)
        }
        if ((changed and 3072) == 0) {
            i =
                i or (if (composer.h(onDismiss)) 2048 else 1024)
        }

        // 1171 is the four lower marks plus bit 1, so the second flag is false only when i masks
        // to 1170. Example: i = 1170 gives false, while 1172, where state got 4, gives 1168 and so
        // true.
        if (composer.O(
                i and 1,
                (i and 1171) != 1170
            )
        ) {
            val empty = androidx.compose.runtime.m_2.a
            val sheetModifier = androidx.compose.ui.a_2.a(androidx.compose.ui.m_2.a, w0_2.a, V0_2(1))
            val sheetState = O1_2.f(6, composer, 2)

            // The dismiss callback is remembered until onDismiss changes
            val dismissChanged = (i and 7168) == 2048
            // Mask 7168 isolates onDismiss's slot. The callback is rebuilt when that slot is
            // exactly 2048 or when composer.L() returns the empty marker; otherwise the stored
            // DismissCallback is reused.
            var dismissRequest = composer.L()
            if (dismissChanged || dismissRequest === empty) {
                dismissRequest = DismissCallback(onDismiss, 6)
                composer.j0(dismissRequest)
            }

            // The sheet gets the wrapped dismissRequest while the content receives onDismiss
            // directly, so both dismissal paths lead to the same callback.
            O1_2.a(
                0.0f, 0.0f, 0, 3072, 8184, 0L, 0L, 0L, null, sheetState, composer, null,
                androidx.compose.runtime.internal.b_2.d(
                    -308244374,
                    true,
                    NavigationSheetContent(showNavInfo, state, onExitButtonClicked, onDismiss),
                    composer
                ),
                sheetModifier, null, dismissRequest as () -> Unit, null, false
            )
        } else {
            composer.R()
        }

        // When composer.r() is non-null, its d gets an AddAudioToNoteAction holding the four
        // arguments and the caller's original changed, not the merged i. When it is null, nothing
        // is stored.
        val scopeUpdateScope =
            composer.r()
        scopeUpdateScope?.d =
            AddAudioToNoteAction(
                state,
                showNavInfo,
                onExitButtonClicked,
                onDismiss,
                changed
            )
    }

    /**
     * Displays either the turn-in title with its icon or the remaining duration, arrival time,
     * distance and next stop, followed by the exit button and the view stops link.
     */
    @JvmStatic
    fun showNavigationInfo(
        arrivalTime: String,
        distance: String,
        remainingDuration: String,
        nextStop: String,
        onExitButtonClick: () -> Unit,
        onViewStopsClicked: () -> Unit,
        showIcon: Boolean,
        composer: n_2?,
        changed: Int
    ) {
        // This is the same unchecked cast as in showNavigationSheet, so the composer must be an
        // s_2.
        val composer = composer as s_2
        composer.a0(-1262469586)

        var i: Int
        // There are seven slots: the four strings are checked with composer.f, the two callbacks
        // with composer.h and showIcon with composer.g. Example: changed 0 with every check false
        // gives 2 + 16 + 128 + 1024 + 8192 + 65536 + 524288 = 599186.
        if ((changed and 6) == 0) {
            i = (if (composer.f(arrivalTime)) 4 else 2) or changed
        } else {
            i = changed
        }
        if ((changed and 48) == 0) {
            i = i or (if (composer.f(distance)) 32 else 16)
        }
        if ((changed and 384) == 0) {
            i = i or (if (composer.f(remainingDuration)) 256 else 128)
        }
        if ((changed and 3072) == 0) {
            i = i or (if (composer.f(nextStop)) 2048 else 1024)
        }
        if ((changed and 24576) == 0) {
            i = i or (if (composer.h(onExitButtonClick)) 16384 else 8192)
        }
        if ((changed and 196608) == 0) {
            i = i or (if (composer.h(onViewStopsClicked)) 131072 else 65536)
        }
        val dirty =
            if ((changed and 1572864) == 0) i or (if (composer.g(showIcon)) 1048576 else 524288) else i

        // 599187 is those seven lower marks plus bit 1, so the flag is false only for a masked
        // value of 599186. Example: showIcon marked 1048576 instead of 524288 makes it true.
        if (composer.O(dirty and 1, (dirty and 599187) != 599186)) {
            val modifier = androidx.compose.ui.m_2.a
            // This 16f value is used both in the column's modifier and as the leading value of the
            // exit button's modifier, so editing it affects both.
            val padding = 16f
            val columnModifier = F0_2.b(g.v(modifier, padding, 0f, 2), 1f)
            val verticalArrangement = androidx.compose.foundation.layout.m_2.c
            val horizontalAlignment = androidx.compose.ui.d_2.m
            val columnMeasurePolicy = B_2.a(verticalArrangement, horizontalAlignment, composer, 0)
            // Every node below is set up in the same order: key hash, locals and materialized
            // modifier are read, then the measure policy, locals, key hash and modifier are passed
            // to z_2.B with the setters from androidx.compose.ui.node.g. The hash update runs only
            // when composer.S is set or composer.L() differs.
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val columnMaterialized = androidx.compose.ui.a_2.c(composer, columnModifier)
            val nodeFactory = androidx.compose.ui.node.g.b
            composer.c0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.m0()
            }
            val setMeasurePolicy = androidx.compose.ui.node.g.f
            z_2.B(composer, columnMeasurePolicy, setMeasurePolicy)
            val setCompositionLocals = androidx.compose.ui.node.g.e
            z_2.B(composer, localMap, setCompositionLocals)
            val setCompositeKeyHash = androidx.compose.ui.node.g.g
            if (composer.S || composer.L() != compositeKeyHash) {
                HashCombiner.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            val setModifier = androidx.compose.ui.node.g.d
            z_2.B(composer, columnMaterialized, setModifier)

            // This row is emitted after the column setup. The showIcon branch output and then the
            // exit button are emitted after it.
            val rowModifier = F0_2.b(modifier, 1f)
            val horizontalArrangement = androidx.compose.foundation.layout.m_2.a
            val rowMeasurePolicy =
                androidx.compose.foundation.layout.x0_2.a(horizontalArrangement, androidx.compose.ui.d_2.j, composer, 0)
            val rowKeyHash = composer.T.hashCode()
            val rowLocalMap = composer.l()
            val rowMaterialized = androidx.compose.ui.a_2.c(composer, rowModifier)
            composer.c0()
            if (composer.S) {
                composer.k(nodeFactory)
            } else {
                composer.m0()
            }
            z_2.B(composer, rowMeasurePolicy, setMeasurePolicy)
            z_2.B(composer, rowLocalMap, setCompositionLocals)
            if (composer.S || composer.L() != rowKeyHash) {
                HashCombiner.updateCompositeKeyHash(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
            }
            z_2.B(composer, rowMaterialized, setModifier)

            // remainingDuration, arrivalTime, distance and nextStop are used only in the false
            // branch, so they have no effect while showIcon is true. Each branch passes its own
            // constant to composer.Y.
            if (showIcon) {
                composer.Y(-2000538028)
                val iconRowModifier = F0_2.c(A0_2.a(modifier, 1f), 56f)
                val iconRowMeasurePolicy =
                    androidx.compose.foundation.layout.x0_2.a(horizontalArrangement, androidx.compose.ui.d_2.k, composer, 48)
                val iconRowKeyHash = composer.T.hashCode()
                val iconRowLocalMap = composer.l()
                val iconRowMaterialized = androidx.compose.ui.a_2.c(composer, iconRowModifier)
                composer.c0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.m0()
                }
                z_2.B(composer, iconRowMeasurePolicy, setMeasurePolicy)
                z_2.B(composer, iconRowLocalMap, setCompositionLocals)
                if (composer.S || composer.L() != iconRowKeyHash) {
                    HashCombiner.updateCompositeKeyHash(iconRowKeyHash, composer, iconRowKeyHash, setCompositeKeyHash)
                }
                z_2.B(composer, iconRowMaterialized, setModifier)

                val title = com.google.android.material.sidesheet.a_2.U(composer, 2132083639)
                val colorScheme = s0_2.a
                // The title reads field q of the q0_2 scheme, while the icon call and the
                // next-stop text both read field s.
                val titleColor = (composer.j(colorScheme) as q0_2).q
                val titleSize = com.google.firebase.b_2.x(21)
                com.google.android.material.sidesheet.a_2.i(
                    title, null, 0, 0, v_2.b, titleSize, null, titleColor, 0, 0L,
                    null, composer, 221184, 0, 1870
                )
                val icon = FragmentHelper.painterResource(2131231143, composer, 0)
                // The content description reads the same string resource as the title, so changing
                // that resource changes both.
                val contentDescription = com.google.android.material.sidesheet.a_2.U(composer, 2132083639)
                com.google.android.material.sidesheet.a_2.e(
                    48, 0, (composer.j(colorScheme) as q0_2).s, composer,
                    F0_2.l(g.x(modifier, 8f, 0f, 4f, 0f, 10), 18f), icon, contentDescription
                )
                composer.p(true)
                composer.p(false)
            } else {
                composer.Y(-1999509417)
                val infoModifier = A0_2.a(modifier, 1f)
                val infoMeasurePolicy = B_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                val infoKeyHash = composer.T.hashCode()
                val infoLocalMap = composer.l()
                val infoMaterialized = androidx.compose.ui.a_2.c(composer, infoModifier)
                composer.c0()
                if (composer.S) {
                    composer.k(nodeFactory)
                } else {
                    composer.m0()
                }
                z_2.B(composer, infoMeasurePolicy, setMeasurePolicy)
                z_2.B(composer, infoLocalMap, setCompositionLocals)
                if (composer.S || composer.L() != infoKeyHash) {
                    HashCombiner.updateCompositeKeyHash(infoKeyHash, composer, infoKeyHash, setCompositeKeyHash)
                }
                z_2.B(composer, infoMaterialized, setModifier)

                val durationWeight = v_2.e
                val durationSize = com.google.firebase.b_2.x(22)
                val colorScheme = s0_2.a
                // (dirty shr 6) and 14 moves remainingDuration's mark into the text call's first
                // slot, turning 256 into 4 and 128 into 2. 221184 is OR-ed in as in the other text
                // calls.
                com.google.android.material.sidesheet.a_2.i(
                    remainingDuration, null, 0, 0, durationWeight, durationSize, null,
                    (composer.j(colorScheme) as q0_2).D, 0, 0L,
                    null, composer, ((dirty shr 6) and 14) or 221184, 0, 1870
                )
                val timeModifier = g.v(modifier, 0f, 4f, 1)
                // Shifting left by 3 moves arrivalTime's mark from 2/4 to 16/32 (mask 112) and
                // distance's mark from 16/32 to 128/256 (mask 896). This matches their second and
                // third positions in arrivalTimeAndDistance, and 196614 is OR-ed in unchanged.
                val shifted = dirty shl 3
                LabelTextComponents.arrivalTimeAndDistance(
                    timeModifier, arrivalTime, distance, null, 0L, true, composer,
                    (shifted and 112) or 196614 or (shifted and 896), 24
                )
                g.e(composer, F0_2.c(modifier, 2f))
                // nextStop is not displayed as passed. It goes in an array together with
                // 2132083497, and what is displayed is the text this call returns.
                val nextStopText =
                    com.google.android.material.sidesheet.a_2.T(2132083497, arrayOf<Any>(nextStop), composer)
                val nextStopColor = (composer.j(colorScheme) as q0_2).s
                val nextStopSize = com.google.firebase.b_2.x(18)
                com.google.android.material.sidesheet.a_2.i(
                    nextStopText, null, 0, 0, v_2.b, nextStopSize, null, nextStopColor, 0, 0L,
                    null, composer, 221184, 0, 1870
                )
                composer.p(true)
                composer.p(false)
            }

            // (dirty shr 12) and 14 turns onExitButtonClick's 16384/8192 mark into 4/2 for the
            // button's first slot. The button's shape is the d field of the R2_2 read under
            // T2_2.a.
            val buttonShape = (composer.j(T2_2.a) as R2_2).d
            ActionButtons.button(
                onExitButtonClick, g.x(F0_2.c(modifier, 56f), padding, 0f, 0f, 0f, 14), null, false, null,
                buttonShape, 0f, arrivalBarLambda, null,
                composer, ((dirty shr 12) and 14) or 12582960, 348
            )
            composer.p(true)

            // This text is emitted after the exit button and the p(true) that follows it.
            // onViewStopsClicked is handed to the modifier built by
            // androidx.compose.foundation.v_2.d, not to the text call itself.
            val viewStopsText = com.google.android.material.sidesheet.a_2.U(composer, 2132083906)
            val viewStopsColor = (composer.j(s0_2.a) as q0_2).v
            val viewStopsSize = com.google.firebase.b_2.x(18)
            val viewStopsWeight = v_2.d
            com.google.android.material.sidesheet.a_2.i(
                viewStopsText,
                androidx.compose.foundation.v_2.d(
                    g.x(F0_2.b(modifier, 1f), 0f, 8f, 0f, 0f, 13), false, null,
                    onViewStopsClicked, 15
                ),
                0, 0, viewStopsWeight, viewStopsSize, null, viewStopsColor, 0, 0L, null, composer, 221184, 0, 1868
            )
            composer.p(true)
        } else {
            composer.R()
        }

        // As in showNavigationSheet, a non-null scope from composer.r() gets in d a
        // NavigationInfoRestart holding all seven arguments and the original changed, not dirty.
        val scopeUpdateScope =
            composer.r()
        scopeUpdateScope?.d =
            NavigationInfoRestart(
                arrivalTime,
                distance,
                remainingDuration,
                nextStop,
                onExitButtonClick,
                onViewStopsClicked,
                showIcon,
                changed
            )
    }
}
