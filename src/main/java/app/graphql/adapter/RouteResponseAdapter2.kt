/*
 * Reads and writes the recordRoute payload, handing the inner object to RouteDetailsAdapter.
 * Unlike the other adapters, reading requires no field, so a missing or null recordRoute gives
 * RecordRouteData with recordRoute null.
 */
package app.graphql.adapter

import app.graphql.RecordRouteData
import app.graphql.RouteDetails
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object RouteResponseAdapter2 : Adapter<RecordRouteData> {
    val FIELD_NAMES = listOf("recordRoute")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecordRouteData) {
        writer.name("recordRoute")
        RouteDetailsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recordRoute)

    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecordRouteData {
        var route: RouteDetails? = null

        while(true) {

            when(reader.selectName(FIELD_NAMES)) {
                // obj() adds the begin and end of the inner object around RouteDetailsAdapter, and
                // nullable() checks for a JSON null before that.
                0 -> route = RouteDetailsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        return RecordRouteData(recordRoute = route)
    }
}
