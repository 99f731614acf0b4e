package api.network

import app.stats.RecordingFiles
import club.dorvevex.linva.R
import java.util.concurrent.TimeUnit
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * - [authToken]: the current session bearer token (or null if unauthenticated),
 * read on every request.
 * - [onUnauthorized]: callback invoked when a 401 is received.
 */
object ApiConfig { val apiLazy = lazy { service(30) }
val chatApiLazy = lazy { service(120) }

/**
 * The backend's address: the system property `linva.api.base` where a run sets one, else the
 * `api_base_url` setting.
 */
val baseUrl: String get() = System.getProperty("linva.api.base") ?: RecordingFiles.appContext.getString(R.string.api_base_url)

private fun service(readTimeoutSeconds: Long): ApiService {
    val client = OkHttpClient.Builder()
        .addInterceptor(authInterceptor)
        .addInterceptor(timeoutInterceptor)
        .readTimeout(readTimeoutSeconds, TimeUnit.SECONDS)
        .build()
    return Retrofit.Builder().baseUrl(baseUrl).client(client)
        .addConverterFactory(json.asConverterFactory("application/json".toMediaType()))
        .build().create(ApiService::class.java)
}
/**
 * Volatile so that a token written on one thread is seen by interceptors running on request
 * threads.
 */
@Volatile
var authToken: String? = null


@Volatile
var onUnauthorized: (() -> Any?)? = null


/**
 * Unknown fields are ignored, and invalid values for fields with defaults are coerced to those
 * defaults.
 */
val json: Json = Json builderAction@{
ignoreUnknownKeys = true
isLenient = true
explicitNulls = true
coerceInputValues = true }


val authInterceptor = ApiInterceptor(0)
val timeoutInterceptor = ApiInterceptor(1)}
