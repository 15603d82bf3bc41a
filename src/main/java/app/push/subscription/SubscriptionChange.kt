/*
 * Pairs two subscription states and writes them as nested JSON objects under "previous" and
 * "current".
 */
package app.push.subscription

import org.json.JSONObject

class SubscriptionChange(val previous: SubscriptionState, val current: SubscriptionState) {

    fun toJSONObject(): JSONObject = JSONObject()
        .put("previous", previous.toJSONObject())
        .put("current", current.toJSONObject())
}
