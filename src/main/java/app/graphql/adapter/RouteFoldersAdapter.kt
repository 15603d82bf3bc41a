package app.graphql.adapter

import app.graphql.RouteFolderListData
import app.graphql.RoutesConnection
import e2.a_2
import e2.c_2
import e2.h_2
import i2.e_2
import i2.f

/**
 * Reads and writes the single "routeFolders" field. The field is required, so a response that
 * lacks it ends in the D(...) call instead of producing a value.
 */
object RouteFoldersAdapter : a_2<RouteFolderListData> {

	val RESPONSE_NAMES = listOf("routeFolders")

	override fun o(reader: e_2, customScalarAdapters: h_2): RouteFolderListData {
		var routeFolders: RoutesConnection? = null

		while (true) {
			when (reader.Q0(RESPONSE_NAMES)) {
				// A repeated key overwrites the earlier value, so the last occurrence wins.
				0 -> routeFolders = c_2.c(RoutesConnectionAdapter).o(reader, customScalarAdapters)
				else -> break
			}
		}

		return RouteFolderListData(
			routeFolders = routeFolders ?: androidx.credentials.f.D(reader, "routeFolders")
		)
	}

	override fun m(writer: f, customScalarAdapters: h_2, value: RouteFolderListData) {
		writer.d0("routeFolders")
		c_2.c(RoutesConnectionAdapter).m(writer, customScalarAdapters, value.routeFolders)
	}
}
