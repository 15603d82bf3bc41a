/*
 * Shows a screen for choosing the user's job role, where choosing "OTHER" takes a free-text
 * function typed into the search field. onCreate builds a screen-scoped view model from the
 * previous role passed in the navigation arguments, and an activity-scoped view model shared with
 * the host activity. onCreateView inflates the binding and then subscribes observers to the view
 * model's streams against the view lifecycle. onViewCreated attaches the click and text listeners
 * and fills the field when the previous role was "OTHER". onDestroyView hides the keyboard and
 * detaches the view model's observers.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.my_account

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.widgets.WellsiteEditText
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import com.alsatra.wellsitenavigatorusa.presentation.custom_markers.SearchFieldTextWatcher
import com.alsatra.wellsitenavigatorusa.presentation.map.MapViewModelFactory
import app.databinding.ConstraintBinding
import helpers.FragmentHelper
import java.util.Locale

class SettingsChangeRolesFragment : BaseFragment()
{
    private val navArgs: SettingsChangeRolesFragmentArgs by navArgs()

    lateinit var binding: ConstraintBinding
    lateinit var viewModel: SettingsChangeRolesViewModel
    lateinit var activityViewModel: BaseActivityViewModel

    /**
     * Holds the loading dialog currently shown, so that a later emission can dismiss it.
     */
    var dialog: Dialog? = null


    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // The previous role from the navigation arguments goes into the factory, so the view model
        // starts with that role selected.
        val factory = MapViewModelFactory(navArgs.previousRole)
        viewModel = ViewModelProvider(this, factory).get(SettingsChangeRolesViewModel::class.java)

        val activity = requireActivity()
        // Scoped to the activity rather than this fragment, so the recording state is the same
        // instance the activity and other fragments see.
        activityViewModel = ViewModelProvider(activity, activity.defaultViewModelProviderFactory).get(BaseActivityViewModel::class.java)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        FragmentHelper.applyDefaultScreenMode(this)
        // This must run before the observers below, because the job observers take the binding and
        // would hit an uninitialized lateinit otherwise.
        dataBinding(inflater, container)

        // Observing against viewLifecycleOwner ties each subscription to the view, not the
        // fragment, so a recreated view does not get duplicate observers.
        viewModel.toastMessage.observe(viewLifecycleOwner, SettingsChangeRolesFragmentObserver(this, 2))
        viewModel.errorMessage.observe(viewLifecycleOwner, SettingsChangeRolesFragmentObserver(this, 1))
        viewModel.isLoading.observe(viewLifecycleOwner, SettingsChangeRolesFragmentObserver(this, 0))
        viewModel.saveSuccess.observe(viewLifecycleOwner, SettingsChangeRolesFragmentObserver(this, 3))
        viewModel.selectedRole.observe(viewLifecycleOwner, SettingsChangeRolesJobObserver(this, binding, 0))
        viewModel.isOtherRole.observe(viewLifecycleOwner, SettingsChangeRolesJobObserver(this, binding, 1))
        viewModel.navigateBack.observe(viewLifecycleOwner, SettingsChangeRolesFragmentObserver(this, 4))
        activityViewModel.recordingState.observe(viewLifecycleOwner, SettingsChangeRolesFragmentObserver(this, 5))

        return binding.root
    }


    override fun onDestroyView()
    {
        // Hides the keyboard first, while the view still exists.
        FragmentHelper.hideKeyboard(this)
        super.onDestroyView()

        viewModel.toastMessage.removeObservers(viewLifecycleOwner)
        viewModel.errorMessage.removeObservers(viewLifecycleOwner)
        viewModel.isLoading.removeObservers(viewLifecycleOwner)
        viewModel.saveSuccess.removeObservers(viewLifecycleOwner)
        viewModel.selectedRole.removeObservers(viewLifecycleOwner)
        viewModel.isOtherRole.removeObservers(viewLifecycleOwner)
        viewModel.navigateBack.removeObservers(viewLifecycleOwner)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsetTopAndBottom(view)

        binding.toolbar.setOnClickListener(RoleClickListener(this, 1))
        binding.list.setOnClickListener(RoleClickListener(this, 0))
        (binding.searchField as WellsiteEditText).addEditTextWatcher(SearchFieldTextWatcher(this, 7))

        // Both sides are lowercased with Locale.ROOT, so the check ignores case: an id of "Other"
        // becomes "other" and matches, and a null role gives null and does not match.
        val selectedRoleId = navArgs.previousRole?.id?.lowercase(Locale.ROOT)
        if (selectedRoleId == "OTHER".lowercase(Locale.ROOT))
        {
            (binding.searchField as WellsiteEditText).setText(navArgs.previousRole?.function.orEmpty())
        }
    }


    private fun dataBinding(inflater: LayoutInflater, container: ViewGroup?)
    {
        // Passing false means the view is not attached to the container here; the fragment manager
        // adds the returned root itself.
        binding = ConstraintBinding.inflate(inflater, container, false)
    }
}
