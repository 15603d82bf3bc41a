package com.alsatra.wellsitenavigatorusa.data.repositories

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.alsatra.wellsitenavigatorusa.data.database.WellsiteDatabase
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.HazmatProfile
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.ShippedHazardousGoods
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.TransportMode
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.TunnelCategory
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.UnitsType
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.VehicleCategory
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.VehicleType
import com.alsatra.wellsitenavigatorusa.data.entities.hazmat.WeightPerAxleGroup
import app.database.queries.DatabaseHazmat

/**
 * Maps stored hazmat profile rows to HazmatProfile objects and inserts raw rows.
 */
class DbHazmatRepositoryImpl(private val database: WellsiteDatabase) {

    fun insertHazmatProfile(data: DatabaseHazmat): Long = database.wellDao().insert(data)

    /**
     * Builds only the list fields. A null unit falls back to METRIC. The stored unit is
     * upper-cased before valueOf, so "metric" matches METRIC. A name that isn't a UnitsType
     * constant makes valueOf throw IllegalArgumentException.
     */
    fun getAllProfiles(): ArrayList<HazmatProfile> = database.wellDao().getAllProfiles().map {
        HazmatProfile(
            valueProfileName = it.a,
            valueId = it.b,
            valueTypeProfile = it.c,
            unit = it.w?.uppercase()?.let { unit -> UnitsType.valueOf(unit) } ?: UnitsType.METRIC,
            selectedProfile = it.f
        )
    } as ArrayList<HazmatProfile>

    /**
     * Loads one full profile by id. Each enum column goes through valueOf, so a null column stays
     * null and an unknown name throws.
     */
    fun getVehicle(idProfile: Int) : HazmatProfile {
        // Shipped hazardous goods are stored as a JSON array of enum names
        val shgListType = object : TypeToken<List<String>>() {}.type
        val hazmatProfile = database.wellDao().getHazmatProfileById(idProfile)
        // A null or empty column gives back null from Gson, which becomes an empty list.
        val shippedHazardousGoods = Gson().fromJson<List<String>>(hazmatProfile.d, shgListType) ?: listOf()
        // Unlike getAllProfiles, a null unit stays null here instead of defaulting to METRIC.
        return HazmatProfile(
            valueProfileName = hazmatProfile.a,
            valueId = hazmatProfile.b,
            valueTypeProfile = hazmatProfile.c,
            value1Profile = hazmatProfile.e?.let { transportMode -> TransportMode.valueOf(transportMode) },
            value2Profile = shippedHazardousGoods.map { shg -> ShippedHazardousGoods.valueOf(shg) },
            selectedProfile = hazmatProfile.f,
            antiLockedBrakes = hazmatProfile.g,
            aidDifferentials = hazmatProfile.h,
            aidRetardersRange = hazmatProfile.i,
            weightPerAxleGroup = hazmatProfile.j?.let { wPAG -> WeightPerAxleGroup.valueOf(wPAG) },
            numberInTunnel = hazmatProfile.k,
            maxAxlesSingleVehicle = hazmatProfile.l,
            tunnelRestrictionCode = hazmatProfile.m?.let { tunnelCategory -> TunnelCategory.valueOf(tunnelCategory) },
            expediteRouteLength = hazmatProfile.n,
            maxNumberStops = hazmatProfile.o,
            maximumRoll = hazmatProfile.p,
            cargoTypeCode = hazmatProfile.q?.let { vehicleCategory -> VehicleCategory.valueOf(vehicleCategory) },
            hazardousMaterialCapacity = hazmatProfile.r,
            fuelUsage = hazmatProfile.s,
            defaultCostPerMinute = hazmatProfile.t,
            affectOfHighway = hazmatProfile.u,
            vehicleType = hazmatProfile.v?.let { vehicleType -> VehicleType.valueOf(vehicleType) },
            unit = hazmatProfile.w?.uppercase()?.let { unit -> UnitsType.valueOf(unit) }
        )
    }

}
