/*
 * Shows a bottom sheet that lists map layers in a grid and sends taps to LayersViewModel, which
 * decides what follows. The fragment gets both view models in onCreate. In onViewCreated it builds
 * the adapter, wires the two click callbacks and observes three LiveData streams on the view
 * lifecycle. userDownloadedLayersList fills the adapter, navigateFullScreen opens a destination
 * through the activity-level nav controller, and leave closes the sheet. An empty layer list is
 * replaced by one download placeholder item, and onDestroyView removes the three observers.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import android.graphics.Bitmap
import java.io.ByteArrayOutputStream
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType
import app.databinding.SelectLayerSheetModalFragmentBinding
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.LayersAdapter
import androidx.core.graphics.drawable.toBitmap
import appcontext.AppContextProvider

class SelectLayerSheetModalFragment : BottomSheetModalFragment<SelectLayerSheetModalFragmentBinding>() {

    companion object {
        /**
         * Only a true value closes the sheet, by navigating up with this sheet's own nav
         * controller; false does nothing.
         */
        private fun handleLeave(fragment: SelectLayerSheetModalFragment, leave: Boolean) {
            if (leave) {
                fragment.findNavController().navigateUp()
            }
        }

        /**
         * Navigates with the controller AppContextProvider returns for the host activity, rather
         * than findNavController() as handleLeave uses.
         */
        private fun handleNavigateFullScreen(fragment: SelectLayerSheetModalFragment, directions: NavDirections) {
            AppContextProvider.navController(fragment.requireActivity()).navigate(directions)
        }

        /**
         * Example: with 10 layers the grid becomes three horizontal rows, while 9 or fewer keep
         * the three-column vertical grid set in setMyLayersRecyclerView.
         */
        private fun handleDownloadedLayers(
            binding: SelectLayerSheetModalFragmentBinding,
            fragment: SelectLayerSheetModalFragment,
            layersAdapter: LayersAdapter,
            list: List<MyLayer>,
        ) {
            // Many layers: switch to a horizontally scrolling grid of three rows
            if (list.size > 9) {
                binding.recyclerView.apply {
                    layoutManager = GridLayoutManager(fragment.context, 3, GridLayoutManager.HORIZONTAL, false)
                }
            }
            // An empty list is replaced by one built item with id download_layers, using the
            // download_layers string for both text fields and the state_map drawable as its icon.
            if (list.isNullOrEmpty()) {
                val drawable =
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.state_map,
                    )!!
                val bitmapBuilt = drawable.toBitmap()
                // MyLayer holds its icon as PNG bytes, so the drawable is first rasterised at its
                // intrinsic size and then encoded.
                val byteBuiltList = bitmapBuilt.bitmapToBitArray()
                val layersDownloadElement =
                    MyLayer(
                        "download_layers",
                        fragment.getString(R.string.download_layers),
                        fragment.getString(R.string.download_layers),
                        0,
                        byteBuiltList,
                        null,
                        true,
                        type = MyLayerType.OFFLINE,
                    )

                layersAdapter.submitList(listOf<MyLayer>(layersDownloadElement))
            } else {
                layersAdapter.submitList(list)
            }
        }
    }

    /**
     * Both are set in onCreate, and the callback lambdas below read them only when invoked, so
     * they are assigned before any tap can reach them.
     */
    private lateinit var viewModel: LayersViewModel
    private lateinit var activityViewModel: BaseActivityViewModel

    /**
     * Hands the tapped layer id to LayersViewModel with a function that forwards a selected id to
     * the activity-scoped view model.
     */
    private val onLayerClickedCallback: (String) -> Unit = {
        viewModel.onLayerClicked(it, { selectedId -> activityViewModel.onLayerSelected(selectedId) })
    }

    private val onDownloadLayersClickedCallback: () -> Unit = {
        viewModel.onDownloadLayersClicked()
    }

    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> SelectLayerSheetModalFragmentBinding =
        { layoutInflater, group: ViewGroup?, attach: Boolean ->
            SelectLayerSheetModalFragmentBinding.inflate(
                layoutInflater,
                group,
                attach,
            )
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, while activityViewModel is scoped to the activity and outlives
        // the sheet.
        viewModel = ViewModelProvider(this).get(LayersViewModel::class.java)
        activityViewModel = ViewModelProvider(requireActivity()).get(BaseActivityViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The observers are registered on viewLifecycleOwner, and removing them here keeps
        // callbacks from touching a view that is being torn down.
        viewModel.userDownloadedLayersList.removeObservers(this.viewLifecycleOwner)
        viewModel.navigateFullScreen.removeObservers(this.viewLifecycleOwner)
        viewModel.leave.removeObservers(this.viewLifecycleOwner)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setMyLayersRecyclerView()
    }

    private fun setMyLayersRecyclerView() {
        // Each view creation gets a fresh adapter, and the list observer below captures this
        // instance, so updates go to the adapter on screen.
        val layersAdapter = LayersAdapter(onLayerClickedCallback, onDownloadLayersClickedCallback)

        binding.recyclerView.apply {
            adapter = layersAdapter
            // Starts as a vertical grid of three columns, which handleDownloadedLayers may
            // replace.
            layoutManager = GridLayoutManager(context, 3)
        }.also {
            // Makes scrolling settle with the item closest to the centre snapped to the middle.
            val snapHelper = LinearSnapHelper()
            snapHelper.attachToRecyclerView(binding.recyclerView)
        }

        // Observed on viewLifecycleOwner, so updates stop when the view is destroyed, and a
        // recreated view registers new observers.
        viewModel.navigateFullScreen.observe(
            viewLifecycleOwner,
            { handleNavigateFullScreen(this, it) },
        )
        viewModel.leave.observe(
            viewLifecycleOwner,
            { handleLeave(this, it) },
        )
        viewModel.userDownloadedLayersList.observe(
            viewLifecycleOwner,
            { handleDownloadedLayers(binding, this, layersAdapter, it) },
        )
    }
}

/** The bitmap as PNG bytes, the form MyLayer holds its icon in. */
private fun Bitmap.bitmapToBitArray(): ByteArray =
    ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
