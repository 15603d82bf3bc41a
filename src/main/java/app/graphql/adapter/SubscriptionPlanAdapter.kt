/*
 * Converts an App, which holds a plan, two prices, a currency and an expiration date, between JSON
 * fields and the object. plan is delegated to SubscriptionAdapter inside obj(), price and priceUsd
 * are doubles, and priceCurrency is a string. fromJson takes the keys in any order, then requires
 * plan, price, priceUsd and priceCurrency in that sequence; expirationDate alone has no check.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.App
import app.graphql.Plan

object SubscriptionPlanAdapter : Adapter<App> {
    /**
     * The when branches in fromJson rely on these positions: 0 is plan and 4 is expirationDate.
     */
    val RESPONSE_NAMES = listOf("plan", "price", "priceUsd", "priceCurrency", "expirationDate")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: App) {
        writer.name("plan")
        SubscriptionAdapter.obj().toJson(writer, customScalarAdapters, value.plan)

        writer.name("price")
        // price and priceUsd are written as separate doubles; nothing here derives one from the
        // other.
        DoubleAdapter.toJson(writer, customScalarAdapters, value.price)

        writer.name("priceUsd")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.priceUsd)

        writer.name("priceCurrency")
        StringAdapter.toJson(writer, customScalarAdapters, value.priceCurrency)

        writer.name("expirationDate")
        // The expirationDate is kept as Any? and goes through NullableAnyAdapter, so its form is not fixed
        // here.
        NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expirationDate)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): App {
        var plan: Plan? = null
        var price: Double? = null
        var priceUsd: Double? = null
        var priceCurrency: String? = null
        var expirationDate: Any? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> plan = SubscriptionAdapter.obj().fromJson(reader, customScalarAdapters)
                1 -> price = DoubleAdapter.fromJson(reader, customScalarAdapters)
                2 -> priceUsd = DoubleAdapter.fromJson(reader, customScalarAdapters)
                3 -> priceCurrency = StringAdapter.fromJson(reader, customScalarAdapters)
                // No check follows for expirationDate, so an absent key leaves it null and App is
                // still built.
                4 -> expirationDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        if (plan == null) {
            missingField(reader, "plan")
            throw NullPointerException()
        }
        // For input carrying plan but no price, this check stops the parse before priceUsd or
        // priceCurrency are examined.
        if (price == null) {
            missingField(reader, "price")
            throw NullPointerException()
        }
        if (priceUsd == null) {
            missingField(reader, "priceUsd")
            throw NullPointerException()
        }
        if (priceCurrency == null) {
            missingField(reader, "priceCurrency")
            throw NullPointerException()
        }
        return App(plan, price, priceUsd, priceCurrency, expirationDate)
    }
}
