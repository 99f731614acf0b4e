/*
 * Encodes an i9.d_2 value through an ab.e_2 context as eventsDroppedCount and reason. The static
 * block builds INSTANCE and one ab.c_2 descriptor per field, each holding an unmodifiable copy of
 * its property map.
 */
package app.metrics;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class EventsDroppedEncoder implements ab.d_2 {
   public static final EventsDroppedEncoder INSTANCE;
   public static final ab.c_2 EVENTS_DROPPED_COUNT;
   public static final ab.c_2 REASON;

   static {
      EventsDroppedEncoder encoder = new EventsDroppedEncoder();
      INSTANCE = encoder;
      db.a_2 countTag = new db.a_2(1);
      HashMap properties = new HashMap();
      properties.put(db.d_2.class, countTag);
      EVENTS_DROPPED_COUNT = new ab.c_2("eventsDroppedCount", Collections.unmodifiableMap(new HashMap(properties)));
      // Reason gets 3 rather than 2, so the numbers this encoder assigns are 1 and 3.
      db.a_2 reasonTag = new db.a_2(3);
      properties = new HashMap();
      properties.put(db.d_2.class, reasonTag);
      REASON = new ab.c_2("reason", Collections.unmodifiableMap(new HashMap(properties)));
   }

   public final void a(Object value, Object context) throws IOException {
      i9.d_2 dropped = (i9.d_2)value;
      ab.e_2 encoderContext = (ab.e_2)context;
      // The count goes through the context's b method and the reason through its a method.
      encoderContext.b(EVENTS_DROPPED_COUNT, dropped.a);
      encoderContext.a(REASON, dropped.b);
   }
}
