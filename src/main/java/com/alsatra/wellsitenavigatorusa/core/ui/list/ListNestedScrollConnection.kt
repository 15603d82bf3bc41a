package com.alsatra.wellsitenavigatorusa.core.ui.list

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

/**
 * Keeps a list's leftover scroll and fling from its parent (the sheet) once the list itself has
 * moved vertically; while the list has not moved, the parent gets them.
 */
class ListNestedScrollConnection : NestedScrollConnection {
    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset =
        if (consumed.y == 0f) Offset.Zero else available

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity =
        if (consumed.y == 0f) Velocity.Zero else available
}
