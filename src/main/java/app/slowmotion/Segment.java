/*
 * Immutable value for one slow-motion interval. The constructor rejects an empty or reversed time
 * range, and equality and hashing cover all three fields, so segments with the same values compare
 * equal inside lists.
 */
package app.slowmotion;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import java.util.Locale;
import java.util.Objects;

// 슬로우 모션 구간: 시작·종료 시각(ms)과 속도 제수(speedDivisor).
public final class Segment {
  public final long startTimeMs;
  public final long endTimeMs;
  public final int speedDivisor;

  public Segment(int speedDivisor, long startTimeMs, long endTimeMs) {
    // The check is strict, so equal start and end fail too: new Segment(2, 500, 500) throws
    // IllegalArgumentException. speedDivisor is not validated.
    Assertions.checkArgument(startTimeMs < endTimeMs);
    this.startTimeMs = startTimeMs;
    this.endTimeMs = endTimeMs;
    this.speedDivisor = speedDivisor;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || Segment.class != other.getClass()) {
      return false;
    }
    Segment segment = (Segment) other;
    return startTimeMs == segment.startTimeMs
        && endTimeMs == segment.endTimeMs
        && speedDivisor == segment.speedDivisor;
  }

  public int hashCode() {
    return Objects.hash(startTimeMs, endTimeMs, speedDivisor);
  }

  public String toString() {
    String utilField = Util.DEVICE;
    Locale locale = Locale.US;
    return "Segment: startTimeMs=" + startTimeMs + ", endTimeMs=" + endTimeMs
        + ", speedDivisor=" + speedDivisor;
  }
}
