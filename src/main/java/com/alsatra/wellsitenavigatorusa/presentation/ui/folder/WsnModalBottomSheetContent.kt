/*
 * Content of a bottom sheet showing folders. Each call first runs KeyboardFocusHandler, then
 * passes the scope, every constructor value and the current value of scrollState to
 * BottomSheetContent. Reading scrollState.value here means BottomSheetContent receives the Boolean
 * itself, not the state holder. The scope bits of changed are filled in before the call, so the
 * callee gets a complete set of scope flags.
 */
package com.alsatra.wellsitenavigatorusa.presentation.ui.folder

import androidx.compose.foundation.layout.D
import androidx.compose.foundation.lazy.B_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.p1_2
import com.alsatra.wellsitenavigatorusa.core.ui.keyboard.KeyboardFocusHandler
import com.alsatra.wellsitenavigatorusa.domain_model.routelist.folder.RouteFolder
import kotlinx.coroutines.flow.N0_2

class WsnModalBottomSheetContent(
    val onDismiss: () -> Unit,
    val title: String,
    val onFolderClick: (RouteFolder) -> Unit,
    val onAddClick: () -> Unit,
    val itemsFlow: N0_2<*>,
    val folderId : Long?,
    val onItemLongClick: (RouteFolder) -> Unit,
    val onSearch: () -> Unit,
    val onError: (Throwable) -> Unit,
    val listState: B_2,
    val scrollState: p1_2<Boolean>
) : (D, Composer?, Int) -> Unit {
    override fun invoke(scope: D, composer: Composer?, changed: Int) {
        var dirty = changed
        // With bits 0x2 and 0x4 both clear, the scope slot becomes 4 if the check on scope returns
        // true, 2 otherwise.
        if ((dirty and 6) == 0) {
            dirty = dirty or if ((composer as ComposerImpl).f(scope)) 4 else 2
        }
        val composerImpl = composer as ComposerImpl
        // The condition is false only when dirty and 0x13 equals 18, that is bits 0x10 and 0x02
        // set and bit 0x01 clear.
        if (composerImpl.O(dirty and 1, (dirty and 0x13) != 18)) {
            KeyboardFocusHandler(composerImpl, 0)

            // dirty and 0xe passes on only the scope bits; dirty = 0x16 yields 0x6.
            BottomSheetContent(
                scope,
                onDismiss,
                title,
                onFolderClick,
                onAddClick,
                itemsFlow,
                folderId,
                onItemLongClick,
                onSearch,
                onError,
                listState,
                scrollState.value,
                composerImpl,
                dirty and 0xe,
                0
            )
        } else {
            composerImpl.R()
        }
    }
}
