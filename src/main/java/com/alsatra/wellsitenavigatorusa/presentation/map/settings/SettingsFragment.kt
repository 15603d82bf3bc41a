package com.alsatra.wellsitenavigatorusa.presentation.map.settings

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import com.alsatra.wellsitenavigatorusa.BuildConfig
import com.alsatra.wellsitenavigatorusa.common.extensions.launchWithCallbacks
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.presentation.chat.ChangeObserver
import app.databinding.ComposeHostBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hosts the settings Compose screen and wires its callbacks to navigation, dialogs and view model
 * actions.
 */
class SettingsFragment : SettingsFragmentBase() {
    /**
     * lateinit, so reading binding before onCreateView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ComposeHostBinding
    private val viewModelDelegate = viewModels<SettingsViewModel>()
    internal val viewModel: SettingsViewModel
        get() = viewModelDelegate.value
    var dialog: Dialog? = null
    var secondaryDialog: Dialog? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The profile is fetched only when an access token is stored; with no token no request is
        // made and no error is shown.
        viewModel.apply {
            preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null)?.let { token ->
                viewModelScope.launchWithCallbacks(
                    { profileAPICall(token) },
                    { _, code -> _errorMessage.postValue("controller.code.$code") },
                    { _errorMessage.postValue("common.internetError") })
            }
        }

        // Inflate the settings layout and bind its ComposeView
        val view = inflater.inflate(2131624058, container, false)
        val composeView = ViewBindings.findChildViewById<ComposeView>(view, 2131428994)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131428994)
            )
        val layout = view as ConstraintLayout
        // The binding is rebuilt on every onCreateView, so it always points at the current view.
        binding = ComposeHostBinding(layout, composeView, 1)
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()

        viewModel.apply {
            // Observers are removed explicitly, but referralPopUp and feedbackMessage are not in
            // this list.
            errorMessage.removeObservers(viewLifecycleOwner)
            importMessage.removeObservers(viewLifecycleOwner)
            isLoading.removeObservers(viewLifecycleOwner)
        }

        // These removals run after super.onDestroyView while viewLifecycleOwner is still readable.
        viewModel.saveResult.removeObservers(viewLifecycleOwner)
        viewModel.firstName.removeObservers(viewLifecycleOwner)
        viewModel.lastName.removeObservers(viewLifecycleOwner)
        viewModel.phone.removeObservers(viewLifecycleOwner)
        viewModel.email.removeObservers(viewLifecycleOwner)
        viewModel.toastMessage.removeObservers(viewLifecycleOwner)
        viewModel.employer.removeObservers(viewLifecycleOwner)
        viewModel.roles.removeObservers(viewLifecycleOwner)
        viewModel.routeMessage.removeObservers(viewLifecycleOwner)
        viewModel.loadingState.removeObservers(viewLifecycleOwner)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val composeView = binding.composeView
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        // Supplies the colour palette to the whole settings tree, switching with the system dark
        // theme.
        composeView.setContent {
            CompositionLocalProvider(
                LocalWellsiteColorPalette provides wellsiteColors(
                    darkTheme = isSystemInDarkTheme()
                )
            ) {
                SettingsScreenController(
                    onUserPressedWorkRequest = { item, view ->
                        this@SettingsFragment.onUserPressedWorkRequest(item)
                    },
                    onChangeUserSettings = { onUserPressedChangeSettings(it) },
                    navigateVerificationPendingApprove = {
                        viewModel.setUpRemablePasswordSharedPref()
                        this.navigate(getAppNavGraph(requireContext())
                            .verificationPendingApprove())
                    },
                    onLogoutUser = { onUserPressedLogout() },
                    deleteUserProfile = {onUserPressedDeleteAccount()},
                    updateShowOnBoardingsStatus = {
                        viewModel.changeShowOnBoardingStatus(Pair(it.first, it.second))
                    },
                    navigateLogin = { showLoginView() },
                    navigateToOnBoarding = to@{
                        // The labelled return only leaves this lambda, not onViewCreated.
                        viewModel.showOnboardingAfterUpdated()
                        return@to
                    },
                    onEulaPressed = {
                        viewModel.openEula()
                    },
                    navigateToPrivacyPolicy = { viewModel.openPrivacyPolicy() },
                    promptDeleteTags = {
                        dialog?.dismiss()
                        dialog = Dialog(requireActivity())
                        promptDeleteForeignTags(dialog)
                    },
                    promptPasswordAuthentication = {
                        dialog = Dialog(requireActivity())
                        promptPasswordAuthentication(dialog)
                    },
                    onCallSupport = {
                        verifyPermissionAndMakePhoneCall(viewModel.preferences, BuildConfig.SUPPORT_CALL_NUMBER)
                    },
                    navigateToFeatureRequest = {},
                    onFeedbackClicked = { viewModel.onMarkAsFeedbackClicked() },
                    onFavoritesClicked = {
                        this.navigate(
                            getAppNavGraph(
                                requireContext()
                            ).favoritesGraph()
                        )
                    },
                    onSubmitFeedback = { feedbackResult, onComplete ->
                        viewModel.feedbackState.feedbackState.removeObservers(this)
                        viewModel.feedbackState.feedbackState.observe(this) { state ->
                            when (state) {
                                is FeedbackState.Error -> {
                                    // On error the dialog is only dismissed; onComplete is not
                                    // called.
                                    dialog?.dismiss()
                                }
                                FeedbackState.Idle -> {}
                                FeedbackState.Loading -> {
                                    // Every Loading emission creates and shows a new progress
                                    // dialog.
                                    DialogManager.showProgressDialog(
                                        requireContext() ?: return@observe,
                                        Dialog(requireContext()), Spacings.spacing_24.value.toFloat()
                                    )
                                }
                                // onComplete runs before the dialog is dismissed.
                                FeedbackState.Sent -> {
                                    onComplete()
                                    dialog?.dismiss()
                                }
                            }
                        }
                    },
                )
            }
        }
        // Insets are applied after the content is set, so they pad the hosting view at top and
        // bottom.
        applyWindowInsetTopAndBottom(view)

        viewModel.apply {

            errorMessage.observe(viewLifecycleOwner, ChangeObserver { errorString ->
                onToastError(view, errorString)
            })

        }

        viewModel.importMessage.observe(viewLifecycleOwner, ChangeObserver { importMessage ->
            val color = if (importMessage.isSuccess) {
                // Successful imports show a white background and failures light red.
                android.R.color.white
            } else {
                android.R.color.holo_red_light
            }
            onToastMessage(view, message = importMessage.message, bgColor = color)
        })

        viewModel.isLoading.observe(viewLifecycleOwner, ChangeObserver { isLoading ->
            onToastLoading(view, isLoading)
            // File-based preferences are refreshed only when loading ends with an explicit false;
            // a null value does not trigger it.
            if (isLoading == false) {
                viewModel.refreshFileBasedPreferenceIfRequired()
            }
        })

        // ChangeObserver wraps each callback, so events are delivered through it rather than on
        // every raw LiveData emission.
        viewModel.referralPopUp.showReferAFriendPopUp.observe(viewLifecycleOwner, ChangeObserver { onShowDialog(view, getAppNameStr()) })

        viewModel.saveResult.observe(viewLifecycleOwner, ChangeObserver {
            setHashHit(requireContext())
            // The refresh runs in the view model scope, so it survives the view being destroyed
            // during the one-second wait.
            viewModel.viewModelScope.launch {
                // The refresh waits 1000 ms after a save result before triggering.
                delay(1000)
                viewModel.triggerRefresh()
            }
        })

        viewModel.feedbackMessage.observe(viewLifecycleOwner, ChangeObserver { message ->
            UifUtils.openSupportEmail(requireActivity(), message)
        })

        // Observe business logic results
        viewModel.routeMessage.observe(
            viewLifecycleOwner,
            Observer { event ->
                event.handleIfNotHandled {
                    // Only SAP_APP_ACTION navigates; any other action is just marked handled.
                    when (it.action) {
                        SAP_APP_ACTION -> {
                            this.navigate(getSapNavGraph(requireContext()))
                        }
                        else -> {
                            event.markAsHandled()
                        }
                    }
                }
            }
        )

        viewModel.loadingState.observe(viewLifecycleOwner) { isLoading ->
            onToastLoading(view, isLoading)
        }

        // Preferences are loaded last, once every observer is attached, so the first values reach
        // the screen.
        viewModel.loadFromPreferences()
    }
}
