/*
 * a never returns: it throws what ComposeHelpers.castFailure builds from the value. The static
 * block sets INSTANCE and calls ab.c_2.a with "clientMetrics".
 */
package app.metrics;

import inline.density.ComposeHelpers;

public final class ThrowingEncoder implements ab.d_2 {
   public static final ThrowingEncoder INSTANCE;

   static {
      ThrowingEncoder encoder = new ThrowingEncoder();
      INSTANCE = encoder;
      ab.c_2.a("clientMetrics");
   }

   public final void a(Object value, Object context) {
      throw ComposeHelpers.castFailure(value);
   }
}
