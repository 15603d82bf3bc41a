package com.alsatra.wellsitenavigatorusa.data.entities.mapper

import com.alsatra.wellsitenavigatorusa.data.entities.subscription.BusinessSubscriptionResponse
import com.alsatra.wellsitenavigatorusa.domain.entities.subscription_plan.BusinessSubscription
import com.alsatra.wellsitenavigatorusa.domain.entities.subscription_plan.BusinessSubscriptionData

import retrofit2.Response

/**
 * Converts the API subscription list into the domain model, keeping order and the success flag.
 */
fun BusinessSubscriptionResponse.toDomainModel(): BusinessSubscription {
    return BusinessSubscription(
        data = data.map { it.toDomainModel() },
        success = success
    )
}

/**
 * Fully qualified receiver because the domain type with the same simple name is imported.
 */
fun com.alsatra.wellsitenavigatorusa.data.entities.subscription.BusinessSubscriptionData.toDomainModel(): BusinessSubscriptionData {
    return BusinessSubscriptionData(
        name = name,
        description = description,
        isStripe = isStripe
    )
}

/**
 * Turns a Retrofit response into one carrying the domain model, keeping the HTTP code and raw
 * metadata.
 */
fun Response<BusinessSubscriptionResponse>.toDomainModel(): Response<BusinessSubscription> {
    return if (this.isSuccessful) {
        // An empty body stays null. The raw response is rebuilt so the new
        // Response keeps the original status and headers.
        Response.success(this.body()?.toDomainModel(), this.raw().newBuilder().build())
    } else {
        // Only unsuccessful calls land here, so status and error body are
        // forwarded as they are.
        Response.error(this.code(), this.errorBody()!!)
    }
}
