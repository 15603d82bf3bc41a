/*
 * Pages two search fragments. Both are created once per adapter, and getItem returns those same
 * instances.
 */
package app.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alsatra.wellsitenavigatorusa.presentation.common.BaseFragment
import com.alsatra.wellsitenavigatorusa.presentation.search.moreoptions.address.SearchByAddressFragment
import com.alsatra.wellsitenavigatorusa.presentation.search.moreoptions.latlong.SearchByLatLongFragment

class MoreOptionsPagerAdapter(
    private val context: Context,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {
    private val fragments = listOf<BaseFragment>(
        SearchByAddressFragment(),
        SearchByLatLongFragment()
    )

    /**
     * A position outside 0..1 throws IndexOutOfBoundsException from the list.
     */
    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size

    override fun getPageTitle(position: Int): String =
        context.getString(if (position == 0) 2132082744 else 2132083201)
}
