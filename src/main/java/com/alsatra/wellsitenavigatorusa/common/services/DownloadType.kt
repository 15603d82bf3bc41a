/*
 * Kinds of downloaded file, each carrying its lowercase extension string.
 */
package com.alsatra.wellsitenavigatorusa.common.services

enum class DownloadType(val fileType: String) {
    SQL("sql"),
    DB("db")
}
