/*
 * Shows a three-per-line grid of layers in a bottom sheet and records the picked layer in the
 * activity-wide view model and in preferences. OnlineLayersViewModel, scoped to the fragment,
 * supplies the list and the loading, navigation and leave signals. BaseActivityViewModel holds the
 * selection that is shared across the activity. Both are fetched in onCreate and must exist before
 * onViewCreated builds the adapter, because the adapter reads the current selection and the click
 * callbacks use both.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.core.graphics.drawable.toBitmap
import android.util.Log
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.utils.BlankImageUtils
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType
import app.databinding.SelectLayerSheetModalFragmentBinding
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.LayersAdapter
import java.io.ByteArrayOutputStream
import java.io.IOException
import androidx.navigation.fragment.NavHostFragment as Navigation
import appcontext.AppContextProvider

class SelectOnlineLayerSheetModalFragment :
    BottomSheetModalFragment<SelectLayerSheetModalFragmentBinding>() {

    /**
     * The inner lambda's layerId shadows the tapped id, so the id that is stored and switched to
     * is whatever onLayerClicked passes back.
     */
    private val onLayerClickedCallback: (String) -> Unit = { layerId ->
        viewModel.onLayerClicked(layerId) { layerId, fromMapSettings ->
            activityViewModel.isSubscribed = false

            // setValue updates selectedLayer at once and must run on the main thread. The same id
            // is then saved under USER_LAYER.
            activityViewModel.selectedLayer.setValue(layerId)
            PreferenceHelper.put(
                activityViewModel.preferences,
                PreferenceHelper.Key.USER_LAYER,
                layerId
            )
            // From map settings the layer is switched directly. Otherwise postValue delivers the
            // id to layerChanges later, on the main thread, after this callback returns.
            if (fromMapSettings) activityViewModel.switchLayer(layerId)
            else activityViewModel.layerChanges.postValue(layerId)
        }
    }

    private val onDownloadLayersClickedCallback: () -> Unit = {
        viewModel.onDownloadLayersClicked()
    }

    lateinit var viewModel: OnlineLayersViewModel

    lateinit var activityViewModel: BaseActivityViewModel

    private var loadingDialog: Dialog? = null

    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> SelectLayerSheetModalFragmentBinding
        get() = SelectLayerSheetModalFragmentBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel =
            ViewModelProvider(this).get(OnlineLayersViewModel::class.java)

        activityViewModel =
            ViewModelProvider(requireActivity()).get(BaseActivityViewModel::class.java)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only these three are detached by hand. The other observers end when viewLifecycleOwner
        // is destroyed.
        viewModel.userDownloadedLayersList.removeObservers(viewLifecycleOwner)
        viewModel.navigateFullScreen.removeObservers(viewLifecycleOwner)
        viewModel.layersList.removeObservers(viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setMyLayersRecyclerView()
    }

    private fun setMyLayersRecyclerView() = binding.run {
        // The selection is read only once, so the adapter gets the value current at view creation,
        // which may be null.
        val adapter = LayersAdapter(
            onLayerClickedCallback,
            onDownloadLayersClickedCallback,
            activityViewModel.selectedLayer.value
        )

        recyclerView.apply {
            val snapHelper = LinearSnapHelper()
            this.adapter = adapter
            layoutManager = GridLayoutManager(this@SelectOnlineLayerSheetModalFragment.context, 3)
            snapHelper.attachToRecyclerView(this)
        }

        viewModel.navigateFullScreen.observe(viewLifecycleOwner) {
            AppContextProvider.findNavController(requireActivity()).navigate(it)
        }

        viewModel.leave.observe(viewLifecycleOwner) {
            // Only a true emission pops the back stack, and false is ignored.
            if (it) Navigation.findNavController(this@SelectOnlineLayerSheetModalFragment).popBackStack()
        }

        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            if (loading) progressBar.visibility = View.VISIBLE else
                progressBar.visibility = View.GONE
        }

        activityViewModel.layerChanges.observe(viewLifecycleOwner) { layer ->

        }

        viewModel.userDownloadedLayersList.observe(viewLifecycleOwner) {

        }

        viewModel.layersList.observe(viewLifecycleOwner) {
            // Larger sets scroll sideways in three rows
            if (it.size > 9) {
                // For example, 10 layers give a horizontal grid three rows high and four columns
                // wide, while 9 keep the vertical 3 by 3 grid. Nothing switches the layout back if
                // a later list is smaller.
                recyclerView.apply {
                    layoutManager = GridLayoutManager(
                        this@SelectOnlineLayerSheetModalFragment.context,
                        3,
                        GridLayoutManager.HORIZONTAL,
                        false
                    )
                }
            }

            // With nothing to show, offer a single "download layers" tile instead
            if (it.isEmpty()) {
                // The !! throws here if the drawable is missing.
                val icon: Drawable = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_action_download
                )!!

                // toBitmap uses the drawable's intrinsic size, and PNG is lossless, so compress
                // ignores the quality of 100.
                val bitmap: Bitmap = icon.toBitmap()
                val stream = ByteArrayOutputStream()
                val byteArray: ByteArray
                // byteArray is assigned only inside try. If compress throws, the exception leaves
                // the observer before any list is submitted, and finally still closes the stream.
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    byteArray = stream.toByteArray()
                } finally {
                    try {
                        stream.close()
                    } catch (ex: IOException) {
                        // A failed close is only logged, with the BlankImageUtils class name as
                        // the tag, and the tile is still built.
                        Log.w(BlankImageUtils::class.java.simpleName,
                            "ByteArrayOutputStream was not closed"
                        )
                    }
                }

                // The placeholder uses the fixed id download_layers, the download_layers string
                // twice, 0 and the PNG bytes.
                adapter.submitList(
                    listOf(
                        MyLayer(
                            "download_layers",
                            getString(R.string.download_layers),
                            getString(R.string.download_layers),
                            0,
                            byteArray,
                            null,
                            true,
                            type = MyLayerType.OFFLINE
                        )
                    )
                )
            } else {
                adapter.submitList(it)
            }

        }
    }
}
