/*
 * Wraps Profile's single optional "subscription" object and passes it to EntitlementAdapter
 * through obj().nullable() in both directions.
 */
package app.graphql.adapter

import app.graphql.Profile
import app.graphql.Subscription
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object SubscriptionFieldAdapter : Adapter<Profile> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Profile,
  ) {
    writer.name("subscription")
    // A null subscription is still written, as an explicit JSON null under the key rather than an
    // omitted key.
    EntitlementAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.subscription)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Profile {
    var _subscription: Subscription? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _subscription = EntitlementAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // An absent or null key yields a Profile with a null subscription. EntitlementAdapter's
    // required-field checks run only when an object is present.
    return Profile(
      subscription = _subscription
    )
  }

  public val RESPONSE_NAMES: List<String> = listOf(
    "subscription",
  )
}
