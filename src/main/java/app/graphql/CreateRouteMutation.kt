/*
 * Describes the CreateRoute GraphQL mutation for Apollo: its query text, hash id and name, how its
 * variables are written and how its reply is read. The client writes params under the key params
 * through the shared route request adapter. It then parses the reply through
 * CreateRouteDataAdapter into CreateRouteData.
 */
package app.graphql

import app.graphql.adapter.CreateRouteDataAdapter
import app.network.adapter.TypeAdapters
import app.route.api.CreateRouteInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

data class CreateRouteMutation(
    val params: CreateRouteInput,
) : Mutation<CreateRouteData> {
    /**
     * obj() wraps the data adapter so that it reads and writes the data field as one whole JSON
     * object.
     */
    override fun adapter(): Adapter<CreateRouteData> = CreateRouteDataAdapter.obj()

    override fun id(): String = "30d4bf5b9ebdc6a8212c6807367bfe6502ea4e4cdb730ac2321a1c07ecab9872"

    override fun document(): String = "mutation CreateRoute(\$params: APICreateInput!) { createRoute(route: \$params) { name description canNavigate travelTimeSeconds travelLengthMeters stops { order name id geom { type coordinates } } preview { type coordinates } notes { geom { type coordinates } title id imageFileType imageFileUrl audioFileType audioFileUrl description } id } }"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("params")
        // The name written above must equal the $params variable in document(), and the value is
        // written out as a JSON object.
        TypeAdapters.routeRequestAdapter.obj().toJson(writer, customScalarAdapters, params)
    }

    override fun name(): String = "CreateRoute"

    override fun rootField() = operationRootField("Mutation")
}
