/*
 * Holds a capture frame rate and a temporal layer count as a media3 metadata entry, with equality
 * that compares both fields.
 */
package app.slowmotion;

import androidx.media3.common.Metadata;

// "smta" 메타데이터: 캡처 프레임레이트와 SVC temporal layer 수.
public final class SmtaConfig implements Metadata.Entry {
  public final float captureFrameRate;
  public final int svcTemporalLayerCount;

  public SmtaConfig(float captureFrameRate, int svcTemporalLayerCount) {
    this.captureFrameRate = captureFrameRate;
    this.svcTemporalLayerCount = svcTemporalLayerCount;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other == null || SmtaConfig.class != other.getClass()) {
      return false;
    }
    SmtaConfig smtaConfig = (SmtaConfig) other;
    return captureFrameRate == smtaConfig.captureFrameRate
        && svcTemporalLayerCount == smtaConfig.svcTemporalLayerCount;
  }

  public int hashCode() {
    // Combines the float's hash with the count using seed 17 and multiplier 31 (17 * 31 = 527);
    // e.g. captureFrameRate 0.0f and count 4 give (0 + 527) * 31 + 4 = 16341.
    return ((Float.valueOf(captureFrameRate).hashCode() + 527) * 31) + svcTemporalLayerCount;
  }

  public String toString() {
    return "smta: captureFrameRate=" + captureFrameRate
        + ", svcTemporalLayerCount=" + svcTemporalLayerCount;
  }
}
