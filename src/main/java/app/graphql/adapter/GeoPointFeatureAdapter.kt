/*
 * Does the same type-and-coordinates parsing as GeoPointAdapter but produces StopGeom, and
 * RouteStopPointAdapter uses it for each stop's geom. Keys may arrive in any order, and toJson
 * writes type then coordinates inside braces supplied by the caller's obj() wrapper.
 */
package app.graphql.adapter

import app.graphql.StopGeom
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIPointType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object GeoPointFeatureAdapter : Adapter<StopGeom> {

	val RESPONSE_NAMES = listOf("type", "coordinates")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopGeom {
		var type: APIPointType? = null
		var coordinates: List<Double>? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> {
					// raw enum value read from the reader
					val rawValue = reader.nextString()!!
					type = APIPointType.entries.find {
						it.rawValue == rawValue
					} ?: APIPointType.UNKNOWN__
				}
				// The array length is not checked, so a two-number array yields a two-element list
				// and any other length passes through unchanged.
				1 -> coordinates = DoubleAdapter.list().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// If either key never appeared, missingField throws instead of returning a partial
		// StopGeom.
		return StopGeom(
			type = type ?: missingField(reader, "type"),
			coordinates = coordinates ?: missingField(reader, "coordinates")
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopGeom) {
		writer.name("type")
		writer.value(value.type.rawValue)
		writer.name("coordinates")
		DoubleAdapter.list().toJson(writer, customScalarAdapters, value.coordinates)
	}
}
