/*
 * Immutable 128-bit identifier held as two longs. It is ordered as an unsigned number, equal only
 * when both halves match, and printed as 36 characters.
 */
package uuid

import vb.a_2
import java.io.Serializable

public class Uuid(
  @JvmField public val mostSignificantBits: Long,
  @JvmField public val leastSignificantBits: Long,
) : Comparable<Uuid>, Serializable {
  override fun compareTo(other: Uuid): Int {
    if (mostSignificantBits != other.mostSignificantBits) {
      // Compared as unsigned, so a half of -1 (all bits set) sorts after 1. The low half decides
      // only when the high halves tie.
      return mostSignificantBits.toULong().compareTo(other.mostSignificantBits.toULong())
    }

    return leastSignificantBits.toULong().compareTo(other.leastSignificantBits.toULong())
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true

    if (other !is Uuid) return false

    return mostSignificantBits == other.mostSignificantBits &&
            leastSignificantBits == other.leastSignificantBits
  }

  override fun hashCode(): Int {
    // Folds both halves into one long before hashing, so Uuids that are equal under equals() get
    // equal hashes.
    val mixed = mostSignificantBits xor leastSignificantBits

    return mixed.hashCode()
  }

  override fun toString(): String {
    // Hex digits of the 16 bytes in 8-4-4-4-12 groups.
    val bytes = ByteArray(36)
    // Writes 32 digits at offsets 0, 9, 14, 19 and 24, which leaves 8, 13, 18 and 23 free for the
    // dashes.
    a_2.s(mostSignificantBits, bytes, 0, 0, 4)
    bytes[8] = '-'.code.toByte()
    a_2.s(mostSignificantBits, bytes, 9, 4, 6)
    bytes[13] = '-'.code.toByte()
    a_2.s(mostSignificantBits, bytes, 14, 6, 8)
    bytes[18] = '-'.code.toByte()
    a_2.s(leastSignificantBits, bytes, 19, 0, 2)
    bytes[23] = '-'.code.toByte()
    a_2.s(leastSignificantBits, bytes, 24, 2, 8)
    return String(bytes, Charsets.UTF_8)
  }

  public companion object {
    /**
     * Both halves are zero, so under compareTo it sorts before every other Uuid.
     */
    @JvmField
    public val NIL: Uuid = Uuid(0, 0)
  }
}
