/*
 * Process-wide download bookkeeping built on Android's DownloadManager. Downloads move from
 * activeDownloads to finishedDownloads through markFinished, and layer-title lookups search only
 * the active map. Status and local-URI reads query the DownloadManager cursor for one id, while
 * trackDownloadStart logs an analytics event and keeps the latest start's id, file and layer count
 * in shared fields.
 */
package com.alsatra.wellsitenavigatorusa.common.utils

import logging.ExceptionLogger
import analytics.AnalyticsHelper as Analytics
import android.app.DownloadManager
import android.net.Uri
import java.io.File
import java.io.IOException

object DownloadHelper {
    val activeDownloads = mutableMapOf<Long, DownloadBundle>()
    val finishedDownloads = mutableMapOf<Long, DownloadBundle>()
    /**
     * One Query object is reused, and each getDownloadStatus call overwrites its id filter before
     * querying.
     */
    val downloadQuery = DownloadManager.Query()
    var downloadFile: File? = null
    var downloadId: String? = null
    var downloadCode: Int? = null
    var pendingFile: File? = null

    fun markFinished(downloadId: Long) {
        // An id absent from the active map is ignored, so repeated calls leave finishedDownloads
        // unchanged.
        activeDownloads.remove(downloadId)?.let { finishedDownloads[downloadId] = it }
    }

    // HTTP error codes (400-599) and DownloadManager error reasons (1000-1009)
    fun getRetryStatusRanges(): List<Int> {
        // Flattening yields a plain list of 210 codes: 200 from 400..599 plus 10 from 1000..1009.
        return listOf(400..599, 1000..1009).flatten()
    }

    fun findDownloadIdByLayer(layer: String): Long? {
        // Returns the first matching active entry's id or null, and with duplicate titles only one
        // id is found.
        return activeDownloads.entries.find { it.value.title == layer }?.key
    }

    fun getDownloadStatus(downloadManager: DownloadManager, downloadId: Long): Int? {
        return try {
            val query = downloadQuery.setFilterById(downloadId)
            downloadManager.query(query).use { cursor ->
                if (cursor.moveToFirst()) {
                    val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    if (statusIndex == -1) return null

                    val status = cursor.getInt(statusIndex)
                    if (status == DownloadManager.STATUS_FAILED) {
                        val reasonIndex = cursor.getColumnIndex(DownloadManager.COLUMN_REASON)
                        // For a failed download the reason code is returned in place of the
                        // status, falling back to the status if the reason column is absent.
                        return if (reasonIndex != -1) cursor.getInt(reasonIndex) else status
                    }

                    return status
                }
            }
            // An id with no row yields null, as does any exception, which is logged first.
            null
        } catch (e: Exception) {
            ExceptionLogger.log("DownloadHelper", e)
            null
        }
    }

    @Throws(IOException::class)
    fun getLocalUri(downloadManager: DownloadManager, downloadId: Long): Uri? {
        val query = DownloadManager.Query().setFilterById(downloadId)
        downloadManager.query(query).use { cursor ->
            if (cursor.moveToFirst()) {
                val statusIndex = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                if (statusIndex != -1 && DownloadManager.STATUS_SUCCESSFUL == cursor.getInt(statusIndex)) {
                    val uriIndex = cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)
                    // Only a successful download yields a URI, so pending, failed or unknown ids
                    // give null.
                    if (uriIndex != -1) return Uri.parse(cursor.getString(uriIndex))
                }
            }
        }
        return null
    }

    fun trackDownloadStart(id: String, file: File, noOfLayersToDownload: Int) {
        Analytics.logEvent(EventType.LAYER_DOWNLOAD) {
            param("marker_id", id)
            param("number_of_layers", noOfLayersToDownload.toLong())
        }
        downloadId = id
        downloadFile = file
        downloadCode = noOfLayersToDownload
    }
}
