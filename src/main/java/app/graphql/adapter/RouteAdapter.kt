package app.graphql.adapter

import app.graphql.NoteRecord
import app.graphql.Route
import app.graphql.RoutePreview
import app.graphql.Stop
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.RoutesStatus
import e2.a_2
import e2.c_2
import e2.h_2
import i2.e_2
import i2.f

object RouteAdapter : a_2<Route> {

	val RESPONSE_NAMES = listOf("canNavigate", "name", "description", "travelTimeSeconds", "travelLengthMeters", "stops", "status", "preview", "notes", "id")

	/**
	 * Required fields are name, travelTimeSeconds, travelLengthMeters, status and id. canNavigate,
	 * description, stops, preview and notes may be null.
	 */
	override fun o(reader: e_2, customScalarAdapters: h_2): Route {
		var canNavigate: Boolean? = null
		var name: String? = null
		var description: String? = null
		var travelTimeSeconds: Int? = null
		var travelLengthMeters: Int? = null
		var stops: List<Stop>? = null
		var status: RoutesStatus? = null
		var preview: RoutePreview? = null
		var notes: List<NoteRecord>? = null
		var id: Int? = null

		while (true) {
			when (reader.Q0(RESPONSE_NAMES)) {
				0 -> canNavigate = c_2.i.o(reader, customScalarAdapters)
				1 -> name = c_2.a.o(reader, customScalarAdapters)
				2 -> description = c_2.f.o(reader, customScalarAdapters)
				3 -> travelTimeSeconds = c_2.b.o(reader, customScalarAdapters)
				4 -> travelLengthMeters = c_2.b.o(reader, customScalarAdapters)
				// stops is a nullable list of non-null Stop values. Each Stop demands order, name,
				// id and geom.
				5 -> stops = c_2.b(c_2.a(c_2.c(RouteStopPointAdapter))).o(reader, customScalarAdapters)
				// An unknown status string becomes UNKNOWN__, so status only fails when the key is
				// absent.
				6 -> {
					// raw enum value read from the reader
					val rawValue = com.mapbox.maps.extension.style.sources.a_2.p(reader, "reader", customScalarAdapters, "customScalarAdapters")
					status = RoutesStatus.entries.find {
						it.rawValue == rawValue
					} ?: RoutesStatus.UNKNOWN__
				}
				7 -> preview = c_2.b(c_2.c(LineGeometryAdapter)).o(reader, customScalarAdapters)
				// notes reuse RouteStopAdapter, so each note needs geom, title and id.
				8 -> notes = c_2.b(c_2.a(c_2.c(RouteStopAdapter))).o(reader, customScalarAdapters)
				9 -> id = c_2.b.o(reader, customScalarAdapters)
				else -> break
			}
		}

		return Route(
			canNavigate = canNavigate,
			name = name ?: androidx.credentials.f.D(reader, "name"),
			description = description,
			travelTimeSeconds = travelTimeSeconds ?: androidx.credentials.f.D(reader, "travelTimeSeconds"),
			travelLengthMeters = travelLengthMeters ?: androidx.credentials.f.D(reader, "travelLengthMeters"),
			stops = stops,
			status = status ?: androidx.credentials.f.D(reader, "status"),
			preview = preview,
			notes = notes,
			id = id ?: androidx.credentials.f.D(reader, "id")
		)
	}

	/**
	 * status is written as its rawValue. UNKNOWN__ therefore writes that entry's rawValue, not the
	 * text that was received.
	 */
	override fun m(writer: f, customScalarAdapters: h_2, value: Route) {
		writer.d0("canNavigate")
		c_2.i.m(writer, customScalarAdapters, value.canNavigate)
		writer.d0("name")
		c_2.a.m(writer, customScalarAdapters, value.name)
		writer.d0("description")
		c_2.f.m(writer, customScalarAdapters, value.description)
		writer.d0("travelTimeSeconds")
		c_2.b.m(writer, customScalarAdapters, value.travelTimeSeconds)
		writer.d0("travelLengthMeters")
		c_2.b.m(writer, customScalarAdapters, value.travelLengthMeters)
		writer.d0("stops")
		c_2.b(c_2.a(c_2.c(RouteStopPointAdapter))).m(writer, customScalarAdapters, value.stops)
		writer.d0("status")
		writer.u0(value.status.rawValue)
		writer.d0("preview")
		c_2.b(c_2.c(LineGeometryAdapter)).m(writer, customScalarAdapters, value.preview)
		writer.d0("notes")
		c_2.b(c_2.a(c_2.c(RouteStopAdapter))).m(writer, customScalarAdapters, value.notes)
		writer.d0("id")
		c_2.b.m(writer, customScalarAdapters, value.id)
	}
}
