/*
 * Decodes the paging object holding hasNextPage for RoutesConnectionAdapter; the flag is required,
 * so an object lacking it makes missingField throw rather than defaulting to false.
 */
package app.graphql.adapter

import app.graphql.PageInfo
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PageInfoAdapter : Adapter<PageInfo> {

	val RESPONSE_NAMES = listOf("hasNextPage")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
		var hasNextPage: Boolean? = null

		while (true) {
			when (reader.selectName(RESPONSE_NAMES)) {
				// BooleanAdapter is the non-null adapter, unlike the NullableBooleanAdapter used
				// for canNavigate in RouteAdapter, so a JSON null is not accepted here.
				0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
				else -> break
			}
		}

		return PageInfo(
			hasNextPage = hasNextPage ?: missingField(reader, "hasNextPage")
		)
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo) {
		writer.name("hasNextPage")
		BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
	}
}
