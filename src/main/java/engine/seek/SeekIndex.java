package engine.seek;

import app.dispatch2.p0_2;

import engine.seek.s_2;

/**
 * Sample table with offsets, sizes, timestamps and flags, searchable by time.
 */
public final class SeekIndex {

    public final s_2 source;
    public final long[] positions;
    public final int[] sizes;
    public final int count;
    public final long[] times;
    public final int[] flags;
    public final int[] sortedOrder;
    public final boolean sorted;
    public final long durationUs; //duration
    public final int streamIndex; //stream

    public SeekIndex(s_2 source, long[] offsets, int[] sizes, int count, long[] timesUs, int[] flags, int[] sortedOrder, boolean sorted, long durationUs, int streamIndex) {
        // All four per-sample arrays must have the same length. count and sortedOrder are not
        // checked against that length.
        r0.c_2.l(sizes.length == timesUs.length);
        r0.c_2.l(offsets.length == timesUs.length);
        r0.c_2.l(flags.length == timesUs.length);
        this.source = source;
        this.positions = offsets;
        this.sizes = sizes;
        this.count = count;
        this.times = timesUs;
        this.flags = flags;
        this.sortedOrder = sortedOrder;
        this.sorted = sorted;
        this.durationUs = durationUs;
        this.streamIndex = streamIndex;
        // The caller's flags array is kept and changed in place, so the caller sees this bit set
        // on its last entry.
        if (flags.length > 0) {
            // Flag the last sample.
            flags[flags.length - 1] |= 536870912;
        }
    }

    /* @return the index of the latest sync sample at or before timeUs, or -1 */
    public final int findFloorIndex(long timeUs) {
        if (times.length > 0) {
            if (sorted) {
                return p0_2.d(times, timeUs, false);
            } else {
                // This searches positions in sortedOrder. It requires times[sortedOrder[i]] to be
                // non-decreasing as i grows.
                int lowerIndex = 0;
                int upperIndex = sortedOrder.length - 1;
                /* store the index of the synchronization sample before timeUs if we find one */
                int targetSyncSampleIndex = -1;
                while (lowerIndex <= upperIndex) {
                    // Written this way so that adding lower and upper cannot overflow int.
                    int midIndex = lowerIndex + (upperIndex - lowerIndex) / 2;
                    if (times[sortedOrder[midIndex]] <= timeUs) {
                        lowerIndex = midIndex + 1;
                        // Holds the last position whose time is at or before timeUs.
                        targetSyncSampleIndex = midIndex;
                    } else {
                        upperIndex = midIndex - 1;
                    }
                }
                // No sample is at or before timeUs.
                if (targetSyncSampleIndex == -1) {
                    return -1;
                }
                long foundTime = times[sortedOrder[targetSyncSampleIndex]];
                if (foundTime == timeUs) {
                    /* there could be duplicate sync sample but we want to return the earliest one */
                    while (targetSyncSampleIndex > 0 && times[sortedOrder[targetSyncSampleIndex - 1]] == foundTime) {
                        targetSyncSampleIndex--;
                    }
                }
                // Returns a sample index, not a sortedOrder position. Example: times {30, 10, 20}
                // with sortedOrder {1, 2, 0} and timeUs 25 finds position 1 (time 20) and returns
                // 2.
                return sortedOrder[targetSyncSampleIndex];
            }
        }
        // An empty table always gives -1.
        return -1;
    }

    /* @return the index of the earliest sync sample at or after timeUs, or -1 */
    public final int findCeilIndex(long timeUs) {
        if (times.length > 0) {
            if (sorted) {
                return p0_2.a(times, timeUs, true);
            } else {
                int lowerIndex = 0;
                int upperIndex = sortedOrder.length - 1;
                /* stores the index of the synchronization sample after timeUs if we find one */
                int targetSyncSampleIndex = -1;
                while (lowerIndex <= upperIndex) {
                    int midIndex = lowerIndex + (upperIndex - lowerIndex) / 2;
                    if (times[sortedOrder[midIndex]] >= timeUs) {
                        upperIndex = midIndex - 1;
                        // Holds the first position whose time is at or after timeUs.
                        targetSyncSampleIndex = midIndex;
                    } else {
                        lowerIndex = midIndex + 1;
                    }
                }
                // Every sample is earlier than timeUs.
                if (targetSyncSampleIndex == -1) {
                    return -1;
                }
                long foundTime = times[sortedOrder[targetSyncSampleIndex]];
                // Duplicates are only walked over when the time matches exactly.
                if (foundTime == timeUs) {
                    /* there could be duplicate sync samples, in cases like this we want to return the latest one */
                    while (targetSyncSampleIndex < sortedOrder.length - 1
                            && times[sortedOrder[targetSyncSampleIndex + 1]] == foundTime) {
                        targetSyncSampleIndex++;
                    }
                }
                // With the same example table, timeUs 15 finds position 1 (time 20) and returns 2.
                // timeUs 35 returns -1.
                return sortedOrder[targetSyncSampleIndex];
            }
        }
        return -1;
    }
}
