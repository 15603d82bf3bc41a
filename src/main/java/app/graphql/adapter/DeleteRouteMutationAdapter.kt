/*
 * Reads and writes a data object whose single deleteRouteById field is parsed by
 * DeleteRouteInputAdapter inside obj() and nullable() wrappers. A JSON null therefore gives a null
 * field instead of failing, and so does an absent key, since no check follows the loop.
 */
package app.graphql.adapter

import app.graphql.DeleteRouteById
import app.graphql.DeleteRouteData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object DeleteRouteMutationAdapter : Adapter<DeleteRouteData> {
    val RESPONSE_NAMES = listOf("deleteRouteById")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteRouteData) {
        writer.name("deleteRouteById")
        DeleteRouteInputAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.deleteRouteById)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRouteData {
        var deleteRouteById: DeleteRouteById? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> deleteRouteById = DeleteRouteInputAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // Unlike the other adapters here, this one has no missingField check, so an empty object
        // {} yields DeleteRouteData(null).
        return DeleteRouteData(deleteRouteById)
    }
}
