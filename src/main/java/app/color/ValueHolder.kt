/*
 * A single holder type whose meaning depends on kind and on what value holds, with position acting
 * as a cursor, a count or a plain number. Some kinds forward d_2 calls to a wrapped d_2 and pass
 * each result, with this holder, to r0.a_2.x. String-backed holders parse text by moving position
 * forward and report errors through fail. Kind 6 reads length-prefixed integers from a k_2 into a
 * z_2 buffer, kind 0 is a fixed-size object pool, and kind 8 prints brand lists. parseXml builds
 * kind 9 holders from selector or gradient color XML.
 */
package app.color

import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.net.Uri
import android.util.Xml
import c.e0_2
import e5.r0_2
import app.dispatch2.d_2
import app.dispatch2.p0_2
import app.dispatch2.z_2
import java.io.IOException
import java.io.Serializable
import java.util.ArrayList
import composition.m_2
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import v3.h_2
import app.worker.a0_2
import z5.d0_2
import z5.k_2

class ValueHolder : d_2, d0_2 {

    /**
     * The cursor into the string for parsing, the bytes consumed for readVarLong, the pooled item
     * count, the major brand for kind 8, a flag for kind 4, or a default color for selectors.
     */
    @JvmField
    var position: Int
    /**
     * Chosen by the constructor; toString checks for kind 8, and parseXml returns kind 9.
     */
    @JvmField
    val kind: Int
    /**
     * Its runtime type must match the methods called: d_2, String, z_2, Array, ArrayList, xa.a_2
     * or Shader, or each cast throws ClassCastException.
     */
    @JvmField
    var value: Any?

    /**
     * Constructs a new [ValueHolder].
     * @param position The initial position or count
     * @param kind The kind of the element
     * @param value The value to store
     */
    constructor(position: Int, kind: Int, value: Any?) {
        this.position = position
        this.kind = kind
        this.value = value
    }

    override fun g(uri: Uri): a0_2? {
        return r0.a_2.x(
            (value as d_2).g(uri),
            e0_2(21, this)
        )
    }

    /**
     * Unlike g and l, this returns null at once when the delegate returns null, without calling
     * r0.a_2.x.
     */
    override fun c(requestMetadata: r0_2): a0_2? {
        val future = (value as d_2).c(requestMetadata) ?: return null
        return r0.a_2.x(future, e0_2(21, this))
    }

    override fun l(bytes: ByteArray): a0_2? {
        return r0.a_2.x(
            (value as d_2).l(bytes),
            e0_2(21, this)
        )
    }

    val isAtEnd: Boolean
        get() = position >= (value as String).length

    fun peekChar(c: Char): Boolean {
        val str = value as String
        return position < str.length && str[position] == c
    }

    /**
     * This only checks the next character and does not advance position past the ')'.
     */
    fun expectClose() {
        if (!peekChar(')')) fail("expected )")
    }

    /**
     * Reads up to a delimiter in strEnd. An empty token or a non-numeric one makes toIntOrNull
     * return null, so fail throws.
     */
    fun readInt(strEnd: String): Int = readToken(strEnd).toIntOrNull() ?: fail("expected int")

    /**
     * The count of leading zero bits in the first byte gives the number of extra bytes. For
     * example, 0x41 gives one extra byte with 0x01 as the high part, and a next byte of 0x23
     * yields 0x123 and adds 2 to position.
     */
    fun readVarLong(input: k_2): Long {
        val bytes = value as z_2
        input.c(bytes.a, 0, 1, false)
        val firstByte = bytes.a[0].toInt() and 0xFF
        // A zero first byte has no marker bit, so it returns Long.MIN_VALUE, reads nothing more
        // and leaves position unchanged.
        if (firstByte == 0) {
            return Long.MIN_VALUE
        }
        var mask = 0x80
        var extraBytesCount = 0
        while ((firstByte and mask) == 0) {
            mask = mask shr 1
            extraBytesCount++
        }

        // Clears the marker bit, keeping only the payload bits of the first byte.
        var result = (firstByte and mask.inv()).toLong()
        // Extra bytes land after the first byte in the same buffer. A first byte of 0x01 needs
        // seven of them, so the buffer needs room for eight bytes.
        input.c(bytes.a, 1, extraBytesCount, false)
        for (i in 0 until extraBytesCount) {
            result = (result shl 8) or (bytes.a[i + 1].toLong() and 0xFFL)
        }

        position = 1 + extraBytesCount + position
        return result
    }

    /**
     * The delimiter is not consumed. For "12,3)" at position 0 with strEnd ",)", this returns "12"
     * and leaves position at 2, on the comma.
     */
    fun readToken(strEnd: String): String {
        val startIndex = position
        val str = value as String
        while (position < str.length && !strEnd.contains(str[position])) {
            position++
        }
        val length = position - startIndex
        return if (length > 0) str.substring(startIndex, startIndex + length) else ""
    }

    /**
     * The message splits the source at the cursor with "|". For "ab(c" at position 2 it shows
     * "ab|(c", and minOf keeps substring in range if position has run past the end.
     */
    fun fail(message: String): Nothing {
        val str = (value as String)
        val end = minOf(position, str.length)
        throw m_2("Error while parsing source information: $message at " + str.substring(0, end) + "|" + str.substring(end))
    }

    override fun toString(): String {
        return when (kind) {
            8 -> {
                // Prints position as the major brand and builds the compatible list from
                // unsupportedBrands.b entries, each formatted through p0_2.Q.
                val unsupportedBrands = value as xa.a_2
                "UnsupportedBrands{major=${p0_2.Q(position)}, " +
                        "compatible=${List(unsupportedBrands.b) { i -> p0_2.Q(unsupportedBrands.b(i)) }.toList()}}"
            }
            else -> super.toString()
        }
    }

    constructor(kind: Int, value: Serializable?) : this(0, kind, value)
    /**
     * Only kind 6 gets the z_2 buffer that readVarLong needs; other kinds hold null.
     */
    constructor(kind: Int, marker: Byte) : this(
        0,
        kind,
        if (kind == 6) z_2(8) else null
    )

    /**
     * A null or empty array maps to the shared xa.a_2.c. Otherwise a copy is stored, so later
     * changes to the caller's array do not reach this holder.
     */
    constructor(position: Int, compatibleBrands: IntArray?) : this(
        position,
        8,
        if (compatibleBrands.isNullOrEmpty()) xa.a_2.c else xa.a_2(compatibleBrands.copyOf()),
    )

    /**
     * A pool whose position counts the stored instances, starting empty.
     */
    constructor(capacity: Int) : this(
        0,
        0,
        if (capacity > 0) arrayOfNulls<Any?>(capacity) else throw IllegalArgumentException("The max pool size must be > 0")
    )

    /**
     * Position becomes 1 if any flag is set and 0 otherwise.
     */
    constructor(subSampleEncryption: Boolean, perTrackFormat: Boolean, forwardResetStep: Boolean) : this(
        if (subSampleEncryption || perTrackFormat || forwardResetStep) 1 else 0,
        4,
        null,
    )

    /**
     * Hands out the most recently released instance and nulls its slot so the array no longer
     * refers to it. An empty pool returns null.
     */
    fun acquire(): Any? {
        val array = value as Array<Any?>
        if (position > 0) {
            --position
            val instance = array[position]
            array[position] = null
            return instance
        }
        return null
    }

    /**
     * The duplicate check compares identity, not equals. When the pool is full, the instance is
     * not stored and no error is raised.
     */
    fun release(instance: Any) {
        val array = value as Array<Any?>
        // Check that the instance isn't already in the pool.
        for (i in 0 until position) {
            if (array[i] === instance) {
                throw IllegalStateException("Already in the pool!")
            }
        }
        if (position < array.size) {
            array[position++] = instance
        }
    }

    /**
     * Here position is an index into an ArrayList value.
     */
    fun hasMore(): Boolean = position < (value as ArrayList<*>).size

    companion object {
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseXml(res: Resources, id: Int, theme: Resources.Theme?): ValueHolder {
            val parser: XmlPullParser = res.getXml(id)
            val attrs = Xml.asAttributeSet(parser)

            var type: Int
            // Skips everything before the root start tag. Reaching the end of the document first
            // leaves type at END_DOCUMENT, which the next check rejects.
            while ((parser.next().also { type = it } != XmlPullParser.START_TAG
                        ) && (type != XmlPullParser.END_DOCUMENT)
            ) {
                // Empty loop
            }
            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }

            val name = parser.name
            when (name) {
                "selector" -> {

                    // For a selector, only the default color of the parsed state list is kept,
                    // stored in position with a null value.
                    val colorStateList = v3.c_2.b(res, parser, attrs, theme)
                    return ValueHolder(
                        colorStateList.defaultColor,
                        9,
                        null
                    )
                }
                "gradient" -> {}
                else -> throw XmlPullParserException(
                    parser.positionDescription
                            + ": unsupported complex color tag " + name
                )
            }

            val gradientRes = parser.name
            if (gradientRes != "gradient") {
                throw XmlPullParserException(
                    parser.positionDescription + ": invalid gradient color tag " + gradientRes
                )
            }
            // With a theme, attributes resolve against it; otherwise they come straight from the
            // resources.
            val typedArray: TypedArray = theme?.obtainStyledAttributes(attrs, s3.a_2.e, 0, 0)
                ?: res.obtainAttributes(attrs, s3.a_2.e)

            var startX = 0f
            // Each attribute is read only when present in the android namespace, so missing ones
            // keep their 0 defaults.
            if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null) {
                startX = typedArray.getFloat(8, 0f)
            }

            var startY = 0f
            if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null) {
                startY = typedArray.getFloat(9, 0f)
            }

            var endX = 0f
            if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null) {
                endX = typedArray.getFloat(10, 0f)
            }

            var endY = 0f
            if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null) {
                endY = typedArray.getFloat(11, 0f)
            }

            var centerX = 0f
            if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null) {
                centerX = typedArray.getFloat(3, 0f)
            }

            var centerY = 0f
            if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null) {
                centerY = typedArray.getFloat(4, 0f)
            }

            var type2 = 0
            if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null) {
                type2 = typedArray.getInt(2, 0)
            }

            var startColor = 0
            if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null) {
                startColor = typedArray.getColor(0, 0)
            }

            // Records whether a center color was given, which later selects the three-color form
            // over the two-color one.
            var hasCenterColor = 0
            if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null) {
                ++hasCenterColor
            }

            var centerColor = 0
            if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null) {
                centerColor = typedArray.getColor(7, 0)
            }

            var endColor = 0
            if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null) {
                endColor = typedArray.getColor(1, 0)
            }

            var tileMode = 0
            if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null) {
                tileMode = typedArray.getInt(6, 0)
            }

            var gradientRadius = 0f
            if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null) {
                gradientRadius = typedArray.getFloat(5, 0f)
            }

            // The attribute array is released before the child loop, which obtains its own array
            // for each item.
            typedArray.recycle()
            val innerDepth = parser.depth + 1
            val offsetList = ArrayList<Float>(20)
            val colorList = ArrayList<Int>(20)
            while (true) {
                val next = parser.next()
                if (next == XmlPullParser.END_DOCUMENT) {
                    break
                }
                val outerDepth = parser.depth
                // Ends when the parser returns above the gradient's child level, which is the
                // gradient's own end tag.
                if ((outerDepth < innerDepth && next == XmlPullParser.END_TAG)) {
                    break
                }
                // Only start tags (event 2) named item that are direct children count; deeper tags
                // and other events are skipped.
                if ((next != 2 || outerDepth > innerDepth) || !(parser.name == "item")) {
                    continue
                }
                val itemA: TypedArray = theme?.obtainStyledAttributes(attrs, s3.a_2.f, 0, 0)
                    ?: res.obtainAttributes(attrs, s3.a_2.f)
                val hasColor = itemA.hasValue(0)
                val hasOffset = itemA.hasValue(1)
                // Each item needs both a color and an offset; missing either throws, so no partial
                // stop is kept.
                if (hasColor && hasOffset) {
                    val color = itemA.getColor(0, 0)
                    val offset = itemA.getFloat(1, 0f)
                    itemA.recycle()
                    colorList.add(color)
                    offsetList.add(offset)
                } else {
                    throw XmlPullParserException(
                        parser.positionDescription + ": <item> tag requires a 'color' attribute and a 'offset' attribute!"
                    )
                }
            }
            var gradientColors: h_2? = null
            val count = colorList.size
            // Any item colors take precedence over startColor, centerColor and endColor.
            if (count > 0) {
                gradientColors = h_2(colorList, offsetList)
            }

            var gradientColors2: h_2
            gradientColors2 = if (gradientColors != null) {
                gradientColors
            } else {
                if (hasCenterColor != 0) {
                    h_2(
                        startColor, centerColor, endColor
                    )
                } else {
                    h_2(startColor, endColor)
                }
            }

            val shader: Shader
            // Type 1 is radial and type 2 is sweep; any other value, including the default 0, is
            // linear.
            if (type2 != 1) {
                shader = if (type2 != 2) {
                    LinearGradient(
                        startX, startY, endX, endY,
                        gradientColors2.b as IntArray,
                        gradientColors2.c as FloatArray,
                        when (tileMode) {
                            // Tile mode 1 repeats, 2 mirrors, and anything else clamps.
                            1 -> Shader.TileMode.REPEAT
                            2 -> Shader.TileMode.MIRROR
                            else -> Shader.TileMode.CLAMP
                        }
                    )
                } else {
                    SweepGradient(
                        centerX,
                        centerY,
                        gradientColors2.b as IntArray,
                        gradientColors2.c as FloatArray
                    )
                }
            } else {
                // Radial gradient starting from center color and ending into edge color.
                if (gradientRadius <= 0.0F) {
                    throw XmlPullParserException(
                        "<gradient> tag requires 'gradientRadius' "
                                + "attribute with radial type"
                    )
                }

                shader = RadialGradient(
                    centerX,
                    centerY,
                    gradientRadius,
                    gradientColors2.b as IntArray,
                    gradientColors2.c as FloatArray,
                    when (tileMode) {
                        1 -> Shader.TileMode.REPEAT
                        2 -> Shader.TileMode.MIRROR
                        else -> Shader.TileMode.CLAMP
                    }
                )
            }
            // A gradient result has kind 9 and holds the shader, with position left at 0.
            return ValueHolder(
                0,
                9,
                shader
            )
        }
    }
}
