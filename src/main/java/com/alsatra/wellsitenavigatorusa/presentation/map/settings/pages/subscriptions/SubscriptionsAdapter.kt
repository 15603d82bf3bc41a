/*
 * Shows MySubscription items in a RecyclerView through ListAdapter, which diffs submitted lists
 * with ItemDiffCallback. Each new holder is built with the callbacks, the login redirect action
 * and the user type that is stored in the app's shared preferences at creation time. Binding then
 * passes each item to SubscriptionViewHolder.bindSubscription.
 */
package com.alsatra.wellsitenavigatorusa.presentation.map.settings.pages.subscriptions

import timber.log.Timber
import android.content.SharedPreferences
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.common.utils.PreferenceHelper
import com.alsatra.wellsitenavigatorusa.common.utils.EnumParsers.parseUserType
import com.alsatra.wellsitenavigatorusa.data.entities.subscription.MySubscription
import com.alsatra.wellsitenavigatorusa.domain.entities.auth.UserType
import com.alsatra.wellsitenavigatorusa.presentation.chat.ItemDiffCallback

/*
 * Adapter for the subscriptions view. Binds data to ViewHolder.
 */

class SubscriptionsAdapter(
    private val callback: SubscriptionsFragmentCallbacks,
    private val redirect: LoginNavigationAction,
) :
    ListAdapter<MySubscription, RecyclerView.ViewHolder>(ItemDiffCallback(10)) {
    // SharedPreferences instance to fetch user type
    private val preferences: SharedPreferences = WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", Context.MODE_PRIVATE)

    /**
     * The user type is read on every holder creation. A change in preferences therefore reaches
     * only holders created afterwards, and recycled holders keep the type they were built with.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {

        // Retrieve the user type from shared preferences
        val userType =
            preferences.getString(PreferenceHelper.Key.USER_TYPE.key, null) ?: UserType.NEW.value
        // When no value is stored, the value of UserType.NEW is parsed instead.
        val parsedUserType = parseUserType(userType)

        // Inflate the view from XML and create ViewHolder
        return SubscriptionViewHolder.from(parent, callback, parsedUserType, redirect)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // onCreateViewHolder creates only SubscriptionViewHolder, so this cast holds for every
        // viewType.
        val subscriptionHolder = holder as SubscriptionViewHolder
        try {
            // A null item throws here; that exception, like any thrown while binding, is caught
            // and logged, and the holder is not bound for this position.
            val data = getItem(position)!!
            subscriptionHolder.bindSubscription(data)
        } catch (e: Exception) {
            Timber.tag("ManageSubscription").e(e)
        }
    }

}
