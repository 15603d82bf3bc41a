/*
 * Describes the Routes GraphQL query for Apollo: its query text, hash id and name, how its input
 * variable is written and how its reply is read. The filter is written under the key input through
 * the shared route filter adapter. The reply is then parsed through RoutesDataAdapter into
 * RoutesData.
 */
package app.graphql

import app.graphql.adapter.RoutesDataAdapter
import app.network.adapter.TypeAdapters
import app.route.api.RoutesInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonWriter

data class RoutesQuery(
	val input: RoutesInput,
) : Query<RoutesData> {
	override fun adapter(): Adapter<RoutesData> = RoutesDataAdapter.obj()

	override fun id(): String = "bf8b0e7ee208170543bd829cf0055f9d7648e755c6554d6f9cf6f351ae1849d0"

	/**
	 * The reply ends with pageInfo.hasNextPage, which tells the caller whether another page of
	 * routes can still be requested.
	 */
	override fun document(): String = "query Routes(\$input: APIRoutesInput!) { routes(input: \$input) { data { id name description createdAt updatedAt hazmatProfileId travelLengthMeters preview { type coordinates } stops { id order name geom { type coordinates } } notes { id title description geom { type coordinates } imageFileUrl imageFileType imageAttachmentRef audioFileUrl audioFileType audioAttachmentRef } } pageInfo { hasNextPage } } }"

	override fun serializeVariables(
		writer: JsonWriter,
		customScalarAdapters: CustomScalarAdapters,
		withDefaultValues: Boolean
	) {
		writer.name("input")
		// The key written above must equal the $input variable in document().
		TypeAdapters.routeFilterInputAdapter.obj().toJson(writer, customScalarAdapters, input)
	}

	override fun name(): String = "Routes"

	override fun rootField() = operationRootField("Query")
}
