package com.alsatra.wellsitenavigatorusa.common.archbridge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.DialogFragment
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog.AlertDialogContent
import app.darkmode.DarkModeTheme

/**
 * The deep-link error dialog of the main graph: shows the title and message of its arguments
 * ("title", "message", as DeepLinkErrorDialogAction puts them); both buttons navigate up through
 * DismissDialogAction. The content is DeepLinkErrorComposable's, as a source composable.
 */
class DeepLinkErrorDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val title = requireArguments().getString("title").orEmpty()
        val message = requireArguments().getString("message").orEmpty()
        return ComposeView(requireContext()).apply {
            setContent {
                // Kind 0 of DeepLinkErrorComposable: the light theme around the dialog itself.
                DarkModeTheme.MainTheme(false) {
                    DeepLinkErrorContent(title, message, this@DeepLinkErrorDialogFragment)
                }
            }
        }
    }
}

/** Kind 1 of DeepLinkErrorComposable: only the confirm button shows; dismissing does nothing. */
@Composable
fun DeepLinkErrorContent(title: String, message: String, fragment: DeepLinkErrorDialogFragment) {
    val dismissAction = DismissDialogAction(fragment, 0)
    val closeAction = DismissDialogAction(fragment, 1)
    AlertDialogContent(
        title = title,
        text = message,
        confirmButtonText = stringResource(R.string.yes_exit),
        dismissButtonText = stringResource(R.string.cancel),
        onDismissRequest = {},
        onConfirmClick = { dismissAction.invoke() },
        onDismissClick = { closeAction.invoke() },
        dialogConfirmEnabled = true,
        dialogDismissEnabled = false,
    )
}
