/*
 * Converts Purchased to and from JSON with one optional "app" key, whose object is handled by
 * SubscriptionPlanAdapter. Callers such as EntitlementAdapter wrap this adapter in obj(), which
 * supplies the object's braces, so these methods handle only the key inside.
 */
package app.graphql.adapter

import app.graphql.App
import app.graphql.Purchased
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

public object AppFieldAdapter : Adapter<Purchased> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Purchased,
  ) {
    writer.name("app")
    SubscriptionPlanAdapter.obj().nullable().toJson(writer, customScalarAdapters,
        value.app)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Purchased {
    var _app: App? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _app = SubscriptionPlanAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // An absent "app" key and a JSON null both leave _app null, and Purchased accepts that.
    return Purchased(
      app = _app
    )
  }

  public val RESPONSE_NAMES: List<String> = listOf(
    "app",
  )
}
