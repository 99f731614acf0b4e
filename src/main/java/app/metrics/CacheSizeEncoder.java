/*
 * Encodes an i9.f_2 value through an ab.e_2 context as two named fields, currentCacheSizeBytes and
 * maxCacheSizeBytes, both written with the context's b method. The static block builds INSTANCE
 * and one ab.c_2 descriptor per field, each mapping db.d_2 to a db.a_2 built from 1 or 2.
 */
package app.metrics;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class CacheSizeEncoder implements ab.d_2 {
   public static final CacheSizeEncoder INSTANCE;
   public static final ab.c_2 CURRENT_CACHE_SIZE_BYTES;
   public static final ab.c_2 MAX_CACHE_SIZE_BYTES;

   static {
      CacheSizeEncoder encoder = new CacheSizeEncoder();
      INSTANCE = encoder;
      db.a_2 currentTag = new db.a_2(1);
      HashMap properties = new HashMap();
      properties.put(db.d_2.class, currentTag);
      // The descriptor holds an unmodifiable copy, not the properties map itself, so the later
      // reassignment of properties leaves it unchanged.
      CURRENT_CACHE_SIZE_BYTES = new ab.c_2("currentCacheSizeBytes", Collections.unmodifiableMap(new HashMap(properties)));
      db.a_2 maxTag = new db.a_2(2);
      properties = new HashMap();
      properties.put(db.d_2.class, maxTag);
      MAX_CACHE_SIZE_BYTES = new ab.c_2("maxCacheSizeBytes", Collections.unmodifiableMap(new HashMap(properties)));
   }

   public final void a(Object value, Object context) throws IOException {
      i9.f_2 cacheSize = (i9.f_2)value;
      ab.e_2 encoderContext = (ab.e_2)context;
      encoderContext.b(CURRENT_CACHE_SIZE_BYTES, cacheSize.a);
      encoderContext.b(MAX_CACHE_SIZE_BYTES, cacheSize.b);
   }
}
