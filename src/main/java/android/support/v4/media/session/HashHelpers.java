/*
 * Static steps for data-class hashCode and toString: each hash step adds one field's hash to the
 * running value, then multiplies it.
 */
package android.support.v4.media.session;

/** Data-class hash and toString steps as the decompiled classes call them. */
public final class HashHelpers {
    private HashHelpers() {}

    public static int hashInt(int value, int hash, int multiplier) {
        // Integer.hashCode returns the int itself, so hashInt(5, 3, 31) gives (3 + 5) * 31 = 248.
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int hashLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    public static String appendAndFinish(StringBuilder sb, String value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
