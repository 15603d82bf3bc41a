package app.graphql.adapter

import androidx.credentials.f
import app.graphql.AppSubscription
import app.graphql.Plan
import e2.Adapter
import e2.Adapters
import e2.CustomScalarAdapters
import i2.JsonReader
import i2.JsonWriter

/**
 * Maps a subscription with its plan, its price in local currency and in USD, a currency code, and
 * an optional expiration date.
 */
object SubscriptionPlanAdapter : Adapter<AppSubscription> {
    val RESPONSE_NAMES = listOf("plan", "price", "priceUsd", "priceCurrency", "expirationDate")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AppSubscription) {
        writer.d0("plan")
        Adapters.c(SubscriptionAdapter).toJson(writer, customScalarAdapters, value.plan)

        writer.d0("price")
        // Both prices are written as Double values with Adapters.c, the same adapter used for the
        // coordinate values.
        Adapters.c.toJson(writer, customScalarAdapters, value.price)

        writer.d0("priceUsd")
        Adapters.c.toJson(writer, customScalarAdapters, value.priceUsd)

        writer.d0("priceCurrency")
        Adapters.a.toJson(writer, customScalarAdapters, value.priceCurrency)

        writer.d0("expirationDate")
        // The expirationDate is kept as Any? and goes through Adapters.j, so its form is not fixed
        // here.
        Adapters.j.toJson(writer, customScalarAdapters, value.expirationDate)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AppSubscription {
        var plan: Plan? = null
        var price: Double? = null
        var priceUsd: Double? = null
        var priceCurrency: String? = null
        var expirationDate: Any? = null

        while (true) {
            // Branch numbers follow RESPONSE_NAMES: 0 plan, 1 price, 2 priceUsd, 3 priceCurrency,
            // 4 expirationDate.
            when (reader.Q0(RESPONSE_NAMES)) {
                0 -> plan = Adapters.c(SubscriptionAdapter).fromJson(reader, customScalarAdapters)
                1 -> price = Adapters.c.fromJson(reader, customScalarAdapters)
                2 -> priceUsd = Adapters.c.fromJson(reader, customScalarAdapters)
                3 -> priceCurrency = Adapters.a.fromJson(reader, customScalarAdapters)
                4 -> expirationDate = Adapters.j.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Plan, both prices and the currency are required. The expirationDate alone may be missing
        // or null.
        if (plan == null) {
            f.D(reader, "plan")
            throw NullPointerException()
        }
        if (price == null) {
            f.D(reader, "price")
            throw NullPointerException()
        }
        if (priceUsd == null) {
            f.D(reader, "priceUsd")
            throw NullPointerException()
        }
        if (priceCurrency == null) {
            f.D(reader, "priceCurrency")
            throw NullPointerException()
        }
        return AppSubscription(plan, price, priceUsd, priceCurrency, expirationDate)
    }
}
