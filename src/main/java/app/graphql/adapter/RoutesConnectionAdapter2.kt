package app.graphql.adapter

import app.graphql.PageInfo
import app.graphql.RouteConnection
import app.graphql.RouteData2
import app.graphql.json.JsonReader
import app.graphql.json.JsonWriter
import app.graphql.runtime.Adapter
import app.graphql.runtime.Adapters
import app.graphql.runtime.CustomScalarAdapters
import app.graphql.runtime.missingField

/**
 * A page of routes: the route list plus pagination info.
 */
object RoutesConnectionAdapter2 : Adapter<RouteConnection> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RouteConnection {
        var data: List<RouteData2>? = null
        var pageInfo: PageInfo? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // Each element is decoded by RouteAdapter2; a single bad route fails the whole
                // page.
                0 -> data = Adapters.list(Adapters.obj(RouteAdapter2)).fromJson(reader, customScalarAdapters)
                1 -> pageInfo = Adapters.obj(PageInfoAdapter2).fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        // Both data and pageInfo are required; an empty data list is still valid.
        return RouteConnection(
            data = data ?: missingField(reader, "data"),
            pageInfo = pageInfo ?: missingField(reader, "pageInfo")
        )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RouteConnection) {
        writer.name("data")
        Adapters.list(Adapters.obj(RouteAdapter2)).toJson(writer, customScalarAdapters, value.data)
        writer.name("pageInfo")
        Adapters.obj(PageInfoAdapter2).toJson(writer, customScalarAdapters, value.pageInfo)
    }

    /**
     * Index 0 is "data" and index 1 is "pageInfo", matching the branches in fromJson.
     */
    val RESPONSE_NAMES = listOf("data", "pageInfo")
}
