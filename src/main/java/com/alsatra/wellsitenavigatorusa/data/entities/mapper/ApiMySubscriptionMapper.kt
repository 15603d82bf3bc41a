/*
 * Converts subscription-plan API responses into domain plans. Each plan copies its fields,
 * including offering id and the acquired flag. The list response maps every plan and keeps the
 * success flag, and the Retrofit-level function swaps the body type while keeping the status.
 */
package com.alsatra.wellsitenavigatorusa.data.entities.mapper

import com.alsatra.wellsitenavigatorusa.data.entities.subscription.SubscriptionsPlansData
import com.alsatra.wellsitenavigatorusa.data.entities.subscription.SubscriptionsPlansResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.subscription_plan.SubscriptionPlan
import com.alsatra.wellsitenavigatorusa.domain.entities.subscription_plan.SubscriptionPlanData
import retrofit2.Response

fun SubscriptionsPlansData.toDomainModel(): SubscriptionPlanData {
    return SubscriptionPlanData(
        id = id,
        offeringId = offeringId,
        enabled = enabled,
        name = name,
        description = description,
        display = display,
        acquired = acquired,
    )
}

fun SubscriptionsPlansResponse.toDomainModel(): SubscriptionPlan {
    return SubscriptionPlan(
        data = data.map { dataItem -> dataItem.toDomainModel() },
        success = success,
    )
}

fun Response<SubscriptionsPlansResponse>.toDomainModel(): Response<SubscriptionPlan> {
    // Unlike the other Response mappers in this package, success here requires a body as well as a
    // 2xx status, so a success built here always carries a non-null plan list.
    return if (isSuccessful && body() != null) {
        Response.success(
            body()!!.toDomainModel(),
            raw().newBuilder().build(),
        )
    } else {
        Response.error(
            code(),
            errorBody()!!,
        )
    }
}
