package app.graphql.adapter

import app.graphql.RoutePreview
import e2.a_2
import e2.c_2
import e2.h_2
import i2.e_2
import i2.f

object LineGeometryAdapter : a_2<RoutePreview> {

	val RESPONSE_NAMES = listOf("type", "coordinates")

	/**
	 * "type" is kept as a plain String here, not an enum, so any value is accepted. coordinates is
	 * a list of pairs or tuples, for example [[x1,y1],[x2,y2]].
	 */
	override fun o(reader: e_2, customScalarAdapters: h_2): RoutePreview {
		var type: String? = null
		var coordinates: List<List<Double>>? = null

		while (true) {
			when (reader.Q0(RESPONSE_NAMES)) {
				0 -> type = c_2.a.o(reader, customScalarAdapters)
				// Both list levels are non-nullable, so a null inner list or element is not
				// accepted.
				1 -> coordinates = c_2.a(c_2.a(c_2.c)).A(reader, customScalarAdapters)
				else -> break
			}
		}

		return RoutePreview(
			type = type ?: androidx.credentials.f.D(reader, "type"),
			coordinates = coordinates ?: androidx.credentials.f.D(reader, "coordinates")
		)
	}

	override fun m(writer: f, customScalarAdapters: h_2, value: RoutePreview) {
		writer.d0("type")
		c_2.a.m(writer, customScalarAdapters, value.type)
		writer.d0("coordinates")
		c_2.a(c_2.a(c_2.c)).L(writer, customScalarAdapters, value.coordinates)
	}
}
