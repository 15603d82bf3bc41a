package app.graphql.adapter

import app.graphql.DeleteRouteById
import app.graphql.DeleteRouteData
import e2.Adapter
import e2.Adapters
import e2.CustomScalarAdapters
import i2.JsonReader
import i2.JsonWriter

/**
 * Wraps the deleteRouteById result of the delete mutation.
 */
object DeleteRouteMutationAdapter : Adapter<DeleteRouteData> {
    val RESPONSE_NAMES = listOf("deleteRouteById")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteRouteData) {
        writer.d0("deleteRouteById")
        // Adapters.b around the object adapter lets this field be absent or null. Because of that,
        // no required check follows in fromJson.
        Adapters.b(
                Adapters.c(DeleteRouteInputAdapter)
        ).toJson(writer, customScalarAdapters, value.deleteRouteById)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRouteData {
        var deleteRouteById: DeleteRouteById? = null

        while (true) {
            when (reader.Q0(RESPONSE_NAMES)) {
                0 -> deleteRouteById = Adapters.b(
                        Adapters.c(DeleteRouteInputAdapter)
                ).fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // A null result is passed through, unlike the other adapters which throw.
        return DeleteRouteData(deleteRouteById)
    }
}
