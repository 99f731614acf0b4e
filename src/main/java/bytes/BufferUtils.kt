package bytes

import okio.Buffer
import okio.Options
import okio.Segment

@JvmField
val HEX_DIGITS: ByteArray = "0123456789abcdef".toByteArray(Charsets.UTF_8)

/**
 * newlineIndex is the index of the '\n'. For "ab\r\n" with newlineIndex 3 this returns "ab" and
 * consumes 4 bytes.
 */
fun Buffer.readUtf8Line(newlineIndex: Long): String =
  when {
    // newlineIndex > 0 keeps an empty line at index 0 from reading before the start of the buffer.
    newlineIndex > 0 && this[newlineIndex - 1] == '\r'.code.toByte() -> {
      // Read everything until '\r\n', then skip the '\r\n'.
      val result = readString(newlineIndex - 1L, Charsets.UTF_8)
      skip(2L)
      result
    }

    else -> {
      // Read everything until '\n', then skip the '\n'.
      val result = readString(newlineIndex, Charsets.UTF_8)
      skip(1L)
      result
    }
  }

fun select(source: Buffer, options: Options, selectTruncated: Boolean): Int {
  val head = source.head
  if (head == null) {
    // An empty source gives -2 when truncation may be reported, otherwise -1 (no match).
    return if (selectTruncated) -2 else -1
  }

  var segment: Segment? = head

  var data = head.data
  var pos = head.pos
  var limit = head.limit

  val trie = options.trie
  var result = -1
  var trieIndex = 0

  // Each trie node is scanOrSelect followed by a result (-1 for none). A negative scanOrSelect is
  // that many literal bytes to scan. A positive one is that many choice bytes followed by as many
  // next steps. A step >= 0 is a result, and a negative step is the negated index of the next
  // node.
  navigateTrie@ while (true) {
    val scanOrSelect = trie[trieIndex++]

    var nextStep = trie[trieIndex++]
    if (nextStep != -1) {
      // This keeps the best match so far, returned if later bytes fail to match.
      result = nextStep
    }

    // If we require a byte but there aren't any left we're done.
    if (segment == null) break

    if (scanOrSelect < 0) {
      // Scan trie.
      val possiblePrefixLength = -1 * scanOrSelect
      val triePrefixLimit = trieIndex + possiblePrefixLength
      while (true) {
        val nextByte = data[pos++].toInt() and 0xff
        if (nextByte != trie[trieIndex++]) {
          // The prefix we're scanning went wrong. Return the best guess so far.
          return result
        }
        val isTriePrefixLimit = trieIndex == triePrefixLimit
        if (pos == limit) {
          // We've reached the end of this segment. Advance.
          segment = segment!!.next!!
          pos = segment.pos
          data = segment.data
          limit = segment.limit

          if (segment === head) {
            // We've reached the end of the source. Stop if the scan isn't complete yet.
            if (!isTriePrefixLimit) break@navigateTrie
            // Here the source ended exactly at the end of the prefix. The next pass records that
            // node's result and then stops.
            segment = null
          }
        }
        if (isTriePrefixLimit) {
          // We were searching for a prefix and we've scanned all the bytes we need to.
          nextStep = trie[trieIndex] // peek!
          break
        }
      }
    } else {
      val nextByte = data[pos++].toInt() and 0xff

      // Linear search the options.
      val selectChoiceLimit = trieIndex + scanOrSelect
      while (true) {
        if (trieIndex == selectChoiceLimit) {
          // The search ended in a dead end. Return the best guess so far.
          return result
        }

        val isSelectChoice = nextByte == trie[trieIndex]
        if (isSelectChoice) {
          // We found a matching option.
          nextStep = trie[trieIndex + scanOrSelect]
          if (pos == limit) {
            // We've reached the end of this segment. Advance.
            segment = segment!!.next!!
            pos = segment.pos
            data = segment.data
            limit = segment.limit

            if (segment === head) {
              // We've reached the end of the source.
              segment = null
            }
          }
          break
        }

        trieIndex++
      }
    }

    if (nextStep >= 0) {
      // We found a result. We're done.
      return nextStep
    } else {
      // We found a trie that we can continue navigating.
      trieIndex = -nextStep
    }
  }

  // We've fallen off the end of the source before finding a matching option. If at the end of the
  // trie we return the best guess so far.
  return if (selectTruncated) -2 else result
}
