package com.alsatra.wellsitenavigatorusa.domain_model.routelist

import android.os.Parcel
import android.os.Parcelable
import com.alsatra.wellsitenavigatorusa.domain_model.route.RouteDownloadStatus
import kotlin.jvm.JvmField

/**
 * One entry of the route list: a company route or a recorded route, each with its display data.
 * [remoteId] is the server's route id, null for a recording not yet synced.
 */
sealed class RouteSummary : Parcelable {
    abstract val data: RouteSummaryData
    abstract val remoteId: Long?

    override fun describeContents(): Int = 0

    data class Company(
        val id: Long,
        override val data: RouteSummaryData,
        val downloadStatus: RouteDownloadStatus,
    ) : RouteSummary() {
        override val remoteId: Long? get() = id

        // The order RouteSummaryCompanyCreator reads: id, data block, status name.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(id)
            data.writeToParcel(dest, flags)
            dest.writeString(downloadStatus.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Company> = RouteSummaryCompanyCreator()
        }
    }

    data class Recorded(
        val id: String,
        val recordedRouteId: Int?,
        val status: RecordedRouteStatus,
        override val data: RouteSummaryData,
    ) : RouteSummary() {
        override val remoteId: Long? get() = recordedRouteId?.toLong()

        // The order RouteSummaryRecordedCreator reads: id, flagged route id, status name, data.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            if (recordedRouteId != null) {
                dest.writeInt(1)
                dest.writeInt(recordedRouteId)
            } else {
                dest.writeInt(0)
            }
            dest.writeString(status.name)
            data.writeToParcel(dest, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Recorded> = RouteSummaryRecordedCreator()
        }
    }
}
