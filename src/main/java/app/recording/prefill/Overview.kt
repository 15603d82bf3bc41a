package app.recording.prefill

import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteCategory
import com.alsatra.wellsitenavigatorusa.domain_model.route.NavigationRouteType
import app.route.model.NavigationStop as Stops

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.serializer

@Serializable(with = OverviewSerializer::class)
data class Overview(

    val routeId: Int?,

    val routeStops: List<Stops>?,

    /**
     * Optional parameter for the type of route.
     * Defaults to [NavigationRouteType.NONE].
     */
    val navigationRouteType: NavigationRouteType,

    val navigationRouteCategory: NavigationRouteCategory) : LaunchFor {

    /**
     * Optional field constructor, defaults [navigationRouteType] = [NavigationRouteType.NONE]
     */
    constructor(
        routeId: Int?,
        routeStops: List<Stops>?,
        navigationRouteCategory: NavigationRouteCategory)

            : this(
        routeId = routeId,
        routeStops = routeStops,
        navigationRouteType = NavigationRouteType.NONE,
        navigationRouteCategory = navigationRouteCategory
    )
    /**
     * Used by deserializer; [seen] holds one bit per field that was read.
     * routeId, routeStops and navigationRouteCategory must have been read.
    */
    @OptIn(InternalSerializationApi::class)
    constructor(
        seen: Int,
        routeId: Int?,
        routeStops: List<Stops>?,
        navigationRouteType: NavigationRouteType?,
        navigationRouteCategory: NavigationRouteCategory?) : this(
        routeId = routeId.also {
            // 0xb is 1+2+8, meaning routeId, routeStops and navigationRouteCategory. For example,
            // seen = 7 (category missing) throws.
            if (11 != (seen and 0xb)) {
                throwMissingFieldException(seen, 11, OverviewSerializer.descriptor)
            }
        },
        routeStops = routeStops,
        navigationRouteType = if ((seen and 0x4) == 0) NavigationRouteType.NONE else navigationRouteType!!,
        navigationRouteCategory = navigationRouteCategory!!
    )


    companion object {

        /** Serializers for the fields by index, created on first use; routeId has none here. */
        @JvmField
        val lazySerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<List<Stops>>() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<NavigationRouteType>() },
            lazy(LazyThreadSafetyMode.PUBLICATION) { serializer<NavigationRouteCategory>() }

        )
    }

}
