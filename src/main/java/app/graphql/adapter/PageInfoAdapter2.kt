/*
 * Maps a pagination object that holds the single required hasNextPage flag;
 * RoutesConnectionAdapter2 reaches it through obj(). The read loop ends as soon as selectName
 * reports no further listed key. An absent flag makes missingField throw.
 */
package app.graphql.adapter

import app.graphql.PageInfo
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.BooleanAdapter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object PageInfoAdapter2 : Adapter<PageInfo> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
        var hasNextPage: Boolean? = null

        loop@while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
            }
        }

        return PageInfo(hasNextPage = hasNextPage ?: missingField(reader, "hasNextPage"))
    }

    /**
     * Writes only the flag's name and value, and obj() in the caller supplies the braces.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo) {
        writer.name("hasNextPage")
        BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
    }

    val RESPONSE_NAMES = listOf("hasNextPage")
}
