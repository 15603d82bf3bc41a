/*
 * Shows a bottom sheet that lists the folders and favorites passed in through navigation arguments
 * and imports them when the action button is tapped. The import goes through the fragment's own
 * view model, and the completion callback shows a toast, sets route drawing active on the
 * activity-wide view model, and pops the sheet. The view model's loading LiveData opens and
 * dismisses a loading dialog while the import runs.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.widget.Toast
import androidx.navigation.fragment.NavHostFragment
import helpers.FragmentHelper
import android.app.Dialog
import com.alsatra.wellsitenavigatorusa.common.extensions.doOnApplyWindowInsets
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updatePaddingRelative
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import app.databinding.ImportingMarkersSheetModalFragmentBinding

class ImportingMarkersSheetModalFragment : BottomSheetModalFragment<ImportingMarkersSheetModalFragmentBinding>() {
    override val bindingProvider: (inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean) -> ImportingMarkersSheetModalFragmentBinding
        get() = ImportingMarkersSheetModalFragmentBinding::inflate

    /**
     * Read lazily from the fragment's arguments bundle the first time it is used.
     */
    private val args: ImportingMarkersSheetModalFragmentArgs by navArgs()
    private lateinit var viewModel: ImportingMarkersSheetModalViewModel
    private lateinit var activityViewModel: BaseActivityViewModel
    /**
     * Holds only the most recently shown dialog, so a later false loading value dismisses that
     * one.
     */
    private var loadingDialog : Dialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[ImportingMarkersSheetModalViewModel::class.java]
        // Scoped to the activity, so the route-drawing state set after import is shared beyond
        // this sheet.
        activityViewModel = ViewModelProvider(requireActivity())[BaseActivityViewModel::class.java]
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.loading.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is read into a local before super.onViewCreated and used by the listeners
        // below.
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)

        // Keeps the content above the bottom system window inset
        view.doOnApplyWindowInsets { v, insets, initialPadding ->
            val bottomPadding = insets.systemWindowInsetBottom + initialPadding.bottom
            v.updatePaddingRelative(bottom = bottomPadding)
        }

        // A null argument adds no rows. Folders come before favorites, and folder names are
        // bracketed, so a folder "North" shows as "- [North]".
        args.favoritesImported?.let { favoritesImported ->
            favoritesImported.folders?.forEach { shareFolder ->
                val view = TextView(context)
                view.text = "- [${shareFolder.name}]"
                binding.listLayout.addView(view)
            }
            favoritesImported.favorites?.forEach {
                val view = TextView(context)
                view.text = "- ${it.nickname}"
                binding.listLayout.addView(view)
            }

        }

        binding.actionButton.setOnClickListener {
            // The callback may run after the sheet is gone, so it checks context and isAdded
            // before touching the UI or navigation.
            viewModel.importFavorites(args.favoritesImported) {
                context?.let { Toast.makeText(it, "Favorites imported", Toast.LENGTH_SHORT).show() }
                activityViewModel.setRouteDrawingActive()
                // Without the isAdded check, looking up the nav controller on a detached fragment
                // would throw.
                if (isAdded) NavHostFragment.findNavController(this).popBackStack()
            }
        }

        // Each true value shows a new dialog and replaces the stored reference; any other value
        // dismisses whatever is stored.
        viewModel.loading.observe(viewLifecycleOwner) {
            when (it) {
                true -> loadingDialog = FragmentHelper.showLoadingDialog(this)
                else -> loadingDialog?.dismiss()
            }
        }
    }
}
