/*
 * Bundles many unrelated behaviours into one class whose integer kind and untyped value field
 * decide what each method does. The behaviours are media track labels built from string resources,
 * popup placement, parcel-based remote calls, pointer change tracking, parsing of path data
 * strings into path nodes, a versioned state flow, and factory and animation-spec lookups. Every
 * method casts value to the type it needs, so an instance must come from the constructor that
 * stores that type; any other value fails with a ClassCastException. The track-naming methods call
 * one another and all read Resources from value. parsePathData treats its holder's value as a
 * reusable float buffer and may replace it with a larger one.
 */
package player

import accessibility.NodeInfo
import accessibility.NodeProvider
import android.app.Notification
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.z0_2
import animation.AnimationVector
import animation.FloatAnimationSpec
import animation.FloatSpringSpec
import animation.TranslationSession
import calls.RemoteCall
import checks.Preconditions
import club.dorvevex.linva.R
import collection.LongMap
import concurrent.TaskRunner
import connection.ConnectionPool
import datastore.BrokenState
import datastore.FinalState
import datastore.ReadError
import datastore.SequencedItem
import datastore.Uninitialized
import datastore.VersionedItem
import events.EventDispatcher
import factories.Factory
import flow.FlowBuilders
import flow.MutableStateFlow
import geometry.Velocities
import input.PointerInputEvent
import insets.ModernController
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.serialization.StringFormat
import legacy.LegacyController
import listeners.AudioSinkListener
import app.media.loader.Dispatcher
import lookup.Tables
import media.Format
import media.MimeTypes
import node.PositionConverter
import options.Options
import placement.PopupMath
import pointer.InternalPointerEvent
import pointer.PointerData
import pointer.PointerInputChange
import pointer.PointerInputEventData
import popup.PopupPositionProvider
import providers.Provider
import remote.ApiClient
import remote.ApiService
import remote.BaseProxy
import remote.ConnectionClient
import remote.ConnectionService
import remote.Parcels
import remote.ResultCallback
import renderer.AudioRenderer
import renderer.DispatchTask
import requests.ApiRequest
import requests.ConnectionRequest
import retain.ManagedValuesStore
import retain.ValuesStore
import runtime.RuntimeErrors
import sources.Source
import storage.SchemaManager
import tasks.TaskSource
import tracking.VelocityTracker
import unit.IntOffset
import ui.density.IntRect
import unit.LayoutDirection
import unit.Velocity
import util.Logs
import util.Util
import vectorpath.ArcTo
import vectorpath.Close
import vectorpath.CurveTo
import vectorpath.FloatScanner
import vectorpath.HorizontalTo
import vectorpath.LineTo
import vectorpath.MoveTo
import vectorpath.QuadTo
import vectorpath.ReflectiveCurveTo
import vectorpath.ReflectiveQuadTo
import vectorpath.RelativeArcTo
import vectorpath.RelativeCurveTo
import vectorpath.RelativeHorizontalTo
import vectorpath.RelativeLineTo
import vectorpath.RelativeMoveTo
import vectorpath.RelativeQuadTo
import vectorpath.RelativeReflectiveCurveTo
import vectorpath.RelativeReflectiveQuadTo
import vectorpath.RelativeVerticalTo
import vectorpath.VerticalTo

/**
 * kind picks the branch taken in accept, get() and get(Int). value holds the object each method
 * casts; parsePathData may reassign it on its holder.
 */
class PracticeScreen(@JvmField val kind: Int, @JvmField var value: Any?) : Factory, RemoteCall,
    AudioSinkListener, TranslationSession, PopupPositionProvider, ValuesStore {

    /**
     * Ignores every request, so info is never given extra data.
     */
    fun onEvent(virtualViewId: Int, info: NodeInfo?, extraDataKey: String?, arguments: Bundle?) {}

    /**
     * Returns the capitalised display name of the format's language joined with its role
     * descriptions. If both are empty it falls back to format.label, and then to "". Example:
     * language "fr" under an English display locale gives "French".
     */
    fun buildTrackLabel(format: Format): String {
        val language = format.language
        val label = format.label
        var displayName: String
        // "und" is the BCP 47 undetermined-language tag; it is skipped so it never becomes a
        // display name.
        if (!TextUtils.isEmpty(language) && "und" != language) {
            val locale = Locale.forLanguageTag(language)
            Util.tag
            // The DISPLAY category locale is used both to name the language and to upper-case it,
            // so the label follows the user's display language.
            val displayLocale = Locale.getDefault(Locale.Category.DISPLAY)
            displayName = locale.getDisplayName(displayLocale)
            if (!TextUtils.isEmpty(displayName)) {
                // If the code-point offset cannot be taken, the catch keeps the name as it is,
                // uncapitalised.
                try {
                    // capitalise the first code point
                    val offset = displayName.offsetByCodePoints(0, 1)
                    // Only the first code point is upper-cased, so a surrogate pair is never
                    // split; "français" becomes "Français".
                    displayName = displayName.substring(0, offset).uppercase(displayLocale) +
                        displayName.substring(offset)
                } catch (e: IndexOutOfBoundsException) {
                }
            } else {
                displayName = ""
            }
        } else {
            displayName = ""
        }
        // Roles come after the name, so "English" with a commentary role becomes the list-item
        // format of the two.
        val joined = joinNonEmpty(displayName, buildRoleFlags(format))
        if (!TextUtils.isEmpty(joined)) return joined
        // The format's own label is used only when neither language nor roles gave any text.
        return if (TextUtils.isEmpty(label)) "" else label
    }

    /**
     * Constructs a string containing a [Format]'s localized role descriptions.
     */
    fun buildRoleFlags(format: Format): String {
        // this.value 为 获取的 Resources 对象
        val res = value as Resources
        val roleFlags = format.roleFlags
        // Both flag variables hold format.roleFlags, so each test below checks bits of the same
        // value.
        val selectionFlags = format.roleFlags
        // 别名音轨
        var roles =
            if (roleFlags and 2 != 0) res.getString(R.string.exo_track_role_alternate) else ""
        // 辅助功能音轨 -> 如为 画外音 旁白 辅助收听的音轨
        if (selectionFlags and 4 != 0) {
            // Each further role is appended through joinNonEmpty. With roleFlags 10 (bits 2 and
            // 8), the result is the alternate and commentary strings joined by the list-item
            // resource.
            roles = joinNonEmpty(roles, res.getString(R.string.exo_track_role_supplementary))
        }
        // 评述音轨
        if (selectionFlags and 8 != 0) {
            roles = joinNonEmpty(roles, res.getString(R.string.exo_track_role_commentary))
        }
        // 残障人适用的隐藏式字幕
        if (selectionFlags and 0x440 != 0) {
            // The closed-caption string is added when either bit of the 0x440 mask is set.
            roles = joinNonEmpty(roles, res.getString(R.string.exo_track_role_closed_captions))
        }
        // Returns "" when none of the tested bits is set.
        return roles
    }

    /**
     * Joins the non-empty strings using the list item format resource.
     *
     * @param items The items.
     * @return The joined result.
     */
    fun joinNonEmpty(vararg items: String): String {
        // Starts empty, so the first non-empty item is taken as it is and needs no separator.
        var joined = ""
        for (item in items) {
            // Empty items are skipped, so absent parts never leave doubled or trailing separators.
            if (!item.isEmpty()) {
                // Later items are folded in pairs through exo_item_list: ("", "A", "B") gives "A"
                // and then format("A", "B").
                joined =
                    if (TextUtils.isEmpty(joined)) item else (value as Resources).getString(
                        R.string.exo_item_list,
                        joined,
                        item
                    )
            }
        }
        // "" when every item is empty or none are given.
        return joined
    }

    /**
     * value must be a function returning an IntOffset. x is placed with the layout direction and y
     * always as left-to-right. The two results are packed back into one Long, x in the high half
     * and y in the low half.
     */
    override fun computeOffset(anchorBounds: IntRect, anchorSize: Long, layoutDirection: LayoutDirection, popupContentSize: Long): Long {
        // The packed offset keeps x in the high 32 bits and y in the low 32 bits. For x 10 and y
        // 20, the anchor's left gets 10 added and its top gets 20 added.
        val offset = ((value as () -> Any?).invoke() as IntOffset).packedValue
        // The y result is masked to 32 bits so that a negative y cannot overwrite the high x half
        // through sign extension.
        return (PopupMath.place(
            anchorBounds.left + (offset shr 32).toInt(),
            (popupContentSize shr 32).toInt(),
            (anchorSize shr 32).toInt(),
            layoutDirection == LayoutDirection.Ltr
        ).toLong() shl 32) or
            (PopupMath.place(
                anchorBounds.top + (offset and 0xFFFFFFFFL).toInt(),
                (popupContentSize and 0xFFFFFFFFL).toInt(),
                (anchorSize and 0xFFFFFFFFL).toInt(),
                true
            ).toLong() and 0xFFFFFFFFL)
    }

    /**
     * Sends value as a request in a parcel to the client's service. Kind 13 expects an ApiClient
     * and an ApiRequest. Any other kind expects a ConnectionClient and a ConnectionRequest.
     */
    override fun accept(o: Any?, o1: Any?) {
        when (kind) {
            13 -> {
                val client: com.google.android.gms.common.internal.a_2 = o as ApiClient
                val source = o1 as TaskSource
                // The callback is built from the task source with code 0 here, and with code 2 in
                // the other branch.
                val callback = ResultCallback(source, 0)
                val service: BaseProxy = client.q() as ApiService
                val request = value as ApiRequest
                val parcel = service.obtainData()
                Parcels.flag
                // The callback binder is written before the request; Parcel reads must follow the
                // same order on the receiving side.
                parcel.writeStrongBinder(callback)
                Parcels.writeParcelable(parcel, request)
                // Sent with transaction code 2; the other branch uses 3.
                service.transactOneWay(parcel, 2)
            }
            else -> {
                // This branch serves every kind other than 13, not one specific kind.
                val client: com.google.android.gms.common.internal.a_2 = o as ConnectionClient
                val source = o1 as TaskSource
                val callback = ResultCallback(source, 2)
                val service: BaseProxy = client.q() as ConnectionService
                val request = value as ConnectionRequest
                val parcel = service.obtainData()
                Parcels.flag
                parcel.writeStrongBinder(callback)
                Parcels.writeParcelable(parcel, request)
                service.transactOneWay(parcel, 3)
            }
        }
    }

    /**
     * Always null, whatever the index.
     */
    fun getTrackGroup(groupIndex: Int): NodeInfo? = null

    /**
     * Always null, whatever the index.
     */
    fun getTrackGroupAt(index: Int): NodeInfo? = null

    /**
     * Builds a display name for a track from its type, labels, roles, resolution, channels and
     * bitrate. When none of these give text, it returns an "unknown" string that includes the
     * language if there is one.
     */
    fun buildTrackName(format: Format): String {
        val res = value as Resources
        val mimeType = format.sampleMimeType
        val bitrate = format.bitrate
        val channelCount = format.channelCount
        val height = format.height
        val width = format.width
        val codecs = format.codecs
        // -1 means the MIME type gave no track type, which starts the codec and field checks
        // below.
        var trackType = MimeTypes.getTrackType(mimeType)
        if (trackType == -1) {
            // no type from the MIME type: look for a video codec, then an audio codec, then at the format's fields
            var videoMimeType: String? = null
            if (codecs != null) {
                val codecList =
                    if (TextUtils.isEmpty(codecs)) emptyList() else codecs.trim().split(Regex("(\\s*,\\s*)"))
                for (codec in codecList) {
                    val candidate = MimeTypes.getMediaMimeType(codec)
                    // The first codec that maps to a video MIME type wins and stops the search.
                    if (candidate != null && MimeTypes.isVideo(candidate)) {
                        videoMimeType = candidate
                        break
                    }
                }
            }
            // Audio codecs are searched only when no video codec was found, so video takes
            // precedence.
            if (videoMimeType == null) {
                var audioMimeType: String? = null
                if (codecs != null) {
                    val codecList =
                        if (TextUtils.isEmpty(codecs)) emptyList() else codecs.trim().split(Regex("(\\s*,\\s*)"))
                    for (codec in codecList) {
                        val candidate = MimeTypes.getMediaMimeType(codec)
                        if (candidate != null && MimeTypes.isAudio(candidate)) {
                            audioMimeType = candidate
                            break
                        }
                    }
                }
                trackType = if (audioMimeType == null) {
                    // With no codec hint, any known width or height means type 2. Otherwise a
                    // known channel count or sample rate means type 1, and with neither the type
                    // stays -1.
                    if (width != -1 || height != -1) {
                        2
                    } else if (channelCount == -1 && format.sampleRate == -1) {
                        -1
                    } else {
                        1
                    }
                } else {
                    1
                }
            } else {
                trackType = 2
            }
        }
        // Type 2 uses buildRoleFlags directly, while type 1 and all other types go through
        // buildTrackLabel, which adds the language name as well as the roles.
        val name = when (trackType) {
            // 视频
            2 -> joinNonEmpty(
                buildRoleFlags(format),
                if (width == -1 || height == -1) "" else res.getString(
                    R.string.exo_track_resolution,
                    width,
                    height
                ),
                if (bitrate == -1) "" else res.getString(
                    R.string.exo_track_bitrate,
                    bitrate / 1000000f
                )
            )
            // 音频
            1 -> joinNonEmpty(
                buildTrackLabel(format),
                // 声道布局
                if (channelCount == -1 || channelCount < 1) "" else  {

                    // Both -1 and values below 1 have already been excluded. 1 is mono, 2 is
                    // stereo, 6 or 7 is 5.1, 8 is 7.1, and 3 to 5 or above 8 use the generic
                    // surround string.
                    when (channelCount) {
                        1 -> res.getString(R.string.exo_track_mono)
                        2 -> res.getString(R.string.exo_track_stereo)
                        // 环绕立体声
                        6, 7 -> res.getString(R.string.exo_track_surround_5_point_1)
                        8 -> res.getString(R.string.exo_track_surround_7_point_1)
                        else -> res.getString(R.string.exo_track_surround)
                    }

                },
                if (bitrate == -1) "" else res.getString(
                    R.string.exo_track_bitrate,
                    bitrate / 1000000f
                )
            )
            // 文字 or 其它
            else -> buildTrackLabel(format)
        }
        // The fallback below runs only when every part joined above was empty.
        if (!name.isEmpty()) {
            return name
        }
        val language = format.language
        // A language that is blank after trimming counts as absent, giving the plain unknown
        // string.
        return if (language == null || language.trim().isEmpty()) {
            res.getString(R.string.exo_track_unknown)
        } else {
            res.getString(R.string.exo_track_unknown_name, language)
        }
    }

    /**
     * value must be a VelocityTracker. Each axis tracker gets its own component of the packed
     * maximum, and the two results are packed back into one Long.
     */
    fun getMaxFlingVelocity(maximumVelocity: Long): Long {
        val density = (value as VelocityTracker)
        // The negated "> 0" tests reject zero, negative values and NaN on either axis.
        if (!(Velocity.x(maximumVelocity) > 0.0f) || !(Velocity.y(maximumVelocity) > 0.0f)) {
            Preconditions.throwIllegalArgument(
                "maximumVelocity should be a positive value. You specified=" + Velocity.asString(maximumVelocity)
            )
        }
        return Velocities.pack(
            density.xTracker.calculateVelocity(Velocity.x(maximumVelocity)),
            density.yTracker.calculateVelocity(Velocity.y(maximumVelocity))
        )
    }

    /**
     * Logs the error, then posts a DispatchTask with code 8 to the renderer's dispatcher handler.
     * Listeners are therefore reached on that handler's thread; with no handler, the error is only
     * logged.
     */
    fun onAudioSinkError(e: Exception) {
        Logs.error("MediaCodecAudioRenderer", "Audio sink error", e)
        val dispatcher: EventDispatcher = (value as AudioRenderer).eventDispatcher
        val handler = dispatcher.handler as Handler?
        if (handler != null) {
            handler.post(DispatchTask(8, e, dispatcher))
        }
    }

    /**
     * Always returns false; no action is handled.
     */
    fun performAction(virtualViewId: Int, action: Int, arguments: Bundle?): Boolean = false

    /**
     * value must be a LongMap from pointer id to the last PointerData of each pointer that is
     * down. Every pointer in the event yields a PointerInputChange that pairs its current data
     * with that earlier record.
     */
    fun produceChanges(event: PointerInputEvent, converter: PositionConverter): InternalPointerEvent {
        // previous pointer data by pointer id
        val previous = value as LongMap
        val pointers = event.pointers as List<*>
        val changes = LongMap(pointers.size)
        val size = pointers.size
        for (i in 0 until size) {
            val data = pointers[i] as PointerInputEventData
            val id = data.id
            // A missing record means the pointer was not down at the last event.
            val old = previous.get(id) as PointerData?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (old == null) {
                // A newly seen pointer uses its own uptime and position as its previous ones, so
                // it reports no movement and was not down before.
                previousUptime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                previousUptime = old.uptime
                previousDown = old.down
                // The stored screen position is mapped into local coordinates so that the previous
                // and current positions share one space.
                previousPosition = converter.screenToLocal(old.positionOnScreen)
            }
            val pointerId = data.id
            changes.put(
                PointerInputChange(
                    pointerId, data.uptime, data.position, data.down, data.pressure,
                    previousUptime, previousPosition, previousDown, data.type, data.historical,
                    data.scrollDelta, data.originalEventPosition, data.activeHover, data.classification
                ),
                pointerId
            )
            // Down pointers are stored for the next event and lifted ones removed. Pointer 3
            // pressed at uptime 100 and moved at 116 therefore reports previousUptime 100 with
            // previousDown true.
            val down = data.down
            if (down) {
                previous.put(PointerData(data.uptime, data.positionOnScreen, down), id)
            } else {
                previous.remove(id)
            }
        }
        return InternalPointerEvent(changes, 0, event)
    }

    companion object {
        @JvmStatic
        fun parsePathData(holder: PracticeScreen, pathData: String): ArrayList<Any> {
            val list = ArrayList<Any>()
            var i = 0
            var endCmdIndex = pathData.length
            // Characters up to and including the space (whitespace and control codes) are trimmed
            // from both ends.
            while (i < endCmdIndex && pathData[i] <= ' ') i++
            while (endCmdIndex > i && pathData[endCmdIndex - 1] <= ' ') endCmdIndex--

            var dataIndex = 0
            // Each pass handles one command letter and the numbers after it.
            while (i < endCmdIndex) {
                var i2: Int
                var cmdKey: Char
                // find the next command letter (any letter except e/E)
                do {
                    i2 = i + 1
                    cmdKey = pathData[i]
                    // OR-ing 0x20 lower-cases ASCII letters, and the product is at most 0 only for
                    // codes 97 to 122. 'M' gives 109 and (109-122)*(109-97) = -156, so it is a
                    // command; '1' gives 49 and (-73)*(-48) > 0, so it is skipped. 'e' is left out
                    // because it is part of exponent notation.
                    val lowerKey = cmdKey.code or 0x20
                    if ((lowerKey - 122) * (lowerKey - 97) <= 0 && lowerKey != 101) {
                        break
                    }
                    // Reaching the end without a letter sets cmdKey to NUL, so trailing
                    // non-command characters add nothing.
                    if (i2 >= endCmdIndex) {
                        cmdKey = '\u0000'
                        break
                    }
                    i = i2
                } while (true)

                if (cmdKey != '\u0000') {
                    val k: Int = cmdKey.code or 0x20
                    // Close commands take no numbers, so the scan is skipped for them.
                    if (k != 122) {
                        // insert numbers into f0
                        while (i2 < endCmdIndex && pathData[i2] <= ' ') i2++

                        var f: Float
                        // Set for arc commands, whose two flag values may be packed together
                        // without separators.
                        val isMathNumber = k == 97 // arc command
                        // The count restarts for each command, so f0 holds only this command's
                        // values.
                        dataIndex = 0

                        do {
                            // the arc flags (4th and 5th values) are single characters
                            val isNormalNumber =
                                (isMathNumber && (3 <= dataIndex % 7 && dataIndex % 7 < 5))
                            // high 32 bits: end position, low 32 bits: float bits
                            val packed = if (isNormalNumber) FloatScanner.nextFloat(
                                i2,
                                Math.min((i2 + 1), endCmdIndex),
                                pathData
                            ) else FloatScanner.nextFloat(i2, endCmdIndex, pathData)
                            // FloatScanner gives the end position in the high 32 bits and the
                            // float bits in the low 32. A NaN result is not stored and ends the
                            // number loop. For arcs, positions 3 and 4 of each group of seven are
                            // read from a one-character window, so "a5 5 0 1150 0" yields 5, 5, 0,
                            // 1, 1, 50, 0.
                            i2 = (packed ushr 32).toInt()
                            f = Float.fromBits((packed and 0xffffffffL).toInt())
                            if (!f.isNaN()) {
                                val values = holder.value as FloatArray
                                val next = dataIndex + 1
                                values[dataIndex] = f
                                // The buffer is replaced by one twice the next index when full.
                                // With size 8, storing index 7 gives a new array of 16, and later
                                // calls on the same holder reuse it.
                                if (next >= values.size) {
                                    val grown = FloatArray(next * 2)
                                    holder.value = grown
                                    System.arraycopy(values, 0, grown, 0, values.size)
                                }
                                dataIndex = next
                            }
                            // 向后移动 获取至 参数结尾 进入下一个轮回获取
                            while (i2 < endCmdIndex && (pathData[i2] <= ' ' || pathData[i2] == ',')) i2++
                        } while (i2 < endCmdIndex && f.isNaN() == false)
                    }
                    // Read again from the holder, because growth may have replaced the array.
                    val f0 = holder.value as FloatArray

                    // Values are used in fixed-size groups and a short remainder is dropped: 'L'
                    // with five values yields two lines and ignores the fifth.
                    when (cmdKey) {
                        'm' -> { // Move relatively
                            // The first pair moves and any further pairs become relative lines:
                            // "m10 20 5 5" gives RelativeMoveTo(10,20) and RelativeLineTo(5,5).
                            // Fewer than two values add nothing.
                            val endRelativeNum = dataIndex - 2
                            if (endRelativeNum >= 0) {
                                list.add(
                                    RelativeMoveTo(
                                        f0[0],
                                        f0[1]
                                    )
                                )
                                var i3 = 2
                                while (i3 <= endRelativeNum) {
                                    list.add(
                                        RelativeLineTo(
                                            f0[i3],
                                            f0[i3 + 1]
                                        )
                                    )
                                    i3 += 2
                                }
                            }
                        }
                        'M' -> { // Move absolutely
                            // Same as 'm' but absolute: extra pairs after the first become LineTo
                            // nodes.
                            val endAbsoluteNum = dataIndex - 2
                            if (endAbsoluteNum >= 0) {
                                list.add(
                                    MoveTo(
                                        f0[0],
                                        f0[1]
                                    )
                                )
                                var i4 = 2
                                while (i4 <= endAbsoluteNum) {
                                    list.add(
                                        LineTo(
                                            f0[i4],
                                            f0[i4 + 1]
                                        )
                                    )
                                    i4 += 2
                                }
                            }
                        }
                        'l' -> { // Line relatively
                            // Two values per line; with fewer than two the loop does not run.
                            val endRelativeLineNum = dataIndex - 2
                            var i5 = 0
                            while (i5 <= endRelativeLineNum) {
                                list.add(
                                    RelativeLineTo(
                                        f0[i5],
                                        f0[i5 + 1]
                                    )
                                )
                                i5 += 2
                            }
                        }
                        'L' -> { // Line absolutely
                            var endAbsoluteLineNum = dataIndex - 2
                            var i6 = 0
                            while (i6 <= endAbsoluteLineNum) {
                                list.add(
                                    LineTo(
                                        f0[i6],
                                        f0[i6 + 1]
                                    )
                                )
                                i6 += 2
                            }
                        }
                        'h' -> { // Horizontal relatively
                            // One value per node, so every value read becomes its own node.
                            var endRelativeHorizontalNum = dataIndex - 1
                            var i7 = 0
                            while (i7 <= endRelativeHorizontalNum) {
                                list.add(
                                    RelativeHorizontalTo(
                                        f0[i7]
                                    )
                                )
                                i7++
                            }
                        }
                        'H' -> { // Horizontal absolutely
                            var endAbsoluteHorizontalNum = dataIndex - 1
                            var i8 = 0
                            while (i8 <= endAbsoluteHorizontalNum) {
                                list.add(
                                    HorizontalTo(
                                        f0[i8]
                                    )
                                )
                                i8++
                            }
                        }
                        'v' -> { // Vertical relatively
                            var endRelativeVerticalNum = dataIndex - 1
                            var i9 = 0
                            while (i9 <= endRelativeVerticalNum) {
                                list.add(
                                    RelativeVerticalTo(
                                        f0[i9]
                                    )
                                )
                                i9++
                            }
                        }
                        'V' -> { // Vertical absolutely
                            var endAbsoluteVerticalNum = dataIndex - 1
                            var i10 = 0
                            while (i10 <= endAbsoluteVerticalNum) {
                                list.add(
                                    VerticalTo(
                                        f0[i10]
                                    )
                                )
                                i10++
                            }
                        }
                        'c' -> { // Cubic relatively
                            // Six values per curve: two control points and an end point.
                            var endRelativeCubicNum = dataIndex - 6
                            var i12 = 0
                            while (i12 <= endRelativeCubicNum) {
                                list.add(
                                    RelativeCurveTo(
                                        f0[i12],
                                        f0[i12 + 1],
                                        f0[i12 + 2],
                                        f0[i12 + 3],
                                        f0[i12 + 4],
                                        f0[i12 + 5]
                                    )
                                )
                                i12 += 6
                            }
                        }
                        'C' -> { // Cubic absolutely
                            var endAbsoluteCubicNum = dataIndex - 6
                            var i15 = 0
                            while (i15 <= endAbsoluteCubicNum) {
                                list.add(
                                    CurveTo(
                                        f0[i15],
                                        f0[i15 + 1],
                                        f0[i15 + 2],
                                        f0[i15 + 3],
                                        f0[i15 + 4],
                                        f0[i15 + 5]
                                    )
                                )
                                i15 += 6
                            }
                        }
                        // quadratic Bezier
                        'q' -> { // Quad relatively
                            // Four values per quadratic curve.
                            var endRelativeQuadNum = dataIndex - 4
                            var i18 = 0
                            while (i18 <= endRelativeQuadNum) {
                                list.add(
                                    RelativeQuadTo(
                                        f0[i18],
                                        f0[i18 + 1],
                                        f0[i18 + 2],
                                        f0[i18 + 3]
                                    )
                                )
                                i18 += 4
                            }
                        }
                        'Q' -> { // Quad absolutely
                            var endAbsoluteQuadNum = dataIndex - 4
                            var i21 = 0
                            while (i21 <= endAbsoluteQuadNum) {
                                list.add(
                                    QuadTo(
                                        f0[i21],
                                        f0[i21 + 1],
                                        f0[i21 + 2],
                                        f0[i21 + 3]
                                    )
                                )
                                i21 += 4
                            }
                        }
                        // smooth Bezier
                        's' -> { // Smooth cubic relatively
                            // Four values per reflective cubic curve.
                            var endRelativeSmoothQuadNum = dataIndex - 4
                            var i24 = 0
                            while (i24 <= endRelativeSmoothQuadNum) {
                                list.add(
                                    RelativeReflectiveCurveTo(
                                        f0[i24],
                                        f0[i24 + 1],
                                        f0[i24 + 2],
                                        f0[i24 + 3]
                                    )
                                )
                                i24 += 4
                            }
                        }
                        'S' -> { // Smooth cubic absolutely
                            var endAbsoluteSmoothQuadNum = dataIndex - 4
                            var i27 = 0
                            while (i27 <= endAbsoluteSmoothQuadNum) {
                                list.add(
                                    ReflectiveCurveTo(
                                        f0[i27],
                                        f0[i27 + 1],
                                        f0[i27 + 2],
                                        f0[i27 + 3]
                                    )
                                )
                                i27 += 4
                            }
                        }
                        't' -> { // Smooth quad relatively
                            // Two values per reflective quadratic curve.
                            var endRelativeSmoothCubicNum = dataIndex - 2
                            var i30 = 0
                            while (i30 <= endRelativeSmoothCubicNum) {
                                list.add(
                                    RelativeReflectiveQuadTo(
                                        f0[i30],
                                        f0[i30 + 1]
                                    )
                                )
                                i30 += 2
                            }
                        }
                        'T' -> { // Smooth quad absolutely
                            var endAbsoluteSmoothCubicNum = dataIndex - 2
                            var i33 = 0
                            while (i33 <= endAbsoluteSmoothCubicNum) {
                                list.add(
                                    ReflectiveQuadTo(
                                        f0[i33],
                                        f0[i33 + 1]
                                    )
                                )
                                i33 += 2
                            }
                        }
                        // ellipse Arc
                        'a' -> { // Ellipse arc relatively
                            // Seven values per arc. The fourth and fifth values become booleans
                            // that are true for any non-zero value.
                            var endEllipseArcNum = dataIndex - 7
                            var i36 = 0
                            while (i36 <= endEllipseArcNum) {
                                list.add(
                                    RelativeArcTo(
                                        f0[i36],
                                        f0[i36 + 1],
                                        f0[i36 + 2],
                                        f0[i36 + 3].compareTo(0.0f) != 0,
                                        f0[i36 + 4].compareTo(0.0f) != 0,
                                        f0[i36 + 5],
                                        f0[i36 + 6]
                                    )
                                )
                                i36 += 7
                            }
                        }
                        'A' -> { // Ellipse Arc
                            var endAbsoluteEllipseArcNum = dataIndex - 7
                            var i39 = 0
                            while (i39 <= endAbsoluteEllipseArcNum) {
                                list.add(
                                    ArcTo(
                                        f0[i39],
                                        f0[i39 + 1],
                                        f0[i39 + 2],
                                        f0[i39 + 3].compareTo(0.0f) != 0,
                                        f0[i39 + 4].compareTo(0.0f) != 0,
                                        f0[i39 + 5],
                                        f0[i39 + 6]
                                    )
                                )
                                i39 += 7
                            }
                        }
                        'z', 'Z' -> { // Close Path
                            // Adds one Close node whatever follows the letter.
                            list.add(Close.INSTANCE)
                        }
                        else -> {
                            // Any other letter reaches here, since every letter except e/E counts
                            // as a command; "x5" throws.
                            throw java.lang.IllegalArgumentException("Unknown command for: " + cmdKey)
                        }
                    }
                }
                // Scanning resumes where the numbers ended.
                i = i2
            }

            // Empty for blank input or input without command letters.
            return list
        }
    }

    /**
     * value must be a MutableStateFlow that holds a VersionedItem.
     */
    fun getState(): VersionedItem {
        return (value as MutableStateFlow).value as VersionedItem
    }

    /**
     * Replaces the current item by compare-and-set, retrying when another thread changed the flow
     * in between. Uninitialized and ReadError are always replaced. A sequenced item is replaced
     * only by a strictly newer version: current 5 keeps out 5 but takes 6.
     */
    fun setState(newState: VersionedItem) {
        val stateFlow = value as MutableStateFlow
        var oldState: Any?
        var updated: VersionedItem
        do {
            oldState = stateFlow.value
            updated = oldState as VersionedItem
            if (updated !is ReadError && updated != Uninitialized.INSTANCE) {
                if (updated !is SequencedItem) {
                    // a final state is kept as it is
                    if (updated is FinalState) {
                        // continue jumps to the loop test with updated still equal to oldState.
                        // That compare-and-set leaves the flow unchanged and exits, unless another
                        // thread changed it first.
                        continue
                    }
                    // A broken state throws instead of being replaced; any other unknown type
                    // throws p0_2.
                    if (updated is BrokenState) {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                    throw com.google.android.gms.internal.play_billing.p0_2()
                }
                // only a newer version replaces the current data
                if (newState.version <= (updated as SequencedItem).version) {
                    // Equal or older versions keep the current item through the same no-op
                    // compare-and-set.
                    continue
                }
            }
            updated = newState
        } while (!stateFlow.compareAndSet(oldState, updated))
    }

    /**
     * Kind 7 builds a Dispatcher from a Context held in a nested PracticeScreen. Kind 8 returns
     * value itself. Every other kind expects a Provider of Context and builds a SchemaManager with
     * the current schema version and a fixed name.
     */
    override fun get(): Any? {
        return when (kind) {

            7 -> {
                val context = (value as PracticeScreen).value as Context
                val wallClock = z0_2(28)
                val uptimeClock = z0_2(27)
                Dispatcher(context, wallClock, uptimeClock, 15)
            }

            8 -> {
                value
            }

            else -> {
                val context =
                    (value as Provider).get() as Context
                val intValue = SchemaManager.schemaVersion
                SchemaManager(intValue, context, "com.google.android.datatransport.events")
            }
        }
    }

    /**
     * Kind 19 returns the spec for dimension i from the per-dimension array, and indexes out of
     * range throw. Other kinds return value as one spec for every index.
     */
    override fun get(i: Int): FloatAnimationSpec {
        return when (kind) {
            19 -> (value as Array<*>)[i] as FloatAnimationSpec
            else -> value as FloatAnimationSpec
        }
    }

    /**
     * The flag is ignored; value starts as null.
     */
    constructor(kind: Int, z: Boolean) : this(kind, null)

    /**
     * options is ignored; only the source is kept as value.
     */
    constructor(options: Options, source: Source, kind: Int) : this(kind, source)

    constructor(format: StringFormat) : this(5, format)

    /**
     * Kind 24 keeps the flag in an AtomicBoolean, so it can be shared across threads.
     */
    constructor(z: Boolean) : this(24, AtomicBoolean(z))

    /**
     * Kind 16 keeps Resources, which every track-naming method casts value to.
     */
    constructor(resources: Resources) : this(16, resources)

    /**
     * API level 30 and above gets a ModernController with the view also assigned after
     * construction; older levels get a LegacyController.
     */
    constructor(view: View) : this(2, null) {
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = ModernController(3, view)
            controller.view = view
            value = controller
        } else {
            value = LegacyController(3, view)
        }
    }

    /**
     * Creates the default value for each listed kind, and every other kind gets a NodeProvider
     * around this instance. Kind 15 starts as Uninitialized, so the first setState always replaces
     * it.
     */
    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            9 -> value = LongMap(null)
            12 -> value = VelocityTracker()
            15 -> value = FlowBuilders.mutableStateFlow(Uninitialized.INSTANCE)
            26 -> value = Tables.create()
            27 -> value = ConnectionPool(TaskRunner.INSTANCE)
            // The new store enters only if not disposed, and entering twice throws, so one store
            // is never installed twice.
            29 -> {
                val store = ManagedValuesStore()
                value = store
                if (!store.disposed) {
                    if (store.entered) {
                        RuntimeErrors.throwIllegalState("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.enter()
                    store.entered = true
                }
            }
            else -> value = NodeProvider(this)
        }
    }

    /**
     * Kind 10 keeps the notification as value.
     */
    constructor(notification: Notification) : this(10, notification)

    /**
     * Kind 19 builds one FloatSpringSpec per vector dimension with the same damping and stiffness;
     * get(i) then returns the spec for dimension i.
     */
    constructor(dampingRatio: Float, stiffness: Float, vector: AnimationVector) : this(19, null) {
        val count = vector.size()
        value = Array(count) { index -> FloatSpringSpec(dampingRatio, stiffness, vector.get(index)) }
    }
}
