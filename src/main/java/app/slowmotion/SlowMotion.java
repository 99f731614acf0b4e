/*
 * Wraps a list of Segment objects as a media3 metadata entry and, at construction, rejects lists
 * whose segments are out of order or overlap; equality and hashing delegate to the list.
 */
package app.slowmotion;

import androidx.media3.common.Metadata;
import androidx.media3.common.util.Assertions;

import java.util.ArrayList;

// 슬로우 모션 구간 목록. 구간은 서로 겹치지 않아야 한다.
public final class SlowMotion implements Metadata.Entry {
  public final ArrayList segments;

  public SlowMotion(ArrayList segments) {
    this.segments = segments;
    boolean overlapping = false;
    if (!segments.isEmpty()) {
      long longValue = ((Segment) segments.get(0)).endTimeMs;
      // Only neighbours are compared, and each start must be at least the previous end. So [0,100]
      // then [100,200] passes, while [0,100] then [50,200] fails, and so does an unsorted
      // [100,200] then [0,50].
      for (int i = 1; i < segments.size(); i++) {
        if (((Segment) segments.get(i)).startTimeMs < longValue) {
          overlapping = true;
          break;
        }
        longValue = ((Segment) segments.get(i)).endTimeMs;
      }
    }
    Assertions.checkArgument(!overlapping);
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || SlowMotion.class != other.getClass()) {
      return false;
    }
    return segments.equals(((SlowMotion) other).segments);
  }

  public int hashCode() {
    return segments.hashCode();
  }

  public String toString() {
    return "SlowMotion: segments=" + segments;
  }
}
