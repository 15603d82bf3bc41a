/*
 * Holds the content type, target URL, expected success status and JSON parameters of one file
 * upload, with hash and string forms built from all four fields.
 */
package app.gesture

import org.json.JSONObject

data class FileUploadPayload(
    val contentType: String,
    val url: String,
    val successActionStatus: String,
    val params: JSONObject
) {
    /**
     * Folds the fields in the order contentType, params, url, successActionStatus, multiplying by
     * 31 before each addition.
     */
    override fun hashCode(): Int {
        var result = contentType.hashCode()
        result = result * 31 + params.hashCode()
        result = result * 31 + url.hashCode()
        result = result * 31 + successActionStatus.hashCode()
        return result
    }

    override fun toString(): String =
        "FileUploadPayload(contentType=$contentType, params=$params, url=$url, successActionStatus=$successActionStatus)"
}
