// Listening/practice stats, entitlement and WeChat pay orders of the backend stand-in. Orders stay
// unpaid until a test calls StubServer.markOrderPaid. Callers hold StubServer.lock.
package stub

import club.dorvevex.linva.data.model.EntitlementReply
import club.dorvevex.linva.data.model.HeatmapDay
import club.dorvevex.linva.data.model.StatActiveReply
import club.dorvevex.linva.data.model.StatActiveRequest
import club.dorvevex.linva.data.model.StatEggAckRequest
import club.dorvevex.linva.data.model.StatPlayReply
import club.dorvevex.linva.data.model.StatPlayRequest
import club.dorvevex.linva.data.model.StatPracticeRequest
import club.dorvevex.linva.data.model.StatsOverviewReply
import club.dorvevex.linva.data.model.StatsOverviewRequest
import club.dorvevex.linva.data.model.TopMaterial
import club.dorvevex.linva.data.model.WechatPayOrderReply
import club.dorvevex.linva.data.model.WechatPayOrderRequest
import java.security.SecureRandom
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.TreeMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class Day {
    var active = false
    val materials = HashSet<Long>()
    var playMs = 0L
    var shadowMs = 0L
    var practiceMs = 0L
}

class UserStats {
    val days = TreeMap<String, Day>()
    /** Per material: play count and listened ms. */
    val plays = HashMap<Long, LongArray>()
    var totalPlayMs = 0L
    /** The milestone (in listening hours) reached and not yet acknowledged; 0 when none. */
    var egg = 0
    var lastEgg = 0
}

class Order(val id: String, val owner: Long, val product: String, val days: Int, var paid: Boolean = false)

class Progress(private val server: StubServer) {
    private val random = SecureRandom()
    private val stats = HashMap<Long, UserStats>()
    private val orders = LinkedHashMap<String, Order>()
    private var orderSeq = 0

    /** Listening-time milestones in hours; passing one grants an egg. */
    private val eggHours = listOf(1, 2, 5, 10, 20, 50, 100, 200, 500, 1000)

    private fun of(account: Account) = stats.getOrPut(account.id) { UserStats() }

    private fun day(account: Account, date: String): Day {
        runCatching { LocalDate.parse(date) }.getOrElse { throw Fail(400, 20001, "Date must be yyyy-MM-dd") }
        return of(account).days.getOrPut(date) { Day() }
    }

    fun forget(userId: Long) {
        stats.remove(userId)
        orders.values.removeAll { it.owner == userId }
    }

    fun active(account: Account, call: Call): Reply {
        day(account, server.body<StatActiveRequest>(call).local_date).active = true
        val s = of(account)
        return server.ok(StatActiveReply(s.egg, s.totalPlayMs))
    }

    fun play(account: Account, call: Call): Reply {
        val r = server.body<StatPlayRequest>(call)
        if (r.duration_ms < 0) throw Fail(400, 20001, "Negative duration")
        val d = day(account, r.local_date)
        val s = of(account)
        d.active = true
        d.materials += r.material_id
        d.playMs += r.duration_ms
        val p = s.plays.getOrPut(r.material_id) { LongArray(2) }
        if (r.count_play) p[0]++
        p[1] += r.duration_ms
        s.totalPlayMs += r.duration_ms
        val reached = eggHours.lastOrNull { it * 3_600_000L <= s.totalPlayMs } ?: 0
        if (reached > s.lastEgg) {
            s.lastEgg = reached
            s.egg = reached
        }
        return server.ok(StatPlayReply(s.totalPlayMs, s.egg))
    }

    fun practice(account: Account, call: Call, shadow: Boolean): Reply {
        // Practice and shadow requests carry the same fields.
        val r = server.body<StatPracticeRequest>(call)
        if (r.duration_ms < 0) throw Fail(400, 20001, "Negative duration")
        val d = day(account, r.local_date)
        d.active = true
        d.materials += r.material_id
        if (shadow) d.shadowMs += r.duration_ms else d.practiceMs += r.duration_ms
        return server.ok(true)
    }

    /** True when [StatEggAckRequest.hours] is the pending milestone, which is then cleared. */
    fun ackEgg(account: Account, call: Call): Reply {
        val hours = server.body<StatEggAckRequest>(call).hours
        val s = of(account)
        if (s.egg == 0 || s.egg != hours) return server.ok(false)
        s.egg = 0
        return server.ok(true)
    }

    fun overview(account: Account, call: Call): Reply {
        val from = server.body<StatsOverviewRequest>(call).from
        runCatching { LocalDate.parse(from) }.getOrElse { throw Fail(400, 20001, "Date must be yyyy-MM-dd") }
        val s = of(account)
        val active = s.days.filterValues { it.active }.keys.map { LocalDate.parse(it) }.toSortedSet()
        var longest = 0
        var run = 0
        var previous: LocalDate? = null
        for (date in active) {
            run = if (previous != null && previous.plusDays(1) == date) run + 1 else 1
            longest = maxOf(longest, run)
            previous = date
        }
        // The current streak ends today, or yesterday when today has no activity yet.
        var cursor = LocalDate.now().let { if (it in active) it else it.minusDays(1) }
        var streak = 0
        while (cursor in active) {
            streak++
            cursor = cursor.minusDays(1)
        }
        val days = s.days.tailMap(from, true).map { (date, d) -> HeatmapDay(date, d.materials.size, d.playMs, d.shadowMs, d.practiceMs) }
        val top = s.plays.entries.sortedByDescending { it.value[1] }.take(5).map { (id, p) ->
            TopMaterial(id, server.content.materials[id]?.title.orEmpty(), p[0], p[1])
        }
        return server.ok(
            StatsOverviewReply(
                streak, longest, s.totalPlayMs, s.days.values.sumOf { it.shadowMs }, s.days.values.sumOf { it.practiceMs }, days, top,
            ),
        )
    }

    // ---- membership ----

    fun entitlement(account: Account): EntitlementReply {
        val premium = account.premiumUntil > System.currentTimeMillis()
        val expires = if (premium) Instant.ofEpochMilli(account.premiumUntil).atZone(ZoneId.systemDefault()).toLocalDate().toString() else ""
        val limit = server.content.freeLimit
        return EntitlementReply(premium, if (premium) 1 else 0, expires, account.generated, limit, maxOf(0, limit - account.generated))
    }

    fun order(account: Account, call: Call): Reply {
        val product = server.body<WechatPayOrderRequest>(call).product
        val days = Catalog.plans.firstOrNull { it.first.product == product }?.second ?: throw Fail(400, 20040, "Unknown product")
        val now = System.currentTimeMillis()
        val id = "LV" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + "%04d".format(++orderSeq)
        orders[id] = Order(id, account.id, product, days)
        // The app id and partner id are fixed values and the sign is an HMAC-SHA256 keyed by the
        // order id. WeChat Pay instead expects these fields to be signed with the merchant's own
        // key, so a real payment cannot be opened with them.
        val fields = linkedMapOf(
            "appid" to "wxlinvastub", "noncestr" to hex(16), "package" to "Sign=WXPay",
            "partnerid" to "1900000000", "prepayid" to "wx${now}${hex(8)}", "timestamp" to (now / 1000).toString(),
        )
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(id.toByteArray(), "HmacSHA256")) }
        val sign = mac.doFinal(fields.entries.joinToString("&") { "${it.key}=${it.value}" }.toByteArray())
            .joinToString("") { "%02X".format(it) }
        return server.ok(
            WechatPayOrderReply(
                fields["appid"]!!, fields["partnerid"]!!, fields["prepayid"]!!, fields["package"]!!,
                fields["noncestr"]!!, fields["timestamp"]!!, sign, id,
            ),
        )
    }

    fun ordersOf(email: String): List<String> {
        val account = server.accounts.byEmail(email.trim().lowercase()) ?: return emptyList()
        return orders.values.filter { it.owner == account.id }.map { it.id }
    }

    /** Pays an order: its owner's membership runs the plan's days from now or from its end. */
    fun markPaid(orderId: String): Boolean {
        val order = orders[orderId]?.takeIf { !it.paid } ?: return false
        order.paid = true
        val account = server.accounts.byId[order.owner] ?: return false
        account.premiumUntil = maxOf(account.premiumUntil, System.currentTimeMillis()) + order.days * 86_400_000L
        return true
    }

    private fun hex(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
}
