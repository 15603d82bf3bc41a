/*
 * Top of the adapter chain here. It reads the object holding a single routes key and hands that
 * value to RoutesConnectionAdapter2, from which parsing descends through routes, stops and notes.
 * An absent routes key makes missingField throw.
 */
package app.graphql.adapter

import app.graphql.RouteConnection
import app.graphql.RoutesData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object RoutesDataAdapter : Adapter<RoutesData> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoutesData {
        var routes: RouteConnection? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> routes = RoutesConnectionAdapter2.obj().fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return RoutesData(routes = routes ?: missingField(reader, "routes"))
    }

    /**
     * Writes just the one key, so the caller must already have opened the enclosing object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RoutesData) {
        writer.name("routes")
        RoutesConnectionAdapter2.obj().toJson(writer, customScalarAdapters, value.routes)
    }

    val RESPONSE_NAMES = listOf("routes")
}
