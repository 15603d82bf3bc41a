/*
 * Describes the GetUserSubscriptionDetails query, which takes one integer user id and reads that
 * profile's subscription. The result covers the purchased app with its plan and prices, whether
 * the user has app access, and the access type. ProfileAdapter turns the response into
 * GetUserSubscriptionDetailsData, whose nested Profile, Subscription, Purchased, App and Plan
 * classes mirror the selection set in document().
 */
package app.graphql

import app.graphql.adapter.ProfileAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

class GetUserSubscriptionDetailsQuery(
    val userId: Int,
) : Query<GetUserSubscriptionDetailsData> {
    override fun id(): String = "00a3f1cff0bf69dafc21f14fa134cd71e1272cd16ada529356b5ef6f4a8eed17"

    override fun document(): String =
        "query GetUserSubscriptionDetails(${'$'}userId: Int!) { profile(userId: ${'$'}userId) { subscription { purchased { app { plan { frequency name price priceUsd priceCurrency } price priceUsd priceCurrency expirationDate } } hasAppAccess accessType } } }"

    override fun name(): String = "GetUserSubscriptionDetails"

    override fun rootField() = operationRootField("Query")

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        writer.name("userId")
        // The id is written as a plain JSON integer, matching the Int! declared for $userId.
        IntAdapter.toJson(writer, customScalarAdapters, userId)
    }

    override fun adapter() = ProfileAdapter.obj()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetUserSubscriptionDetailsQuery) return false
        if (userId != other.userId) return false
        return true
    }

    override fun hashCode(): Int = userId.hashCode()

    override fun toString(): String = "GetUserSubscriptionDetailsQuery(userId=$userId)"
}
