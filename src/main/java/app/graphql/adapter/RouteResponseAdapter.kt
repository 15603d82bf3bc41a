package app.graphql.adapter

import app.graphql.Route
import app.graphql.RouteResponse
import e2.a_2
import e2.c_2
import e2.h_2
import i2.e_2
import i2.f

object RouteResponseAdapter : a_2<RouteResponse> {

	val RESPONSE_NAMES = listOf("route")

	/**
	 * "route" alone is wrapped with c_2.b and passed straight through, so an absent route yields a
	 * RouteResponse with a null route, not a failure.
	 */
	override fun o(reader: e_2, customScalarAdapters: h_2): RouteResponse {
		var route: Route? = null

		while (true) {
			when (reader.Q0(RESPONSE_NAMES)) {
				0 -> route = c_2.b(c_2.c(RouteAdapter)).o(reader, customScalarAdapters)
				else -> break
			}
		}

		return RouteResponse(
			route = route
		)
	}

	override fun m(writer: f, customScalarAdapters: h_2, value: RouteResponse) {
		writer.d0("route")
		c_2.b(c_2.c(RouteAdapter)).m(writer, customScalarAdapters, value.route)
	}
}
