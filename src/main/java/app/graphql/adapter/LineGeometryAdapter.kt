/*
 * Maps a line geometry object, a type string plus an array of coordinate arrays, to RoutePreview
 * and back, and RouteAdapter uses it for a route's optional preview. Unlike the point adapters,
 * type stays a plain String, so no enum lookup or UNKNOWN__ fallback happens.
 */
package app.graphql.adapter

import app.graphql.RoutePreview
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object LineGeometryAdapter : Adapter<RoutePreview> {

	val RESPONSE_NAMES = listOf("type", "coordinates")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoutePreview {
		var type: String? = null
		var coordinates: List<List<Double>>? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> type = StringAdapter.fromJson(reader, customScalarAdapters)
				// Two list() layers read an array of arrays, so [[1.0, 2.0], [3.0, 4.0]] becomes
				// two inner lists of two doubles each; inner lengths are not checked.
				1 -> coordinates = DoubleAdapter.list().list().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return RoutePreview(
			type = type ?: missingField(reader, "type"),
			coordinates = coordinates ?: missingField(reader, "coordinates")
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoutePreview) {
		writer.name("type")
		StringAdapter.toJson(writer, customScalarAdapters, value.type)
		writer.name("coordinates")
		DoubleAdapter.list().list().toJson(writer, customScalarAdapters, value.coordinates)
	}
}
