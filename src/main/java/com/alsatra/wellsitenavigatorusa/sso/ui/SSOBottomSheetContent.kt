/*
 * Renders the SSO bottom sheet and connects it to SSOViewModel. SSOBottomSheetUI collects the view
 * model's state and effects, sends typed text as EmailTextChanged and the continue tap as
 * AddViewAnnotationAction, and hands LaunchSSOBrowser effects to the launcher from
 * rememberCustomTabsLauncher. SSOBottomSheetContent is a stateless layout driven only by its
 * parameters. While loading, the e-mail field is disabled and the button label changes, and a
 * non-null error slides in below the field.
 */
package com.alsatra.wellsitenavigatorusa.sso.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource as stringResourceV2
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui2.button
import app.ui3.FieldComposables
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.core.common.text.TextResource
import com.alsatra.wellsitenavigatorusa.core.ui.text.asString
import com.alsatra.wellsitenavigatorusa.sso.ui.web.rememberCustomTabsLauncher
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * Defaults to a Hilt-provided SSOViewModel; onDismiss goes straight to the close button without
 * passing through the view model.
 */
@Composable
fun SSOBottomSheetUI(
    viewModel: SSOViewModel = hiltViewModel(),
    onDismiss: () -> Unit
) {
    // Reading .value recomposes this function on each new SSOState, and collection pauses while
    // the lifecycle is below STARTED.
    val state = viewModel.stateFlow.collectAsStateWithLifecycle().value
    val launcher = rememberCustomTabsLauncher()
    // Keyed to Unit, so one collector starts when the sheet enters composition and is cancelled
    // when it leaves; any effect other than LaunchSSOBrowser is dropped.
    LaunchedEffect(Unit) {
        viewModel.effectFlow.onEach {
            if (it is LaunchSSOBrowser) {
                launcher.launch(it)
            }
        }.collect()
    }
    SSOBottomSheetContent(
        isLoading = state.isLoading,
        emailText = state.emailText,
        error =state.error,
        onDismiss = onDismiss,
        onEmailChanged = {
            viewModel.onEvent(EmailTextChanged(it))
        },
        onContinue = {
            viewModel.onEvent(AddViewAnnotationAction)
        },
    )
}

/**
 * Holds no state itself: the field only shows a new value once the caller passes a new emailText,
 * so edits that the caller does not feed back through onEmailChanged are not displayed.
 */
@Composable
fun SSOBottomSheetContent(
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    emailText: String,
    error: TextResource?,
    onDismiss: () -> Unit,
    onEmailChanged: (String) -> Unit = {},
    onContinue: () -> Unit,
) {
    Column(
        modifier = modifier
            .fillMaxWidth(1.0f)
            .padding(horizontal = 16.dp)
            .imePadding(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(1.0f),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            SubTitle(
                text = stringResourceV2(R.string.sauth_sso_title),
                fontWeight = FontWeight.SemiBold,
                fontSize = 18.sp,
                color = MaterialTheme.colorScheme.onSurface
            )
            SheetCloseButton(onCloseAction = onDismiss)
        }

        Spacer(modifier = modifier.height(20.dp))

        SubTitle(
            text = stringResourceV2(R.string.sauth_sso_subtitle),
            fontSize = 16.sp,
            color = MaterialTheme.colorScheme.onSurface
        )

        Spacer(modifier = modifier.height(12.dp))

        SubTitle(
            text = stringResourceV2(R.string.sauth_sso_work_email),
            fontSize = 16.sp,
        )

        Spacer(modifier = modifier.height(8.dp))

        val keyboardController = LocalSoftwareKeyboardController.current

        // Done only hides the keyboard and does not call onContinue; the field is read-only while
        // isLoading is true.
        FieldComposables.valueTextField(
            modifier = Modifier.fillMaxWidth(1.0f),
            value = emailText,
            onValueChange = onEmailChanged,
            trailingIcon = {},
            enabled = !isLoading,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
        )

        // While the exit animation runs error is already null, so orEmpty keeps the message a
        // non-null string instead of failing.
        AnimatedVisibility(
            visible = error != null,
        ) {
            InputFieldError(
                errorMessage = error?.let {
                    it.asString()
                }.orEmpty()
            )
        }

        Spacer(modifier = modifier.height(16.dp))

        // In this call isLoading only changes the label, from the continue text to the loading
        // text; the tap is still forwarded to onContinue.
        button(
            onAction = onContinue,
            modifier = Modifier.fillMaxWidth(1.0f),
            text = { isEnabled ->
                ButtonDynamicLoadingText(
                    isLoading = isLoading,
                    text = stringResourceV2(R.string.sauth_sso_continue_button),
                    loadingText = stringResourceV2(R.string.sauth_sso_continue_button_loading)
                )
            },
        )

        Spacer(modifier = modifier.height(16.dp))
    }
}
