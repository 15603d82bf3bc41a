/*
 * Tracks the bottom sheet's top offset in dp and exposes the window height minus that offset as
 * Compose state, so callers can size content to the visible sheet.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.bottomsheet

import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Returns a [State] of [Dp] derived from the window height and the
 * offset in dp of the bottom sheet, which is tracked while the sheet moves.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun BottomSheetScaffoldState.rememberBottomSheetOffset(): State<Dp> {
    // Starts at 0.dp, so until an offset is read the result equals the full window height.
    val sheetOffsetDp = remember { mutableStateOf(0.dp) }
    val density = LocalDensity.current

    // Restarts collection whenever the sheet settles on a new value.
    LaunchedEffect(bottomSheetState.currentValue) {
        snapshotFlow {
            // requireOffset throws before the sheet is laid out; runCatching turns that into null,
            // which is skipped so the last offset stays.
            runCatching { bottomSheetState.requireOffset() }.getOrNull()
        }.collect { newValue ->
            if (newValue != null) {
                sheetOffsetDp.value = with(density) { newValue.toDp() }
            }
        }
    }
    val screenHeightDp = with(LocalDensity.current) {
        LocalWindowInfo.current.containerSize.height.toDp()
    }
    return remember {
        derivedStateOf {
            // Example: an 800.dp window with the sheet top at 600.dp gives 200.dp.
            screenHeightDp - sheetOffsetDp.value
        }
    }
}
