/*
 * Handles Geometry2, a JSON object with an APIPointType enum under "type" and a flat list of
 * doubles under "coordinates". StopAdapter2 uses it for each note's required "geom" key. Unlike
 * GeometryAdapter, the coordinates here are one level deep, e.g. [-97.5, 35.1].
 */
package app.graphql.adapter

import app.graphql.Geometry2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIPointType

public object PointAdapter : Adapter<Geometry2> {
  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Geometry2,
  ) {
    writer.name("type")
    // The type is written as the enum's rawValue so the string can be read back through
    // APIPointType.safeValueOf.
    writer.value(value.type.rawValue)
    writer.name("coordinates")
    DoubleAdapter.list().toJson(writer, customScalarAdapters, value.coordinates)
  }

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Geometry2 {
    var _type: APIPointType? = null
    var _coordinates: List<Double>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nextString()!! throws when type is JSON null, while a missing key is caught by
        // missingField below.
        0 -> _type = reader.nextString()!!.let { v -> APIPointType.safeValueOf(v) }
        1 -> _coordinates = DoubleAdapter.list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Geometry2(
      type = _type ?: missingField(reader, "type"),
      coordinates = _coordinates ?: missingField(reader, "coordinates")
    )
  }

  public val RESPONSE_NAMES: List<String> = listOf(
    "type",
    "coordinates",
  )
}
