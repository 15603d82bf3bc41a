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
class HazmatProfileRepository(val database: WellsiteDatabase) {

    val db: WellsiteDatabase get() = database

    fun insertHazmatProfile(data: DatabaseHazmat): Long = database.wellDao().insert(data)

    /**
     * Builds only the list fields. A null unit falls back to METRIC. The stored unit is
     * upper-cased before valueOf, so "metric" matches METRIC. A name that isn't a UnitsType
     * constant makes valueOf throw IllegalArgumentException.
     */
    fun getAllProfiles(): ArrayList<HazmatProfile> = database.wellDao().getAllProfiles().map {
        HazmatProfile(
            profileName = it.profileName,
            id = it.id,
            onlineId = it.onlineId,
            units = it.units?.uppercase()?.let { unit -> UnitsType.valueOf(unit) } ?: UnitsType.METRIC,
            default = it.isDefault
        )
    }.let { ArrayList(it) }

    /**
     * Loads one full profile by id. Each enum column goes through valueOf, so a null column stays
     * null and an unknown name throws.
     */
    fun getProfileById(idProfile: Int) : HazmatProfile {
        // Shipped hazardous goods are stored as a JSON array of enum names
        val shgListType = object : TypeToken<List<String>>() {}.type
        val hazmatProfile = database.wellDao().getHazmatProfileById(idProfile)
        // A null or empty column gives back null from Gson, which becomes an empty list.
        val shippedHazardousGoods = Gson().fromJson<List<String>>(hazmatProfile.shippedHazardousGoods, shgListType) ?: listOf()
        // Unlike getAllProfiles, a null unit stays null here instead of defaulting to METRIC.
        return HazmatProfile(
            profileName = hazmatProfile.profileName,
            id = hazmatProfile.id,
            onlineId = hazmatProfile.onlineId,
            transportMode = hazmatProfile.transportMode?.let { transportMode -> TransportMode.valueOf(transportMode) },
            shippedHazardousGoods = shippedHazardousGoods.map { shg -> ShippedHazardousGoods.valueOf(shg) },
            default = hazmatProfile.isDefault,
            height = hazmatProfile.height,
            grossWeight = hazmatProfile.grossWeight,
            weightPerAxle = hazmatProfile.weightPerAxle,
            weightPerAxleGroup = hazmatProfile.weightPerAxleGroup?.let { wPAG -> WeightPerAxleGroup.valueOf(wPAG) },
            width = hazmatProfile.width,
            length = hazmatProfile.length,
            tunnelCategory = hazmatProfile.tunnelCategory?.let { tunnelCategory -> TunnelCategory.valueOf(tunnelCategory) },
            axleCount = hazmatProfile.axleCount,
            trailerAxleCount = hazmatProfile.trailerAxleCount,
            tiresCount = hazmatProfile.tiresCount,
            category = hazmatProfile.category?.let { vehicleCategory -> VehicleCategory.valueOf(vehicleCategory) },
            trailerCount = hazmatProfile.trailerCount,
            hovOccupancy = hazmatProfile.hovOccupancy,
            licensePlate = hazmatProfile.licensePlate,
            speedCap = hazmatProfile.speedCap,
            type = hazmatProfile.type?.let { vehicleType -> VehicleType.valueOf(vehicleType) },
            units = hazmatProfile.units?.uppercase()?.let { unit -> UnitsType.valueOf(unit) }
        )
    }

    fun updateHazmatProfile(data: DatabaseHazmat) = database.wellDao().update(data)

    fun updateOnlineId(onlineId: Int, id: Int) = database.wellDao().editMarkerStatus(onlineId, id)

    fun delete(id: Int) = database.wellDao().delete(id)

    fun deleteHazmatProfile(id: Int) = database.wellDao().delete(id)
}
