/*
 * Bottom sheet that lets the user pick a map style and one of their downloaded layers, or reach
 * the layer download flow when none exist. The fragment owns a LayersViewModel for layer data,
 * loading and navigation events, and shares the activity's BaseActivityViewModel, which receives
 * the chosen style and layer. onCreate must run before onViewCreated so both view models exist
 * when listeners and observers are attached. After each style click, the buttons are repainted
 * from the stored USER_MAP_STYLE preference. The view model's showSentinel flag decides whether
 * the style-two controls are enabled or greyed.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.view.ViewGroup
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import com.alsatra.wellsitenavigatorusa.R
import app.databinding.SelectLayerOrMapStyleSheetModalFragmentBinding
import androidx.core.content.ContextCompat
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import helpers.FragmentHelper
import androidx.core.graphics.drawable.toBitmap
import appcontext.AppContextProvider
import android.util.Log
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityViewModel
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.BlankImageUtils
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayer
import com.alsatra.wellsitenavigatorusa.data.entities.layer.MyLayerType
import com.alsatra.wellsitenavigatorusa.presentation.common.modals.adapters.LayersAdapter
import java.io.ByteArrayOutputStream
import java.io.IOException

class SelectOrBuyLayerSheetModalFragment : BottomSheetModalFragment<SelectLayerOrMapStyleSheetModalFragmentBinding>() {

    /**
     * Holds the last dialog returned by FragmentHelper.showLoadingDialog and stays null until
     * loading first turns true.
     */
    private var loadingDialog: Dialog? = null

    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> SelectLayerOrMapStyleSheetModalFragmentBinding
        get() = SelectLayerOrMapStyleSheetModalFragmentBinding::inflate

    private lateinit var viewModel: LayersViewModel

    private lateinit var activityViewModel: BaseActivityViewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this)[LayersViewModel::class.java]
        // Shared with the host activity
        activityViewModel = ViewModelProvider(requireActivity())[BaseActivityViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            super.onViewCreated(view, savedInstanceState)

            setMyLayersRecyclerView()


            // Paints the buttons once from the stored style before any click, so the current
            // choice is highlighted when the sheet opens.
            setMapStyleButtonsUI()

            // Each style icon and its label pass the same style value, so tapping either has the
            // same effect; 4 goes with the default-style controls.
            defaultMapStyle.setOnClickListener {
                activityViewModel.setMapStyle(4)
                setMapStyleButtonsUI()
            }

            mapStyleOne.setOnClickListener {
                activityViewModel.setMapStyle(1)
                setMapStyleButtonsUI()
            }

            textMapStyleOne.setOnClickListener {
                activityViewModel.setMapStyle(1)
                setMapStyleButtonsUI()
            }

            // showSentinel or hideSentinel below replaces this listener, so the sentinel check has
            // to run after it.
            textMapStyleTwo.setOnClickListener {
                activityViewModel.setMapStyle(2)
                setMapStyleButtonsUI()
            }

            textDefaultMapStyle.setOnClickListener {
                activityViewModel.setMapStyle(4)
                setMapStyleButtonsUI()
            }



            // The value is force-unwrapped, so a null posted to navigateFullScreen throws here.
            viewModel.navigateFullScreen.observe(viewLifecycleOwner) {
                navigateTo(it!!)
            }

            viewModel.leave.observe(viewLifecycleOwner) {
                navigateUp(it)
            }

            viewModel.loading.observe(viewLifecycleOwner) {
                updateLoadingDialog(it)
            }

            // showSentinel is read only here, so a later change takes effect only when the view is
            // created again.
            if (viewModel.showSentinel) {
                showSentinel()
            } else {
                hideSentinel()
            }
        }
    }

    /**
     * Restores full opacity on all three style-two controls and wires both the icon and its label
     * to style 2.
     */
    private fun showSentinel() {
        binding.mapStyleTwo.setAlpha(1f)
        binding.textMapStyleTwo.setAlpha(1f)
        binding.sentinelStyleThree.setAlpha(1f)
        binding.mapStyleTwo.setOnClickListener {
            activityViewModel.setMapStyle(2)
            setMapStyleButtonsUI()
        }
        binding.textMapStyleTwo.setOnClickListener {
            activityViewModel.setMapStyle(2)
            setMapStyleButtonsUI()
        }
    }

    private fun hideSentinel() {
        binding.mapStyleTwo.setAlpha(.5f)
        binding.textMapStyleTwo.setAlpha(.5f)
        binding.sentinelStyleThree.setAlpha(.5f)
        // Sentinel style is unavailable, so clicks do nothing
        binding.mapStyleTwo.setOnClickListener { }
        binding.textMapStyleTwo.setOnClickListener { }
    }

    /**
     * Forwards the tapped layer name to the view model and hands whatever value it passes back to
     * the activity view model, so the selection reaches shared state.
     */
    private val onLayerClickedCallback: (String) -> Unit = { layerName ->
        viewModel.onLayerClicked(layerName) {
            activityViewModel.selectLayer(it)
        }
    }

    private val onDownloadLayersClickedCallback: () -> Unit = {
        viewModel.onDownloadLayersClicked()
    }

    /**
     * These observers were bound to viewLifecycleOwner and are cleared here; the loading observer
     * is left to LiveData's own lifecycle handling.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.userDownloadedLayersList.removeObservers(viewLifecycleOwner)
        viewModel.navigateFullScreen.removeObservers(viewLifecycleOwner)
        viewModel.leave.removeObservers(viewLifecycleOwner)
    }

    private fun setMyLayersRecyclerView() = binding.run {
        val adapter = LayersAdapter(onLayerClickedCallback, onDownloadLayersClickedCallback)

        LinearSnapHelper().also {
            layersRecyclerView.adapter = adapter
            // Three columns stacked vertically by default, and the snap helper aligns scrolling to
            // whole items.
            layersRecyclerView.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
            it.attachToRecyclerView(layersRecyclerView)
        }

        viewModel.userDownloadedLayersList.observe(viewLifecycleOwner) { list ->
            // Many layers are laid out in horizontal rows instead
            if (list!!.size > 9) {
                layersRecyclerView.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.HORIZONTAL, false)
            }
            if (list.isEmpty()) {
                // No downloaded layers yet: show a single entry that leads to downloading layers
                val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_download_layers)!!
                // The icon is rendered to a bitmap and encoded as PNG bytes, the form MyLayer is
                // given its image in here; PNG is lossless, so the quality value 100 has no
                // effect.
                val bitmap = drawable.toBitmap()
                val stream = ByteArrayOutputStream()
                val bytes = try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    stream.toByteArray()
                } finally {
                    // Closing has its own try, so a failure only logs a warning and the bytes are
                    // still returned.
                    try {
                        stream.close()
                    } catch (e: IOException) {
                        Log.w(BlankImageUtils::class.java.simpleName, "ByteArrayOutputStream was not closed")
                    }
                }
                // The placeholder uses the id "download_layers", the download label for both text
                // fields, and the OFFLINE type.
                adapter.submitList(
                    mutableListOf(
                        MyLayer(
                            "download_layers",
                            getString(R.string.download_layers),
                            getString(R.string.download_layers),
                            0,
                            bytes,
                            null,
                            true,
                            type = MyLayerType.OFFLINE
                        )
                    )
                )
                // Returning keeps the empty list from replacing the placeholder just submitted.
                return@observe
            }
            adapter.submitList(list)
        }
    }

    /**
     * True shows a new dialog and keeps its reference. False dismisses the stored one and does
     * nothing if none was ever shown.
     */
    private fun updateLoadingDialog(isLoading: Boolean) {
        if (isLoading) {
            loadingDialog = FragmentHelper.showLoadingDialog(this)
        } else {
            loadingDialog?.dismiss()
        }
    }

    /**
     * The highlight comes from the USER_MAP_STYLE preference, which defaults to -1, not from the
     * value just clicked. Any value other than 1, 2 or 4 leaves the buttons as they were.
     */
    private fun setMapStyleButtonsUI() {
        binding.run {
            val preferences = WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
            val mapStyle = preferences.getInt(PreferenceHelper.Key.USER_MAP_STYLE.key, -1)
            when (mapStyle) {
                1 -> {
                    setAllButtonsDefault()
                    mapStyleOne.setBackgroundResource(R.drawable.map_style_button_shape)
                    textMapStyleOne.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    mapStyleOne.alpha = 1f
                }

                2 -> {
                    setAllButtonsDefault()
                    mapStyleTwo.setBackgroundResource(R.drawable.map_style_button_shape)
                    textMapStyleTwo.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    mapStyleTwo.alpha = 1f
                }

                4 -> {
                    setAllButtonsDefault()
                    defaultMapStyle.setBackgroundResource(R.drawable.map_style_button_shape)
                    textDefaultMapStyle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
                    defaultMapStyle.alpha = 1f
                }
            }
        }
    }

    /**
     * Resets every style control to 0.7 opacity, no background and normal text, so only the chosen
     * button stands out afterwards. This also sets mapStyleTwo to 0.7 over the 0.5 that
     * hideSentinel applied, while textMapStyleTwo keeps its alpha.
     */
    private fun setAllButtonsDefault() {
        binding.run {
            mapStyleOne.alpha = .7f
            mapStyleOne.background = null
            textMapStyleOne.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            defaultMapStyle.alpha = .7f
            defaultMapStyle.background = null
            textDefaultMapStyle.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)

            mapStyleTwo.alpha = .7f
            mapStyleTwo.background = null
            textMapStyleTwo.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
        }
    }

    private fun navigateTo(navigationDirections: NavDirections) {
        // Uses the controller found from the activity, while navigateUp below uses this fragment's
        // own NavHostFragment controller.
        AppContextProvider.findNavController(requireActivity()).navigate(navigationDirections)
    }

    private fun navigateUp(shouldNavigateUp: Boolean) {
        // A false event is ignored, so only true leaves the sheet.
        if (shouldNavigateUp) {
            NavHostFragment.findNavController(this).navigateUp()
        }
    }


}
