/*
 * Reads and writes the top-level data object that holds one createRoute result. The nested object
 * is handed to CreateRouteInputAdapter, and obj() opens and closes the JSON object around it.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.CreateRoute
import app.graphql.CreateRouteData

object CreateRouteDataAdapter : Adapter<CreateRouteData> {
    private val RESPONSE_NAMES = listOf("createRoute")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateRouteData {
        var createRoute: CreateRoute? = null
        // Loops while the next listed name is createRoute. If that name never appears, the
        // variable stays null and missingField, which never returns, aborts the read.
        while (reader.selectName(RESPONSE_NAMES) == 0) {
            createRoute = CreateRouteInputAdapter.obj().fromJson(reader, customScalarAdapters)
        }
        return CreateRouteData(createRoute ?: missingField(reader, "createRoute"))
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: CreateRouteData
    ) {
        writer.name("createRoute")
        CreateRouteInputAdapter.obj().toJson(writer, customScalarAdapters, value.createRoute)
    }
}
