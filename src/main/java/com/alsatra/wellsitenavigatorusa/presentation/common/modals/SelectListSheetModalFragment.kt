/*
 * Shows a bottom sheet listing the strings from the navigation arguments, lets the user pick one
 * and, on the button press, hands the pick to the callback from those arguments before navigating
 * up. The adapter is built in onCreate and reports taps by index, which are mapped back into
 * itemList. onViewCreated then attaches the adapter, fills it and seeds selectedItem from
 * previousSelected.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Build
import com.alsatra.wellsitenavigatorusa.common.extensions.doOnApplyWindowInsets
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.alsatra.wellsitenavigatorusa.R
import app.databinding.SelectListSheetModalFragmentBinding

class SelectListSheetModalFragment : BottomSheetModalFragment<SelectListSheetModalFragmentBinding>() {

    private val args: SelectListSheetModalFragmentArgs by navArgs()
    private lateinit var adapter: SelectListAdapter
    /**
     * Current pick, or null for none; it is seeded from previousSelected, toggled by taps and sent
     * by the button.
     */
    private var selectedItem: String? = null

    override val bindingProvider: (LayoutInflater, ViewGroup?, Boolean) -> SelectListSheetModalFragmentBinding
        get() = SelectListSheetModalFragmentBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tapping the selected item again clears the selection
        adapter = SelectListAdapter { index ->
            val element = args.itemList[index]
            // With selectedItem "B", tapping "B" sets null and tapping "C" sets "C"; the index
            // matches because the adapter is given itemList in the same order.
            selectedItem = if (element== selectedItem) null else element
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding
        super.onViewCreated(view, savedInstanceState)
        view.doOnApplyWindowInsets { v, windowInsets, initialPadding ->
            val bottomInsets = windowInsets.systemWindowInsetBottom
            // Bottom padding is the system inset plus the starting bottom padding, so an inset of
            // 48 and padding of 16 give 64.
            v.setPaddingRelative(v.paddingStart, v.paddingTop, v.paddingEnd, bottomInsets + initialPadding.bottom)
        }
        binding.setRecycler()
        args.customTitle?.takeIf { it.isNotEmpty() }?.let {
            binding.title.text = args.customTitle
        }
        // An empty previousSelected is treated like null, so the list has no preselection.
        args.previousSelected?.takeIf { it.isNotEmpty() }?.let {
            val items = args.itemList.toList()
            selectedItem = it
            adapter.submitList(items,it)
        } ?: run{
            adapter.submitList(args.itemList.toList())
        }
        binding.button.setOnClickListener {
            // A missing or empty pick shows a toast and skips the callback, but the sheet still
            // closes below.
            if (selectedItem.isNullOrEmpty()){
                val message = getString(R.string.funct_i_must_choose_and_element)
                val context = requireContext()
                // getMainExecutor() needs API 28
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    context.mainExecutor.execute { Toast.makeText(context, message, Toast.LENGTH_LONG).show() }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show()
                }
            }else{
                args.callback.selectedItemCallback(selectedItem.orEmpty())
            }
            findNavController().navigateUp()
        }
    }


    private fun SelectListSheetModalFragmentBinding.setRecycler() {
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
    }

}
