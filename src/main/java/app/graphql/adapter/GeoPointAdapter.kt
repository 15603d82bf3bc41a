/*
 * Reads a point object with a type and a coordinate array into GeoPoint and writes it back,
 * working between the braces that the obj() wrapper of callers such as RouteStopAdapter opens and
 * closes. fromJson gathers keys in any order into locals and builds the result once selectName
 * yields anything but 0 or 1; toJson emits both keys in a fixed order.
 */
package app.graphql.adapter

import app.graphql.GeoPoint
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIPointType
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object GeoPointAdapter : Adapter<GeoPoint> {

	/**
	 * Index positions must match the when branches in fromJson, so reordering names means
	 * renumbering the branches.
	 */
	val RESPONSE_NAMES = listOf("type", "coordinates")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GeoPoint {
		var type: APIPointType? = null
		var coordinates: List<Double>? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> {
					// raw enum value read from the reader
					val rawValue = reader.nextString()!!
					// A string that matches no entry becomes UNKNOWN__ rather than failing the
					// parse, and the received text is not kept.
					type = APIPointType.entries.find {
						it.rawValue == rawValue
					} ?: APIPointType.UNKNOWN__
				}
				1 -> coordinates = DoubleAdapter.list().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return GeoPoint(
			type = type ?: missingField(reader, "type"),
			coordinates = coordinates ?: missingField(reader, "coordinates")
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GeoPoint) {
		writer.name("type")
		writer.value(value.type.rawValue)
		writer.name("coordinates")
		DoubleAdapter.list().toJson(writer, customScalarAdapters, value.coordinates)
	}
}
