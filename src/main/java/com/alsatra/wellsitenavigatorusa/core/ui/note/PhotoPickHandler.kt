/*
 * Used as a (Uri) -> Unit so a picker result can be handed straight in. Each call starts its own
 * coroutine that passes context, the Uri and onUriSelected to
 * createOrEditNoteBottomSheetPhotoPick, and invoke returns without waiting for it.
 */
package com.alsatra.wellsitenavigatorusa.core.ui.note

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Handles a selected [Uri] by launching a coroutine in [scope].
 */
class PhotoPickHandler(
    val scope: CoroutineScope,
    val context: Context,
    val onUriSelected: (Uri) -> Unit
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        scope.launch {
            createOrEditNoteBottomSheetPhotoPick(context = context, uri = uri, onUriSelected = onUriSelected)
        }
    }
}
