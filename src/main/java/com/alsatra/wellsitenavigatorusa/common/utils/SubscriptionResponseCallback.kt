/*
 * Function object with four behaviours picked by kind, each reading firstArg and secondArg
 * differently. Kind 0 passes an exception, a callback and the repository to getUserLayersErrorStep
 * on an IO coroutine. Kind 1 fills Firebase analytics parameters. Kind 2 builds the business
 * subscription map from a Retrofit response, and any other kind handles a pop-up modal response.
 * Kind 2 and the last kind both send the response to firstArg on success and to secondArg on
 * failure.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alsatra.wellsitenavigatorusa.common.activities.BaseActivityCallbacks
import com.alsatra.wellsitenavigatorusa.data.entities.subscription.BusinessSubscriptionResponse
import com.alsatra.wellsitenavigatorusa.data.entities.subscription.MySubscription
import com.alsatra.wellsitenavigatorusa.data.repositories.LayerRepository
import com.alsatra.wellsitenavigatorusa.domain.entities.user.PopUpModalResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Response

class SubscriptionResponseCallback(
    private val kind: Int,
    private val firstArg: Any?,
    private val secondArg: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val exception = p1 as Exception
                val layerRepository = secondArg as LayerRepository
                val function = firstArg as Function2<*, *, *>?
                GlobalScope.launch(
                    Dispatchers.IO,
                    block = getUserLayersErrorStep(function, exception, layerRepository)
                )
            }

            1 -> {
                val builder = p1 as com.google.firebase.analytics.ParametersBuilder
                builder.bundle.putString("markerId", firstArg as String?)
                builder.bundle.putString("layerId", secondArg as String?)
            }

            2 -> {
                val response = p1 as Response<*>
                // Only a successful response can change the map, and otherwise the response goes
                // straight to the failure callback.
                if (response.isSuccessful) {
                    val body = response.body() as BusinessSubscriptionResponse?
                    val data = body?.data
                    if (data != null) {
                        // An empty list is treated like a null one: both only log and keep the
                        // earlier map.
                        val nonEmptyData = if (data.isNotEmpty()) data else null
                        if (nonEmptyData != null) {
                            // LinkedHashMap keeps the API's order, and a repeated name overwrites
                            // the earlier plan but keeps its first position.
                            val businessPlans = LinkedHashMap<String, MySubscription>()
                            for (item in nonEmptyData) {
                                val name = item.name
                                val description = item.description
                                val isStripe = item.isStripe
                                // MySubscription gets the name twice, then the description and
                                // Stripe flag, nulls in the fifth and sixth slots, true in the
                                // seventh and zeros in the last two.
                                val mySubscription = MySubscription(
                                    name,
                                    name,
                                    description,
                                    isStripe,
                                    null,
                                    null,
                                    true,
                                    0,
                                    0
                                )
                                // Each pass adds its plan, and after the loop the map holds every
                                // item in the list.
                                businessPlans[name] = mySubscription
                                FirebaseCrashlytics.getInstance().log("Business Subscription Name - $name, stripe - $isStripe")
                            }
                            // The shared map is replaced only after every plan has been added.
                            mySubscriptionMap = businessPlans
                        } else {
                            FirebaseCrashlytics.getInstance().log("Business subscriptions are null or empty")
                        }
                    } else {
                        FirebaseCrashlytics.getInstance().log("Business subscriptions are null or empty")
                    }
                    // The success callback runs even when the list was null or empty, so it
                    // receives the response either way.
                    val function = firstArg as ((Any?) -> Unit)?
                    function?.invoke(response)
                } else {
                    val function = secondArg as ((Any?) -> Unit)?
                    function?.invoke(response)
                }
            }

            else -> {
                val response = p1 as Response<*>
                if (response.isSuccessful) {
                    // The body must be a PopUpModalResponse or null, and any other type makes this
                    // cast throw.
                    val body = response.body() as PopUpModalResponse?
                    body?.data
                    val callback = firstArg as BaseActivityCallbacks?
                    callback?.invoke(response)
                } else {
                    val callback = secondArg as BaseActivityCallbacks?
                    callback?.invoke(response)
                }
            }
        }
        // Every kind returns Unit, so callers get no result value.
        return Unit
    }
}
