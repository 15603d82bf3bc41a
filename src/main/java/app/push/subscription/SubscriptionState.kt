/*
 * Holds a subscription's id, token and opt-in flag and writes them as one flat JSON object.
 */
package app.push.subscription

import org.json.JSONObject

class SubscriptionState(val id: String, val token: String, val optedIn: Boolean) {

    fun toJSONObject(): JSONObject = JSONObject()
        .put("id", id)
        .put("token", token)
        .put("optedIn", optedIn)
}
