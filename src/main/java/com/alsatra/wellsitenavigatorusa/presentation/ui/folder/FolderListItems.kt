/*
 * Item content for an indexed lazy list of route folders. For each index it reads a RouteFolder
 * from pagingItems, marks it selected when its id equals selectedFolderId, and passes a
 * FolderClickAction built from onFolderClick and that folder to FolderItem. The click action is
 * stored and reused until onFolderClick or the folder no longer match.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.folder

import androidx.compose.foundation.lazy.d_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.m_2
import androidx.paging.compose.b_2
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder

class FolderListItems(
    val pagingItems: b_2<RouteFolder>,
    val selectedFolderId: Long?,
    val onFolderClick: (RouteFolder) -> Unit
) : (d_2, Int, Composer?, Int) -> Unit {

    override fun invoke(itemsIndexed: d_2, index: Int, composer: Composer?, changed: Int) {
        var dirty = changed
        if ((dirty and 0x30) == 0) {
            // When neither bit 0x10 nor 0x20 of changed is set, the index slot is filled in: 32 if
            // the check on index returns true, 16 otherwise; with changed = 0 dirty becomes 16 or
            // 32.
            dirty = dirty or if ((composer as ComposerImpl).d(index)) 32 else 16
        }
        val composerImpl = composer as ComposerImpl
        // The second argument is false only when dirty and 0x91 is exactly 144, meaning bits 0x80
        // and 0x10 are set and bit 0x01 is clear; dirty = 0x90 gives false, dirty = 0x10 gives
        // true.
        if (composerImpl.O(dirty and 1, (dirty and 0x91) != 144)) {
            val folder = pagingItems.b(index)

            if (folder != null) {
                composerImpl.Y(1763659237)
                // A null selectedFolderId never selects anything; with selectedFolderId = 5, only
                // the folder whose id is 5 is selected.
                val isSelected = selectedFolderId != null && selectedFolderId == folder.id

                // Remembered click action, recreated when the callback or the folder changes
                val invalid = composerImpl.f(onFolderClick) or composerImpl.h(folder)
                var onClick = composerImpl.L()
                if (invalid || onClick === m_2.a) {
                    onClick = FolderClickAction(onFolderClick, folder)
                    composerImpl.j0(onClick)
                }

                @Suppress("UNCHECKED_CAST")
                FolderItem(folder, isSelected, onClick as () -> Unit, composerImpl, 0)
            } else {
                // A null page item at this index emits no FolderItem, but both branches still
                // reach the same p(false) call below.
                composerImpl.Y(1756038817)
            }
            composerImpl.p(false)
        } else {
            composerImpl.R()
        }
    }
}
