/*
 * Encodes an i9.a_2 value through an ab.e_2 context as four named fields, written in this order:
 * window, logSourceMetrics, globalMetrics and appNamespace. The static block creates INSTANCE and
 * one ab.c_2 descriptor per field. Each descriptor carries an unmodifiable copy of a map from
 * db.d_2 to a db.a_2, built from 1 to 4 in field order.
 */
package app.metrics;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;

public final class ClientMetricsEncoder implements ab.d_2 {
   public static final ClientMetricsEncoder INSTANCE;
   public static final ab.c_2 WINDOW;
   public static final ab.c_2 LOG_SOURCE_METRICS;
   public static final ab.c_2 GLOBAL_METRICS;
   public static final ab.c_2 APP_NAMESPACE;

   static {
      ClientMetricsEncoder encoder = new ClientMetricsEncoder();
      INSTANCE = encoder;
      // Each field gets its own properties map, so no descriptor shares a map with another.
      db.a_2 windowTag = new db.a_2(1);
      HashMap windowProperties = new HashMap();
      windowProperties.put(db.d_2.class, windowTag);
      WINDOW = new ab.c_2("window", Collections.unmodifiableMap(new HashMap(windowProperties)));
      db.a_2 logSourceTag = new db.a_2(2);
      HashMap logSourceProperties = new HashMap();
      logSourceProperties.put(db.d_2.class, logSourceTag);
      LOG_SOURCE_METRICS = new ab.c_2("logSourceMetrics", Collections.unmodifiableMap(new HashMap(logSourceProperties)));
      db.a_2 globalTag = new db.a_2(3);
      HashMap globalProperties = new HashMap();
      globalProperties.put(db.d_2.class, globalTag);
      GLOBAL_METRICS = new ab.c_2("globalMetrics", Collections.unmodifiableMap(new HashMap(globalProperties)));
      db.a_2 namespaceTag = new db.a_2(4);
      HashMap namespaceProperties = new HashMap();
      namespaceProperties.put(db.d_2.class, namespaceTag);
      APP_NAMESPACE = new ab.c_2("appNamespace", Collections.unmodifiableMap(new HashMap(namespaceProperties)));
   }

   public final void a(Object value, Object context) throws IOException {
      i9.a_2 metrics = (i9.a_2)value;
      ab.e_2 encoderContext = (ab.e_2)context;
      // Fields a to d of the value go to the descriptors in declaration order, and all four use
      // the context's a method.
      encoderContext.a(WINDOW, metrics.a);
      encoderContext.a(LOG_SOURCE_METRICS, metrics.b);
      encoderContext.a(GLOBAL_METRICS, metrics.c);
      encoderContext.a(APP_NAMESPACE, metrics.d);
   }
}
