/*
 * Shows a small dialog offering three actions on a recorded route session: delete it, save it, or
 * resume recording. The dialog's Compose content is hosted in a view from an inflated binding, and
 * each button calls an internal handler on the fragment. Delete first shows a confirmation dialog,
 * toggled by a Compose state flag. Confirming runs the delete use case in the fragment's lifecycle
 * scope and then pops the back stack. Save and resume hand off to the maps host with a different
 * launch target and then pop this dialog off the back stack as well.
 */
package com.alsatra.wellsitenavigatorusa.common.archbridge

import android.content.Context
import android.os.Bundle
import com.alsatra.wellsitenavigatorusa.common.activities.RepositoryEntryPoint
import com.alsatra.wellsitenavigatorusa.common.application.ApplicationComponentImpl
import com.alsatra.wellsitenavigatorusa.core.repository.route_recording.RecordingSessionRepositoryImpl
import dagger.hilt.android.EntryPointAccessors as EntryPointAccessor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.designsystem.component.dialog.ConfirmationDialog
import com.alsatra.wellsitenavigatorusa.core.designsystem.theme.AlsaTraWellSiteNavigatorUSATheme
import com.alsatra.wellsitenavigatorusa.core.domain.route_recording.session.DeleteRecordingSessionUseCase
import com.alsatra.wellsitenavigatorusa.maps.host.MapsHostLauncher
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ComposeContainerBinding
import app.recording.prefill.RecordedRouteSaved
import app.recording.prefill.Recording
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class ResumeRecordingDialogFragment : DialogFragment() {

    @Inject
    lateinit var deleteRecordingSessionUseCase: DeleteRecordingSessionUseCase

    /**
     * Read during composition, so setting it to true recomposes the surface and adds the
     * confirmation dialog, and setting it to false removes it again.
     */
    private val deleteDialogVisible = mutableStateOf(false)
    /**
     * Set only between onCreateView and onDestroyView, so the non-null assertions in those view
     * callbacks depend on the fragment calling them in that order.
     */
    private var binding: ComposeContainerBinding? = null

    /** Hilt's part for this entry point: the use case comes from the application's component. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws a ClassCastException if the entry point object is not an
        // ApplicationComponentImpl.
        val component = EntryPointAccessor.fromApplication(context.applicationContext, RepositoryEntryPoint::class.java) as ApplicationComponentImpl
        // Hilt performs field injection during super.onAttach, so this assignment replaces the
        // injected use case with one built from the component's repository provider and
        // dispatcher.
        deleteRecordingSessionUseCase = DeleteRecordingSessionUseCase(
            component.recordingSessionRepositoryProvider.get() as RecordingSessionRepositoryImpl,
            ApplicationComponentImpl.dispatcherProvider(),
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Creates a new binding for each view creation; the previous one was cleared in
        // onDestroyView.
        binding = ComposeContainerBinding.inflateCompose(inflater, container)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Content is set once per created view; all later UI changes come from recomposition
        // driven by deleteDialogVisible.
        binding!!.composeView.setContent {
            AlsaTraWellSiteNavigatorUSATheme {
                Surface(
                    shape = RoundedCornerShape(16.dp),
                    modifier = Modifier
                        .wrapContentHeight()
                        .padding(16.dp),
                    tonalElevation = 2.dp
                ) {
                    Column(
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(16.dp)
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Spacer(modifier = Modifier.height(4.dp))

                        // Places the delete and save actions side by side above the full-width
                        // resume button.
                        Row(horizontalArrangement = Arrangement.SpaceBetween) {
                            TextButton(
                                onClick = ::onDeleteRecordedRoute,
                            ) {
                                Text(
                                    text = stringResource(R.string.dialog_delete_recorded_route_title),
                                )
                            }

                            // The fixed width is applied first, so the later fillMaxWidth can only
                            // fill that 4 dp and the gap stays 4 dp.
                            Spacer(
                                modifier = Modifier
                                    .width(4.dp)
                                    .fillMaxWidth()
                            )

                            Button(
                                onClick = ::onSaveRecordedRoute,
                            ) {
                                Text(
                                    text = stringResource(R.string.button_save_title),
                                )
                            }
                        }

                        // Fills the column's width, unlike the two buttons above, which keep their
                        // content width.
                        Button(
                            onClick = ::onResumeRecording,
                            shape = RoundedCornerShape(16.dp),
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            Text(
                                text = stringResource(R.string.dialog_resume_recorded_route_title),
                                textAlign = TextAlign.Center,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                    }

                    // The confirmation is composed inside the surface only while the flag is true,
                    // so hiding it needs no further cleanup.
                    if (deleteDialogVisible.value) {
                        DeleteRecordedRouteDialog()
                    }
                }
            }
        }
    }

    // Asks for confirmation before the recorded route is deleted.
    @Composable
    fun DeleteRecordedRouteDialog() {
        // Both the outside-tap dismiss request and the cancel button go to the same handler, which
        // only hides the dialog and leaves the session untouched.
        ConfirmationDialog(
            title = stringResource(R.string.delete_route_dialog_title),
            message = stringResource(R.string.delete_route_dialog_message),
            dismissButtonText = stringResource(R.string.delete_route_dialog_cancel),
            confirmButtonText = stringResource(R.string.button_delete_title),
            onDismissRequest = ::performDeleteDismissAction,
            onDismiss = ::performDeleteDismissAction,
            onConfirm = ::performDeleteConfirmAction,
        )
    }

    ///////////////////////////////////////////////////////////////////////////
    // Methods
    ///////////////////////////////////////////////////////////////////////////

    internal fun performDeleteDismissAction() {
        deleteDialogVisible.value = false
    }

    internal fun performDeleteConfirmAction() {
        // Hides the confirmation before the coroutine starts, so it closes even if the deletion
        // later fails.
        deleteDialogVisible.value = false

        lifecycleScope.launch {
            try {
                // If this throws, the stack trace is printed and the back stack is not popped, so
                // the user stays on this dialog.
                deleteRecordingSessionUseCase()
                // Runs only after the deletion has returned, so the dialog closes only after the
                // session is gone.
                findNavController().popBackStack()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    internal fun onSaveRecordedRoute() {
        lifecycleScope.launch {
            try {
                // Starts the maps host with the saved-route target; if this throws, the catch
                // below skips the pop and the dialog stays open.
                MapsHostLauncher.launch(
                    context = requireContext(),
                    launchFor = RecordedRouteSaved,
                )
                findNavController().popBackStack()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    internal fun onResumeRecording() {
        // Runs directly on the click, outside any coroutine or try block, so an exception from the
        // launch propagates to the caller.
        MapsHostLauncher.launch(
            context = requireContext(),
            launchFor = Recording(sessionPrefillDetails = null),
        )
        findNavController().popBackStack()
    }

    internal fun onDeleteRecordedRoute() {
        // Only opens the confirmation dialog; deletion happens in performDeleteConfirmAction.
        deleteDialogVisible.value = true
    }
}
