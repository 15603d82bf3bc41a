package com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.composables.dialogs

import androidx.compose.foundation.h_2
import androidx.compose.foundation.layout.B_2
import androidx.compose.foundation.layout.F0_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.r_2
import androidx.compose.material3.q0_2
import androidx.compose.material3.s0_2
import androidx.compose.material3.s2_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.p1_2
import androidx.compose.runtime.s_2
import androidx.compose.runtime.z_2
import androidx.compose.ui.graphics.J_2
import androidx.compose.ui.graphics.w_2
import androidx.compose.ui.m_2
import androidx.compose.ui.node.g
import androidx.compose.ui.p_2
import androidx.compose.ui.text.font.v_2
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.audio.recorder.RecorderLambda
import com.alsatra.wellsitenavigatorusa.core.ui.bottomsheet.DownloadStatusText
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus
import com.alsatra.wellsitenavigatorusa.maps.routeoverview.ui.ProgressLambda
import composehelpers.HashCombiner
import painters.PainterLoader
import preconditions.Preconditions
import shapes.RoundedShapes
import theme.AppColors

// Height of the download progress bar
@JvmField
val dialogSpacing: Float = 8f

/**
 * Map download progress card: title with close button, description, progress bar and status text.
 */
fun MapDownloadDialog(
    progress: Float,
    modifier: p_2,
    onClose: () -> Unit,
    status: RouteTilesCombinedDownloadStatus?,
    composer: n_2,
    changed: Int
) {
    val composerImpl = composer as s_2
    composerImpl.a0(1780201939)
    // Each parameter gets two flag bits: the higher bit when its value differs from the last
    // composition. The status is compared by ordinal, with -1 for null.
    val dirty = changed or (if (composerImpl.c(progress)) 4 else 2) or (if (composerImpl.h(onClose)) 256 else 128) or
        (if (composerImpl.d(status?.ordinal ?: -1)) 2048 else 1024)
    // 0x493 masks the change bits of the arguments; 1170 means all are unchanged, so the body may
    // be skipped unless forced.
    if (composerImpl.O(dirty and 1, (dirty and 0x493) != 1170)) {
        val fillWidth = F0_2.b(modifier, 1.0f)
        val gradientStart = AppColors.gradientStart
        val gradientEnd = AppColors.gradientEnd
        val gradientColors = listOf(w_2(gradientStart), w_2(gradientEnd))
        // Packed offsets: top (0, 0) to bottom (0, infinity)
        val startOffset = (0.0f.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xffffffffL)
        // Both offsets keep x at 0, so the gradient runs vertically, top to bottom.
        val endOffset = (0.0f.toRawBits().toLong() shl 32) or
            (Float.POSITIVE_INFINITY.toRawBits().toLong() and 0xffffffffL)
        // Background fills the full width with a 16-radius rounded gradient.
        val background = h_2.e(fillWidth, J_2(gradientColors, startOffset, endOffset), RoundedShapes.rounded(16f))
        val boxPolicy = r_2.d(androidx.compose.ui.d_2.a, false)
        val boxKeyHash = composerImpl.T.hashCode()
        val boxLocals = composerImpl.l()
        val boxModifier = androidx.compose.ui.a_2.c(composerImpl, background)
        val constructor = g.b
        // The box, column and row nodes each follow the same create-or-reuse sequence; each is
        // closed by its own p(true) later.
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.m0()
        }
        val setMeasurePolicy = g.f
        z_2.B(composerImpl, boxPolicy, setMeasurePolicy)
        val setLocals = g.e
        z_2.B(composerImpl, boxLocals, setLocals)
        val setKeyHash = g.g
        if (composerImpl.S || composerImpl.L() != boxKeyHash) {
            HashCombiner.update(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        val setModifier = g.d
        z_2.B(composerImpl, boxModifier, setModifier)
        val companion = m_2.a
        val padding = 12f
        // Bottom padding 12 plus horizontal padding 12 on both sides; the top is left at 0.
        val columnModifier = androidx.compose.foundation.layout.g.v(
            androidx.compose.foundation.layout.g.x(companion, 0.0f, 0.0f, 0.0f, padding, 7),
            padding,
            0.0f,
            2
        )
        val verticalArrangement = androidx.compose.foundation.layout.m_2.c
        val startAlignment = androidx.compose.ui.d_2.m
        val columnPolicy = B_2.a(verticalArrangement, startAlignment, composerImpl, 0)
        val columnKeyHash = composerImpl.T.hashCode()
        val columnLocals = composerImpl.l()
        val columnMaterialized = androidx.compose.ui.a_2.c(composerImpl, columnModifier)
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.m0()
        }
        z_2.B(composerImpl, columnPolicy, setMeasurePolicy)
        z_2.B(composerImpl, columnLocals, setLocals)
        if (composerImpl.S || composerImpl.L() != columnKeyHash) {
            HashCombiner.update(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        z_2.B(composerImpl, columnMaterialized, setModifier)
        val centerVertically = androidx.compose.ui.d_2.k
        val spaceBetween = androidx.compose.foundation.layout.m_2.g
        val rowModifier = F0_2.b(companion, 1.0f)
        val rowPolicy = androidx.compose.foundation.layout.x0_2.a(spaceBetween, centerVertically, composerImpl, 54)
        val rowKeyHash = composerImpl.T.hashCode()
        val rowLocals = composerImpl.l()
        val rowMaterialized = androidx.compose.ui.a_2.c(composerImpl, rowModifier)
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.k(constructor)
        } else {
            composerImpl.m0()
        }
        z_2.B(composerImpl, rowPolicy, setMeasurePolicy)
        z_2.B(composerImpl, rowLocals, setLocals)
        if (composerImpl.S || composerImpl.L() != rowKeyHash) {
            HashCombiner.update(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        z_2.B(composerImpl, rowMaterialized, setModifier)
        if (!(1.0f > 0.0)) {
            Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
        }
        val element = LayoutWeightElement(1.0f, true)
        // The same string resource as the not downloaded label on the overview row.
        val title = com.google.android.material.sidesheet.a_2.U(composerImpl, 2132082988)
        val colorSchemeLocal = s0_2.a
        val titleColor = (composerImpl.j(colorSchemeLocal) as q0_2).b
        com.google.android.material.sidesheet.a_2.i(
            title, element, 0, 0, v_2.i, com.google.firebase.b_2.x(16), null,
            titleColor, 0, 0L, null, composerImpl, 221184, 0, 1868
        )
        // Shifts the onClose change bits into the slot the close button expects, so it recomposes
        // only when onClose changes.
        com.google.android.material.sidesheet.a_2.c(
            null, PainterLoader.load(composerImpl, 2131230986), false, (composerImpl.j(colorSchemeLocal) as q0_2).b,
            null, onClose, composerImpl, ((dirty shl 9) and 0x70000) or 0x180, 17
        )
        // Closes the title row before the description, so the remaining items stack in the column.
        composerImpl.p(true)
        val description = com.google.android.material.sidesheet.a_2.U(composerImpl, 2132083941)
        val descriptionColor = (composerImpl.j(colorSchemeLocal) as q0_2).b
        com.google.android.material.sidesheet.a_2.i(
            description, null, 0, 0, null, com.google.firebase.b_2.x(15), null, descriptionColor,
            0, 0L, null, composerImpl, 196608, 0, 1886
        )
        androidx.compose.foundation.layout.g.e(composerImpl, F0_2.c(companion, 8f))
        val progressDirty = dirty and 0xe
        // Flag value 4 means progress changed, so the remembered progress lambda is rebuilt with
        // the new value.
        val progressChanged = if (progressDirty == 4) 1 else 0
        var progressProvider = composerImpl.L()
        val empty = androidx.compose.runtime.m_2.a
        if (progressChanged != 0 || progressProvider === empty) {
            progressProvider = ProgressLambda(1, progress)
            composerImpl.j0(progressProvider)
        }
        @Suppress("UNCHECKED_CAST")
        val progressFunction = progressProvider as () -> Float
        val progressModifier = androidx.compose.ui.draw.g.b(
            F0_2.c(F0_2.b(companion, 1.0f), dialogSpacing),
            RoundedShapes.rounded(4f)
        )
        val progressColor = AppColors.progressColor
        val trackColor = AppColors.progressTrackColor
        val gapSize = 0f
        // The stop indicator lambda never depends on input, so it is created once and kept.
        var stopIndicator = composerImpl.L()
        if (stopIndicator === empty) {
            stopIndicator = RecorderLambda(11)
            composerImpl.j0(stopIndicator)
        }
        @Suppress("UNCHECKED_CAST")
        s2_2.c(
            progressFunction, progressModifier, progressColor, trackColor, 2, gapSize,
            stopIndicator as (Any?) -> Unit, composerImpl, 1769472
        )
        // Status text is recomputed when either status or progress changed, since it depends on
        // both.
        val statusChanged = (if ((dirty and 0x1c00) == 2048) 1 else 0) or (if (progressDirty == 4) 1 else 0)
        var statusState = composerImpl.L()
        if (statusChanged != 0 || statusState === empty) {
            statusState = z_2.j(DownloadStatusText(status, progress))
            composerImpl.j0(statusState)
        }
        // The status text is read through the remembered state, so it stays current even when this
        // function skips.
        val value = (statusState as p1_2).value as TextResource
        val statusColor = (composerImpl.j(colorSchemeLocal) as q0_2).b
        com.google.android.material.sidesheet.a_2.h(
            value, HorizontalAlignElement(startAlignment), 0, 0, null,
            com.google.firebase.b_2.x(15), null, statusColor, 0, 0L, null, composerImpl, 196608, 1884
        )
        // Closes the column and then the box, in reverse order of opening.
        composerImpl.p(true)
        composerImpl.p(true)
    } else {
        composerImpl.R()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        // Registers a restart lambda with the original changed flags so this scope can recompose
        // on its own.
        scope.d = MapDownloadDialogRecompose(progress, modifier, onClose, status, changed)
    }
}
