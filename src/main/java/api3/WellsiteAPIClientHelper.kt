package api3

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Builds the Retrofit [ApiService]s of the main API ([baseUrl]) and of the jobs API
 * ([jobsBaseUrl]); both URLs are settings of the app's start.
 */
class WellsiteAPIClientHelper(
    private val baseUrl: String,
    private val jobsBaseUrl: String,
    private val okHttpClient: OkHttpClient = OkHttpClient(),
) {
    private val moshi: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()

    val apiServices: ApiServices by lazy { ApiServices(create(baseUrl), create(jobsBaseUrl)) }

    private fun create(url: String): ApiService =
        Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(ApiService::class.java)
}
