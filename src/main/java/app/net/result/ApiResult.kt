/*
 * Holds an HTTP outcome; isSuccess is true only for status codes 200, 201, 202 and 304.
 */
package app.net.result

class ApiResult(
    val statusCode: Int,
    val payload: String?,
    val throwable: Throwable? = null,
    val retryAfterSeconds: Int? = null,
    val retryLimit: Int? = null
) {
    val isSuccess: Boolean
        get() = statusCode == 200 || statusCode == 202 || statusCode == 304 || statusCode == 201
}
