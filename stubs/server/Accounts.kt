// Accounts of the backend stand-in: e-mail codes, salted password hashes, JWT-shaped tokens,
// profiles. Callers hold StubServer.lock.
package stub

import club.dorvevex.linva.data.model.ChangePasswordRequest
import club.dorvevex.linva.data.model.EmailLoginRequest
import club.dorvevex.linva.data.model.ForgotPasswordRequest
import club.dorvevex.linva.data.model.LoginReply
import club.dorvevex.linva.data.model.SendCodeRequest
import club.dorvevex.linva.data.model.TokenInfo
import club.dorvevex.linva.data.model.UpdateProfileRequest
import club.dorvevex.linva.data.model.UserInfo
import club.dorvevex.linva.data.model.UserLanguageProfile
import club.dorvevex.linva.data.model.WechatLoginRequest
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.SecretKeyFactory
import javax.crypto.spec.PBEKeySpec
import javax.crypto.spec.SecretKeySpec

class Account(val id: Long, val email: String?, val wechatId: String?) {
    var salt = ByteArray(0)
    var hash = ByteArray(0)
    var onboarded = false
    var profile = UserLanguageProfile("zh", "en", "B2", Catalog.voices("en").first().id)
    var premiumUntil = 0L
    var generated = 0
}

class EmailCode(val code: String, val expiresAt: Long)

class Accounts(private val server: StubServer) {
    private val random = SecureRandom()
    private val secret = ByteArray(32).also { random.nextBytes(it) }
    private var nextId = 1001L
    val byId = LinkedHashMap<Long, Account>()
    val codes = HashMap<String, EmailCode>()
    val tokens = HashMap<String, Long>()

    /** The account of the call's bearer token; 401 when the token is missing or unknown. */
    fun user(call: Call): Account {
        val token = call.headers["authorization"].orEmpty().removePrefix("Bearer ").trim()
        // A token is recognised only by exact lookup in tokens: its HS256 signature is never
        // checked, as a JWT verifier would check it. The 30-day lifetime that loginReply reports
        // is never enforced, so a token stays valid until delete removes it.
        return tokens[token]?.let { byId[it] } ?: throw Fail(401, 401, "Not logged in")
    }

    fun byEmail(email: String): Account? = byId.values.firstOrNull { it.email == email }

    fun create(email: String, password: String, onboarded: Boolean): String {
        val address = email.trim().lowercase()
        if (byEmail(address) != null) throw Fail(400, 20002, "E-mail already registered")
        val account = Account(nextId++, address, null)
        setPassword(account, password)
        account.onboarded = onboarded
        byId[account.id] = account
        return issue(account)
    }

    fun sendCode(call: Call): Reply {
        val req = server.body<SendCodeRequest>(call)
        val email = validEmail(req.email)
        // No mail is sent. The six-digit code lives only in codes for ten minutes, and a new
        // request replaces any earlier code for that address.
        codes[email] = EmailCode("%06d".format(random.nextInt(1_000_000)), System.currentTimeMillis() + 10 * 60_000)
        return Reply("{}")
    }

    fun emailLogin(call: Call): Reply {
        val req = server.body<EmailLoginRequest>(call)
        val email = validEmail(req.email)
        val account = when (req.action) {
            "register" -> {
                if (byEmail(email) != null) throw Fail(400, 20002, "E-mail already registered")
                checkRule(req.password)
                useCode(email, req.code)
                Account(nextId++, email, null).also { setPassword(it, req.password); byId[it.id] = it }
            }
            "login" -> {
                val account = byEmail(email) ?: throw Fail(400, 20003, "No account for this e-mail")
                if (!matches(account, req.password)) throw Fail(400, 20004, "Wrong password")
                account
            }
            else -> throw Fail(400, 20001, "Unknown action")
        }
        return loginReply(account)
    }

    fun wechatLogin(call: Call): Reply {
        val code = server.body<WechatLoginRequest>(call).code.trim()
        if (code.isEmpty()) throw Fail(400, 20008, "WeChat code invalid")
        // The code stands for one WeChat user: the same code maps to the same account.
        val wechatId = hex(MessageDigest.getInstance("SHA-256").digest(code.toByteArray())).take(16)
        // Nothing is asked of WeChat. The account is found from a hash of the code alone, so the
        // same code logs in again as often as it is sent.
        val account = byId.values.firstOrNull { it.wechatId == wechatId }
            ?: Account(nextId++, null, wechatId).also { byId[it.id] = it }
        return loginReply(account)
    }

    fun forgotPassword(call: Call): Reply {
        val req = server.body<ForgotPasswordRequest>(call)
        val email = validEmail(req.email)
        val account = byEmail(email) ?: throw Fail(400, 20003, "No account for this e-mail")
        checkRule(req.password)
        useCode(email, req.code)
        setPassword(account, req.password)
        return Reply("{}")
    }

    fun changePassword(account: Account, call: Call): Reply {
        val req = server.body<ChangePasswordRequest>(call)
        if (!matches(account, req.old_password)) throw Fail(400, 20004, "Wrong password")
        checkRule(req.new_password)
        setPassword(account, req.new_password)
        return Reply("{}")
    }

    fun delete(account: Account): Reply {
        byId.remove(account.id)
        tokens.values.removeAll { it == account.id }
        server.content.materials.values.removeAll { it.owner == account.id }
        server.progress.forget(account.id)
        return Reply("{}")
    }

    fun updateProfile(account: Account, call: Call): Reply {
        val req = server.body<UpdateProfileRequest>(call)
        val codes = Catalog.languages.map { it.code }
        if (req.source_lang !in codes || req.target_lang !in codes) throw Fail(400, 20001, "Unknown language")
        val levels = Catalog.levels(req.target_lang).levels
        if (levels.none { it.id == req.level }) throw Fail(400, 20001, "Unknown level")
        val voices = Catalog.voices(req.target_lang)
        // A blank or foreign voice falls back to the first voice of the target language.
        val voice = voices.firstOrNull { it.id == req.voice_id } ?: voices.first()
        account.profile = UserLanguageProfile(req.source_lang, req.target_lang, req.level, voice.id)
        account.onboarded = true
        return server.ok(account.profile)
    }

    private fun loginReply(account: Account): Reply = server.ok(
        LoginReply(
            TokenInfo(issue(account), 30L * 24 * 3600),
            UserInfo(account.id, account.email?.substringBefore('@') ?: "WeChat ${account.wechatId!!.take(6)}", account.email),
            !account.onboarded,
        ),
    )

    /** A JWT-shaped token: base64url header.payload.signature, payload {"userInfo":{"id":N}}. */
    private fun issue(account: Account): String {
        val enc = Base64.getUrlEncoder().withoutPadding()
        val header = enc.encodeToString("""{"alg":"HS256","typ":"JWT"}""".toByteArray())
        val nonce = ByteArray(8).also { random.nextBytes(it) }
        val payload = enc.encodeToString(
            """{"userInfo":{"id":${account.id}},"iat":${System.currentTimeMillis() / 1000},"jti":"${hex(nonce)}"}""".toByteArray(),
        )
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }
        val token = "$header.$payload." + enc.encodeToString(mac.doFinal("$header.$payload".toByteArray()))
        tokens[token] = account.id
        return token
    }

    private fun validEmail(email: String): String {
        val address = email.trim().lowercase()
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(address)) throw Fail(400, 20001, "Invalid e-mail")
        return address
    }

    private fun checkRule(password: String) {
        if (password.length < 8 || password.none { it.isLetter() } || password.none { it.isDigit() }) {
            throw Fail(400, 20006, "Password needs at least 8 characters with a letter and a digit")
        }
    }

    /** Checks the e-mail's code and uses it up. */
    private fun useCode(email: String, code: String) {
        val sent = codes[email]
        if (sent == null || sent.code != code.trim() || sent.expiresAt < System.currentTimeMillis()) {
            throw Fail(400, 20005, "Verification code wrong or expired")
        }
        codes.remove(email)
    }

    private fun setPassword(account: Account, password: String) {
        account.salt = ByteArray(16).also { random.nextBytes(it) }
        account.hash = hash(password, account.salt)
    }

    private fun matches(account: Account, password: String): Boolean =
        account.hash.isNotEmpty() && MessageDigest.isEqual(account.hash, hash(password, account.salt))

    private fun hash(password: String, salt: ByteArray): ByteArray =
        SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256")
            .generateSecret(PBEKeySpec(password.toCharArray(), salt, 10_000, 256)).encoded

    private fun hex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
}
