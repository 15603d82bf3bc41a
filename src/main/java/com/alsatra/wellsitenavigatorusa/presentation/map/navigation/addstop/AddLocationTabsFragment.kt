/*
 * Hosts a tab strip and pager for picking a new stop, with the pages supplied by
 * AddStopTabsAdapter. The adapter gets the user layer saved in preferences and the isRecord
 * navigation argument. The broadcasts sent in onStart and onStop hide the bottom tabs while this
 * screen is started and show them again afterwards. The binding is built by hand in onCreateView,
 * so it exists before onViewCreated uses it.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop

import app.addstop.AddLocationTabsFragmentArgs
import app.addstop.AddStopTabsAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import app.databinding.TabPagerBinding

class AddLocationTabsFragment: BaseFragment() {

    lateinit var binding: TabPagerBinding

    private val args: AddLocationTabsFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.tab_pager, container, false).also {
        // The layout's root must be a LinearLayout, or this cast throws.
        binding = TabPagerBinding(it as android.widget.LinearLayout, it.findViewById(R.id.tabs), it.findViewById(R.id.pager), 0)
    }

    override fun onStart() {
        super.onStart()
        // Hides the bottom tabs while this screen is shown
        val intent = Intent("broadcast_tabs_hide")
        activity?.let { it.sendBroadcast(intent) }
    }

    override fun onStop() {
        super.onStop()
        // Mirrors onStart so the bottom tabs come back whenever this screen stops.
        val intent = Intent("broadcast_tabs_show")
        activity?.let { it.sendBroadcast(intent) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.apply {
            super.onViewCreated(view, savedInstanceState)

            applyWindowInsetTopAndBottom(view)

            val preferences = WellsiteApplication.instance
                .getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)
            // Null when no layer has been saved, and passed on to the adapter as it is.
            val userLayer = preferences.getString(PreferenceHelper.Key.USER_LAYER.key, null)
            // childFragmentManager makes the tab pages children of this fragment.
            val tabAdapter = AddStopTabsAdapter(requireContext(), childFragmentManager, userLayer, args.isRecord)
            pager.adapter = tabAdapter
            // Called after the adapter is set, so the tabs are built from the adapter's pages.
            tabs.setupWithViewPager(pager)
        }
    }


}
