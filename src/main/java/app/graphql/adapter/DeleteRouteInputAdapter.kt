/*
 * Converts a DeleteRouteById to and from the fields of a JSON object holding one integer id.
 * toJson writes only the name and value, so the object braces come from the obj() wrapper that
 * DeleteRouteMutationAdapter puts around it.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.graphql.DeleteRouteById

object DeleteRouteInputAdapter : Adapter<DeleteRouteById> {
    /**
     * Position matters here: selectName returns an index into this list, and index 0 is the branch
     * in fromJson that reads id.
     */
    val RESPONSE_NAMES = listOf("id")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DeleteRouteById) {
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DeleteRouteById {
        var id: Int? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> id = IntAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        if (id == null) {
            missingField(reader, "id")
            throw NullPointerException()
        }

        return DeleteRouteById(id)
    }
}
