/*
 * Turns one route object into Route and back, delegating nested parts: RouteStopPointAdapter for
 * stops, LineGeometryAdapter for preview and RouteStopAdapter for notes, each wrapped in obj() so
 * they read inside their own braces. fromJson fills one local per key in whatever order the keys
 * arrive, then checks the required fields; toJson writes all ten keys in RESPONSE_NAMES order and
 * emits null for absent optional values. RouteResponseAdapter calls it for its route field.
 */
package app.graphql.adapter

import app.graphql.NoteRecord
import app.graphql.Route
import app.graphql.RoutePreview
import app.graphql.Stop
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.RoutesStatus
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.NullableBooleanAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RouteAdapter : Adapter<Route> {

	/**
	 * Positions 0 through 9 match the when branches below, so inserting or moving a name needs the
	 * branch indices changed in step.
	 */
	val RESPONSE_NAMES = listOf("canNavigate", "name", "description", "travelTimeSeconds", "travelLengthMeters", "stops", "status", "preview", "notes", "id")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Route {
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

		// If a key appears twice, the later value overwrites the earlier one, since each branch
		// simply reassigns its local.
		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> canNavigate = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
				1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
				2 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
				3 -> travelTimeSeconds = IntAdapter.fromJson(reader, customScalarAdapters)
				4 -> travelLengthMeters = IntAdapter.fromJson(reader, customScalarAdapters)
				// nullable() applies to the list as a whole: a JSON null yields null stops, while
				// each element that is present must be a full stop object.
				5 -> stops = RouteStopPointAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
				6 -> {
					// raw enum value read from the reader
					val rawValue = reader.nextString()!!
					// A status string that no RoutesStatus entry matches becomes UNKNOWN__ instead
					// of failing the whole route.
					status = RoutesStatus.entries.find {
						it.rawValue == rawValue
					} ?: RoutesStatus.UNKNOWN__
				}
				7 -> preview = LineGeometryAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
				8 -> notes = RouteStopAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
				9 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// canNavigate, description, stops, preview and notes stay null whether their key was
		// absent or held null; name, the two travel figures, status and id are required, and
		// missingField throws when one never appeared.
		return Route(
			canNavigate = canNavigate,
			name = name ?: missingField(reader, "name"),
			description = description,
			travelTimeSeconds = travelTimeSeconds ?: missingField(reader, "travelTimeSeconds"),
			travelLengthMeters = travelLengthMeters ?: missingField(reader, "travelLengthMeters"),
			stops = stops,
			status = status ?: missingField(reader, "status"),
			preview = preview,
			notes = notes,
			id = id ?: missingField(reader, "id")
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Route) {
		writer.name("canNavigate")
		NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canNavigate)
		writer.name("name")
		StringAdapter.toJson(writer, customScalarAdapters, value.name)
		writer.name("description")
		NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
		writer.name("travelTimeSeconds")
		IntAdapter.toJson(writer, customScalarAdapters, value.travelTimeSeconds)
		writer.name("travelLengthMeters")
		IntAdapter.toJson(writer, customScalarAdapters, value.travelLengthMeters)
		writer.name("stops")
		RouteStopPointAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.stops)
		writer.name("status")
		writer.value(value.status.rawValue)
		writer.name("preview")
		LineGeometryAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.preview)
		writer.name("notes")
		RouteStopAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.notes)
		writer.name("id")
		IntAdapter.toJson(writer, customScalarAdapters, value.id)
	}
}
