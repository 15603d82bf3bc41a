package app.graphql.adapter

import androidx.credentials.f
import app.graphql.Preview2
import e2.Adapter
import e2.Adapters
import e2.CustomScalarAdapters
import i2.JsonReader
import i2.JsonWriter

/**
 * Unlike the point adapters, type stays a plain string here. Coordinates are a list of coordinate
 * lists, such as [[x, y], [x, y]].
 */
object GeoJsonGeometryAdapter : Adapter<Preview2> {
    val RESPONSE_NAMES = listOf("type", "coordinates")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Preview2) {
        writer.d0("type")
        Adapters.a.toJson(writer, customScalarAdapters, value.type)

        writer.d0("coordinates")
        // The outer list adapter wraps an inner list adapter, giving two levels of nesting that
        // match ArrayList<ArrayList<Double?>?>.
        Adapters.a(
            Adapters.a(
                Adapters.c
            )
        ).L(writer, customScalarAdapters, value.coordinates)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Preview2 {
        var type: String? = null
        var coordinates: ArrayList<ArrayList<Double?>?>? = null

        while (true) {
            when (reader.Q0(RESPONSE_NAMES)) {
                0 -> type = Adapters.a.fromJson(reader, customScalarAdapters)
                1 -> coordinates = Adapters.a(
                    Adapters.a(
                        Adapters.c
                    )
                ).A(reader, customScalarAdapters)
                else -> break
            }
        }

        // Either field missing aborts parsing. An empty coordinates list is still accepted.
        if (type == null) {
            f.D(reader, "type")
            throw NullPointerException()
        }
        if (coordinates == null) {
            f.D(reader, "coordinates")
            throw NullPointerException()
        }

        return Preview2(type, coordinates)
    }
}
