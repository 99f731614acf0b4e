/*
 * Builds a fixed lookup from numeric server error codes to Android string resource ids once, when
 * the class is first loaded. The pairs are collected in an array and handed to Kotlin's mapOf, and
 * the resulting map is stored in messages. Because the field is typed Object, a reader must cast
 * it to Map before looking up a code.
 */
package api.network;

import club.dorvevex.linva.R;

import kotlin.collections.MapsKt;

import kotlin.Pair;

// Maps server error codes to their message string resources.
public abstract class ServerErrors {
    /**
     * Holds a Map whose Integer keys are error codes and whose Integer values are string resource
     * ids.
     */
    public static final Object messages;

    static {
        // The size 39 must match the assignments below, which fill indexes 0 through 38 in order.
        Pair[] pairs = new Pair[39];
        // Both values are boxed when the Pair is built, so map keys are Integer objects.
        Integer code = 401;
        int message = R.string.srv_401;
        pairs[0] = new Pair(code, message);
        pairs[1] = new Pair(404, R.string.srv_404);
        pairs[2] = new Pair(20001, R.string.srv_20001);
        pairs[3] = new Pair(20002, R.string.srv_20002);
        pairs[4] = new Pair(20003, R.string.srv_20003);
        pairs[5] = new Pair(20004, R.string.srv_20004);
        pairs[6] = new Pair(20005, R.string.srv_20005);
        pairs[7] = new Pair(20006, R.string.srv_20006);
        pairs[8] = new Pair(20007, R.string.srv_20007);
        pairs[9] = new Pair(20008, R.string.srv_20008);
        pairs[10] = new Pair(20009, R.string.srv_20009);
        pairs[11] = new Pair(20010, R.string.srv_20010);
        pairs[12] = new Pair(20011, R.string.srv_20011);
        pairs[13] = new Pair(20012, R.string.srv_20012);
        pairs[14] = new Pair(20013, R.string.srv_20013);
        pairs[15] = new Pair(20014, R.string.srv_20014);
        pairs[16] = new Pair(20015, R.string.srv_20015);
        pairs[17] = new Pair(20016, R.string.srv_20016);
        pairs[18] = new Pair(20017, R.string.srv_20017);
        pairs[19] = new Pair(20018, R.string.srv_20018);
        pairs[20] = new Pair(20019, R.string.srv_20019);
        pairs[21] = new Pair(20020, R.string.srv_20020);
        pairs[22] = new Pair(20021, R.string.srv_20021);
        pairs[23] = new Pair(20022, R.string.srv_20022);
        pairs[24] = new Pair(20023, R.string.srv_20023);
        pairs[25] = new Pair(20024, R.string.srv_20024);
        pairs[26] = new Pair(20025, R.string.srv_20025);
        pairs[27] = new Pair(20026, R.string.srv_20026);
        pairs[28] = new Pair(20027, R.string.srv_20027);
        pairs[29] = new Pair(20028, R.string.srv_20028);
        // Codes jump here from 20028 to 20040, so 20029 through 20039 have no entry, and a get on
        // them returns null.
        pairs[30] = new Pair(20040, R.string.srv_20040);
        pairs[31] = new Pair(20041, R.string.srv_20041);
        pairs[32] = new Pair(20042, R.string.srv_20042);
        pairs[33] = new Pair(20043, R.string.srv_20043);
        pairs[34] = new Pair(20044, R.string.srv_20044);
        pairs[35] = new Pair(20045, R.string.srv_20045);
        pairs[36] = new Pair(20046, R.string.srv_20046);
        pairs[37] = new Pair(20047, R.string.srv_20047);
        pairs[38] = new Pair(20048, R.string.srv_20048);
        // mapOf keeps the last pair for a repeated key, but no code repeats here. Lookups must use
        // an Integer key; a Long of the same value would not match.
        messages = MapsKt.mapOf(pairs);
    }
}
