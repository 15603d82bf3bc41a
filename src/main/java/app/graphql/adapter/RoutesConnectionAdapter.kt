/*
 * Reads a paged connection object, a data list of Folder2 items plus a pageInfo object, and writes
 * it back; RouteFoldersAdapter uses it for routeFolders. Items go through RouteSummaryAdapter and
 * paging through PageInfoAdapter, each wrapped in obj().
 */
package app.graphql.adapter

import app.graphql.PageInfo
import app.graphql.Folder2
import app.graphql.RoutesConnection
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoutesConnectionAdapter : Adapter<RoutesConnection> {

	val RESPONSE_NAMES = listOf("data", "pageInfo")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoutesConnection {
		var data: List<Folder2>? = null
		var pageInfo: PageInfo? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// The list itself is required but may be empty: an empty array gives an empty data
				// list, while an absent key makes missingField throw below.
				0 -> data = RouteSummaryAdapter.obj().list().fromJson(reader, customScalarAdapters)
				1 -> pageInfo = PageInfoAdapter.obj().fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return RoutesConnection(
			data = data ?: missingField(reader, "data"),
			pageInfo = pageInfo ?: missingField(reader, "pageInfo")
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoutesConnection) {
		writer.name("data")
		RouteSummaryAdapter.obj().list().toJson(writer, customScalarAdapters, value.data)
		writer.name("pageInfo")
		PageInfoAdapter.obj().toJson(writer, customScalarAdapters, value.pageInfo)
	}
}
