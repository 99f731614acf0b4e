/*
 * Bundles many unrelated helpers into one class whose behaviour depends on the constructor that
 * built it. Each constructor fixes an integer kind and fills two untyped slots, payload and
 * holder, and each method later casts those slots back to the types it expects. The helpers cover
 * several areas: WebVTT parsing with STYLE rules, registering section readers for newly listed
 * table ids, queueing DRM provisioning one session at a time, a one-entry artwork cache,
 * position-indexed int arrays, animation records, emoji spans and a wifi lock. A method called on
 * an instance from a non-matching constructor fails at its first cast, so each method must stay
 * paired with its constructor.
 */
package app.media.loader

import android.content.Context
import android.media.MediaCodec
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Handler
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.g0_2
import androidx.lifecycle.z0_2
import app.activity.FunctionAdapter
import app.activity.RunnableAdapter
import app.anim.ItemAnimInfo
import app.collection.ArrayStore
import app.collection.KeyedMap
import app.collection.Sentinels
import app.collection.SparseLongMap
import app.common.Checks
import app.common.CueOutput
import app.common.Helpers
import app.datasource.DataChannel
import app.datasource.DefaultChannel
import app.datasource.SourceMaker
import app.debug.DebugText
import app.dispatch.Applicable
import app.dispatch.Applier
import app.dispatch.ApplyResult
import app.dispatch.Settings
import app.drm.RequestTask
import app.drm.Session
import app.editor.EditorState
import app.emoji.EmojiMatch
import app.emoji.EmojiSpan
import app.emoji.MatchCallback
import app.emoji.SpanBuffer
import app.extractor.ExtractorSink
import app.extras.Extras
import app.factory.InstanceFactory
import app.future.PendingResult
import app.dispatch.TaggedHolder
import app.http.HttpBody
import app.http.SpanMaker
import app.immutable.FrozenList
import app.inject.InstanceSource
import app.input.Probe
import app.input.SourceFactory
import app.items.ItemSource
import app.lists.ListOps
import app.loader.LoaderEntry
import app.loader.LoaderModel
import app.metadata.FormatException
import app.metadata.Metadata
import app.model.ModelProvider
import app.pages.PageItems
import app.paging.PagingState
import app.permission.CallerInfo
import app.recycler.ItemHolder
import app.recycler.RecordInfo
import app.recycler.SpanItem
import app.refs.ReferenceList
import app.runtime.Cell
import app.runtime.Cells
import app.service.ServiceClient
import app.source.LoadInfo
import app.store.Scope
import app.store.Updater
import app.subtitle.CueParser
import app.subtitle.ParseOptions
import app.sync.SyncClient
import app.sync.SyncConfig
import app.sync.SyncMode
import app.ts.SectionAdapter
import app.ts.SectionReader
import app.ts.StreamExtractor
import app.ts.TableReader
import app.ts.TrackIdSource
import app.ui.DataRecord
import app.ui.NodeOptions
import app.ui.SourceNode
import app.ui.TargetNode
import app.util.BitReader
import app.util.ByteReader
import app.util.Callback
import app.util.Colors
import app.util.ImageLoader
import app.util.Logger
import app.util.Platform
import app.util.TimestampAdjust
import app.values.KeyedValues
import app.values.Update
import app.webvtt.CssParser
import app.webvtt.CssStyle
import app.webvtt.CueInfo
import app.webvtt.CueReader
import app.webvtt.Header
import java.io.IOException
import java.io.PrintWriter
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.max
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.StringFormat
import retrofit2.Converter

class Dispatcher : ItemSource, Converter<HttpBody, Any>, CueParser, SectionReader, InstanceFactory, SourceMaker,
    ImageLoader, Updater, Applicable, MatchCallback {
    /**
     * Set once by every constructor. Only get, loadFromMetadata, loadUri, decodeBytes and toString
     * branch on it; the other methods rely on the slot types alone.
     */
    @JvmField
    val kind: Int

    /**
     * Main state slot, whose type depends on the constructor. ensureCapacity may replace it with a
     * larger IntArray, and handleMatch fills it lazily with a SpanBuffer.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Second state slot. notifyError, enqueueProvision, updateWifiLock, reset, the kind 10 image
     * paths and updateValues overwrite it after construction, so its type can change over the
     * object's life.
     */
    @JvmField
    var holder: Any? = null

    /**
     * Leaves holder null, which the lazily filled paths treat as empty, for example the artwork
     * cache and the wifi lock.
     */
    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Both slots start null. ensureCapacity then allocates on first use, and handleMatch creates
     * its buffer on the first match.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    constructor(payload: Any?, kind: Int, holder: Any?) {
        this.kind = kind
        this.payload = payload
        this.holder = holder
    }

    /**
     * convert reads payload back as the deserialization strategy and takes the StringFormat from
     * holder's value on every call, not once here.
     */
    constructor(loader: DeserializationStrategy<*>, serializer: ValueProvider) {
        kind = 4
        payload = loader
        holder = serializer
    }

    /**
     * The settings are wrapped in a Cell, and getSettings reads them back through that same Cell.
     */
    constructor(controller: EditorState, settings: Settings) {
        kind = 20
        payload = controller
        holder = Cells.cellOf(settings)
    }

    constructor(source: SourceNode, target: TargetNode, options: NodeOptions) {
        kind = 24
        payload = source
        holder = target
    }

    /**
     * Fetches the LoaderModel from the given store through a ModelProvider, under a key built like
     * the androidx default key, so dump and toString can work on it later.
     */
    constructor(owner: LifecycleOwner, store: ViewModelStore) {
        kind = 2
        payload = owner
        val factory = LoaderModel.FACTORY
        val extras = Extras.EMPTY
        val provider = ModelProvider(store, factory, extras)
        val modelClass = LoaderModel::class
        val name = modelClass.qualifiedName
        // Kotlin gives local and anonymous classes no qualified name, and without one no key can
        // be built, so construction is refused.
        if (name == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        }
        holder = provider.getModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:" + name) as LoaderModel
    }

    /**
     * Starts with an empty copy-on-write list, which every dispatch method iterates, and keeps the
     * TaggedHolder for its parent and host lookups.
     */
    constructor(fragments: TaggedHolder) {
        kind = 26
        payload = CopyOnWriteArrayList<Any?>()
        holder = fragments
    }

    constructor(view: View) {
        kind = 0
        payload = view
        // The lookup is deferred until getInputMethodManager is first called. NONE mode adds no
        // locking, so two threads reaching it first at the same time may each resolve the service.
        holder = lazy(LazyThreadSafetyMode.NONE) {
            (payload as View).context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        }
    }

    /**
     * Keeps context.applicationContext, not the passed context. Both create and checkPermission2
     * cast payload to Context.
     */
    constructor(context: Context) {
        kind = 9
        val factory = SourceFactory(2)
        payload = context.applicationContext
        holder = factory
    }

    /**
     * Slot contents are chosen per kind, and any kind not listed gets the default pair at the
     * bottom.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // The pair used by parse: a reusable ByteReader for the subtitle bytes and a CssParser
            // whose own reader and builder serve STYLE blocks.
            5 -> {
                payload = ByteReader()
                holder = CssParser()
            }
            // The pair updateValues expects: a map of key lists to iterate, and the current
            // KeyedValues, which starts empty.
            14 -> {
                payload = HashMap<Any?, Any?>()
                holder = KeyedValues.EMPTY
            }
            // notifyError and enqueueProvision cast payload to a HashSet, so this kind fits the
            // provisioning queue. Holder stays null, which means no request is in flight.
            19 -> payload = HashSet<Any?>()
            // The ReferenceList starts with sixteen null slots and is paired with a fresh queue.
            22 -> {
                payload = ReferenceList(arrayOfNulls<Reference<*>>(16))
                holder = ReferenceQueue<Any?>()
            }
            25 -> {
                payload = LinkedHashMap<Any?, Any?>()
                holder = LinkedHashMap<Any?, Any?>()
            }
            // popFlagged, clearFlag, addPostInfo and removeKey expect this pair: a KeyedMap of
            // records and a SparseLongMap of holders.
            29 -> {
                payload = KeyedMap(0)
                holder = SparseLongMap(null)
            }
            else -> {
                payload = z0_2(17)
                holder = ArrayStore(16)
            }
        }
    }

    /**
     * Keeps the caller's CryptoInfo and pairs it with a fresh Pattern built from two zeros.
     */
    constructor(cryptoInfo: MediaCodec.CryptoInfo) {
        kind = 12
        payload = cryptoInfo
        holder = MediaCodec.CryptoInfo.Pattern(0, 0)
    }

    /**
     * The four-byte BitReader is scratch space. parseTable copies each four-byte table entry into
     * it and rewinds it, so no allocation happens per entry.
     */
    constructor(extractor: StreamExtractor) {
        kind = 6
        holder = extractor
        payload = BitReader(ByteArray(4), 4)
    }

    /**
     * A negative pid means there is no process to check, so the package manager is asked by
     * package name. Otherwise the context checks the pid and uid pair. In both branches only a
     * zero result counts as granted.
     */
    fun checkPermission2(caller: CallerInfo, permission: String): Boolean {
        val context = payload as Context
        val pid = caller.pid
        return if (pid < 0) {
            context.packageManager.checkPermission(permission, caller.packageName) == 0
        } else {
            context.checkPermission(permission, pid, caller.uid) == 0
        }
    }

    // Each dispatch first forwards to the parent's dispatcher, then walks the registered callbacks.
    fun dispatchPreCreate(onlyRecursive: Boolean) {
        // The parent forwards up with true, so the ancestors are visited from the outermost down
        // before this level's own list is examined.
        val parent = (holder as TaggedHolder).parent
        if (parent != null) {
            parent.owner().dispatcher.dispatchPreCreate(true)
        }
        // A copy-on-write iterator works on a snapshot, so callbacks added or removed while
        // dispatching do not change this pass.
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Reads the host activity before climbing to the parent. The climb itself works like
     * dispatchPreCreate.
     */
    fun dispatchPreAttach(onlyRecursive: Boolean) {
        val fragments = holder as TaggedHolder
        val activity = fragments.host.activity
        val parent = fragments.parent
        if (parent != null) {
            // Ancestors see pre-attach before this level because the recursive call comes first.
            parent.owner().dispatcher.dispatchPreAttach(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Same parent-first climb as dispatchPreCreate, so ancestors reach create before this level.
     */
    fun dispatchCreate(onlyRecursive: Boolean) {
        val parent = (holder as TaggedHolder).parent
        if (parent != null) {
            parent.owner().dispatcher.dispatchCreate(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Activity-create forwarding climbs the parent chain first and only then looks at this level's
     * snapshot.
     */
    fun dispatchActivityCreate(onlyRecursive: Boolean) {
        val parent = (holder as TaggedHolder).parent
        if (parent != null) {
            parent.owner().dispatcher.dispatchActivityCreate(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * View-create follows the same parent-first order as the other dispatches.
     */
    fun dispatchViewCreate(onlyRecursive: Boolean) {
        val parent = (holder as TaggedHolder).parent
        if (parent != null) {
            parent.owner().dispatcher.dispatchViewCreate(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Start reaches the outermost ancestor first, because each level forwards up before reading
     * its own list.
     */
    fun dispatchStart(onlyRecursive: Boolean) {
        val parent = (holder as TaggedHolder).parent
        if (parent != null) {
            parent.owner().dispatcher.dispatchStart(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Like dispatchPreAttach, reads the host activity and then forwards attach to the parent
     * before this level.
     */
    fun dispatchAttach(onlyRecursive: Boolean) {
        val fragments = holder as TaggedHolder
        val activity = fragments.host.activity
        val parent = fragments.parent
        if (parent != null) {
            parent.owner().dispatcher.dispatchAttach(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Resume is forwarded up the chain before this level's callbacks are looked at.
     */
    fun dispatchResume(onlyRecursive: Boolean) {
        val parent = (holder as TaggedHolder).parent
        if (parent != null) {
            parent.owner().dispatcher.dispatchResume(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Pause keeps the parent-first order as well: every ancestor is visited before this level.
     */
    fun dispatchPause(onlyRecursive: Boolean) {
        val parent = (holder as TaggedHolder).parent
        if (parent != null) {
            parent.owner().dispatcher.dispatchPause(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Stop climbs the parent chain before examining the local snapshot, matching the other
     * dispatches.
     */
    fun dispatchStop(onlyRecursive: Boolean) {
        val parent = (holder as TaggedHolder).parent
        if (parent != null) {
            parent.owner().dispatcher.dispatchStop(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Save-state forwarding also reaches ancestors before this level.
     */
    fun dispatchSaveState(onlyRecursive: Boolean) {
        val parent = (holder as TaggedHolder).parent
        if (parent != null) {
            parent.owner().dispatcher.dispatchSaveState(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * View-destroy uses the same order, ancestors first.
     */
    fun dispatchViewDestroy(onlyRecursive: Boolean) {
        val parent = (holder as TaggedHolder).parent
        if (parent != null) {
            parent.owner().dispatcher.dispatchViewDestroy(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Destroy climbs to the parent first too, so teardown order here matches every other dispatch.
     */
    fun dispatchDestroy(onlyRecursive: Boolean) {
        val parent = (holder as TaggedHolder).parent
        if (parent != null) {
            parent.owner().dispatcher.dispatchDestroy(true)
        }
        val iterator = (payload as CopyOnWriteArrayList<*>).iterator()
        if (iterator.hasNext()) {
            if (iterator.next() != null) {
                throw ClassCastException()
            }
            if (onlyRecursive) {
                throw NullPointerException()
            }
            throw NullPointerException()
        }
    }

    /**
     * Hands back the pre info (flag 4) or post info (flag 8) for a holder and clears that bit. The
     * record goes back to the pool only when neither bit remains. Example: flags 12, pop 4 returns
     * preInfo and leaves 8; a later pop 8 returns postInfo, leaves 0 and releases the record.
     */
    fun popFlagged(viewHolder: ItemHolder, flag: Int): ItemAnimInfo? {
        return (payload as KeyedMap).run {
            val index = indexOfKey(viewHolder)
            // A holder with no entry, or an entry without a record, yields null and changes
            // nothing.
            if (index < 0)
                return@run null

            val record = valueAt(index) as RecordInfo?
            if (record == null)
                return@run null

            // A flag the record lacks returns null before the when, so an unknown flag reaches the
            // exception only if the record has that bit set.
            if ((record.flags and flag) == 0)
                return@run null

            // The bit is cleared before the info is read, so a second pop with the same flag
            // returns null.
            record.flags = record.flags and flag.inv()
            val info = when (flag) {
                4 -> record.preInfo
                8 -> record.postInfo
                else -> throw IllegalArgumentException("Must provide flag PRE or POST")
            }
            // Recycle the record once neither PRE nor POST info is left.
            if ((record.flags and (4 or 8)) == 0) {
                // The entry is removed from the map before the record is reset and pooled, so the
                // map never points at a pooled record.
                removeAt(index)
                with(record) {
                    flags = 0
                    preInfo = null
                    postInfo = null
                }
                // The fields were cleared just above, so a record obtained from the pool later
                // carries no stale info.
                RecordInfo.POOL.release(record)
            }
            info
        }
    }

    /**
     * Clears only bit 1 and leaves the pre and post bits alone. A holder with no record is a
     * no-op.
     */
    fun clearFlag(viewHolder: ItemHolder) {
        val record = (payload as KeyedMap).get(viewHolder) as RecordInfo? ?: return
        record.flags = record.flags and 1.inv()
    }

    fun removeKey(viewHolder: ItemHolder) {
        val oldHolders = holder as SparseLongMap
        // Scans from the end and compares identity with ===, not equals, so only that exact holder
        // instance matches.
        for (index in oldHolders.size() - 1 downTo 0) {
            if (viewHolder === oldHolders.valueAt(index)) {
                // Mark the slot as deleted; the map compacts itself later.
                val values = oldHolders.values
                val current = values[index]
                val deleted = Sentinels.DELETED
                if (current !== deleted) {
                    values[index] = deleted
                    oldHolders.garbage = true
                }
                // Only the last matching slot is marked. Any earlier duplicate of the same holder
                // stays in the map.
                break
            }
        }
        // Drops the animation record as well, resetting its fields before pooling it, as
        // popFlagged does.
        val record = (payload as KeyedMap).remove(viewHolder) as RecordInfo?
        if (record != null) {
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            RecordInfo.POOL.release(record)
        }
    }

    /**
     * Adds post info to a holder's record, creating the record on first use.
     */
    fun addPostInfo(viewHolder: ItemHolder, info: ItemAnimInfo) {
        val records = payload as KeyedMap
        var record = records.get(viewHolder) as RecordInfo?
        if (record == null) {
            // New records come from the shared pool and are stored under the holder before their
            // fields are set.
            record = RecordInfo.obtain()
            records.put(viewHolder, record)
        }
        record.postInfo = info
        // Sets bit 8 and keeps any other bits, so an existing pre info (bit 4) survives.
        record.flags = record.flags or 8
    }

    /**
     * payload is an int array indexed by position, with -1 marking an empty slot, and this makes
     * sure index position exists. The first array holds max(position, 10) + 1 entries, so position
     * 3 gives 11 and position 40 gives 41.
     */
    fun ensureCapacity(position: Int) {
        val current = payload as IntArray?
        if (current == null) {
            val created = IntArray(max(position, 10) + 1)
            payload = created
            Arrays.fill(created, -1)
            return
        }
        // Growth doubles until the length exceeds position. Example: 11 entries and position 30
        // give 22, then 44. Old values are copied and the new tail is filled with -1.
        if (position >= current.size) {
            var length = current.size
            while (length <= position) {
                length *= 2
            }
            val grown = IntArray(length)
            payload = grown
            System.arraycopy(current, 0, grown, 0, current.size)
            Arrays.fill(grown, current.size, grown.size, -1)
        }
    }

    /**
     * Deletes count positions starting at start. Entries after the range slide down and the freed
     * tail becomes -1. Example: 11 entries, start 2, count 3: entries 5..10 move to 2..7 and 8..10
     * become -1.
     */
    fun removeRange(start: Int, count: Int) {
        val spans = payload as IntArray?
        if (spans == null) {
            return
        }
        // With no array, or a start beyond it, there is nothing to shift and the item list is left
        // alone.
        if (start >= spans.size) {
            return
        }
        val end: Int = start + count
        // Guarantees that the array covers index start + count, so reading the tail from end stays
        // in bounds.
        ensureCapacity(end)
        val grown: IntArray = payload as IntArray
        // The tail length is size - start - count, which is exactly the number of entries after
        // the removed range.
        System.arraycopy(grown, end, grown, start, grown.size - start - count)
        val shifted: IntArray = payload as IntArray
        Arrays.fill(shifted, shifted.size - count, shifted.size, -1)
        val items = holder as ArrayList<*>?
        if (items == null) {
            return
        }

        // Walks backwards so that removeAt does not shift items still waiting to be visited.
        for (index in items.size - 1 downTo 0) {
            val item = (holder as ArrayList<*>)[index] as SpanItem
            val position = item.position
            if (position < start) {
                continue
            }
            // Items inside the removed range are dropped, and items after it move down by count to
            // keep their positions aligned with the array.
            if (position < end) {
                (holder as ArrayList<*>).removeAt(index)
            } else {
                item.position = position - count
            }
        }
    }

    /**
     * Opens count empty slots at start, shifting later entries up. Entries pushed past the end are
     * lost. Example: 11 entries, start 2, count 3: entries 2..7 move to 5..10, old 8..10 drop off,
     * and 2..4 become -1.
     */
    fun insertRange(start: Int, count: Int) {
        val spans = payload as IntArray?
        if (spans == null) {
            return
        }
        if (start >= spans.size) {
            return
        }
        val end: Int = start + count
        // The array may grow here first, and payload is re-read after this call because
        // ensureCapacity can replace it.
        ensureCapacity(end)
        val grown: IntArray = payload as IntArray
        // System.arraycopy handles overlapping ranges within one array, so shifting right in place
        // is correct.
        System.arraycopy(grown, start, grown, end, grown.size - start - count)
        Arrays.fill(payload as IntArray, start, end, -1)
        val items = holder as ArrayList<*>?
        if (items == null) {
            return
        }

        // Items at or after start move up by count. None are removed, so the backward order does
        // not matter here.
        for (index in items.size - 1 downTo 0) {
            val item = (holder as ArrayList<*>)[index] as SpanItem
            val position = item.position
            if (position < start) {
                continue
            }
            item.position = position + count
        }
    }

    /**
     * Keeps the array's size but marks every slot empty, and drops the item list entirely.
     */
    fun reset() {
        val spans = payload as IntArray?
        if (spans != null) {
            Arrays.fill(spans, -1)
        }
        holder = null
    }

    /**
     * Fails every queued provisioning session with the given exception. provisioning chooses
     * whether 1 or 3 is passed as the second argument.
     */
    fun notifyError(e: Exception, provisioning: Boolean) {
        // Clears the in-flight session first. If a session's onError calls enqueueProvision, that
        // call finds an empty slot and starts a new request.
        holder = null
        val pending = payload as HashSet<*>
        // Iterates a frozen copy and clears the live set before calling out, so re-enqueued
        // sessions land in the fresh set and are not wiped.
        val sessions = FrozenList.copyOf(pending)
        pending.clear()
        val iterator = sessions.listIterator(0)
        while (iterator.hasNext()) {
            val session = iterator.next() as Session
            session.onError(e, if (provisioning) 1 else 3)
        }
    }

    /**
     * Only one provisioning request runs at a time. Sessions that arrive while one is in flight
     * just join the set, and being a set it ignores duplicates.
     */
    fun enqueueProvision(session: Session) {
        (payload as HashSet<Any?>).add(session)
        // A non-null holder means a request is already in flight, so this session waits in the
        // set.
        if (holder as Session? != null) {
            return
        }
        // The session becomes the in-flight one before its request is built, so re-entrant calls
        // see the slot taken.
        holder = session
        val request = session.drm.createProvisionRequest()
        session.pendingProvision = request
        val handler = session.requestHandler
        val platformInfo = Platform.INFO
        // A null request or handler throws here, after the session has already been recorded as in
        // flight.
        Objects.requireNonNull(request)
        Objects.requireNonNull(handler)
        // Posts message 1 with a task holding a fresh id from the shared counter, the true flag,
        // the current elapsed-realtime stamp and the request.
        handler.obtainMessage(
            1,
            RequestTask(LoadInfo.NEXT_ID.getAndIncrement(), true, SystemClock.elapsedRealtime(), request)
        ).sendToTarget()
    }

    /**
     * Posts the update to the handler stored in payload, wrapped with this instance.
     */
    fun postUpdate(update: Update) {
        synchronized(update) {}
        // When payload holds no handler, the update is silently dropped.
        val handler = payload as Handler?
        handler?.post(RunnableAdapter(this, 26, update))
    }

    override fun onLoadCompleted(adjuster: TimestampAdjust, output: ExtractorSink, idSource: TrackIdSource) {}

    /**
     * Prints every loader entry of the model as indented text, and prints nothing when there are
     * none.
     */
    fun dump(prefix: String, writer: PrintWriter) {
        val model = holder as LoaderModel
        if (model.loaders.size() > 0) {
            writer.print(prefix)
            writer.println("Loaders:")
            // Entry fields are indented four spaces past prefix, and loader details two more,
            // which keeps the nesting readable.
            val innerPrefix = "$prefix    "
            var index = 0
            while (index < model.loaders.size()) {
                val entry = model.loaders.valueAt(index) as LoaderEntry
                writer.print(prefix)
                writer.print("  #")
                writer.print(model.loaders.keyAt(index))
                writer.print(": ")
                writer.println(entry.toString())
                writer.print(innerPrefix)
                writer.print("mId=")
                writer.print(0)
                writer.print(" mArgs=")
                var data: Any? = null
                writer.println(null as Any?)
                writer.print(innerPrefix)
                writer.print("mLoader=")
                writer.println(entry.loader)
                val loader = entry.loader
                val loaderPrefix = "$innerPrefix  "
                writer.print(loaderPrefix)
                writer.print("mId=")
                writer.print(0)
                writer.print(" mListener=")
                writer.println(loader.listener)
                // The started and content-changed line appears only when either flag is true. The
                // abandoned and reset line below works the same way.
                if (loader.started || loader.contentChanged) {
                    writer.print(loaderPrefix)
                    writer.print("mStarted=")
                    writer.print(loader.started)
                    writer.print(" mContentChanged=")
                    writer.print(loader.contentChanged)
                    writer.print(" mProcessingChange=")
                    writer.println(false)
                }
                if (loader.abandoned || loader.reset) {
                    writer.print(loaderPrefix)
                    writer.print("mAbandoned=")
                    writer.print(loader.abandoned)
                    writer.print(" mReset=")
                    writer.println(loader.reset)
                }
                if (loader.task != null) {
                    writer.print(loaderPrefix)
                    writer.print("mTask=")
                    writer.print(loader.task)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                if (loader.cancellingTask != null) {
                    writer.print(loaderPrefix)
                    writer.print("mCancellingTask=")
                    writer.print(loader.cancellingTask)
                    writer.print(" waiting=")
                    writer.println(false)
                }
                if (entry.observer != null) {
                    writer.print(innerPrefix)
                    writer.print("mCallbacks=")
                    writer.println(entry.observer)
                    val observer = entry.observer
                    val observerPrefix = "$innerPrefix  "
                    writer.print(observerPrefix)
                    writer.print("mDeliveredData=")
                    writer.println(observer.delivered)
                }
                writer.print(innerPrefix)
                writer.print("mData=")
                val value = entry.data
                // When entry.data is the same object as g0_2.k, data stays null and is printed as
                // null.
                if (value !== g0_2.k) {
                    data = value
                }
                val builder = StringBuilder(64)
                DebugText.appendClassTag(data, builder)
                writer.println(builder.append("}").toString())
                writer.print(innerPrefix)
                writer.print("mStarted=")
                // Printed as true whenever activeCount is above zero.
                writer.println(entry.activeCount > 0)
                index++
            }
        }
    }

    /**
     * Holds the wifi lock while enabled and stayAwake are both true, and releases it otherwise.
     * The lock is created only on the first enabled call.
     */
    fun updateWifiLock(enabled: Boolean, stayAwake: Boolean) {
        val context = payload as Context
        if (enabled && holder as WifiManager.WifiLock? == null) {
            // Without WAKE_LOCK granted, a non-zero result, the method warns and returns without
            // creating a lock.
            if (context.checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
                Logger.warn("WifiLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback")
                return
            }
            // A missing WifiManager also just warns, and the next enabled call will try again.
            val wifiManager = context.applicationContext.getSystemService("wifi") as WifiManager?
            if (wifiManager == null) {
                Logger.warn("WifiLockManager", "WifiManager is null, therefore not creating the WifiLock.")
                return
            }
            val lock = wifiManager.createWifiLock(3, "ExoPlayer:WifiLockManager")
            holder = lock
            // With reference counting off, one release undoes any number of acquires, so repeated
            // enabled calls cannot pile up holds.
            lock.setReferenceCounted(false)
        }
        val wifiLock = holder as WifiManager.WifiLock? ?: return
        // A call with enabled false returns at the line above when no lock was ever created, so it
        // creates nothing.
        if (enabled && stayAwake) {
            wifiLock.acquire()
            return
        }
        wifiLock.release()
    }

    /**
     * Reads the settings back out of the Cell built by the EditorState constructor.
     */
    fun getSettings(): Settings {
        return (holder as Cell).value as Settings
    }

    /**
     * The first call resolves the input method service from the view's context, and later calls
     * reuse it.
     */
    fun getInputMethodManager(): InputMethodManager {
        return (holder as Lazy<*>).value as InputMethodManager
    }

    /**
     * Hands holder to the Applier in payload and returns its result unchanged.
     */
    override fun apply(): ApplyResult {
        return (payload as Applier).resolve(holder)
    }

    /**
     * Reads the whole body into one string and then decodes it. An IOException from reading and
     * any decoding exception reach the caller.
     */
    @Throws(IOException::class)
    override fun convert(value: HttpBody): Any? {
        val serializer = holder as ValueProvider
        val loader = payload as DeserializationStrategy<Any?>
        val text = value.string()
        return (serializer.value as StringFormat).decodeFromString(loader, text)
    }

    /**
     * holder must be a one-argument function, and the input is passed straight through to it.
     */
    override fun transform(input: Any?): Any? {
        return (holder as (Any?) -> Any?).invoke(input)
    }

    /**
     * payload must be a two-argument function taking the scope and value.
     */
    override fun update(scope: Scope, value: Any?): Any? {
        return (payload as (Scope, Any?) -> Any?).invoke(scope, value)
    }

    override fun cancel() {}

    /**
     * Builds a new client on every call, never a cached one.
     */
    override fun get(): Any {
        when (kind) {
            // Kind 7 reads the context from payload's provider and a DataRecord from holder's
            // provider.
            7 -> {
                val context = (payload as ValueProvider).value as Context
                val record = (holder as ValueProvider).get() as DataRecord
                return ServiceClient(context, record)
            }
            else -> {
                // Every kind other than 7 ends up here, and needs instance sources in both slots
                // to build a SyncClient.
                val first = z0_2(28)
                val second = z0_2(27)
                val config = (payload as InstanceSource).get()
                val source = holder as InstanceSource
                val syncConfig = config as SyncConfig
                val mode = SyncMode.PRESET
                return SyncClient(first, second, mode, syncConfig, source)
            }
        }
    }

    /**
     * Accepts every probe without inspecting it.
     */
    override fun accepts(probe: Probe): Boolean {
        return true
    }

    override fun isSupported(): Boolean {
        return true
    }

    /**
     * Each call creates a new channel from the stored application context and a new source from
     * the factory.
     */
    override fun create(): DataChannel {
        return DefaultChannel(payload as Context, (holder as SourceFactory).create())
    }

    /**
     * Null until handleMatch has added at least one span.
     */
    override fun getResult(): Any? {
        return payload as SpanBuffer?
    }

    /**
     * Adds an emoji span over start until end and always returns true, so matching continues past
     * every match.
     */
    override fun handleMatch(text: CharSequence, start: Int, end: Int, match: EmojiMatch): Boolean {
        // When bit 4 of the match state is set, no span is added, though matching still continues.
        if ((match.state and 4) > 0) {
            return true
        }
        // The buffer is built on the first span. Text that is already Spannable is used directly,
        // and any other text is copied into a SpannableString.
        if (payload as SpanBuffer? == null) {
            payload = SpanBuffer(if (text is Spannable) text else SpannableString(text))
        }
        // A null holder throws here, after the buffer may already have been created.
        Objects.requireNonNull(holder as SpanMaker?)
        val span = EmojiSpan(match)
        (payload as SpanBuffer).setSpan(span, start, end, 33)
        return true
    }

    /**
     * Puts page items in front of payload's items. The key goes only to PageItems.build, and
     * payload is always asked with null.
     */
    override fun itemsFor(key: Int?): List<*> {
        val list = (payload as ItemSource).itemsFor(null)
        val state = holder as PagingState
        val index = state.currentIndex
        // A negative current index means there is no page, so the base list is returned unchanged.
        if (index < 0) {
            return list
        }
        return ListOps.concat(PageItems.build(state, key, index, state.offsetFor(index, state.layout)), list)
    }

    override fun isReady(): Boolean {
        return (payload as ItemSource).isReady()
    }

    /**
     * Kind 10 keeps a one-entry cache in holder. Other kinds pass the delegate's result through a
     * FunctionAdapter transform.
     */
    override fun loadFromMetadata(metadata: Metadata): PendingResult? {
        when (kind) {
            10 -> {
                val cached = holder as DataRecord?
                if (cached != null) {
                    // A hit needs the cached uri to equal artworkUri, or else the cached bytes to
                    // match artworkData by content.
                    val cachedUri = cached.uri as Uri?
                    if (cachedUri != null && cachedUri == metadata.artworkUri) {
                        return (holder as DataRecord).result as PendingResult
                    }
                    val cachedBytes = cached.bytes as ByteArray?
                    if (cachedBytes != null && Arrays.equals(cachedBytes, metadata.artworkData)) {
                        return (holder as DataRecord).result as PendingResult
                    }
                }
                val result = (payload as ImageLoader).loadFromMetadata(metadata)
                // A null result is returned without replacing the cached entry.
                if (result != null) {
                    holder = DataRecord(metadata, result)
                }
                return result
            }
            else -> {
                // A null future from the delegate is returned as null, with no transform applied.
                val future = (payload as ImageLoader).loadFromMetadata(metadata)
                return if (future == null) null else Helpers.transform(future, FunctionAdapter(20, this))
            }
        }
    }

    /**
     * Kind 10 reuses the cached result when the same uri is asked for again. Any miss replaces the
     * cache.
     */
    override fun loadUri(uri: Uri): PendingResult {
        when (kind) {
            10 -> {
                val cached = holder as DataRecord?
                if (cached != null) {
                    val cachedUri = cached.uri as Uri?
                    if (cachedUri != null && cachedUri == uri) {
                        return (holder as DataRecord).result as PendingResult
                    }
                }
                val result = (payload as ImageLoader).loadUri(uri)
                // Caches unconditionally, unlike loadFromMetadata, so the previous entry is always
                // dropped on a miss.
                holder = DataRecord(uri, result)
                return result
            }
            else -> return Helpers.transform((payload as ImageLoader).loadUri(uri), FunctionAdapter(20, this))
        }
    }

    /**
     * Kind 10 compares the bytes by content, so an equal copy in a new array still hits the cache.
     */
    override fun decodeBytes(bytes: ByteArray): PendingResult {
        when (kind) {
            10 -> {
                val cached = holder as DataRecord?
                if (cached != null) {
                    val cachedBytes = cached.bytes as ByteArray?
                    if (cachedBytes != null && Arrays.equals(cachedBytes, bytes)) {
                        return (holder as DataRecord).result as PendingResult
                    }
                }
                val result = (payload as ImageLoader).decodeBytes(bytes)
                holder = DataRecord(bytes, result)
                return result
            }
            else -> return Helpers.transform((payload as ImageLoader).decodeBytes(bytes), FunctionAdapter(20, this))
        }
    }

    /**
     * Reads a table of four-byte entries and registers a section reader for each newly listed id.
     */
    override fun parseTable(data: ByteReader) {
        val extractor = holder as StreamExtractor
        val readers = extractor.readers
        val bits = payload as BitReader
        // Only a first byte of 0 is processed, and the top bit of the second byte must also be
        // set.
        if (data.readUnsignedByte() == 0) {
            if ((data.readUnsignedByte() and 0x80) == 0) {
                return
            }
            // The six bytes skipped sit between the header checked above and the first entry.
            data.skipBytes(6)
            // Whole entries only: with 14 bytes left there are 3 entries, and the last 2 bytes are
            // never read.
            val entryCount = data.bytesLeft() / 4
            for (entry in 0 until entryCount) {
                data.readBytes(bits.data, 0, 4)
                bits.setPosition(0)
                // Each entry holds a 16-bit number, 3 ignored bits and then a 13-bit id.
                val programNumber = bits.readBits(16)
                bits.skipBits(3)
                // Entries numbered 0 carry no id to register, so their 13 bits are skipped.
                if (programNumber == 0) {
                    bits.skipBits(13)
                } else {
                    val pid = bits.readBits(13)
                    // Ids that already have a reader are left as they are, so duplicates neither
                    // replace readers nor raise pendingTables twice.
                    if (readers.get(pid) == null) {
                        readers.put(pid, SectionAdapter(TableReader(extractor, pid)))
                        extractor.pendingTables++
                    }
                }
            }
            // After a processed table, the reader registered at id 0 is removed.
            readers.remove(0)
        }
    }

    /**
     * Parses a WebVTT payload into cues, collects STYLE rules on the way and hands all cues to
     * CueOutput once the input is used up.
     */
    override fun parse(data: ByteArray, offset: Int, length: Int, options: ParseOptions, output: Callback) {
        val reader = payload as ByteReader
        // Limits the reader to offset + length and starts at offset, so bytes outside the window
        // are never read.
        reader.reset(data, offset + length)
        reader.setPosition(offset)
        val styles = ArrayList<CssStyle>()
        try {
            Header.validate(reader)
        } catch (e: FormatException) {
            // A bad header is rethrown as IllegalArgumentException wrapping the FormatException.
            throw IllegalArgumentException(e)
        }
        // Skips the rest of the header up to the first empty line.
        while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {}
        val cues = ArrayList<CueInfo>()
        while (true) {
            // Block types: 0 end of input, 1 comment, 2 style, 3 cue.
            var blockStart = 0
            var blockType = -1
            while (blockType == -1) {
                blockStart = reader.position
                val line = reader.readLine(StandardCharsets.UTF_8)
                if (line == null) {
                    blockType = 0
                    continue
                }
                if ("STYLE" == line) {
                    blockType = 2
                    continue
                }
                if (line.startsWith("NOTE")) {
                    blockType = 1
                    continue
                }
                blockType = 3
            }
            // Rewinds to the block's first line so each branch below reads it again.
            reader.setPosition(blockStart)
            // Input has ended: every cue collected so far is delivered in a single call.
            if (blockType == 0) {
                CueOutput.deliver(DataRecord(cues), options, output)
                return
            }
            // A comment block is skipped up to its blank line.
            if (blockType == 1) {
                while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {}
                continue
            }
            if (blockType == 2) {
                // STYLE blocks are only allowed before the first cue, and a later one rejects the
                // whole input.
                if (!cues.isEmpty()) {
                    throw IllegalArgumentException("A style block was found after the first cue.")
                }
                // Consumes the STYLE line itself, so styleStart points at the first CSS line.
                reader.readLine(StandardCharsets.UTF_8)
                val cssParser = holder as CssParser
                val styleReader = cssParser.reader
                val token = cssParser.builder
                token.setLength(0)
                val styleStart = reader.position
                while (!TextUtils.isEmpty(reader.readLine(StandardCharsets.UTF_8))) {}
                // The style reader works over the same bytes, from styleStart up to the reader's
                // position after the blank line, so CSS parsing never reads past this block.
                styleReader.reset(reader.data, reader.position)
                styleReader.setPosition(styleStart)
                val parsed = ArrayList<CssStyle>()
                // Parses one rule per loop. The first rule that fails to parse ends the block, and
                // rules parsed before it are kept.
                while (true) {
                    CssParser.skipWhitespace(styleReader)
                    // A selector must start with ::cue. Anything else makes it null and stops the
                    // block.
                    var selector: String?
                    if (styleReader.bytesLeft() >= 5 && "::cue" == styleReader.readString(5, StandardCharsets.UTF_8)) {
                        val selectorStart = styleReader.position
                        val next = CssParser.nextToken(styleReader, token)
                        if (next != null) {
                            // ::cue followed directly by { gives an empty selector, which leaves
                            // every target field at its default.
                            if ("{" == next) {
                                styleReader.setPosition(selectorStart)
                                selector = ""
                            } else {
                                // For ::cue( the text up to the first ) is taken and trimmed, and
                                // the following token must be ), otherwise the selector is
                                // dropped.
                                if ("(" == next) {
                                    var position = styleReader.position
                                    val limit = styleReader.limit
                                    var closed = false
                                    while (position < limit && !closed) {
                                        closed = styleReader.data[position].toInt().toChar() == ')'
                                        position++
                                    }
                                    // The scan stops just past ), so stepping back one makes the
                                    // read end before the ) itself.
                                    position--
                                    selector = styleReader.readString(position - styleReader.position, StandardCharsets.UTF_8)
                                        .trim { it <= ' ' }
                                } else {
                                    selector = null
                                }
                                if (")" != CssParser.nextToken(styleReader, token)) {
                                    selector = null
                                }
                            }
                        } else {
                            selector = null
                        }
                    } else {
                        selector = null
                    }
                    // A rule body must open with {, otherwise the block stops here.
                    if (selector == null || "{" != CssParser.nextToken(styleReader, token)) {
                        break
                    }
                    // Every field is reset explicitly, and -1 marks the tri-state fields as unset.
                    val style = CssStyle()
                    style.targetId = ""
                    style.targetTag = ""
                    style.targetClasses = Collections.EMPTY_SET
                    style.targetVoice = ""
                    style.fontFamily = null
                    style.hasFontColor = false
                    style.hasBackgroundColor = false
                    style.linethrough = -1
                    style.underline = -1
                    style.bold = -1
                    style.italic = -1
                    style.fontSizeUnit = -1
                    style.rubyPosition = -1
                    style.textCombine = false
                    if (!selector.isEmpty()) {
                        // A [ part is matched on its own against VOICE_PATTERN and then cut off,
                        // so the tag, id and classes come only from the text before it.
                        val bracket = selector.indexOf('[')
                        if (bracket != -1) {
                            val matcher = CssParser.VOICE_PATTERN.matcher(selector.substring(bracket))
                            if (matcher.matches()) {
                                val voice = matcher.group(1)!!
                                style.targetVoice = voice
                            }
                            selector = selector.substring(0, bracket)
                        }
                        val platformInfo = Platform.INFO
                        // Splits on dots. Example: span#intro.loud.red gives tag span, id intro
                        // and classes loud and red.
                        val parts = selector.split(Regex("\\.")).toTypedArray()
                        val head = parts[0]
                        val hash = head.indexOf('#')
                        if (hash != -1) {
                            style.targetTag = head.substring(0, hash)
                            style.targetId = head.substring(hash + 1)
                        } else {
                            style.targetTag = head
                        }
                        // Class names are set only when at least one dot was present.
                        if (parts.size > 1) {
                            val partCount = parts.size
                            Checks.checkArgument(partCount <= parts.size)
                            val classes = Arrays.copyOfRange(parts, 1, partCount)
                            style.targetClasses = HashSet(Arrays.asList(*classes))
                        }
                    }
                    var blockDone = false
                    var last: String? = null
                    // Reads declarations until } or the end of the input.
                    while (!blockDone) {
                        val propertyStart = styleReader.position
                        last = CssParser.nextToken(styleReader, token)
                        // An input that ends without } makes last null, so the rule is dropped
                        // below.
                        blockDone = last == null || "}" == last
                        if (!blockDone) {
                            styleReader.setPosition(propertyStart)
                            CssParser.skipWhitespace(styleReader)
                            val property = CssParser.readIdentifier(styleReader, token)
                            // A declaration needs a non-empty identifier followed by a colon, and
                            // anything else is ignored.
                            if (!property.isEmpty() && ":" == CssParser.nextToken(styleReader, token)) {
                                CssParser.skipWhitespace(styleReader)
                                val valueBuilder = StringBuilder()
                                var valueEnded = false
                                // Value tokens are joined without separators until ; or }. The
                                // terminator is rewound so it can be checked below.
                                while (true) {
                                    val partStart = styleReader.position
                                    val part = CssParser.nextToken(styleReader, token) ?: break
                                    if ("}" == part || ";" == part) {
                                        styleReader.setPosition(partStart)
                                        valueEnded = true
                                        break
                                    }
                                    valueBuilder.append(part)
                                }
                                // When input ends before a terminator, the value is null and the
                                // declaration is skipped.
                                val value = if (valueEnded) valueBuilder.toString() else null
                                if (value != null && !value.isEmpty()) {
                                    val endStart = styleReader.position
                                    val end = CssParser.nextToken(styleReader, token)
                                    var accepted = true
                                    // ; is consumed, while } is rewound so the declaration loop
                                    // sees it and closes the rule. Any other token rejects the
                                    // declaration.
                                    if (";" != end) {
                                        if ("}" != end) {
                                            accepted = false
                                        } else {
                                            styleReader.setPosition(endStart)
                                        }
                                    }
                                    if (accepted) {
                                        // Values are compared exactly, except font-family and
                                        // font-size, which are lowercased first. Unknown
                                        // properties and unknown values leave the style unchanged.
                                        when (property) {
                                            "color" -> {
                                                style.fontColor = Colors.parse(value, true)
                                                style.hasFontColor = true
                                            }
                                            "background-color" -> {
                                                style.backgroundColor = Colors.parse(value, true)
                                                style.hasBackgroundColor = true
                                            }
                                            "ruby-position" -> {
                                                if ("over" == value) {
                                                    style.rubyPosition = 1
                                                } else if ("under" == value) {
                                                    style.rubyPosition = 2
                                                }
                                            }
                                            "text-combine-upright" -> {
                                                // all, or any value starting with digits, turns
                                                // combining on, and any other value turns it off.
                                                style.textCombine = "all" == value || value.startsWith("digits")
                                            }
                                            "text-decoration" -> {
                                                if ("underline" == value) {
                                                    style.underline = 1
                                                }
                                            }
                                            "font-family" -> {
                                                // Stored lowercased.
                                                style.fontFamily = Helpers.lowerCase(value)
                                            }
                                            "font-weight" -> {
                                                if ("bold" == value) {
                                                    style.bold = 1
                                                }
                                            }
                                            "font-style" -> {
                                                if ("italic" == value) {
                                                    style.italic = 1
                                                }
                                            }
                                            "font-size" -> {
                                                // Group 2 of the pattern picks the unit code (% 3,
                                                // em 2, px 1) and group 1 is parsed as the float
                                                // size. A value that does not match only logs a
                                                // warning.
                                                val matcher = CssParser.FONT_SIZE_PATTERN.matcher(Helpers.lowerCase(value))
                                                if (!matcher.matches()) {
                                                    Logger.warn("WebvttCssParser", "Invalid font-size: '$value'.")
                                                } else {
                                                    val unit = matcher.group(2)!!
                                                    when (unit) {
                                                        "%" -> style.fontSizeUnit = 3
                                                        "em" -> style.fontSizeUnit = 2
                                                        "px" -> style.fontSizeUnit = 1
                                                        else -> throw IllegalStateException()
                                                    }
                                                    val size = matcher.group(1)!!
                                                    style.fontSize = java.lang.Float.parseFloat(size)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Only rules closed by } are kept.
                    if ("}" == last) {
                        parsed.add(style)
                    }
                }
                // Styles gathered from every STYLE block are passed to all later cue parses.
                styles.addAll(parsed)
                continue
            }
            // A cue block: the first line is either the timing line or an identifier followed by
            // the timing line.
            if (blockType == 3) {
                val charset = StandardCharsets.UTF_8
                val line = reader.readLine(charset)
                var cue: CueInfo?
                if (line == null) {
                    cue = null
                } else {
                    val pattern = CueReader.HEADER
                    val matcher = pattern.matcher(line)
                    // A matching first line gives a cue with no identifier.
                    if (matcher.matches()) {
                        cue = CueReader.parseCue(null, matcher, reader, styles)
                    } else {
                        // The first line may be a cue identifier followed by the timing line.
                        cue = null
                        val next = reader.readLine(charset)
                        if (next != null) {
                            val nextMatcher = pattern.matcher(next)
                            if (nextMatcher.matches()) {
                                cue = CueReader.parseCue(line.trim { it <= ' ' }, nextMatcher, reader, styles)
                            }
                        }
                    }
                }
                // Blocks that yield no cue are skipped without error.
                if (cue != null) {
                    cues.add(cue)
                }
            }
        }
    }

    /**
     * Kind 2 prints its identity hash and owner tag, and every other kind uses the default text.
     */
    override fun toString(): String {
        when (kind) {
            2 -> {
                val builder = StringBuilder(128)
                builder.append("LoaderManager{")
                builder.append(Integer.toHexString(System.identityHashCode(this)))
                builder.append(" in ")
                DebugText.appendClassTag(payload as LifecycleOwner, builder)
                return builder.append("}}").toString()
            }
            else -> return super.toString()
        }
    }

    companion object {
        /**
         * Checks each key list against both the stored and the new values, then stores the new
         * values. With an empty map it just stores them.
         */
        @JvmStatic
        fun updateValues(dispatcher: Dispatcher, values: KeyedValues) {
            // Iterates a copy of the map, so the original map can change while this runs.
            val iterator = HashMap(dispatcher.payload as HashMap<*, *>).entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                if (entry.key != null) {
                    throw ClassCastException()
                }
                val keys = entry.value as List<*>
                // Both sides are cut down to the same keys before they are compared.
                if (retainKeys(values, keys) != retainKeys(dispatcher.holder as KeyedValues, keys)) {
                    throw NullPointerException()
                }
            }
            dispatcher.holder = values
        }

        /**
         * Builds new KeyedValues holding only the listed keys. Example: source a, b, c with keys a
         * and x gives just a. Listed keys absent from the source are ignored.
         */
        @JvmStatic
        fun retainKeys(values: KeyedValues, keys: List<*>): KeyedValues {
            val source = values.data as Map<String, Any?>
            val map = HashMap(source)
            val set = HashSet(keys)
            // Loops over the source's keys and removes from the copy, so the map being iterated is
            // never changed.
            for (key in source.keys) {
                if (!set.contains(key)) {
                    map.remove(key)
                }
            }
            return KeyedValues(map)
        }
    }
}
