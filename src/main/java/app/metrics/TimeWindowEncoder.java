/*
 * Encodes an i9.g_2 value through an ab.e_2 context as startMs and then endMs, both through the
 * context's b method. The static block builds INSTANCE and two ab.c_2 descriptors. The tag and
 * properties variables are reused, but each descriptor keeps its own unmodifiable copy of its map.
 */
package app.metrics;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class TimeWindowEncoder implements ab.d_2 {
   public static final TimeWindowEncoder INSTANCE;
   public static final ab.c_2 START_MS;
   public static final ab.c_2 END_MS;

   static {
      TimeWindowEncoder encoder = new TimeWindowEncoder();
      INSTANCE = encoder;
      db.a_2 tag = new db.a_2(1);
      HashMap properties = new HashMap();
      properties.put(db.d_2.class, tag);
      START_MS = new ab.c_2("startMs", Collections.unmodifiableMap(new HashMap(properties)));
      tag = new db.a_2(2);
      properties = new HashMap();
      properties.put(db.d_2.class, tag);
      END_MS = new ab.c_2("endMs", Collections.unmodifiableMap(new HashMap(properties)));
   }

   public final void a(Object value, Object context) throws IOException {
      i9.g_2 window = (i9.g_2)value;
      ab.e_2 encoderContext = (ab.e_2)context;
      encoderContext.b(START_MS, window.a);
      encoderContext.b(END_MS, window.b);
   }
}
