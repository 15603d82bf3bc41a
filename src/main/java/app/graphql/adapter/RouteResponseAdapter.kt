/*
 * Unwraps the object holding a single route, passing it to RouteAdapter through obj() and
 * nullable().
 */
package app.graphql.adapter

import app.graphql.Route
import app.graphql.RouteResponse
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RouteResponseAdapter : Adapter<RouteResponse> {

	val RESPONSE_NAMES = listOf("route")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteResponse {
		var route: Route? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> route = RouteAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		// route has no missingField check, so an absent key and an explicit null both produce a
		// RouteResponse whose route is null, and callers cannot tell the two apart.
		return RouteResponse(
			route = route
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteResponse) {
		writer.name("route")
		RouteAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.route)
	}
}
