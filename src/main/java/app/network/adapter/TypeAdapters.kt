/*
 * Serializes route and navigation request objects to JSON and converts route-related enums to and
 * from their raw string values, choosing the behaviour from one integer index per instance. Each
 * companion field is an instance built with a fixed index and cast to the matching Adapter type.
 * The toJson cases for nested input objects call back into these same fields, wrapped with obj(),
 * list(), nullable() or present(). fromJson handles only the enum indices and throws for
 * input-object indices, so input types can be sent but never read back. Optional fields follow one
 * of two patterns: Present-only fields are left out when absent, while fields written through
 * getOrNull() always emit their key, with null when absent.
 */
package app.network.adapter

import app.route.api.RouteId
import app.route.api.CoordinateBody
import app.route.api.CreateRouteInput
import app.route.api.DeprecatedNavigationStop
import app.route.api.GetUpdatedRouteIdsInput
import app.route.api.LatLng
import app.route.api.NavigationByStopsInput
import app.route.api.NavigationInput
import app.route.api.OrderBy
import app.route.api.PageParams
import app.route.api.RerouteInput
import app.route.api.RouteFilter
import app.route.api.RouteFolderFilter
import app.route.api.RouteFoldersInput
import app.route.api.RouteIdInput
import app.route.api.RouteInput
import app.route.api.RouteStopsInput
import app.route.api.RoutesInput
import app.route.api.UpdatedRouteFolderIdsInput

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.DoubleAdapter
import com.apollographql.apollo.api.IntAdapter
import com.apollographql.apollo.api.NullableDoubleAdapter
import com.apollographql.apollo.api.NullableIntAdapter
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APINavigationStopType
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIRerouteRejectionReason
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIRouteStopsType
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APIStopType
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.APITransportMode
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.OrderByColumn
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.OrderByDirection
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.RouteFilterType
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.RoutePlatform
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.RouteType
import com.alsatra.wellsitenavigatorusa.core.network.generated.type.RoutesStatus

// Writes the GraphQL input types and reads/writes the enum types; index selects the type.
class TypeAdapters(val index: Int) : Adapter<Any> {
  /**
   * Reads only enum values: each enum index takes the next JSON string and picks the entry whose
   * rawValue equals it. An input-type index throws before reading anything, so the reader is left
   * unconsumed.
   */
  override fun fromJson(
    reader: JsonReader,
    customScalarAdapters: CustomScalarAdapters
  ): Any = when(index) {

    // Indices 0–6, 8, 9, 11–18 and 21–25 are the input-object and empty types, which this adapter
    // only writes.
    8 -> throw IllegalStateException("Input type used in output position")
    9 -> throw IllegalStateException("Input type used in output position")
    15 -> throw IllegalStateException("Input type used in output position")
    16 -> throw IllegalStateException("Input type used in output position")
    0 -> throw IllegalStateException("Input type used in output position")
    1 -> throw IllegalStateException("Input type used in output position")
    2 -> throw IllegalStateException("Input type used in output position")
    3 -> throw IllegalStateException("Input type used in output position")
    4 -> throw IllegalStateException("Input type used in output position")
    5 -> throw IllegalStateException("Input type used in output position")
    6 -> throw IllegalStateException("Input type used in output position")
    11 -> throw IllegalStateException("Input type used in output position")
    12 -> throw IllegalStateException("Input type used in output position")
    13 -> throw IllegalStateException("Input type used in output position")
    14 -> throw IllegalStateException("Input type used in output position")
    17 -> throw IllegalStateException("Input type used in output position")
    18 -> throw IllegalStateException("Input type used in output position")
    21 -> throw IllegalStateException("Input type used in output position")
    22 -> throw IllegalStateException("Input type used in output position")
    23 -> throw IllegalStateException("Input type used in output position")
    24 -> throw IllegalStateException("Input type used in output position")
    25 -> throw IllegalStateException("Input type used in output position")
    // Example: a string that is not among APINavigationStopType.entries makes find return null, so
    // the elvis yields UNKNOWN__ instead of failing, and the same fallback applies to every enum
    // case below. A null from nextString makes !! throw NullPointerException.
    7 -> reader.nextString()!!.let { rawValue -> APINavigationStopType.entries.find { it.rawValue == rawValue } ?: APINavigationStopType.UNKNOWN__ }
    10 -> reader.nextString()!!.let { rawValue -> APIRerouteRejectionReason.entries.find { it.rawValue == rawValue } ?: APIRerouteRejectionReason.UNKNOWN__ }
    19 -> reader.nextString()!!.let { rawValue -> APIStopType.entries.find { it.rawValue == rawValue } ?: APIStopType.UNKNOWN__ }
    20 -> reader.nextString()!!.let { rawValue -> APITransportMode.entries.find { it.rawValue == rawValue } ?: APITransportMode.UNKNOWN__ }
    26 -> reader.nextString()!!.let { rawValue -> RouteFilterType.entries.find { it.rawValue == rawValue } ?: RouteFilterType.UNKNOWN__ }
    // Indices 7, 10, 19, 20, 26 and 27 map to named enum types; every other index, 28 included,
    // reaches else and is read as RoutesStatus.
    27 -> reader.nextString()!!.let { rawValue -> RouteType.entries.find { it.rawValue == rawValue } ?: RouteType.UNKNOWN__ }
    else -> reader.nextString()!!.let { rawValue -> RoutesStatus.entries.find { it.rawValue == rawValue } ?: RoutesStatus.UNKNOWN__ }
  }

  /**
   * For input objects, writes only the field names and values, without beginObject or endObject,
   * so a bare input instance must be wrapped by obj() or written inside an object the caller has
   * opened. Enum indices instead write a single string. The value is cast to the type for the
   * index before anything is written, so a value of the wrong type throws ClassCastException with
   * the writer untouched.
   */
  override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Any,
  ) {
    when(index) {

      // type and name are always written, with JSON null when unset. coordinates is a non-null
      // list of doubles.
      2 -> {
        value as DeprecatedNavigationStop
        writer.name("type")
        // type is written with stopTypeAdapter, the APIStopType adapter at index 19, not the
        // APINavigationStopType adapter at index 7.
        stopTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.type.getOrNull())
        writer.name("coordinates")
        DoubleAdapter.list().toJson(writer, customScalarAdapters, value.coordinates)
        writer.name("name")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.name.getOrNull())
      }
      // Input type without instances: every value is rejected
      8 -> throw ClassCastException()
      // uuid, legIndex and stepIndex are required and always written. navBearing and
      // targetStopIndex always emit a key, with null when absent, whereas lastOnRouteLocation is
      // left out entirely unless Present.
      9 -> {
        value as RerouteInput
        writer.name("uuid")
        StringAdapter.toJson(writer, customScalarAdapters, value.uuid)
        writer.name("navBearing")
        NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.navBearing.getOrNull())
        writer.name("legIndex")
        IntAdapter.toJson(writer, customScalarAdapters, value.legIndex)
        writer.name("stepIndex")
        IntAdapter.toJson(writer, customScalarAdapters, value.stepIndex)
        value.lastOnRouteLocation.let { lastOnRouteLocation ->
          if (lastOnRouteLocation is Optional.Present) {
            writer.name("lastOnRouteLocation")
            // present() unwraps the Optional.Present, nullable() lets a Present(null) go out as
            // JSON null, and obj() opens and closes the object around the CoordinateBody fields
            // that pointAdapter writes.
            pointAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, lastOnRouteLocation)
          }
        }
        writer.name("targetStopIndex")
        NullableIntAdapter.toJson(writer, customScalarAdapters, value.targetStopIndex.getOrNull())
      }
      // Input type without instances: every value is rejected
      15 -> throw ClassCastException()
      // Input type without instances: every value is rejected
      16 -> throw ClassCastException()
      0 -> {
        value as LatLng
        writer.name("lat")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
        writer.name("lng")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
      }
      // Example: userId 7 with one stop yields userId 7, then a stops array holding one object
      // with stopType, name and coordinate, then the platform raw string.
      1 -> {
        value as CreateRouteInput
        writer.name("userId")
        IntAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name("stops")
        routeStopAdapter.obj().list().toJson(writer, customScalarAdapters, value.stops)
        writer.name("platform")
        // RoutePlatform has no adapter among the companion fields, so its raw value is written
        // directly as a string.
        writer.value(value.platform.rawValue)
      }
      3 -> {
        value as CoordinateBody
        writer.name("lat")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.lat)
        writer.name("lng")
        DoubleAdapter.toJson(writer, customScalarAdapters, value.lng)
      }
      4 -> {
        value as RouteId
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
      }
      5 -> {
        value as NavigationByStopsInput
        writer.name("stops")
        // Each stop goes through geoJsonFeatureAdapter, whose index 2 writes
        // DeprecatedNavigationStop fields, and obj() wraps each element in its own object.
        geoJsonFeatureAdapter.obj().list().toJson(writer, customScalarAdapters, value.stops)
        // profileId is left out when Absent, while transportMode below always emits its key, with
        // null when absent.
        value.profileId.let { profileId ->
          if (profileId is Optional.Present) {
            writer.name("profileId")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, profileId)
          }
        }
        writer.name("transportMode")
        transportModeAdapter.nullable().toJson(writer, customScalarAdapters, value.transportMode.getOrNull())
      }
      // Every NavigationInput field is Optional and written only when Present, so an instance with
      // all fields Absent writes no keys and, under obj(), becomes an empty object.
      6 -> {
        value as NavigationInput
        value.byId.let { byId ->
          if (byId is Optional.Present) {
            writer.name("byId")
            // byId is written with routeIdAdapter (RouteIdInput, index 22), not idInputAdapter.
            // byStops below uses routeInputAdapter, which holds index 5, the
            // NavigationByStopsInput writer.
            routeIdAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, byId)
          }
        }
        value.byStops.let { byStops ->
          if (byStops is Optional.Present) {
            writer.name("byStops")
            routeInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, byStops)
          }
        }
        value.location.let { location ->
          if (location is Optional.Present) {
            writer.name("location")
            pointAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, location)
          }
        }
        value.reroute.let { reroute ->
          if (reroute is Optional.Present) {
            writer.name("reroute")
            navigationProgressAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, reroute)
          }
        }
      }
      // Enum values are written as their raw string, the inverse of the lookup in fromJson.
      7 -> writer.value((value as APINavigationStopType).rawValue)
      10 -> writer.value((value as APIRerouteRejectionReason).rawValue)
      // Each RouteFilter field is sent only when Present. A Present(null) still writes the key
      // with JSON null, so an explicit null reaches the server as something distinct from an
      // omitted field.
      11 -> {
        value as RouteFilter
        value.routeId.let { routeId ->
          if (routeId is Optional.Present) {
            // routeId goes out under the JSON name id, so here the key differs from the property
            // name.
            writer.name("id")
            IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, routeId)
          }
        }
        value.createdByUserId.let { createdByUserId ->
          if (createdByUserId is Optional.Present) {
            writer.name("createdByUserId")
            IntAdapter.list().nullable().present().toJson(writer, customScalarAdapters, createdByUserId)
          }
        }
        value.searchTerm.let { searchTerm ->
          if (searchTerm is Optional.Present) {
            writer.name("searchTerm")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, searchTerm)
          }
        }
        value.routeType.let { routeType ->
          if (routeType is Optional.Present) {
            writer.name("routeType")
            // Each element of routeType is written through routeFilterTypeAdapter as a raw enum
            // string.
            routeFilterTypeAdapter.list().nullable().present().toJson(writer, customScalarAdapters, routeType)
          }
        }
        value.folderId.let { folderId ->
          if (folderId is Optional.Present) {
            writer.name("folderId")
            NullableIntAdapter.present().toJson(writer, customScalarAdapters, folderId)
          }
        }
      }
      12 -> {
        value as RouteFolderFilter
        // searchTerm always emits its key, so an Absent value sends searchTerm as null instead of
        // omitting the field.
        writer.name("searchTerm")
        NullableStringAdapter.toJson(writer, customScalarAdapters, value.searchTerm.getOrNull())
      }
      // userId, pagination, orderBy and priorityFolderIds are always written, with null for absent
      // optionals; only filter is left out when Absent.
      13 -> {
        value as RouteFoldersInput
        writer.name("userId")
        IntAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name("pagination")
        paginationAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.pagination.getOrNull())
        writer.name("orderBy")
        orderByAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.orderBy.getOrNull())
        writer.name("priorityFolderIds")
        IntAdapter.list().nullable().toJson(writer, customScalarAdapters, value.priorityFolderIds.getOrNull())
        value.filter.let { filter ->
          if (filter is Optional.Present) {
            writer.name("filter")
            // filter uses searchTermAdapter, index 12, which writes a RouteFolderFilter.
            searchTermAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, filter)
          }
        }
      }
      14 -> {
        value as RouteInput
        writer.name("userId")
        IntAdapter.toJson(writer, customScalarAdapters, value.userId)
        writer.name("id")
        IntAdapter.toJson(writer, customScalarAdapters, value.id)
      }
      // stopType is written as its raw string. coordinate is required and wrapped by obj(), and
      // index 0 of latLngAdapter writes its lat and lng.
      17 -> {
        value as RouteStopsInput
        writer.name("stopType")
        writer.value(value.stopType.rawValue)
        writer.name("name")
        StringAdapter.toJson(writer, customScalarAdapters, value.name)
        writer.name("coordinate")
        latLngAdapter.obj().toJson(writer, customScalarAdapters, value.coordinate)
      }
      // Only userId is required, and filter, pagination and orderBy are each left out when Absent.
      // filter goes through routeSearchAdapter, index 11, the RouteFilter writer.
      18 -> {
        value as RoutesInput
        writer.name("userId")
        IntAdapter.toJson(writer, customScalarAdapters, value.userId)
        value.filter.let { filter ->
          if (filter is Optional.Present) {
            writer.name("filter")
            routeSearchAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, filter)
          }
        }
        value.pagination.let { pagination ->
          if (pagination is Optional.Present) {
            writer.name("pagination")
            paginationAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, pagination)
          }
        }
        value.orderBy.let { orderBy ->
          if (orderBy is Optional.Present) {
            writer.name("orderBy")
            orderByAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, orderBy)
          }
        }
      }
      19 -> writer.value((value as APIStopType).rawValue)
      20 -> writer.value((value as APITransportMode).rawValue)
      21 -> {
        value as UpdatedRouteFolderIdsInput
        writer.name("folderId")
        IntAdapter.toJson(writer, customScalarAdapters, value.folderId)
        writer.name("lastUpdatedAt")
        // lastUpdatedAt is passed to AnyAdapter, which writes the value according to its runtime
        // type instead of through a typed scalar adapter.
        AnyAdapter.toJson(writer, customScalarAdapters, value.lastUpdatedAt)
      }
      22 -> {
        value as RouteIdInput
        writer.name("routeId")
        IntAdapter.toJson(writer, customScalarAdapters, value.routeId)
      }
      23 -> {
        value as GetUpdatedRouteIdsInput
        writer.name("routeId")
        IntAdapter.toJson(writer, customScalarAdapters, value.routeId)
        writer.name("lastUpdatedAt")
        AnyAdapter.toJson(writer, customScalarAdapters, value.lastUpdatedAt)
      }
      // column and order are written directly as raw enum strings, since OrderByColumn and
      // OrderByDirection have no adapter fields here.
      24 -> {
        value as OrderBy
        writer.name("column")
        writer.value(value.column.rawValue)
        writer.name("order")
        writer.value(value.order.rawValue)
      }
      25 -> {
        value as PageParams
        writer.name("limit")
        IntAdapter.toJson(writer, customScalarAdapters, value.limit)
        writer.name("offset")
        IntAdapter.toJson(writer, customScalarAdapters, value.offset)
      }
      26 -> writer.value((value as RouteFilterType).rawValue)
      27 -> writer.value((value as RouteType).rawValue)
      else -> writer.value((value as RoutesStatus).rawValue)
    }
  }

  /**
   * Each cast from this Adapter<Any> to a typed Adapter cannot be checked at runtime because of
   * erasure. A mismatch shows up only as the ClassCastException from the as cast inside toJson.
   */
  @Suppress("UNCHECKED_CAST")
  companion object {
    @JvmField
    val latLngAdapter: Adapter<LatLng> = TypeAdapters(0) as Adapter<LatLng>

    @JvmField
    val routeRequestAdapter: Adapter<CreateRouteInput> = TypeAdapters(1) as Adapter<CreateRouteInput>

    @JvmField
    val geoJsonFeatureAdapter: Adapter<DeprecatedNavigationStop> = TypeAdapters(2) as Adapter<DeprecatedNavigationStop>

    @JvmField
    val pointAdapter: Adapter<CoordinateBody> = TypeAdapters(3) as Adapter<CoordinateBody>

    @JvmField
    val idInputAdapter: Adapter<RouteId> = TypeAdapters(4) as Adapter<RouteId>

    @JvmField
    val routeInputAdapter: Adapter<NavigationByStopsInput> = TypeAdapters(5) as Adapter<NavigationByStopsInput>

    @JvmField
    val routeFilterAdapter: Adapter<NavigationInput> = TypeAdapters(6) as Adapter<NavigationInput>

    @JvmField
    val navigationStopTypeAdapter: Adapter<APINavigationStopType> = TypeAdapters(7) as Adapter<APINavigationStopType>

    /**
     * No value can be passed as Nothing, and for index 8 both toJson and fromJson throw, so any
     * call on this adapter fails.
     */
    @JvmField
    val emptyTitleAdapter: Adapter<Nothing> = TypeAdapters(8) as Adapter<Nothing>

    @JvmField
    val navigationProgressAdapter: Adapter<RerouteInput> = TypeAdapters(9) as Adapter<RerouteInput>

    @JvmField
    val rerouteRejectionReasonAdapter: Adapter<APIRerouteRejectionReason> = TypeAdapters(10) as Adapter<APIRerouteRejectionReason>

    @JvmField
    val routeSearchAdapter: Adapter<RouteFilter> = TypeAdapters(11) as Adapter<RouteFilter>

    @JvmField
    val searchTermAdapter: Adapter<RouteFolderFilter> = TypeAdapters(12) as Adapter<RouteFolderFilter>

    @JvmField
    val routeQueryAdapter: Adapter<RouteFoldersInput> = TypeAdapters(13) as Adapter<RouteFoldersInput>

    @JvmField
    val userIdInputAdapter: Adapter<RouteInput> = TypeAdapters(14) as Adapter<RouteInput>

    /**
     * Like emptyTitleAdapter, indices 15 and 16 throw in both directions.
     */
    @JvmField
    val roadsAdapter: Adapter<Nothing> = TypeAdapters(15) as Adapter<Nothing>

    @JvmField
    val roadTypeAdapter: Adapter<Nothing> = TypeAdapters(16) as Adapter<Nothing>

    @JvmField
    val routeStopAdapter: Adapter<RouteStopsInput> = TypeAdapters(17) as Adapter<RouteStopsInput>

    @JvmField
    val routeFilterInputAdapter: Adapter<RoutesInput> = TypeAdapters(18) as Adapter<RoutesInput>

    @JvmField
    val stopTypeAdapter: Adapter<APIStopType> = TypeAdapters(19) as Adapter<APIStopType>

    @JvmField
    val transportModeAdapter: Adapter<APITransportMode> = TypeAdapters(20) as Adapter<APITransportMode>

    @JvmField
    val folderIdAdapter: Adapter<UpdatedRouteFolderIdsInput> = TypeAdapters(21) as Adapter<UpdatedRouteFolderIdsInput>

    @JvmField
    val routeIdAdapter: Adapter<RouteIdInput> = TypeAdapters(22) as Adapter<RouteIdInput>

    @JvmField
    val routeLastUpdatedAdapter: Adapter<GetUpdatedRouteIdsInput> = TypeAdapters(23) as Adapter<GetUpdatedRouteIdsInput>

    @JvmField
    val orderByAdapter: Adapter<OrderBy> = TypeAdapters(24) as Adapter<OrderBy>

    @JvmField
    val paginationAdapter: Adapter<PageParams> = TypeAdapters(25) as Adapter<PageParams>

    @JvmField
    val routeFilterTypeAdapter: Adapter<RouteFilterType> = TypeAdapters(26) as Adapter<RouteFilterType>

    @JvmField
    val routeTypeAdapter: Adapter<RouteType> = TypeAdapters(27) as Adapter<RouteType>

    /**
     * Index 28 is reached only through the else branches of fromJson and toJson. Any added index
     * therefore needs its own case before else, or it will be handled as RoutesStatus.
     */
    @JvmField
    val routesStatusAdapter: Adapter<RoutesStatus> = TypeAdapters(28) as Adapter<RoutesStatus>
  }
}
