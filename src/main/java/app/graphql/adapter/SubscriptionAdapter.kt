/*
 * Reads and writes Plan, which has a frequency enum, a name, an optional price and currency, and a
 * required priceUsd. The enum travels as a raw string through SubscriptionFrequency. Three of the
 * five fields are required once the read loop ends.
 */
package app.graphql.adapter

import app.graphql.Plan
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.SubscriptionFrequency

public object SubscriptionAdapter : Adapter<Plan> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Plan,
  ) {
    writer.name("frequency")
    writer.value(value.frequency.rawValue)
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
    writer.name("price")
    // price and priceCurrency may each be null, and only priceUsd is a non-null double. A plan
    // with no price still serializes, e.g. price null with priceUsd 4.99.
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.price)
    writer.name("priceUsd")
    DoubleAdapter.toJson(writer, customScalarAdapters, value.priceUsd)
    writer.name("priceCurrency")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.priceCurrency)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Plan {
    var _frequency: SubscriptionFrequency? = null
    var _name: String? = null
    var _price: Double? = null
    var _priceUsd: Double? = null
    var _priceCurrency: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _frequency =
            reader.nextString()!!.let { v -> SubscriptionFrequency.safeValueOf(v) }
        1 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _price = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        3 -> _priceUsd = DoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> _priceCurrency = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // frequency, name and priceUsd go through missingField, while price and priceCurrency stay
    // null when their keys are absent.
    return Plan(
      frequency = _frequency ?: missingField(reader, "frequency"),
      name = _name ?: missingField(reader, "name"),
      price = _price,
      priceUsd = _priceUsd ?: missingField(reader, "priceUsd"),
      priceCurrency = _priceCurrency
    )
  }

  public val RESPONSE_NAMES: List<String> = listOf(
    "frequency",
    "name",
    "price",
    "priceUsd",
    "priceCurrency",
  )
}
