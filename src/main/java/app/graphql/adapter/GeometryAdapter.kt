/*
 * Maps Preview3 to a JSON object with a required string "type" and a required two-level array of
 * doubles under "coordinates", such as [[-97.5, 35.1], [-97.4, 35.2]]. RouteAdapter4 reaches it
 * through obj().nullable() for its "preview" key.
 */
package app.graphql.adapter

import app.graphql.Preview3
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField

public object GeometryAdapter : Adapter<Preview3> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Preview3,
  ) {
    writer.name("type")
    StringAdapter.toJson(writer, customScalarAdapters, value.type)
    writer.name("coordinates")
    // list().list() walks each outer array and then each inner array. The shape must therefore be
    // exactly an array of arrays of numbers, and these non-nullable adapters accept no nulls
    // inside it.
    DoubleAdapter.list().list().toJson(writer, customScalarAdapters,
        value.coordinates)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Preview3 {
    var _type: String? = null
    var _coordinates: List<List<Double>>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _type = StringAdapter.fromJson(reader, customScalarAdapters)
        1 ->
            _coordinates = DoubleAdapter.list().list().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    // If either key is missing, missingField fails the read instead of building a partial
    // Preview3.
    return Preview3(
      type = _type ?: missingField(reader, "type"),
      coordinates = _coordinates ?: missingField(reader, "coordinates")
    )
  }

  public val RESPONSE_NAMES: List<String> = listOf(
    "type",
    "coordinates",
  )
}
