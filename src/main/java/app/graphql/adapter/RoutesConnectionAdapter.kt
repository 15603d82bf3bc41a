package app.graphql.adapter

import app.graphql.PageInfo
import app.graphql.RouteSummary
import app.graphql.RoutesConnection
import e2.a_2
import e2.c_2
import e2.h_2
import i2.e_2
import i2.f

/**
 * Both "data" and "pageInfo" are required. Either one missing ends parsing in the D(...) call for
 * that field's name.
 */
object RoutesConnectionAdapter : a_2<RoutesConnection> {

	val RESPONSE_NAMES = listOf("data", "pageInfo")

	override fun o(reader: e_2, customScalarAdapters: h_2): RoutesConnection {
		var data: List<RouteSummary>? = null
		var pageInfo: PageInfo? = null

		while (true) {
			when (reader.Q0(RESPONSE_NAMES)) {
				// The list is wrapped but not nullable, so every element goes through
				// RouteSummaryAdapter. An empty list is accepted as-is.
				0 -> data = c_2.a(c_2.c(RouteSummaryAdapter)).A(reader, customScalarAdapters)
				1 -> pageInfo = c_2.c(PageInfoAdapter).o(reader, customScalarAdapters)
				else -> break
			}
		}

		return RoutesConnection(
			data = data ?: androidx.credentials.f.D(reader, "data"),
			pageInfo = pageInfo ?: androidx.credentials.f.D(reader, "pageInfo")
		)
	}

	/**
	 * Field order here follows RESPONSE_NAMES. The reader matches by name, so order is a
	 * convention, not a requirement.
	 */
	override fun m(writer: f, customScalarAdapters: h_2, value: RoutesConnection) {
		writer.d0("data")
		c_2.a(c_2.c(RouteSummaryAdapter)).L(writer, customScalarAdapters, value.data)
		writer.d0("pageInfo")
		c_2.c(PageInfoAdapter).m(writer, customScalarAdapters, value.pageInfo)
	}
}
