/*
 * Reads the top-level object carrying the routeFolders connection and hands that nested object to
 * RoutesConnectionAdapter through obj(), which opens and closes its braces. routeFolders is
 * required: a response lacking the key makes missingField throw, and there is no nullable() layer
 * to map a JSON null to null.
 */
package app.graphql.adapter

import app.graphql.RouteFolderListData
import app.graphql.RoutesConnection
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RouteFoldersAdapter : Adapter<RouteFolderListData> {

	val RESPONSE_NAMES = listOf("routeFolders")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteFolderListData {
		var routeFolders: RoutesConnection? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				0 -> routeFolders = RoutesConnectionAdapter.obj().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return RouteFolderListData(
			routeFolders = routeFolders ?: missingField(reader, "routeFolders")
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteFolderListData) {
		writer.name("routeFolders")
		RoutesConnectionAdapter.obj().toJson(writer, customScalarAdapters, value.routeFolders)
	}
}
