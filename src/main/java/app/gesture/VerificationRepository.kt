/*
 * Starts verification of a recording session and hands the JSON result to a ResponseListener. A
 * response cached in shared preferences is reused while its signed upload fields are still valid,
 * allowing a 15-minute margin. Otherwise, when f.x(context) passes, it builds a form body from the
 * shared params object plus counts of pending files. It then derives a subdomain and region from
 * the app key, picks a URL template from a lazily created ServiceContainer, and posts the request
 * asynchronously, with VerifyCallback receiving the reply. If the check fails, it only logs the
 * event.
 */
package app.gesture

import android.content.Context
import android.content.pm.PackageManager
import androidx.credentials.f
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.uxcam.UXCam
import config.ConfigStore
import device.DeviceInfo
import runtime.ContextProvider
import storage.ParcelReader
import java.io.File
import java.security.MessageDigest
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.text.Charsets
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okio.Buffer
import org.json.JSONException
import org.json.JSONObject

class VerificationRepository(
    val context: Context,
    verificationRequestBody: com.google.android.gms.auth.api.signin.internal.h_2,
    val apiService: NetworkWrapper,
    verificationAccessToCore: io.sentry.hints.h_2
) {

    /**
     * Starts as the request body's `a` cast to JSONObject. startVerification adds keys to it and
     * may replace it with a stored object, so changes carry over to later calls on the same
     * instance.
     */
    var params: JSONObject

    init {
        params = verificationRequestBody.a as JSONObject
    }


    fun startVerification(
        verificationResponse: ResponseListener,
        appKey: String,
        sessionID: String?
    ) {
        val sharedPreferences =
            context?.getSharedPreferences("UXCamPreferences", Context.MODE_PRIVATE)
        val uniqueSessionKey = "verification_response_$sessionID"
        // With sessionID "abc" the cached response is read from key "verification_response_abc"; a
        // missing entry becomes an empty string.
        var verificationResponseData =
            if (sharedPreferences == null) "" else sharedPreferences.getString(uniqueSessionKey, null) ?: ""
        // The cached response is only used when a session id is given and a non-empty response was
        // stored for it. A missing key anywhere on the path below throws a JSONException, which
        // this method does not catch.
        if (sessionID != null && verificationResponseData!!.isNotEmpty()) {
            val jsonMain = JSONObject(verificationResponseData)
            val data = jsonMain.getJSONObject("data")
            val s3 = data.getJSONObject("s3")
            val s3Data = s3.getJSONObject("data")
            val body = s3Data.getJSONObject("body")
            val amzDate = body.getString("X-Amz-Date")
            val amzExpires = body.getLong("X-Amz-Expires")

            val dateFormat: DateFormat =
                SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US)
            // X-Amz-Date is a UTC timestamp, so it must be parsed in UTC for the expiry comparison
            // to line up with Date().
            dateFormat.timeZone = TimeZone.getTimeZone("UTC")
            val issueDate = Date(dateFormat.parse(amzDate)?.time!!)
            val s_token_expiration_drift_seconds = 15 * 60
            val token_expiration_seconds = amzExpires - s_token_expiration_drift_seconds;
            // With X-Amz-Expires 3600, 3600 − 900 = 2700 seconds, so the cache expires 2,700,000
            // ms after the issue time. An expiry under 900 seconds puts this date before the issue
            // date, so that response is never reused.
            val expirationDate = Date(1000 * token_expiration_seconds + issueDate.time)
            if (Date().before(expirationDate)) {
                verificationResponse.onJsonReceived(jsonMain, 0L, 0L)
                return
            }
        }

        // An old session means a non-null, non-empty id; only that case sends sessionId and
        // switches to the stored params.
        val isOldSession = sessionID != null && !sessionID.equals("", ignoreCase = true)
        if (f.x(context)) {
            params.put("appKey", appKey)
            val sessionFilesDir = File(ParcelReader.getRootUrl(true))
            var sessionPendingCount = 0
            var videoPendingCount = 0
            // The walk also visits the root directory and all subdirectories. A name starting with
            // "data" and matching isSessionFile is counted in both totals.
            sessionFilesDir.walkTopDown().forEach {
                if (it.name.startsWith("data")) sessionPendingCount++
                if (ParcelReader.isSessionFile(it.name)) videoPendingCount++
            }
            params.put("sessionsPendingOnDevice", sessionPendingCount)
            params.put("videosPendingOnDevice", videoPendingCount)
            val formBodyBuilder = FormBody.Builder()
            if (isOldSession) {
                formBodyBuilder.add("sessionId", sessionID!!)
                val previousVerificationSharedPreferences =
                    context.getSharedPreferences("UXCamPreferences", Context.MODE_PRIVATE)
                try {
                    // Replaces params with the object stored under the bare session id, which
                    // drops the appKey and pending counts just added. If parsing throws
                    // JSONException, params becomes empty and the form carries only sessionId.
                    params = JSONObject(
                        if (previousVerificationSharedPreferences == null) "" else previousVerificationSharedPreferences.getString(
                            sessionID,
                            null
                        )
                    )
                } catch (e: JSONException) {
                    e.toString()
                    Logger.instance.d("start", "start")
                    params = JSONObject()
                }
                if (params.length() > 0) {
                    for (key in params.keys()) {
                        formBodyBuilder.add(key, params.get(key).toString())
                    }
                }
                Logger.forTag("VerificationRepository")
                    .d("verify", "rs verification body: $params")
                Logger.forTag("VerificationRepository")
                    .d("verify", "verification rs api call")
            } else {
                // For a new session, the form carries every key of params, including appKey and
                // both pending counts, each value converted to its string form.
                for (key in params.keys()) {
                    formBodyBuilder.add(key, params.get(key).toString())
                }
                Logger.forTag("VerificationRepository")
                    .d("verify", "old verification body: $params")
                Logger.forTag("VerificationRepository")
                    .d("verify", "old verification api call")
            }
            Analytics.logEvent("verificationStarted", hashMapOf(
                "isOldSession" to isOldSession.toString(),
                "appKey" to appKey,
                "pendingSessionCount" to UXCam.pendingUploads().toString()
            ))
            val requestBody = formBodyBuilder.build()
            val callback: Callback =
                VerifyCallback(verificationResponse)

            // The app key may carry its region after the first "-"
            val appKeyParts = appKey.split("-", limit = 2)
            // "abc-eu" splits into "abc" and region "eu". "abc" alone has no second part, so the
            // region defaults to "us".
            val appKeyWithoutRegion = appKeyParts.getOrNull(0)
            val region = appKeyParts.getOrNull(1) ?: "us"

            // The subdomain is the last ten hex digits of the app key's SHA-256
            val keyBytes = appKey.toByteArray(Charsets.UTF_8)
            val digest = MessageDigest.getInstance("SHA-256").digest(keyBytes)
            // Formats each byte as two lowercase hex digits, with negative bytes taken as
            // unsigned, giving a 64-character string.
            val keyHash = digest.joinToString("") { "%02x".format(it) }
            val subDomain = keyHash.takeLast(10)

            // Builds the ServiceContainer singleton on first use, creating the ConfigStore and
            // DeviceInfo singletons first if they are absent.
            if (ServiceContainer.instance == null) {
                if (ConfigStore.instance == null) {
                    ConfigStore.instance = ConfigStore()
                }
                val configStore = ConfigStore.instance!!
                if (DeviceInfo.instance == null) {
                    DeviceInfo.instance = DeviceInfo()
                }
                val deviceInfo = DeviceInfo.instance!!
                ServiceContainer.instance = ServiceContainer(configStore, deviceInfo)
            }
            val serviceContainer = ServiceContainer.instance!!
            var urlConfig = serviceContainer.verifyUrlConfig
            // With no cached config, a ViewTracker is used as a holder for a map from environment
            // name to URL template. The holder is stored on the container so later calls reuse it.
            if (urlConfig == null) {
                ManifestVerificationEnvironmentReader()
                urlConfig = ViewTracker(0)
                urlConfig.entries = mapOf(
                    "production" to "https://{subDomain}.{region}.verifysession.uxcam.com/v4/verify",
                    "staging" to "https://{subDomain}.{region}.uxcamsession.com/v4/verify"
                )
                serviceContainer.verifyUrlConfig = urlConfig
            }

            // The region comes from the manifest meta-data key UXCamServerRegion. It stays empty
            // when the key or the package is not found.
            var serverRegion = ""
            try {
                val applicationInfo = ContextProvider.getCurrentContext().packageManager
                    .getApplicationInfo(ContextProvider.getCurrentContext().packageName, PackageManager.GET_META_DATA)
                val metaData = applicationInfo.metaData
                val configuredRegion = metaData?.getString("UXCamServerRegion")
                if (configuredRegion != null) {
                    serverRegion = configuredRegion
                }
            } catch (e: PackageManager.NameNotFoundException) {
            }

            // Environments are numeric ids; 0 means no match and 1 is the fallback
            var environment = 0
            // The first environment whose name equals serverRegion wins. An empty or unknown
            // region matches none and ends up as 1.
            for (candidate in Analytics.environments.copyOf()) {
                if (Analytics.environmentName(candidate) == serverRegion) {
                    environment = candidate
                    break
                }
            }
            if (environment == 0) {
                environment = 1
            }

            val verifyUrls = urlConfig.entries as Map<*, *>
            // Looks up the template by environment name and falls back to "production". If neither
            // key exists, the `!!` below throws.
            var urlTemplate = verifyUrls[Analytics.environmentName(environment)] as String?
            if (urlTemplate == null) {
                urlTemplate = verifyUrls["production"] as String?
            }
            // Fills in the placeholders; a blank region part is replaced by "us", and the
            // subdomain is the 10-character hash tail.
            val verifyUrl = urlTemplate!!
                .replace("{region}", if (!region.isBlank()) region else "us")
                .replace("{subDomain}", subDomain)

            val request = Request.Builder()
                .url(verifyUrl)
                .post(requestBody)
                .build()
            // Writes the body into a scratch buffer that is then discarded
            request.body?.writeTo(Buffer())
            // Enqueues the call through the Firebase Performance wrapper. The method returns at
            // once, and VerifyCallback later gets the response on an OkHttp worker thread.
            FirebasePerfOkHttpClient.enqueue(apiService.network.client.newCall(request), callback)
        } else {
            // When the connectivity check fails, no request is made and the listener is never
            // called.
            Analytics.logEvent("could not start verification: no internet ", null)
            Logger.forTag("VerificationRepository")
                .d("verify", "verificiation not started: no internet")
        }
    }
}
