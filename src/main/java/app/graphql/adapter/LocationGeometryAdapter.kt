package app.graphql.adapter

import androidx.credentials.f
import app.graphql.Geom2
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIPointType
import e2.Adapter
import e2.Adapters
import e2.CustomScalarAdapters
import i2.JsonReader
import i2.JsonWriter

/**
 * Same shape as the point adapter but builds Geom2. A change to one of the two adapters should
 * usually be made in both.
 */
object LocationGeometryAdapter : Adapter<Geom2> {
    /**
     * The position of each name here picks the matching branch in fromJson below.
     */
    val RESPONSE_NAMES = listOf("type", "coordinates")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Geom2) {
        writer.d0("type")
        writer.u0(value.type.rawValue)

        writer.d0("coordinates")
        Adapters.a(
            Adapters.c
        ).L(writer, customScalarAdapters, value.coordinates)

    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Geom2 {
        var type: APIPointType? = null
        var coordinates: ArrayList<Double?>? = null

        while (true) {
            when (reader.Q0(RESPONSE_NAMES)) {
                // Unrecognised type strings fall back to UNKNOWN__ so that parsing does not break.
                0 -> type = com.mapbox.maps.extension.style.sources.a_2.p(
                    reader, "reader", customScalarAdapters, "customScalarAdapters"
                ).let {
                    APIPointType.entries.find { enum -> enum.rawValue == it }
                        ?: APIPointType.UNKNOWN__
                }
                1 -> coordinates = Adapters.a(
                    Adapters.c
                ).A(reader, customScalarAdapters)
                else -> break
            }
        }

        // A missing type or coordinates key aborts parsing with a NullPointerException, after the
        // field name is reported.
        if (type == null) {
            f.D(reader, "type")
            throw NullPointerException()
        }
        if (coordinates == null) {
            f.D(reader, "coordinates")
            throw NullPointerException()
        }

        return Geom2(type, coordinates)
    }

}
