/*
 * Converts a StopDetail between JSON fields and the object: order, name and id are required
 * scalars, and geom is a Geom2 handled by LocationGeometryAdapter inside obj(). fromJson stores
 * each matched key into its local, then checks order, name, id and geom in that sequence, so the
 * first absent field is the one reported. toJson writes the four keys in the same order as
 * RESPONSE_NAMES.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.Geom2
import app.graphql.StopDetail

object RouteStopAdapter2 : Adapter<StopDetail> {
    /**
     * Indexes 0 to 3 here must line up with the when branches, so order is 0 and geom is 3.
     */
    val RESPONSE_NAMES = listOf("order", "name", "id", "geom")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StopDetail) {
        writer.name("order")
        IntAdapter.toJson(writer, customScalarAdapters, value.order)

        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)

        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)

        writer.name("geom")
        LocationGeometryAdapter.obj().toJson(writer, customScalarAdapters, value.geom)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StopDetail {
        var order: Int? = null
        var name: String? = null
        var id: Int? = null
        var geom: Geom2? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> order = IntAdapter.fromJson(reader, customScalarAdapters)
                1 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                // obj() reads the nested geometry object's opening and closing braces, which
                // LocationGeometryAdapter's field loop does not handle itself.
                3 -> geom = LocationGeometryAdapter.obj()
                    .fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        if (order == null) {
            missingField(reader, "order")
            throw NullPointerException()
        }
        if (name == null) {
            missingField(reader, "name")
            throw NullPointerException()
        }
        if (id == null) {
            missingField(reader, "id")
            throw NullPointerException()
        }
        if (geom == null) {
            missingField(reader, "geom")
            throw NullPointerException()
        }
        return StopDetail(order, name, id, geom)
    }
}
