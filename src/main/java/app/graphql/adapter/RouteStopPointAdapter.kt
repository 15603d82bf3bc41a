package app.graphql.adapter

import app.graphql.Stop
import app.graphql.StopGeom
import e2.a_2
import e2.c_2
import e2.h_2
import i2.e_2
import i2.f

object RouteStopPointAdapter : a_2<Stop> {

	val RESPONSE_NAMES = listOf("order", "name", "id", "geom")

	/**
	 * All four fields are required. order is kept as it arrives, and nothing here sorts by it or
	 * checks it for duplicates.
	 */
	override fun o(reader: e_2, customScalarAdapters: h_2): Stop {
		var order: Int? = null
		var name: String? = null
		var id: Int? = null
		var geom: StopGeom? = null

		while (true) {
			when (reader.Q0(RESPONSE_NAMES)) {
				0 -> order = c_2.b.o(reader, customScalarAdapters)
				1 -> name = c_2.a.o(reader, customScalarAdapters)
				2 -> id = c_2.b.o(reader, customScalarAdapters)
				// geom goes through GeoPointFeatureAdapter into StopGeom, not into GeoPoint.
				3 -> geom = c_2.c(GeoPointFeatureAdapter).o(reader, customScalarAdapters)
				else -> break
			}
		}

		return Stop(
			order = order ?: androidx.credentials.f.D(reader, "order"),
			name = name ?: androidx.credentials.f.D(reader, "name"),
			id = id ?: androidx.credentials.f.D(reader, "id"),
			geom = geom ?: androidx.credentials.f.D(reader, "geom")
		)
	}

	override fun m(writer: f, customScalarAdapters: h_2, value: Stop) {
		writer.d0("order")
		c_2.b.m(writer, customScalarAdapters, value.order)
		writer.d0("name")
		c_2.a.m(writer, customScalarAdapters, value.name)
		writer.d0("id")
		c_2.b.m(writer, customScalarAdapters, value.id)
		writer.d0("geom")
		c_2.c(GeoPointFeatureAdapter).m(writer, customScalarAdapters, value.geom)
	}
}
