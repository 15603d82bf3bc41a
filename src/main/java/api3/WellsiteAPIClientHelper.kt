package api3

import api.RecordRouteService
import app.auth.api.AuthApi
import app.cache.RemoteConfigProvider
import app.insights.api.InsightsApi
import app.network.FileService
import api2.FileDownloadService
import com.alsatra.wellsitenavigatorusa.core.common.data.constants.AppRunIdHolder
import com.alsatra.wellsitenavigatorusa.core.network.interceptors.ApolloRetryOnErrorInterceptor
import com.alsatra.wellsitenavigatorusa.core.network.interceptors.AppHeadersInterceptor
import com.alsatra.wellsitenavigatorusa.core.network.interceptors.AuthInterceptor
import com.alsatra.wellsitenavigatorusa.core.network.interceptors.RetryInterceptor
import com.alsatra.wellsitenavigatorusa.core.network.interceptors.TileRetryInterceptor
import com.alsatra.wellsitenavigatorusa.core.network.monitoring.NetworkMonitor
import com.alsatra.wellsitenavigatorusa.preferences.PreferenceObserver
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.network.okHttpClient
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the Retrofit [ApiService]s of the main API ([baseUrl]) and of the jobs API
 * ([jobsBaseUrl]); both URLs are settings of the app's start ([WellsiteUrls]).
 */
class WellsiteAPIClientHelper(
    private val baseUrl: String,
    private val jobsBaseUrl: String,
    private val okHttpClient: OkHttpClient = OkHttpClient(),
) {
    /** Services on the configured URLs, over the app's client (see [okHttpClient]). */
    constructor(okHttpClient: OkHttpClient) : this(WellsiteUrls.apiUrl, WellsiteUrls.jobsUrl, okHttpClient)

    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    // The jobs board's answers are Gson models (JobsResponse, JobData).
    val apiServices: ApiServices by lazy { ApiServices(create(baseUrl), create(jobsBaseUrl, GsonConverterFactory.create())) }

    private fun create(url: String, converter: Converter.Factory = MoshiConverterFactory.create(moshi)): ApiService =
        Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addConverterFactory(converter)
            .build()
            .create(ApiService::class.java)

    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /**
         * The app's HTTP client: app headers on every request, the bearer token unless the call
         * sets Authorization itself (a 401 broadcasts the session expiry), and retries of server
         * errors.
         */
        fun okHttpClient(appPreferences: PreferenceObserver, appRunIdHolder: AppRunIdHolder): OkHttpClient =
            OkHttpClient.Builder()
                .addInterceptor(AppHeadersInterceptor(appRunIdHolder))
                .addInterceptor(AuthInterceptor(appPreferences, ApiServiceHolder))
                .addInterceptor(RetryInterceptor())
                .build()

        /** Client of the map tile downloads, retried as the remote config says. */
        fun tileOkHttpClient(remoteConfigProvider: RemoteConfigProvider): OkHttpClient =
            OkHttpClient.Builder()
                .addInterceptor(TileRetryInterceptor(remoteConfigProvider))
                .build()

        /** GraphQL client on [WellsiteUrls.graphqlUrl]; it shares [okHttpClient]'s headers and token. */
        fun apolloClient(okHttpClient: OkHttpClient, networkMonitor: NetworkMonitor): ApolloClient =
            ApolloClient.Builder()
                .serverUrl(WellsiteUrls.graphqlUrl)
                .okHttpClient(okHttpClient)
                .retryOnErrorInterceptor(ApolloRetryOnErrorInterceptor(networkMonitor, retryEnabled = true))
                .build()

        private fun kotlinxRetrofit(url: String, okHttpClient: OkHttpClient): Retrofit =
            Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
                .build()

        fun recordRouteService(okHttpClient: OkHttpClient): RecordRouteService =
            kotlinxRetrofit(WellsiteUrls.apiUrl, okHttpClient).create(RecordRouteService::class.java)

        fun authApi(okHttpClient: OkHttpClient): AuthApi =
            kotlinxRetrofit(WellsiteUrls.apiUrl, okHttpClient).create(AuthApi::class.java)

        fun insightsApi(okHttpClient: OkHttpClient): InsightsApi =
            kotlinxRetrofit(WellsiteUrls.insightsUrl, okHttpClient).create(InsightsApi::class.java)

        /** Streaming downloads by absolute URL (route media). */
        fun fileService(okHttpClient: OkHttpClient): FileService =
            Retrofit.Builder().baseUrl(WellsiteUrls.apiUrl).client(okHttpClient).build().create(FileService::class.java)

        /** Streaming downloads by absolute URL (map tiles). */
        fun fileDownloadService(okHttpClient: OkHttpClient): FileDownloadService =
            Retrofit.Builder().baseUrl(WellsiteUrls.apiUrl).client(okHttpClient).build().create(FileDownloadService::class.java)
    }
}
