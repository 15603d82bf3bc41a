package app.graphql.adapter

import androidx.credentials.f
import app.graphql.Geom2
import app.graphql.StopDetail
import e2.Adapter
import e2.Adapters
import e2.CustomScalarAdapters
import i2.JsonReader
import i2.JsonWriter

/**
 * Maps a route stop: its order, name, id and a geometry parsed by LocationGeometryAdapter.
 */
object RouteStopAdapter2 : Adapter<StopDetail> {
    /**
     * Branch indexes below follow this order: order, name, id, geom.
     */
    val RESPONSE_NAMES = listOf("order", "name", "id", "geom")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopDetail) {
        writer.d0("order")
        Adapters.b.toJson(writer, customScalarAdapters, value.order)

        writer.d0("name")
        Adapters.a.toJson(writer, customScalarAdapters, value.name)

        writer.d0("id")
        Adapters.b.toJson(writer, customScalarAdapters, value.id)

        writer.d0("geom")
        Adapters.c(LocationGeometryAdapter).toJson(writer, customScalarAdapters, value.geom)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopDetail {
        var order: Int? = null
        var name: String? = null
        var id: Int? = null
        var geom: Geom2? = null

        while (true) {
            // The fields may arrive in any order. Each branch matches a position in
            // RESPONSE_NAMES.
            when (reader.Q0(RESPONSE_NAMES)) {
                0 -> order = Adapters.b.fromJson(reader, customScalarAdapters)
                1 -> name = Adapters.a.fromJson(reader, customScalarAdapters)
                2 -> id = Adapters.b.fromJson(reader, customScalarAdapters)
                3 -> geom = Adapters.c(LocationGeometryAdapter)
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // All four fields are required. The first one found missing is reported and stops the
        // parse.
        if (order == null) {
            f.D(reader, "order")
            throw NullPointerException()
        }
        if (name == null) {
            f.D(reader, "name")
            throw NullPointerException()
        }
        if (id == null) {
            f.D(reader, "id")
            throw NullPointerException()
        }
        if (geom == null) {
            f.D(reader, "geom")
            throw NullPointerException()
        }
        return StopDetail(order, name, id, geom)
    }
}
