/*
 * Wraps the route options sheet as a function object of type (ColumnScope, Composer, Int) -> Unit,
 * capturing eleven sheet settings and callbacks when it is constructed. Invoking it forwards them
 * unchanged, in constructor order, to RouteOptionsSheet together with the composer.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.route

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import com.alsatra.wellsitenavigatorusa.domain_model.tile.RouteTilesCombinedDownloadStatus

// Body of the route options bottom sheet; skipped when the composer reports no changes.
class RouteSheetContent(
    val onDismiss: () -> Unit,
    val showPrimaryAction: Boolean,
    val onPrimaryAction: () -> Unit,
    val onSecondaryAction: () -> Unit,
    val showSecondaryAction: Boolean,
    val onTertiaryAction: () -> Unit,
    val showTertiaryAction: Boolean,
    val onQuaternaryAction: () -> Unit,
    val showDownloadStatus: Boolean,
    val downloadStatus: RouteTilesCombinedDownloadStatus,
    val onDownloadAction: () -> Unit,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(
        sheetScope: ColumnScope,
        composer: Composer,
        changed: Int,
    ) {
        // The first argument is false only when the masked bits equal exactly 16: changed 16 gives
        // false, while 17 and 0 give true. The second argument passes the low bit.
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            RouteOptionsSheet(
                onDismiss,
                showPrimaryAction,
                onPrimaryAction,
                onSecondaryAction,
                showSecondaryAction,
                onTertiaryAction,
                showTertiaryAction,
                onQuaternaryAction,
                showDownloadStatus,
                downloadStatus,
                onDownloadAction,
                composer,
                0
            )
        } else {
            // Skipping jumps to the end of the group, leaving the sheet as it was last composed.
            composer.skipToGroupEnd()
        }
    }
}
