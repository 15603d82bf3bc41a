/*
 * Shows a tabbed pager. The view is inflated from TabPagerBinding. Once the view exists, the pager
 * gets a MoreOptionsPagerAdapter and the tab strip is linked to that pager.
 */
package com.alsatra.wellsitenavigatorusa.presentation.search.moreoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import app.databinding.TabPagerBinding
import app.navigation.MoreOptionsPagerAdapter

class MoreOptionsTabsFragment : BaseFragment() {
    private lateinit var binding: TabPagerBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TabPagerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = this.binding
        super.onViewCreated(view, savedInstanceState)
        applyWindowInsetTop(view)

        // childFragmentManager ties the page fragments to this fragment's lifecycle rather than to
        // the activity's.
        val adapter = MoreOptionsPagerAdapter(requireContext(), childFragmentManager)
        binding.pager.adapter = adapter
        // Runs after the adapter is set, so the tabs are built from the adapter's pages straight
        // away.
        binding.tabs.setupWithViewPager(binding.pager)
    }
}
