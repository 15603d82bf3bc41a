package app.graphql.adapter

import app.graphql.StopGeom
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIPointType
import e2.a_2
import e2.c_2
import e2.h_2
import i2.e_2
import i2.f

/**
 * Same parsing as GeoPointAdapter, but it builds StopGeom. The two adapters must be kept in step
 * if the point shape changes.
 */
object GeoPointFeatureAdapter : a_2<StopGeom> {

	val RESPONSE_NAMES = listOf("type", "coordinates")

	override fun o(reader: e_2, customScalarAdapters: h_2): StopGeom {
		var type: APIPointType? = null
		var coordinates: List<Double>? = null

		while (true) {
			when (reader.Q0(RESPONSE_NAMES)) {
				// Unmatched strings become UNKNOWN__, so a non-null type never triggers the D(...)
				// fallback once the field is present.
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

		return StopGeom(
			type = type ?: androidx.credentials.f.D(reader, "type"),
			coordinates = coordinates ?: androidx.credentials.f.D(reader, "coordinates")
		)
	}

	override fun m(writer: f, customScalarAdapters: h_2, value: StopGeom) {
		writer.d0("type")
		writer.u0(value.type.rawValue)
		writer.d0("coordinates")
		c_2.a(c_2.c).L(writer, customScalarAdapters, value.coordinates)
	}
}
