package com.alsatra.wellsitenavigatorusa.wellsitemaps.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.wellsitemaps.models.map.MapsStyleConfig
import texts.SheetTitleText

/**
 * Top-level bottom sheet for selecting map style type.
 * Displays the [MapsStyleConfig.StyleType] options.
 *
 * @param modifier Modifier for the sheet container.
 * @param selectedStyleType The currently active map style.
 * @param sheetState Controls the expanded/collapsed state of the bottom sheet.
 * @param onDismiss Callback triggered when the sheet is dismissed.
 * @param onStyleSelected Callback triggered when a map style is selected.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MapStyleSheet(
    modifier: Modifier = Modifier,
    selectedStyleType: MapsStyleConfig.StyleType,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onStyleSelected: (MapsStyleConfig.StyleType) -> Unit
) {
    // The sheet is modal, so swiping down, tapping the scrim or pressing back all go through
    // onDismiss; the caller must stop showing this composable there, as the sheet does not remove
    // itself.
    ModalBottomSheet(
        modifier = modifier,
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = MaterialTheme.colorScheme.surface
    ) {
        // Selecting a style only reports it through onStyleSelected; the sheet stays open until
        // the caller dismisses it.
        StyleOptionList(selectedStyleType = selectedStyleType, onStyleSelected = onStyleSelected)
    }
}

/**
 * Title row followed by one option per style type; being a ColumnScope extension, both rows stack
 * inside the sheet's column.
 */
@Composable
fun ColumnScope.StyleOptionList(
    selectedStyleType: MapsStyleConfig.StyleType,
    onStyleSelected: (MapsStyleConfig.StyleType) -> Unit
) {
    Row(
        modifier = Modifier
            .padding(horizontal = 12.dp)
    ) {
        SheetTitleText(stringResource(R.string.str_select_map_style))
    }

    Row(Modifier.padding(horizontal = 6.dp, vertical = 4.dp)) {
        // Options follow enum declaration order, so reordering or adding StyleType entries changes
        // this row with no edit here.
        MapsStyleConfig.StyleType.entries.forEach { type ->
            val selected = remember(type, selectedStyleType) { selectedStyleType == type }
            StyleOption(
                type = type,
                selected = selected,
                onStyleSelected = onStyleSelected
            )
        }
    }
}
