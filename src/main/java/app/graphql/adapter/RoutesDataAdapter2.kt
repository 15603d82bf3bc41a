/*
 * Reads and writes the top-level response object holding the routes connection, delegating its
 * contents to RoutesConnectionAdapter3.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.RoutesData2
import app.graphql.RoutesResult

object RoutesDataAdapter2 : Adapter<RoutesData2> {
    private val RESPONSE_NAMES = listOf("routes")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RoutesData2 {
        var routes: RoutesResult? = null
        // Enters the loop only while the next listed name is routes, and obj() opens and closes
        // the nested object. With no routes key, missingField aborts instead of returning an empty
        // result.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            routes = RoutesConnectionAdapter3.obj().fromJson(reader, customScalarAdapters)
        }
        return RoutesData2(routes ?: missingField(reader, "routes"))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: RoutesData2
    ) {
        writer.name("routes")
        RoutesConnectionAdapter3.obj().toJson(writer, customScalarAdapters, value.routes)
    }
}
