/*
 * Supplies three quote pages to a ViewPager2 through FragmentStateAdapter. For each position it
 * creates a QuoteObjectFragment and passes it an argument Bundle containing quote_body, user_name
 * and user_role strings. The fragment then reads those keys in onViewCreated. Because the adapter
 * creates fragments on demand, each page's text depends only on its position.
 */
package com.alsatra.wellsitenavigatorusa.presentation.common.modals

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class QuotesCollectionAdapter (fragment: Fragment): FragmentStateAdapter(fragment){

    /**
     * The fixed count of 3 matches the when branches for positions 0 to 2, so every position the
     * pager asks for receives text.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        val fragment = QuoteObjectFragment()
        val bundle = Bundle()

        // A position outside 0 to 2 would receive an empty bundle, and the fragment would keep its
        // layout defaults.
        when (position){
            0 -> {
                bundle.putString("quote_body", "\u201CI\u2019ve been working in the Bakken now for over 4 months and this" + "app has helped me tremendously. I can\u2019t express enough my sincere thanks for the" +
                        "continued support and updates. Keep up the great work!\u201D")
                bundle.putString("user_name", "-Sam Rivera")
                bundle.putString("user_role", ", Truck Driver at Redrock Energy")
            }
            1 -> {
                bundle.putString("quote_body", "\u201CEasy to use and so helpful. It is such a time saver. I have talked many of my" +
                        "friends into purchasing this app. And they all Love It!! Thank you for your help.\u201C")
                bundle.putString("user_name", "-Pat Morgan")
                bundle.putString("user_role", ", Truck Pusher at Plainview Crew")
            }
            2 -> {
                bundle.putString("quote_body", "\u201CThe app is a must for any oilfield worker! Keep up the good work.\u201D")
                bundle.putString("user_name", "-Lee Carter")
                bundle.putString("user_role", ", Driver at Harbor Waste Co")
            }
        }
        // The arguments are attached before the fragment is returned, so they are in place when
        // onViewCreated reads them.
        fragment.arguments = bundle
        return fragment
    }
}
