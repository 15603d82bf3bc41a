package app.graphql.adapter

import app.graphql.GeoPoint
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIPointType
import e2.a_2
import e2.c_2
import e2.h_2
import i2.e_2
import i2.f

object GeoPointAdapter : a_2<GeoPoint> {

	val RESPONSE_NAMES = listOf("type", "coordinates")

	/**
	 * Reads a point whose "type" is an enum string and whose "coordinates" is a flat list of
	 * doubles.
	 */
	override fun o(reader: e_2, customScalarAdapters: h_2): GeoPoint {
		var type: APIPointType? = null
		var coordinates: List<Double>? = null

		while (true) {
			when (reader.Q0(RESPONSE_NAMES)) {
				// Any string that matches no APIPointType falls back to UNKNOWN__. A new server
				// value still parses, but its original text is lost.
				0 -> {
					// raw enum value read from the reader
					val rawValue = com.mapbox.maps.extension.style.sources.a_2.p(reader, "reader", customScalarAdapters, "customScalarAdapters")
					type = APIPointType.entries.find {
						it.rawValue == rawValue
					} ?: APIPointType.UNKNOWN__
				}
				1 -> coordinates = c_2.a(c_2.c).A(reader, customScalarAdapters)
				else -> break
			}
		}

		return GeoPoint(
			type = type ?: androidx.credentials.f.D(reader, "type"),
			coordinates = coordinates ?: androidx.credentials.f.D(reader, "coordinates")
		)
	}

	/**
	 * Writing UNKNOWN__ emits that entry's rawValue, not the string that was read. Reading and
	 * then writing an unrecognised type is not symmetric.
	 */
	override fun m(writer: f, customScalarAdapters: h_2, value: GeoPoint) {
		writer.d0("type")
		writer.u0(value.type.rawValue)
		writer.d0("coordinates")
		c_2.a(c_2.c).L(writer, customScalarAdapters, value.coordinates)
	}
}
