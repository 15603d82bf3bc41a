/*
 * Describes the DeleteRoute GraphQL mutation for one route. It supplies the operation text, name
 * and fixed id, writes the route id as its only variable, and hands response parsing to
 * DeleteRouteMutationAdapter. Two instances are equal when their route ids are equal.
 */
package app.graphql

import app.graphql.adapter.DeleteRouteMutationAdapter
import app.network.adapter.TypeAdapters
import app.route.api.RouteId
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

class DeleteRouteMutation(
    val routeId: RouteId,
) : Mutation<DeleteRouteData> {
    override fun id(): String = "9a60f58361bdcd5f4856e058357a85f93bee73f1bbe9dd0e7433c96033eb2c54"

    override fun document(): String =
        "mutation DeleteRoute(${'$'}routeId: DeleteRouteByIdParams!) { deleteRouteById(params: ${'$'}routeId) { id } }"

    override fun name(): String = "DeleteRoute"

    override fun rootField() = operationRootField("Mutation")

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // The key must match the $routeId variable declared in document(), or the server will not
        // bind the value to it.
        writer.name("routeId")
        TypeAdapters.idInputAdapter.obj().toJson(writer, customScalarAdapters, routeId)
    }

    override fun adapter() = DeleteRouteMutationAdapter.obj()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteRouteMutation) return false
        if (routeId != other.routeId) return false
        return true
    }

    /**
     * Built from routeId's id field alone, just as equals looks at routeId alone.
     */
    override fun hashCode(): Int = routeId.id.hashCode()

    override fun toString(): String = "DeleteRouteMutation(routeId=$routeId)"
}
