/*
 * Reads and writes a Subscription made of a nested purchased object handled by AppFieldAdapter, a
 * hasAppAccess flag and an accessType enum carried as its raw string. The read loop matches keys
 * by their index in RESPONSE_NAMES, so key order in the JSON does not matter. All three fields are
 * required once the loop ends.
 */
package app.graphql.adapter

import app.graphql.Purchased
import app.graphql.Subscription
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.AccessType

public object EntitlementAdapter : Adapter<Subscription> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Subscription,
  ) {
    writer.name("purchased")
    AppFieldAdapter.obj().toJson(writer, customScalarAdapters, value.purchased)
    writer.name("hasAppAccess")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.hasAppAccess)
    writer.name("accessType")
    // The enum is written as its rawValue string, which is the same string fromJson passes to
    // AccessType.safeValueOf.
    writer.value(value.accessType.rawValue)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Subscription {
    var _purchased: Purchased? = null
    var _hasAppAccess: Boolean? = null
    var _accessType: AccessType? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _purchased = AppFieldAdapter.obj().fromJson(reader, customScalarAdapters)
        1 -> _hasAppAccess = BooleanAdapter.fromJson(reader, customScalarAdapters)
        // If the value is JSON null, nextString returns null and the !! throws. An absent key
        // instead reaches missingField below.
        2 -> _accessType =
            reader.nextString()!!.let { v -> AccessType.safeValueOf(v) }
        else -> break
      }
    }
    return Subscription(
      purchased = _purchased ?: missingField(reader, "purchased"),
      hasAppAccess = _hasAppAccess ?: missingField(reader, "hasAppAccess"),
      accessType = _accessType ?: missingField(reader, "accessType")
    )
  }

  public val RESPONSE_NAMES: List<String> = listOf(
    "purchased",
    "hasAppAccess",
    "accessType",
  )
}
