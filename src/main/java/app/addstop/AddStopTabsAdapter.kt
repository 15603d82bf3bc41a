/*
 * Supplies the pages of the add-stop tab pager: search, map, an optional favorites page and custom
 * markers. Each page is built once, with the record flag, when the adapter is created. getCount
 * and getItem read that single list. getPageTitle chooses titles by position from one of two
 * tables, one for when a folder is present and one for when it is not, so that titles stay aligned
 * with the pages.
 */
package app.addstop

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.alsatra.wellsitenavigatorusa.R
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop.CustomMarkersAddStopTabFragment
import com.alsatra.wellsitenavigatorusa.presentation.map.navigation.addstop.MapAddStopTabFragment
import com.alsatra.wellsitenavigatorusa.presentation.tabs.TabBroadcastFragment

class AddStopTabsAdapter(
    @JvmField val context: Context,
    fragmentManager: FragmentManager,
    @JvmField val folderName:String?,
    isRecord: Boolean
) :
    FragmentPagerAdapter(fragmentManager) {

    // the favorites tab is left out when there is no folder
    @JvmField val addStopTabFragmentList: ArrayList<TabBroadcastFragment> = arrayOf<TabBroadcastFragment?>(
        SearchAddStopFragment(isRecord),
        MapAddStopTabFragment(isRecord),
        folderName?.let {
            // When folderName is null, the let yields null and filterNotNullTo drops that entry,
            // so the list then holds three pages instead of four.
            FavoritesAddStopFragment(isRecord)
        } ,
        CustomMarkersAddStopTabFragment(isRecord)
    ).filterNotNullTo(ArrayList())

    override fun getCount(): Int {
        return addStopTabFragmentList.size
    }

    /**
     * Worked example: with folderName null the list has three pages, so position 2 is the custom
     * markers page and gets that title. Any position past the last known index also falls through
     * to the custom markers title.
     */
    override fun getPageTitle(position: Int): String {
        return if (folderName != null) {
            when(position) {
                0 -> context.getString(R.string.tab_search)
                1 -> context.getString(R.string.map)
                2 -> context.getString(R.string.poi_FAVORITES)
                else -> context.getString(R.string.details_custom_markers)
            }
        } else {
            when(position) {
                0 -> context.getString(R.string.tab_search)
                1 -> context.getString(R.string.map)
                else -> context.getString(R.string.details_custom_markers)
            }
        }
    }

    override fun getItem(position: Int): Fragment {
        // getItem returns the same stored instance on every call for a position; it never builds a
        // new page.
        return addStopTabFragmentList.get(position) as Fragment
    }
}
