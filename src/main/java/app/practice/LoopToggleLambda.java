/*
 * Draws the loop button icon for the current PlaybackMode, with its label taken from the
 * detail_loop string resource.
 */
package app.practice;

import club.dorvevex.linva.R;
import app.audio.PlaybackMode;

public final class LoopToggleLambda implements tb.e_2 {

  public final long colorOn;
  public final long colorOff;
  public final PlaybackMode mode;

  public LoopToggleLambda(PlaybackMode that, long colorOff, long colorOn) {
    this.mode = that;
    this.colorOff = colorOff;
    this.colorOn = colorOn;
  }

  @Override
  public final Object invoke(Object c_, Object obj2) {
    y0.k_2 composer = (y0.k_2) c_;
    int intValue = (Integer) obj2;
    // Bits 0–1 of the flags equal to 2 mean unchanged; skipFlag is bit 0.
    boolean changed = (intValue & 3) != 2;
    int skipFlag = intValue & 1;
    y0.g0_2 impl = (y0.g0_2) composer;
    if (impl.R(skipFlag, changed)) {
      y0.a1_2 sourceInfo = y0.l_2.a;
      PlaybackMode sentence = PlaybackMode.SENTENCE;
      PlaybackMode current = this.mode;
      // SENTENCE picks one icon and every other mode the other. Only NONE uses colorOff, so
      // SENTENCE and every other mode are drawn with colorOn.
      u0.u1_2.b(current == sentence ? vb.a_2.z() : k7.e_2.q(), r0.f_2.o(R.string.detail_loop, composer), null,
          current == PlaybackMode.NONE ? this.colorOff : this.colorOn, composer, 0, 4);
    } else {
      impl.U();
    }
    return gb.g0_2.a;
  }

}
