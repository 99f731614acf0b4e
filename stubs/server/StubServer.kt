// A stand-in of the app's REST backend (api.network.ApiService) for runs and tests: it keeps real
// state in memory (accounts, e-mail codes, tokens, profiles, materials, stats, entitlement, pay
// orders) and computes every answer from the request. What needs an AI model or a speech engine
// is a plain stand-in (sentence split, echo with a language marker, a tone whose length follows
// the text, a score from the recording's length). Started by the start command and by the tests.
//
// Envelope: HTTP 200 with the model JSON on success; HTTP 400 with {"code":<int>,"message":"..."}
// on a business error; HTTP 401 with the same body (code 401) for a missing or unknown token;
// 404 (code 404) for an unknown material or path. Business codes (see ServerErrors):
//   20001 invalid or missing field        20002 e-mail already registered
//   20003 no account for this e-mail      20004 wrong password
//   20005 verification code wrong/expired 20006 password breaks the rule (>= 8, letter and digit)
//   20008 WeChat code invalid             20021 free generation quota used up
//   20040 unknown membership product
package stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

/** A business error: HTTP [status] with the envelope {"code": [code], "message": [message]}. */
class Fail(val status: Int, val code: Int, override val message: String) : RuntimeException(message)

/** One HTTP request as the handlers see it. */
class Call(val method: String, val path: String, val query: Map<String, String>, val headers: Map<String, String>, val body: ByteArray) {
    val text: String get() = String(body, Charsets.UTF_8)
}

/** A reply body with its content type and status. */
class Reply(val body: ByteArray, val type: String = "application/json; charset=utf-8", val status: Int = 200) {
    constructor(text: String) : this(text.toByteArray())
}

class StubServer {
    private var server: HttpServer? = null
    private var pool: ExecutorService? = null
    private var port = 0

    val json = Json { ignoreUnknownKeys = true; encodeDefaults = true; explicitNulls = false }
    internal val lock = Any()
    internal val accounts = Accounts(this)
    internal val content = Content(this)
    internal val progress = Progress(this)
    private val log = mutableListOf<Pair<String, String>>()

    /** http://127.0.0.1:<port>/ once started. */
    val baseUrl: String get() = "http://${InetAddress.getLoopbackAddress().hostAddress}:$port/"

    /** Starts on [port] (0 picks a free one) on the loopback address and returns the port. */
    fun start(port: Int = 0): Int {
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        val p = Executors.newCachedThreadPool { r -> Thread(r, "stub-server").apply { isDaemon = true } }
        s.executor = p
        s.createContext("/") { handle(it) }
        s.start()
        server = s
        pool = p
        this.port = s.address.port
        return this.port
    }

    fun stop() {
        server?.stop(0)
        pool?.shutdownNow()
        server = null
        pool = null
    }

    // ---- test hooks ----

    /** The last verification code sent to [email], or null. */
    fun codeFor(email: String): String? = synchronized(lock) { accounts.codes[email.trim().lowercase()]?.code }

    /** Creates an account directly (as a finished registration) and returns a session token. */
    fun createAccount(email: String, password: String, onboarded: Boolean = true): String =
        synchronized(lock) { accounts.create(email, password, onboarded) }

    /** Forgets every issued token, so the next protected call answers 401. */
    fun revokeTokens() = synchronized(lock) { accounts.tokens.clear() }

    /** Free generations a non-member gets (default 3). */
    var freeLimit: Int
        get() = synchronized(lock) { content.freeLimit }
        set(v) = synchronized(lock) { content.freeLimit = v }

    /** The pay orders (out_trade_no) of [email], oldest first. */
    fun ordersOf(email: String): List<String> = synchronized(lock) { progress.ordersOf(email) }

    /** Marks a pay order paid, which makes its owner a member; false if unknown or already paid. */
    fun markOrderPaid(orderId: String): Boolean = synchronized(lock) { progress.markPaid(orderId) }

    /** JSON bodies received on [path] (e.g. "/stats/play"), oldest first. */
    fun requests(path: String): List<String> = synchronized(log) { log.filter { it.first == path }.map { it.second } }

    // ---- plumbing ----

    internal fun <T> decode(serializer: KSerializer<T>, call: Call): T =
        runCatching { json.decodeFromString(serializer, call.text) }.getOrElse { throw Fail(400, 20001, "Invalid request body") }

    internal inline fun <reified T> body(call: Call): T = decode(serializer<T>(), call)

    internal inline fun <reified T> ok(value: T): Reply = Reply(json.encodeToString(serializer<T>(), value))

    private fun handle(ex: HttpExchange) {
        try {
            val uri = ex.requestURI
            val query = uri.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                val k = it.substringBefore('=')
                java.net.URLDecoder.decode(k, "UTF-8") to java.net.URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
            val headers = ex.requestHeaders.entries.associate { it.key.lowercase() to (it.value.firstOrNull() ?: "") }
            val call = Call(ex.requestMethod, uri.path, query, headers, ex.requestBody.readBytes())
            if (headers["content-type"].orEmpty().startsWith("application/json")) {
                synchronized(log) { log.add(call.path to call.text) }
            }
            val reply = try {
                route(call, ex)
            } catch (f: Fail) {
                Reply(json.encodeToString(Envelope.serializer(), Envelope(f.code, f.message)).toByteArray(), status = f.status)
            } ?: return
            ex.responseHeaders.add("Content-Type", reply.type)
            ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
            ex.responseBody.use { it.write(reply.body) }
        } catch (e: Exception) {
            runCatching { ex.sendResponseHeaders(500, -1) }
        } finally {
            ex.close()
        }
    }

    /** Answers [call]; null when the handler wrote a streamed reply itself. */
    private fun route(call: Call, ex: HttpExchange): Reply? {
        val m = call.method
        val p = call.path
        if (m == "GET" && p.startsWith("/audio/")) return content.audio(p.removePrefix("/audio/"))
        if (m == "POST" && p == "/chat/stream") {
            val deltas = synchronized(lock) { content.chatDeltas(accounts.user(call), call) }
            ex.responseHeaders.add("Content-Type", "text/event-stream")
            ex.sendResponseHeaders(200, 0)
            ex.responseBody.use { out ->
                for (d in deltas) {
                    out.write("data: ${json.encodeToString(Frame.serializer(), Frame(d))}\n\n".toByteArray())
                    out.flush()
                }
                out.write("data: [DONE]\n\n".toByteArray())
            }
            return null
        }
        return synchronized(lock) {
            when ("$m $p") {
                "POST /user/login/email" -> accounts.emailLogin(call)
                "POST /user/login/wechat" -> accounts.wechatLogin(call)
                "POST /user/email/code" -> accounts.sendCode(call)
                "POST /user/password/reset" -> accounts.forgotPassword(call)
                "POST /user/password/change" -> accounts.changePassword(accounts.user(call), call)
                "DELETE /user/account" -> accounts.delete(accounts.user(call))
                "GET /user/profile" -> ok(accounts.user(call).profile)
                "PUT /user/profile" -> accounts.updateProfile(accounts.user(call), call)
                "GET /languages" -> ok(Catalog.languages)
                "GET /levels" -> ok(Catalog.levels(call.query["lang"].orEmpty()))
                "GET /voices" -> ok(Catalog.voices(call.query["lang"].orEmpty()))
                "POST /voices/preview" -> content.previewVoice(accounts.user(call), call)
                "POST /placement/test" -> content.placement(accounts.user(call), call)
                "GET /materials" -> content.page(accounts.user(call), call)
                "POST /materials/generate" -> content.generateText(accounts.user(call), call, imported = false)
                "POST /materials/import-text" -> content.generateText(accounts.user(call), call, imported = true)
                "POST /materials/upload" -> content.upload(accounts.user(call), call)
                "POST /speech/transcribe" -> content.transcribe(accounts.user(call), call)
                "POST /speech/assess" -> content.assess(accounts.user(call), call)
                "POST /words/lookup" -> content.wordLookup(accounts.user(call), call)
                "POST /chat/translate" -> content.translate(accounts.user(call), call)
                "POST /chat/correct" -> content.correct(accounts.user(call), call)
                "POST /chat/tts" -> content.tts(accounts.user(call), call)
                "POST /stats/active" -> progress.active(accounts.user(call), call)
                "POST /stats/play" -> progress.play(accounts.user(call), call)
                "POST /stats/practice" -> progress.practice(accounts.user(call), call, shadow = false)
                "POST /stats/shadow" -> progress.practice(accounts.user(call), call, shadow = true)
                "POST /stats/egg/ack" -> progress.ackEgg(accounts.user(call), call)
                "POST /stats/overview" -> progress.overview(accounts.user(call), call)
                "GET /membership/entitlement" -> ok(progress.entitlement(accounts.user(call)))
                "GET /pay/wechat/plans" -> ok(Catalog.plansReply)
                "POST /pay/wechat/order" -> progress.order(accounts.user(call), call)
                else -> {
                    val id = Regex("/materials/(\\d+)(/title|/sentences)?").matchEntire(p)
                        ?: throw Fail(404, 404, "No such endpoint: $m $p")
                    content.material(accounts.user(call), m, id.groupValues[1].toLong(), id.groupValues[2], call)
                }
            }
        }
    }
}

@kotlinx.serialization.Serializable
class Envelope(val code: Int, val message: String)

@kotlinx.serialization.Serializable
class Frame(val delta: String)

/** Starts the stand-in on the port given as the first argument (default 8080) and keeps running. */
fun main(args: Array<String>) {
    val server = StubServer()
    server.start(args.firstOrNull()?.toIntOrNull() ?: 8080)
    println("Stub backend listening at ${server.baseUrl}")
    Thread.currentThread().join()
}
