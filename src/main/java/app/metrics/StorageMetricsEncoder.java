/*
 * Encodes an i9.b_2 value through an ab.e_2 context as one storageMetrics field, taken from the
 * value's a. The static block builds INSTANCE and its single descriptor, which maps db.d_2 to a
 * db.a_2 built from 1.
 */
package app.metrics;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class StorageMetricsEncoder implements ab.d_2 {
   public static final StorageMetricsEncoder INSTANCE;
   public static final ab.c_2 STORAGE_METRICS;

   static {
      StorageMetricsEncoder encoder = new StorageMetricsEncoder();
      INSTANCE = encoder;
      db.a_2 tag = new db.a_2(1);
      HashMap properties = new HashMap();
      properties.put(db.d_2.class, tag);
      STORAGE_METRICS = new ab.c_2("storageMetrics", Collections.unmodifiableMap(new HashMap(properties)));
   }

   public final void a(Object value, Object context) throws IOException {
      i9.b_2 metrics = (i9.b_2)value;
      ((ab.e_2)context).a(STORAGE_METRICS, metrics.a);
   }
}
