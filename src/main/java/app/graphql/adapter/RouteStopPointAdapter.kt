/*
 * Converts one element of a route's stops list into Stop and back, as RouteAdapter calls it. All
 * four fields, order, name, id and geom, are required, with geom read through
 * GeoPointFeatureAdapter wrapped in obj() so the nested point handles its own braces.
 */
package app.graphql.adapter

import app.graphql.Stop
import app.graphql.StopGeom
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RouteStopPointAdapter : Adapter<Stop> {

	val RESPONSE_NAMES = listOf("order", "name", "id", "geom")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Stop {
		var order: Int? = null
		var name: String? = null
		var id: Int? = null
		var geom: StopGeom? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// order is taken as sent; nothing here sorts stops or checks that values are
				// unique or consecutive, so list position and order can disagree.
				0 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
				1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
				2 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
				3 -> geom = GeoPointFeatureAdapter.obj().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// Arguments are evaluated in order, so missingField throws for the first required field,
		// starting with order, that never appeared.
		return Stop(
			order = order ?: missingField(reader, "order"),
			name = name ?: missingField(reader, "name"),
			id = id ?: missingField(reader, "id"),
			geom = geom ?: missingField(reader, "geom")
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Stop) {
		writer.name("order")
		IntAdapter.toJson(writer, customScalarAdapters, value.order)
		writer.name("name")
		StringAdapter.toJson(writer, customScalarAdapters, value.name)
		writer.name("id")
		IntAdapter.toJson(writer, customScalarAdapters, value.id)
		writer.name("geom")
		GeoPointFeatureAdapter.obj().toJson(writer, customScalarAdapters, value.geom)
	}
}
