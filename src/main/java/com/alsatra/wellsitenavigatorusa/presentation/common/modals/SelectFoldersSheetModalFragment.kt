/*
 * Shows a bottom sheet listing either plain folders or custom folders with markers, chosen by
 * args.isCustom, and lets the user pick one or several depending on args.singleSelection. Each
 * mode attaches its own adapter to the shared RecyclerView and gives the select button a handler
 * that writes the picked folders into LiveData on the activity-scoped BaseActivityViewModel, then
 * navigates up. An empty pick is refused with a toast and the sheet stays open. The custom
 * selection is saved in the fragment-scoped view model when the view is destroyed, and it takes
 * priority over the arguments when the custom list is next delivered, so a rebuilt view shows what
 * the user had ticked.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.updatePaddingRelative
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.extensions.doOnApplyWindowInsets
import app.databinding.SelectFoldersSheetModalFragmentBinding
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.CustomFoldersAdapter
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.FoldersAdapter

/**
 * Inflation is left to BottomSheetModalFragment through bindingProvider; this class only wires the
 * list, the button and the observers.
 */
class SelectFoldersSheetModalFragment : BottomSheetModalFragment<SelectFoldersSheetModalFragmentBinding>() {

    /**
     * Scoped to this fragment, so it outlives destruction of the view and can hold the last custom
     * selection between views.
     */
    private lateinit var viewModel: SelectFoldersSheetModalViewModel
    /**
     * Scoped to the activity, so values set here stay readable by other screens that use the same
     * view model after this sheet closes.
     */
    private lateinit var activityViewModel: BaseActivityViewModel

    private val args by navArgs<SelectFoldersSheetModalFragmentArgs>()

    /**
     * Both adapters are created once in onCreate and reused by every view this fragment inflates;
     * only one of them is attached, depending on args.isCustom.
     */
    private lateinit var adapter: FoldersAdapter
    private lateinit var adapterCustom: CustomFoldersAdapter

    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> SelectFoldersSheetModalFragmentBinding get() = SelectFoldersSheetModalFragmentBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this)[SelectFoldersSheetModalViewModel::class.java]
        activityViewModel = ViewModelProvider(requireActivity())[BaseActivityViewModel::class.java]

        // Both adapters get the same flag, so single or multiple choice is decided only by the
        // navigation arguments.
        adapter = FoldersAdapter(args.singleSelection)
        adapterCustom = CustomFoldersAdapter(args.singleSelection)
    }

    /**
     * Saves the custom adapter's current selection, dropping null entries, before the view is torn
     * down; setCustomFoldersListWithMarkers' observer reads it back through
     * lastSelectedFolderList.
     */
    override fun onDestroyView() {
        viewModel.setLastSelected(adapterCustom.getSelected().filterNotNull())
        super.onDestroyView()
    }

    /**
     * Sets the activity loading flag on every dismissal, before the base class handles the
     * dismiss.
     */
    override fun onDismiss(dialog: DialogInterface) {
        activityViewModel.loadingState.value = true
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keep the content above the system bar by adding the bottom inset to the initial padding
        view.doOnApplyWindowInsets { v, windowInsets, padding ->
            v.updatePaddingRelative(bottom = windowInsets.systemWindowInsetBottom + padding.bottom)
        }

        // isCustom picks which adapter is shown and which activity LiveData the select button
        // feeds.
        if (args.isCustom) {
            setCustomFoldersRecyclerView()
        } else {
            setFoldersRecyclerView()
        }
        // Registered in both modes, so both lists are observed even though only one adapter is on
        // screen.
        setViewModelObservers()
    }

    private fun setCustomFoldersRecyclerView() {
        binding.foldersRecyclerView.apply {
            adapter = adapterCustom
            // After a fling the list settles with the nearest item snapped to the center.
            LinearSnapHelper().attachToRecyclerView(this)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Lift the button bar while there are more items below it
                    val elevation = if (recyclerView.canScrollVertically(1)) {
                        this@SelectFoldersSheetModalFragment.resources.getDimensionPixelSize(R.dimen.fragment_modal_button_margin_bottom)
                    } else {
                        0
                    }.toFloat()

                    binding.buttonContainer.elevation = elevation
                }
            })
            addItemDecoration(
                DividerItemDecoration(this@SelectFoldersSheetModalFragment.context, DividerItemDecoration.VERTICAL).apply {
                    // The !! makes a missing divider drawable throw here instead of the list
                    // drawing without dividers.
                    setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.item_divider)!!)
                }
            )
        }
        binding.selectButton.apply {
            // The button label follows the selection mode: the single-selection string or the
            // multi-selection one.
            val text = if (args.singleSelection) {
                R.string.select_folders_single_s
            } else {
                R.string.select_folders_m
            }
            this.text = requireContext().getString(text)
            setOnClickListener {
                // A null result and an empty list both count as nothing chosen.
                val selected = adapterCustom.getSelected()
                if(!selected.isNullOrEmpty()) {
                    activityViewModel.apply {
                        // Single selection passes on only the first chosen folder and clears
                        // isFiltering; multiple selection passes on the whole list and sets
                        // isDrawerOpen to false.
                        if (args.singleSelection) {
                            isFiltering = false
                            cacheState.value = selected.first()
                        } else {
                            isDrawerOpen = false
                            customTilesState.value = selected as List<com.alsatra.wellsitenavigatorusa.data.entities.custom_folder.CustomFolderWithMarkers>
                        }
                    }
                    // Reached only with a non-empty selection, so this button never hands an empty
                    // list to the activity state.
                    findNavController().navigateUp()
                }else {
                    val message = if (args.singleSelection) {
                        "Please select one folder"
                    } else {
                        "Please select at least one folder"
                    }
                    // The message is posted through Context.mainExecutor on API 28 and above, where
                    // it exists; on older versions it is shown directly.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        requireContext().let { it.mainExecutor.execute { Toast.makeText(it, message, Toast.LENGTH_LONG).show() } }
                    } else {
                        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    /**
     * Same layout and behaviour as the custom variant, but driven by adapter and feeding
     * successMessage or tilesState.
     */
    private fun setFoldersRecyclerView() {
        binding.foldersRecyclerView.apply {
            // The qualifier is needed because, inside apply, a bare adapter would refer to the
            // RecyclerView's own property.
            adapter = this@SelectFoldersSheetModalFragment.adapter
            LinearSnapHelper().attachToRecyclerView(this)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Lift the button bar while there are more items below it
                    val elevation = if (recyclerView.canScrollVertically(1)) {
                        this@SelectFoldersSheetModalFragment.resources.getDimensionPixelSize(R.dimen.fragment_modal_button_margin_bottom)
                    } else {
                        0
                    }.toFloat()

                    binding.buttonContainer.elevation = elevation
                }
            })
            addItemDecoration(DividerItemDecoration(this@SelectFoldersSheetModalFragment.context, DividerItemDecoration.VERTICAL).apply {
                setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.item_divider)!!)
            })
        }
        binding.selectButton.apply {
            val text = if (args.singleSelection) {
                R.string.select_folders_single_s
            } else {
                R.string.select_folders_m
            }
            this.text = requireContext().getString(text)
            setOnClickListener {
                // The qualifier keeps this bound to the fragment's FoldersAdapter rather than any
                // adapter in the apply receiver's scope.
                val selected = this@SelectFoldersSheetModalFragment.adapter.getSelected()

                if(!selected.isNullOrEmpty()) {
                    activityViewModel.apply {
                        if (args.singleSelection) {
                            isFiltering = false
                            successMessage.value = selected.first()
                        } else {
                            isDrawerOpen = false
                            tilesState.value = selected
                        }
                    }
                    findNavController().navigateUp()
                }else {
                    val message = if (args.singleSelection) {
                        "Please select one folder"
                    } else {
                        "Please select at least one folder"
                    }
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        requireContext().let { it.mainExecutor.execute { Toast.makeText(it, message, Toast.LENGTH_LONG).show() } }
                    } else {
                        Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }

    private fun setViewModelObservers() {
        // A null list is shown as empty. Preselected ids come from args.selectedFolders, where a
        // null entry gives a null id and missing arguments give no preselection. For example,
        // arguments holding folders with ids 3 and 7 pass [3, 7] as the ids to mark.
        viewModel.getFoldersList().observe(viewLifecycleOwner) { folders ->
            adapter.submitList(folders ?: emptyList(), args.selectedFolders?.list?.map { it?.folderId } ?: emptyList())
        }
        // The saved lastSelectedFolderList takes priority over args.selectedCustomFolders, so a
        // rebuilt view restores the user's last ticks instead of the initial ones. If neither is
        // set, nothing is preselected.
        viewModel.getCustomFoldersListWithMarkers().observe(viewLifecycleOwner) { customFolders ->
            adapterCustom.submitList(customFolders, (viewModel.lastSelectedFolderList ?: args.selectedCustomFolders?.list)?.map { it?.folderId } ?: emptyList())
        }
    }
}
