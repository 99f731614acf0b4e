package api

import api.network.ApiConfig
import api.network.ApiErrors
import api.network.ApiService
import api.network.RepositoryException
import kotlinx.coroutines.CancellationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException
import java.io.IOException
import java.io.InterruptedIOException

/**
 * Runs a call on the backend service and turns every failure into a [RepositoryException]:
 * an HTTP 401 as NOT_LOGGED_IN, a server code through [api.network.ServerErrors], 429/503 as
 * BUSY, a timeout as TIMEOUT and any other I/O failure as NETWORK. The constructor's argument is
 * the default-argument mask the application passes; it selects nothing.
 */
class ApiClient(@Suppress("UNUSED_PARAMETER") mask: Int = 0) {

    private val service: ApiService get() = ApiConfig.apiLazy.value

    suspend fun <T> call(block: suspend (ApiService) -> T): T {
        try {
            return block(service)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            throw fromHttp(e)
        } catch (e: InterruptedIOException) {
            throw RepositoryException(-1, ApiErrors.networkError().text, RepositoryException.Kind.TIMEOUT)
        } catch (e: IOException) {
            throw ApiErrors.networkError()
        }
    }

    suspend fun <T> request(block: suspend (ApiService) -> T): T = call(block)
    suspend fun <T> execute(block: suspend (ApiService) -> T): T = call(block)
    suspend fun <T> fetch(block: suspend (ApiService) -> T): T = call(block)
    suspend fun <T> send(block: suspend (ApiService) -> T): T = call(block)

    private fun fromHttp(e: HttpException): RepositoryException {
        val status = e.code()
        if (status == 401) return ApiErrors.unauthorizedError()
        val body = runCatching { e.response()?.errorBody()?.string() }.getOrNull()
        val json = runCatching { Json.parseToJsonElement(body!!).jsonObject }.getOrNull()
        val code = json?.get("code")?.jsonPrimitive?.intOrNull ?: status
        val message = json?.get("message")?.jsonPrimitive?.content ?: e.message()
        if (status == 429 || status == 503) return RepositoryException(code, message, RepositoryException.Kind.BUSY)
        return ApiErrors.serverError(code, message)
    }
}
