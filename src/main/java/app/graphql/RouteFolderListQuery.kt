/*
 * Apollo query operation for one page of the user's route folders. RouteFoldersInput goes out as
 * the $input variable, and RouteFoldersAdapter reads the folders and pageInfo.hasNextPage into
 * RouteFolderListData. Equality and hashing follow the input alone.
 */
package app.graphql

import app.graphql.adapter.RouteFoldersAdapter
import app.network.adapter.TypeAdapters
import app.route.api.RouteFoldersInput
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

/**
 * Query over the user's route folders, one page at a time.
 */
class RouteFolderListQuery(
    val input: RouteFoldersInput,
) : Query<RouteFolderListData> {
    override fun id(): String = "cf1b367a5f64b52a882ea67bbc89eed9a0e62b6071ef2af34f5479ef802864f0"

    /**
     * Each folder brings its id, name, timestamps and routeCount, and pageInfo tells whether more
     * pages follow.
     */
    override fun document(): String =
        "query RouteFolderList(${'$'}input: APIRouteFoldersInput!) { routeFolders(input: ${'$'}input) { data { id name createdAt updatedAt routeCount } pageInfo { hasNextPage } } }"

    override fun name(): String = "RouteFolderList"

    override fun rootField() = operationRootField("Query")

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Written under "input", the variable name that the document declares.
        writer.name("input")
        TypeAdapters.routeQueryAdapter.obj().toJson(writer, customScalarAdapters, input)
    }

    override fun adapter() = RouteFoldersAdapter.obj()

    /**
     * Queries with equal input are equal, and hashCode uses the same field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RouteFolderListQuery) return false
        return input == other.input
    }

    override fun hashCode(): Int = input.hashCode()

    override fun toString(): String = "RouteFolderListQuery(input=$input)"
}
