package app.graphql.adapter

import androidx.credentials.f
import app.graphql.DeleteRouteById
import e2.Adapter
import e2.Adapters
import e2.CustomScalarAdapters
import i2.JsonReader
import i2.JsonWriter

/**
 * Maps the single id of a deleted route.
 */
object DeleteRouteInputAdapter : Adapter<DeleteRouteById> {
    val RESPONSE_NAMES = listOf("id")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteRouteById) {
        writer.d0("id")
        Adapters.b.toJson(writer, customScalarAdapters, value.id)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRouteById {
        var id: Int? = null

        while (true) {
            when (reader.Q0(RESPONSE_NAMES)) {
                0 -> id = Adapters.b.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The id is required. Without it the parse stops with a NullPointerException after
        // reporting "id".
        if (id == null) {
            f.D(reader, "id")
            throw NullPointerException()
        }

        return DeleteRouteById(id)
    }
}
