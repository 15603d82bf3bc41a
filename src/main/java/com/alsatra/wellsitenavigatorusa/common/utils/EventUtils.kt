/*
 * Fills an event body with the stored user and company ids and posts it on the application
 * coroutine scope. Nothing is posted when the body is null or when no access token or company id
 * is stored.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import com.alsatra.wellsitenavigatorusa.common.application.WellsiteApplication
import com.alsatra.wellsitenavigatorusa.data.entities.events.EVENT_NAME
import com.alsatra.wellsitenavigatorusa.data.entities.events.EventBody
import kotlinx.coroutines.launch
import appcontext.AppContextProvider

object EventUtils {

    val preferences = WellsiteApplication.instance.getSharedPreferences("wellsite_preferences", 0)

    fun postEvent(eventName: EVENT_NAME, body: EventBody?) {
        if (body == null) {
            return
        }

        // Events are only posted for a signed-in user
        preferences.getString(PreferenceHelper.Key.ACCESS_TOKEN.key, null) ?: return
        // A missing user id is sent as -1 rather than stopping the post.
        val userId = preferences.getInt(PreferenceHelper.Key.USER_ID.key, -1)
        val companyId = preferences.getString(PreferenceHelper.Key.COMPANY_ID.key, null) ?: return

        body.userId = userId
        body.companyID = companyId
        body.eventName = eventName

        // postEvent returns at once, and the posting itself runs later in a coroutine.
        AppContextProvider.getInstance().applicationScope.launch {
            postEventStep(body)
        }
    }
}
