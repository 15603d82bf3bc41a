/*
 * Maps one page of routes. The data array is parsed element by element by RouteAdapter2 inside
 * obj(), and the pageInfo object is parsed by PageInfoAdapter2. Both keys are required, so a
 * missing one makes missingField throw once the loop ends. An empty data array is accepted as an
 * empty list.
 */
package app.graphql.adapter

import app.graphql.PageInfo
import app.graphql.RouteConnection
import app.graphql.RouteData2
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoutesConnectionAdapter2 : Adapter<RouteConnection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteConnection {
        var data: List<RouteData2>? = null
        var pageInfo: PageInfo? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Unlike stops and notes inside a route, data has no nullable(). A JSON null here
                // therefore fails instead of giving null.
                0 -> data = RouteAdapter2.obj().list().fromJson(reader, customScalarAdapters)
                1 -> pageInfo = PageInfoAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return RouteConnection(
            data = data ?: missingField(reader, "data"),
            pageInfo = pageInfo ?: missingField(reader, "pageInfo")
        )
    }

    /**
     * Writes data before pageInfo. Each route goes through obj(), and the page's own braces come
     * from the caller.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteConnection) {
        writer.name("data")
        RouteAdapter2.obj().list().toJson(writer, customScalarAdapters, value.data)
        writer.name("pageInfo")
        PageInfoAdapter2.obj().toJson(writer, customScalarAdapters, value.pageInfo)
    }

    val RESPONSE_NAMES = listOf("data", "pageInfo")
}
