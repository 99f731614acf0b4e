/*
 * Encodes an i9.e_2 value through an ab.e_2 context as logSource and then logEventDropped, both
 * through the context's a method. The static block builds INSTANCE and two ab.c_2 descriptors,
 * each holding an unmodifiable copy of a map from db.d_2 to a db.a_2 built from 1 or 2.
 */
package app.metrics;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class LogSourceEncoder implements ab.d_2 {
   public static final LogSourceEncoder INSTANCE;
   public static final ab.c_2 LOG_SOURCE;
   public static final ab.c_2 LOG_EVENT_DROPPED;

   static {
      LogSourceEncoder encoder = new LogSourceEncoder();
      INSTANCE = encoder;
      db.a_2 sourceTag = new db.a_2(1);
      HashMap properties = new HashMap();
      properties.put(db.d_2.class, sourceTag);
      LOG_SOURCE = new ab.c_2("logSource", Collections.unmodifiableMap(new HashMap(properties)));
      db.a_2 droppedTag = new db.a_2(2);
      properties = new HashMap();
      properties.put(db.d_2.class, droppedTag);
      LOG_EVENT_DROPPED = new ab.c_2("logEventDropped", Collections.unmodifiableMap(new HashMap(properties)));
   }

   public final void a(Object value, Object context) throws IOException {
      i9.e_2 source = (i9.e_2)value;
      ab.e_2 encoderContext = (ab.e_2)context;
      encoderContext.a(LOG_SOURCE, source.a);
      encoderContext.a(LOG_EVENT_DROPPED, source.b);
   }
}
