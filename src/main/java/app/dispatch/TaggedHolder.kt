/*
 * Holds up to three untyped slots plus an integer kind, and each constructor fixes the kind and
 * fills the slots for one job. Those jobs include serializing Retrofit request bodies, scheduling
 * and sending transport uploads, answering subtitle cue queries from a timeline, stepping through
 * regex matches, keeping per-thread values, caching locales, measuring lazy-list layout and
 * writing timed samples to a track output. Every method casts the slots to the types its matching
 * constructor stored, so calling a method on an instance built another way fails at the first
 * cast. Some methods depend on call order: b() must run before a(), because b() stores the
 * adjuster and track output that a() reads.
 */
package app.dispatch

import app.dispatch.g_2
import app.dispatch.i0_2
import app.dispatch.p_2
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.LocaleList
import android.os.PersistableBundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.f1_2
import club.dorvevex.linva.R
import club.dorvevex.linva.audio.LinvaPlaybackService
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat
import retrofit2.Converter
import y0.t2_2
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.ref.WeakReference
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.Arrays
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.regex.Matcher
import java.util.zip.Adler32

class TaggedHolder : Converter<Any?, Any?>, w6.e_2, h9.b_2, g7.c0_2, ya.u_2, m1.g_2 {
    
    /**
     * Set once by a constructor; get() and toString() branch on it, while every other method
     * assumes its slots were filled by the matching constructor.
     */
    val kind: Int
    // 第一个字段（通常是持有者或第一个核心参数）
    var first: Any? = null
    // 第二个字段（通常是副参数或配置项）
    var second: Any? = null
    // 第三个字段（通常是附加数据或拓展参数）
    var third: Any? = null

    /**
     * Stores only kind and leaves every slot null, so build() reports both required properties as
     * missing until they are set.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * get() uses this form to make a kind 25 holder, whose slots schedule() reads as Context,
     * m9.d_2 store and l9.a_2 config.
     */
    constructor(first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Slots match what convert() reads: content type, serialization strategy, and the holder of
     * the string format.
     */
    constructor(contentType: oc.l0_2, saver: SerializationStrategy<*>, serializer: a9.b_2) {
        this.kind = 7
        this.first = contentType
        this.second = saver
        this.third = serializer
    }

    /**
     * first is the lifecycle object that postDispatch() hands to each runnable; the no-argument
     * Handler binds to the calling thread's Looper, so events post to that thread.
     */
    constructor(service: LinvaPlaybackService) {
        this.kind = 1
        this.first = androidx.lifecycle.a0_2(service, true)
        this.second = Handler()
    }

    /**
     * send() reads first, second and third in this order; the extra argument is not stored.
     */
    constructor(transportContext: f9.j_2, encoding: c9.b_2, extra: w6.c_2, runtime: f9.q_2) {
        this.kind = 12
        this.first = transportContext
        this.second = encoding
        this.third = runtime
    }

    
    /**
     * second interleaves each cue's start and end, e.g. cues [0,1000) and [500,2000) give
     * [0,1000,500,2000], and third holds the same times sorted: [0,500,1000,2000].
     */
    constructor(list: ArrayList<*>) {
        this.kind = 9
        // Copying before wrapping keeps later changes to the caller's list out of first.
        val unmodList = ArrayList(list)
        this.first = Collections.unmodifiableList(unmodList)
        
        val timeline = LongArray(list.size * 2)
        for (i in list.indices) {
            val current = list[i] as f7.d_2
            timeline[i * 2] = current.b
            timeline[i * 2 + 1] = current.c
        }
        this.second = timeline
        
        // 复制并排序全部时间点，供二分查找使用
        val sortedStarts = Arrays.copyOf(timeline, timeline.size)
        Arrays.sort(sortedStarts)
        this.third = sortedStarts
    }

    
    /**
     * nextMatch() and getMatchRange() read first as the matcher and second as the whole input.
     */
    constructor(matcher: Matcher, input: CharSequence) {
        this.kind = 2
        this.first = matcher
        this.second = input
        this.third = bc.g_2(0, this)
    }

    
    /**
     * Kind 16 leaves first and second null so getLocales() builds its result on the first call;
     * kind 19 keeps a lock in second for setLocalValue().
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            19 -> {
                first = AtomicReference(j1.n_2.b)
                second = Any() // 内部对 p_2 的修改锁
            }
            18 -> {
                first = WeakHashMap<Any, Any>()
                second = WeakHashMap<Any, Any>()
                third = WeakHashMap<Any, Any>()
            }
            16 -> {
                val prop = androidx.lifecycle.z0_2(17)
                third = prop
            }
            else -> {
                first = k.u_2(16)
                val emptyLongs = k.v0_2.a
                second = k.n0_2()
                val prop = androidx.lifecycle.z0_2(17)
                third = prop
            }
        }
    }

    
    /**
     * Kind 8; k() hides this placeholder when a Throwable is reported.
     */
    constructor(placeholder: View) {
        this.kind = 8
        this.first = placeholder
        val staticMainThread = a8.b_2.w(gb.i_2.NONE, c2.m0_2(1, this))
        this.second = staticMainThread
        this.third = a9.b_2(placeholder)
    }

    
    /**
     * getCount() calls this source each time, so the count is never cached.
     */
    constructor(countSource: g_2) {
        this.kind = 0
        this.first = countSource
    }

    
    /**
     * Kind 20 keeps either the raw bytes in first or a Uri in second, with the other slot null.
     */
    constructor(bytes: ByteArray, callback: ya.a0_2) {
        this.kind = 20
        this.first = bytes
        this.second = null
        this.third = callback
    }

    constructor(uri: Uri?, callback: ya.a0_2) {
        this.kind = 20
        this.first = null
        this.second = uri
        this.third = callback
    }

    constructor(metadata: e5.r0_2, callback: ya.a0_2) {
        this.kind= 20
        this.first = metadata.k
        this.second = metadata.n
        this.third = callback
    }

    /**
     * Snapshots the state's current value in third so hasChanged() can compare it by identity
     * later.
     */
    constructor(state: e3.m0_2, parent: TaggedHolder?) {
        this.kind = 17
        this.first = state
        this.second = parent
        this.third = state.value
    }

    /**
     * The callback is registered inside the constructor, so events can arrive as soon as
     * construction ends.
     */
    constructor(trackHolder: n5.z_2) {
        this.kind = 29
        this.third = trackHolder
        val handler = h5.p0_2.l(null) as Handler
        this.first = handler
        val streamCallback = n5.y_2(this)
        this.second = streamCallback
        trackHolder.a.registerStreamEventCallback(f3.j0_2(5, handler), streamCallback)
    }

    /**
     * first maps each key to the item it was registered with; release() removes from this map.
     */
    constructor(owner: l5.g_2, item: m5.k_2) {
        this.kind = 22
        this.third = owner
        this.first = HashMap<Any?, Any?>()
        this.second = item
    }

    constructor(owner: l7.u_2, placeholder: View, parent: ViewGroup) {
        this.kind = 24
        this.third = owner
        this.first = placeholder
        this.second = parent
    }

    /**
     * A WeakReference means this holder does not keep the Context alive while the listener stays
     * registered.
     */
    constructor(owner: l5.t_2, context: Context) {
        this.kind = 23
        this.third = owner
        this.first = WeakReference<Context>(context)
        val listener = l5.s_2(this)
        this.second = listener
        val handlerWrapper = owner.v.a(owner.t, null)
        context.registerDeviceIdChangeListener(f3.j0_2(4, handlerWrapper), listener)
    }

    /**
     * Output format pairs the MPEG transport stream container type with the given sample MIME
     * type; a() and b() read and replace it.
     */
    constructor(mimeType: String) {
        this.kind = 14
        val formatBuilder = e5.v_2()
        formatBuilder.m = e5.u0_2.l("video/mp2t")
        formatBuilder.n = e5.u0_2.l(mimeType)
        this.first = e5.w_2(formatBuilder)
    }

    
    /**
     * Collects the name of each missing required property, e.g. both absent gives "Missing
     * required properties: backendName priority"; second (extras) may stay null.
     */
    fun build(): f9.j_2 {
        var missing = if (this.first as String? == null) " backendName" else ""
        if (this.third as c9.c_2? == null) {
            missing = missing + " priority"
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        return f9.j_2(this.first as String, this.second as ByteArray?, this.third as c9.c_2)
    }

    @Suppress("UNCHECKED_CAST")
    @kotlin.jvm.Throws(IOException::class)
    fun encode(event: i9.a_2, stream: ByteArrayOutputStream) {
        val encoders = this.first as HashMap<Any?, Any?>
        val context = db.e_2(stream, encoders, this.second as HashMap<Any?, Any?>, this.third as ab.d_2)
        
        val encoder: ab.a_2? = encoders[i9.a_2::class.java] as ab.d_2?
        
        if (encoder == null) {
            throw ab.b_2("No encoder for " + i9.a_2::class.java.toString())
        }
        encoder.a(event, context)
    }

    /**
     * The check uses reference identity, so a different LocaleList object with the same content
     * still triggers a rebuild; the lock on third keeps concurrent callers from rebuilding and
     * storing at once.
     */
    fun getLocales(): h3.d_2 {
        val list = LocaleList.getDefault()
        synchronized(this.third as androidx.lifecycle.z0_2) {
            val cached = this.second as h3.d_2?
            // 系统语言列表变化时重新构建
            if (cached == null || list !== this.first as LocaleList?) {
                val size = list.size()
                val locales = ArrayList<h3.b_2>(size)
                for (i in 0 until size) {
                    locales.add(h3.b_2(list.get(i)))
                }
                val result = h3.d_2(locales)
                this.first = list
                this.second = result
                return result
            }
            return cached
        }
    }

    /**
     * Invokes the source and narrows its Number result to Int.
     */
    fun getCount(): Int {
        return ((this.first as g_2).invoke() as Number).toInt()
    }

    /**
     * Returns -1 for an empty layout; otherwise the first entry's a minus h, clamped at zero, e.g.
     * a=3 and h=5 gives -2 and returns 0.
     */
    fun getDistanceToStart(): Int {
        if (getLayoutInfo().a.isEmpty()) {
            return -1
        } else {
            val firstAnchorIndex = (hb.p_2.c0(getLayoutInfo().a) as p_2).a.toLong() - getLayoutInfo().h

            // 结果不能为负数，为负时取 0
            return (if (firstAnchorIndex < 0) 0L else firstAnchorIndex).toInt()
        }
    }

    fun hasItems(): Boolean {
        return !getLayoutInfo().a.isEmpty()
    }

    /**
     * The sum is taken in Long so a+h cannot overflow before being capped at getCount()-1, e.g.
     * a=8, h=2, count 10 gives 10, capped to 9.
     */
    fun getEndIndex(): Int {
        if (getLayoutInfo().a.isEmpty()) {
            return -1
        } else {
            val topPixelOffset = (hb.p_2.j0(getLayoutInfo().a) as p_2).a.toLong()
            val calculatedEnd = topPixelOffset + getLayoutInfo().h
            val maxIndex = getCount() - 1L

            return (if (calculatedEnd > maxIndex) maxIndex else calculatedEnd).toInt()
        }
    }

    /**
     * Only a non-positive j-f counts and is returned as its magnitude, e.g. j=-20 and f=10 give
     * 30, while j=15 and f=10 give 0.
     */
    fun getStartOffset(): Int {
        if (getLayoutInfo().a.isEmpty()) {
            return 0
        } else {
            val offset = (hb.p_2.c0(getLayoutInfo().a) as p_2).j + -getLayoutInfo().f
            val res = if (offset <= 0) offset else 0
            return kotlin.math.abs(res)
        }
    }

    fun getLayoutInfo(): i0_2 {
        return this.second as i0_2
    }

    /**
     * Absolute value of last j + b + c - g, e.g. j=100, b=50, c=8, g=120 gives 38.
     */
    fun getPageOffset(): Int {
        if (getLayoutInfo().a.isEmpty()) {
            return 0
        } else {
            val lastEnd = (hb.p_2.j0(getLayoutInfo().a) as p_2).j + getLayoutInfo().b
            val total = lastEnd + getLayoutInfo().c
            val res = total - getLayoutInfo().g
            return kotlin.math.abs(res)
        }
    }

    /**
     * Walks up the parent chain, so the result is false only if this state and every ancestor
     * still hold their snapshot object.
     */
    fun hasChanged(): Boolean {
        // 当前值未变时，由上级决定
        if ((this.first as t2_2).value === this.third) {
            val parent = this.second as TaggedHolder?
            if (parent == null || !parent.hasChanged()) {
                return false
            }
        }
        return true
    }

    /**
     * An empty match would be found again at the same place, so the search starts one past it; i
     * may equal the input length because find() accepts that position.
     */
    fun nextMatch(): TaggedHolder? {
        val input = this.second as CharSequence
        val current = this.first as Matcher
        
        var i = if (current.end() == current.start()) current.end() + 1 else current.end()
        return if (i <= input.length) {
            val matcher = current.pattern().matcher(input as CharSequence)
            if (matcher.find(i)) TaggedHolder(matcher, input) else null
        } else {
            null
        }
    }

    fun getMatchRange(): yb.f_2 {
        val matcher = this.first as Matcher
        return r0.b_2.C(matcher.start(), matcher.end())
    }

    /**
     * Runs the runnable left from the previous call before storing the new one; postAtFrontOfQueue
     * places the new event ahead of messages already queued on the handler.
     */
    fun postDispatch(event: androidx.lifecycle.o_2) {
        val pending = this.third as f1_2?
        pending?.run()
        val runnable = f1_2(this.first as androidx.lifecycle.a0_2, event)
        this.third = runnable
        (this.second as Handler).postAtFrontOfQueue(runnable)
    }

    /**
     * The key must be present, because a missing entry fails the non-null cast; the count is
     * decremented under the entry's own lock.
     */
    @Suppress("UNCHECKED_CAST")
    fun release(key: v5.a_2) {
        val item = (this.first as HashMap<Any?, Any?>).remove(key) as m5.k_2
        val entry = (this.third as l5.g_2).p[item] as l5.f_2?
        if (entry != null) {
            synchronized(entry) {
                entry.d--
            }
        }
    }

    /**
     * Identical package, backend, priority and extras always produce the same job id, so a repeat
     * call targets the same job.
     */
    fun schedule(transportContext: f9.j_2, attemptNumber: Int, force: Boolean) {
        val config = this.third as l9.a_2
        val context = this.first as Context
        val name = ComponentName(context, JobInfoSchedulerService::class.java)
        val systemService = context.getSystemService("jobscheduler") as JobScheduler
        // 由包名、后端名、优先级和附加数据计算作业 id
        val adler = Adler32()
        adler.update(context.packageName.toByteArray(Charset.forName("UTF-8")))
        val backendName = transportContext.a
        adler.update(backendName.toByteArray(Charset.forName("UTF-8")))
        val buffer = ByteBuffer.allocate(4)
        val priority = transportContext.c
        // Priority goes in as four big-endian bytes from a fresh ByteBuffer, matching the int
        // stored in the job's extras.
        adler.update(buffer.putInt(p9.a_2.a(priority)).array())
        val extras = transportContext.b
        if (extras != null) {
            adler.update(extras)
        }
        // Adler32 yields 32 bits in a Long, so the Int conversion keeps every bit but can give a
        // negative id.
        val jobId = adler.value.toInt()
        // Unless forced, a pending job with this id whose attempt number is at least the requested
        // one is left alone; a lower attempt falls through and is rescheduled.
        if (!force) {
            for (info in systemService.allPendingJobs) {
                val scheduledAttempt = info.extras.getInt("attemptNumber")
                if (info.id == jobId) {
                    if (scheduledAttempt >= attemptNumber) {
                        f5.i_2.i("JobInfoScheduler", "Upload for context %s is already scheduled. Returning...", transportContext)
                        return
                    }
                    break
                }
            }
        }
        val cursor = ((this.second as m9.d_2) as m9.g_2).b()
            .rawQuery("SELECT next_request_ms FROM transport_contexts WHERE backend_name = ? and priority = ?",
                arrayOf(backendName, p9.a_2.a(priority).toString()))
        // No row for this backend and priority means 0, and the cursor is closed even if reading
        // throws.
        val nextRequest: Long = try {
            if (cursor.moveToNext()) cursor.getLong(0) else 0L
        } finally {
            cursor.close()
        }
        val builder = JobInfo.Builder(jobId, name)
        builder.setMinimumLatency(config.a(priority, nextRequest, attemptNumber))
        val flags = (config.b.get(priority) as l9.b_2).c
        // Network type 2 requires unmetered and 1 accepts any network, following JobInfo's
        // constants.
        if (flags.contains(l9.c_2.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(2)
        } else {
            builder.setRequiredNetworkType(1)
        }
        if (flags.contains(l9.c_2.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true)
        }
        if (flags.contains(l9.c_2.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true)
        }
        val bundle = PersistableBundle()
        bundle.putInt("attemptNumber", attemptNumber)
        bundle.putString("backendName", backendName)
        bundle.putInt("priority", p9.a_2.a(priority))
        if (extras != null) {
            bundle.putString("extras", Base64.encodeToString(extras, 0))
        }
        builder.setExtras(bundle)
        val args = arrayOf<Any?>(transportContext, jobId, config.a(priority, nextRequest, attemptNumber), nextRequest, attemptNumber)
        val tag = "TRuntime." + "JobInfoScheduler"
        // Level 3 is Log.DEBUG, so the message is built only when debug logging is enabled for the
        // tag.
        if (Log.isLoggable(tag, 3)) {
            Log.d(tag, String.format("Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                *args))
        }
        systemService.schedule(builder.build())
    }

    /**
     * The event goes to a context with the same backend name and extras but DEFAULT priority; both
     * clock readings are taken when send() runs, and execution happens on the scheduler's
     * executor.
     */
    fun send(event: c9.a_2) {
        val callback = a3.r0_2(14)
        val runtime = this.third as f9.q_2
        val transportContext = this.first as f9.j_2
        val encoding = this.second as c9.b_2
        val scheduler = runtime.c
        val contextBuilder = f9.j_2.a()
        contextBuilder.setBackendName(transportContext.a)
        contextBuilder.third = c9.c_2.DEFAULT
        contextBuilder.second = transportContext.b
        val context = contextBuilder.build()
        val eventBuilder = f9.h_2()
        eventBuilder.f = HashMap()
        eventBuilder.d = runtime.a.q()
        eventBuilder.e = runtime.b.q()
        eventBuilder.a = "PLAY_BILLING_LIBRARY"
        eventBuilder.c = f9.m_2(encoding, event.a.b())
        eventBuilder.b = null
        val eventInternal = eventBuilder.c()
        val executorOwner = scheduler as k9.a_2
        executorOwner.b.execute(h5.n0_2(executorOwner, context, callback, eventInternal))
    }
    
    /**
     * Null is rejected here rather than at build(), so the builder never stores a null name.
     */
    fun setBackendName(backendName: String?) {
        if (backendName == null) {
            throw NullPointerException("Null backendName")
        }
        this.first = backendName
    }

    /**
     * 从列表中移除监听器，列表非空时写回。
     */
    @Suppress("UNCHECKED_CAST")
    fun removeEvent() {
        // Key comes from second and the listener from third; a key with no list does nothing.
        val lookup = this.first as k.n0_2
        val key = this.second as String

        val list = lookup.k(key) as MutableList<Any?>?
        if (list != null) {
            list.remove(this.third as tb.a_2)
            if (list.isNotEmpty()) {
                lookup.m(key, list)
            }
        }
    }

    /**
     * Needs b() first, which sets second and third; the sample time is c + b when c is set, e.g.
     * c=1000 and b=500 give 1500, otherwise it comes from d().
     */
    override fun a(data: h5.z_2) {
        h5.p0_2.a
        val adjuster = second as h5.l0_2
        val l: Long
        synchronized(adjuster) {
            val last = adjuster.c
            l = if (last != -9223372036854775807L) {
                last + adjuster.b
            } else {
                adjuster.d()
            }
        }
        val lockTarget = second as h5.l0_2

        val offset: Long
        synchronized(lockTarget) {
            offset = lockTarget.b
        }

        // 时间戳尚未确定时不输出样本
        if (l == -9223372036854775807L || offset == -9223372036854775807L)
            return

        val format = this.first as e5.w_2
        // 偏移变化时更新并重新输出格式
        if (offset != format.t) {
            val formatBuilder = format.a()
            formatBuilder.s = offset
            val updated = e5.w_2(formatBuilder)
            this.first = updated
            (third as z5.g0_2).d(updated)
        }

        val size = data.a()
        (third as z5.g0_2).a(size, data)
        (third as z5.g0_2).b(l, 1, size, 0, null)
    }

    /**
     * Stores the adjuster and track output that a() later reads, then sends the initial format
     * before any sample.
     */
    override fun b(adjuster: h5.l0_2, output: z5.p_2, idGenerator: g7.i0_2) {
        this.second = adjuster
        idGenerator.a()
        idGenerator.b()
        val trackOutput = output.q(idGenerator.d, 5)
        this.third = trackOutput
        trackOutput.d(this.first as e5.w_2)
    }

    /**
     * An index equal to the array size means no suitable entry was found, so -1 is returned.
     */
    override fun c(l: Long): Int {
        val times = this.third as LongArray
        val index = h5.p0_2.a(times, l, false)
        return if (index < times.size) index else -1
    }

    /**
     * index must lie in 0 until g(), the count of stored time points.
     */
    override fun d(index: Int): Long {
        val times = this.third as LongArray
        r0.c_2.l(index >= 0)
        r0.c_2.l(index < times.size)
        return times[index]
    }

    /**
     * The placeholder's index is read before removal, so the new view takes exactly its place and
     * reuses its layout params.
     */
    override fun e(o: Any?) {
        val view = o as View
        val parent = this.second as ViewGroup
        val placeholder = this.first as View
        val layoutParams = placeholder.layoutParams
            ?: throw IllegalStateException("The media route button placeholder missing layout params.")
        view.id = R.id.exo_media_route_button_placeholder
        view.layoutParams = layoutParams
        val indexOfChild = parent.indexOfChild(placeholder)
        parent.removeView(placeholder)
        parent.addView(view, indexOfChild)
        view.visibility = View.VISIBLE
        (this.third as l7.u_2).a.h(view, true)
    }

    /**
     * A cue is active when start <= l < end; unpositioned ones are appended after positioned ones,
     * sorted, and given lines -1, -2 and so on with f=1, e.g. two such cues get -1 and -2.
     */
    override fun f(l: Long): List<Any?> {
        val cues = this.first as List<*>
        val list = ArrayList<Any?>()
        val pending = ArrayList<f7.d_2>()
        for (i in cues.indices) {
            val times = this.second as LongArray
            val startIndex = i * 2
            if (times[startIndex] <= l && l < times[startIndex + 1]) {
                val info = cues[i] as f7.d_2
                val cue = info.a
                if (cue.e == -3.4028235E38f) {
                    pending.add(info)
                } else {
                    list.add(cue)
                }
            }
        }
        // 未指定行位置的条目排序后依次分配行号
        Collections.sort(pending, b3.k_2(2))
        for (i in pending.indices) {
            val cueBuilder = pending[i].a.a()
            cueBuilder.e = (-1 - i).toFloat()
            cueBuilder.f = 1
            list.add(cueBuilder.a())
        }
        return list
    }

    /**
     * Counts time points, which is twice the number of cues, including duplicates.
     */
    override fun g(): Int {
        return (this.third as LongArray).size
    }

    @Suppress("UNCHECKED_CAST")
    override fun convert(value: Any?): Any? {
        val serializer = this.third as a9.b_2
        val contentType = this.first as oc.l0_2
        val saver = this.second as SerializationStrategy<Any?>
        val serialized = (serializer.b as StringFormat).encodeToString(saver, value)
        val requestBody = oc.b1_2.create(contentType, serialized)
        return requestBody
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(): Any? {
        return when (kind) {
            13 -> {
                val eventClock = androidx.lifecycle.z0_2(28)
                val uptimeClock = androidx.lifecycle.z0_2(27)
                val scheduler = (this.first as a3.u_2).get() as k9.b_2
                val workScheduler = (this.second as e9.k_2).get() as l9.f_2
                val dependency = (this.third as i5.p_2).get() as i5.p_2
                f9.q_2(eventClock, uptimeClock, scheduler, workScheduler, dependency)
            }
            19 -> {
                val key = j1.n_2.b()
                if (key == j1.q_2.a) this.third else {
                    val holder = (this.first as AtomicReference<Any?>).get() as j1.p_2
                    val index = holder.a(key)
                    if (index >= 0) holder.c[index] else null
                }
            }
            else -> {
                val context = (this.first as fb.a_2).get() as Context
                val store = (this.second as fb.a_2).get() as m9.d_2
                val config = (this.third as androidx.lifecycle.z0_2).get() as l9.a_2
                TaggedHolder(context, store, config, 25)
            }
        }
    }

    /**
     * Kind 27 adds only the non-null fields, e.g. a Uri alone gives "NavDeepLinkRequest{ uri=...
     * }".
     */
    override fun toString(): String {
        return when (kind) {
            27 -> {
                val mimeType = this.third as String?
                val action = this.second as String?
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = this.first as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                if (mimeType != null) {
                    builder.append(" mimetype=")
                    builder.append(mimeType)
                }
                builder.append(" }").toString()
            }
            else -> super.toString()
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun setLocalValue(value: Any?) {
        val keyOfCurrentThread = j1.n_2.b()
        if (keyOfCurrentThread == j1.q_2.a) {
            this.third = value
            return
        }

        synchronized(second!!) {
            val holder = (this.first as AtomicReference<Any?>).get() as j1.p_2
            val index = holder.a(keyOfCurrentThread)
            if (index >= 0) {
                holder.c[index] = value
            } else {
                (this.first as AtomicReference<Any?>).set(holder.b(value, keyOfCurrentThread))
            }
        }
    }


    /**
     * When the Throwable callback fires, the view in first is hidden and takes no layout space.
     */
    override fun k(e: Throwable?) {

        (first as View).visibility = View.GONE
    }
}
