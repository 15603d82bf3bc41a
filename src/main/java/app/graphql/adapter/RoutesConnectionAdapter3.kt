/*
 * Handles the paged routes result, which has two required parts. The data array holds route
 * summaries, each converted by RouteAdapter3, and the pageInfo object is converted by
 * PageInfoAdapter3.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.PageInfo
import app.graphql.RoutesResult
import app.graphql.RouteSummary2

object RoutesConnectionAdapter3 : Adapter<RoutesResult> {
    private val RESPONSE_NAMES = listOf("data", "pageInfo")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoutesResult {
        var data: List<RouteSummary2>? = null
        var pageInfo: PageInfo? = null
        // Keys can come in either order. The loop ends at the first selectName result other than 0
        // or 1.
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The array itself is not wrapped in nullable(), so data must be an array. An
                // empty array is accepted and gives an empty list.
                0 ->
                    data =
                        RouteAdapter3.obj().list()
                            .fromJson(reader, customScalarAdapters)

                1 -> pageInfo = PageInfoAdapter3.obj().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return RoutesResult(
            data = data ?: missingField(reader, "data"),
            pageInfo = pageInfo ?: missingField(reader, "pageInfo")
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RoutesResult
    ) {
        writer.name("data")
        // Writes data before pageInfo. obj() supplies the braces for each route and for pageInfo.
        RouteAdapter3.obj().list().toJson(writer, customScalarAdapters, value.data)
        writer.name("pageInfo")
        PageInfoAdapter3.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }
}
