/*
 * Holds six untyped fields that different members read as different types. build casts them to the
 * parts of a LogEvent, and putAutoMetadata adds entries to the autoMetadata map. encodePayload and
 * appendWindow read code as an m0_2 list, three other fields as a0_2 ids and encodedPayload as a
 * b2_2 map, then replace encodedPayload. findMatchingWindow and matchesWindow are static and use
 * no fields.
 */
package app.metrics;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

import e5.e1_2;
import e5.l1_2;
import e5.o1_2;
import e5.w_2;

import app.dispatch2.p0_2;

import inline.density.ComposeHelpers;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import n5.i0_2;

import s5.a0_2;

import ta.b2_2;
import ta.m0_2;

public final class LogEventBuilder {
   public Object transportName;
   public Object code;
   public Object encodedPayload;
   public Object eventMillis;
   public Object uptimeMillis;
   public Object autoMetadata;

   public LogEventBuilder() {
   }

   /**
    * Stores its six arguments in declaration order, so here the field names don't describe what
    * the fields hold.
    */
   public LogEventBuilder(q5.m_2 info, MediaFormat mediaFormat, w_2 format, Surface surface, MediaCrypto mediaCrypto, i0_2 extra) {
      this.transportName = info;
      this.code = mediaFormat;
      this.encodedPayload = format;
      this.eventMillis = surface;
      this.uptimeMillis = mediaCrypto;
      this.autoMetadata = extra;
   }

   /**
    * A null set counts as empty. encodedPayload keeps an unmodifiable view that still shows later
    * changes the caller makes, while eventMillis gets a read-only copy taken now.
    */
   public LogEventBuilder(Set set, String name, String value) {
      Set frozen;
      if(set == null) {
         frozen = Collections.EMPTY_SET;
      } else {
         frozen = Collections.unmodifiableSet(set);
      }

      this.encodedPayload = frozen;
      Map empty = Collections.EMPTY_MAP;
      this.transportName = name;
      this.uptimeMillis = value;
      this.autoMetadata = pa.a_2.a;
      HashSet copy = new HashSet(frozen);
      Iterator iterator = empty.values().iterator();
      if(iterator.hasNext()) {
         iterator.next().getClass();
         throw new ClassCastException();
      } else {
         this.eventMillis = Collections.unmodifiableSet(copy);
      }
   }

   /**
    * uid is null when timeline.p() is true, else timeline.l(index); adGroup is -1 when player.g()
    * or timeline.p() is true. The first queue entry that matches wins. fallback is checked only
    * when the queue is empty, and null comes back when nothing matches.
    */
   public static a0_2 findMatchingWindow(e1_2 player, m0_2 queue, a0_2 fallback, l1_2 period) {
      o1_2 timeline = player.B0();
      int index = player.s();
      Object uid;
      if(timeline.p()) {
         uid = null;
      } else {
         uid = timeline.l(index);
      }

      int adGroup = !player.g() && !timeline.p() ? timeline.f(index, period, false).b(p0_2.F(player.S0()) - period.e) : -1;

      for(int i = 0; i < queue.size(); ++i) {
         a0_2 candidate = (a0_2)queue.get(i);
         if(matchesWindow(candidate, uid, player.g(), player.n0(), player.G(), adGroup)) {
            return candidate;
         }
      }

      if(queue.isEmpty() && fallback != null && matchesWindow(fallback, uid, player.g(), player.n0(), player.G(), adGroup)) {
         return fallback;
      }

      return null;
   }

   /**
    * The id's a must equal uid, so a null uid never matches. With playingAd set, b and c must
    * equal adGroupIndex and adIndex. Otherwise b must be -1 and e must equal nextAdGroup.
    */
   public static boolean matchesWindow(a0_2 id, Object uid, boolean playingAd, int adGroupIndex, int adIndex, int nextAdGroup) {
      Object periodUid = id.a;
      int groupIndex = id.b;
      if(!periodUid.equals(uid)) {
         return false;
      } else {
         boolean matches;
         if(playingAd && groupIndex == adGroupIndex && id.c == adIndex) {
            matches = true;
         } else if(!playingAd && groupIndex == -1 && id.e == nextAdGroup) {
            matches = true;
         } else {
            matches = false;
         }

         return matches;
      }
   }

   /**
    * A null id is skipped. When timeline.b(id.a) is -1, the timeline stored for that id in
    * encodedPayload is used instead, and nothing is added if none is stored.
    */
   public void appendWindow(aa.a_2 builder, a0_2 id, o1_2 timeline) {
      if(id != null) {
         if(timeline.b(id.a) != -1) {
            builder.o(id, timeline);
         } else {
            o1_2 stored = (o1_2)((b2_2)this.encodedPayload).get(id);
            if(stored != null) {
               builder.o(id, stored);
            }
         }
      }

   }

   public LogEvent build() {
      String missing;
      // Collects the name of each missing required field, while code may stay null. Example: with
      // transportName and encodedPayload both null, the message is "Missing required properties:
      // transportName encodedPayload".
      if((String)this.transportName == null) {
         missing = " transportName";
      } else {
         missing = "";
      }

      if((EncodedPayload)this.encodedPayload == null) {
         missing = missing.concat(" encodedPayload");
      }

      if((Long)this.eventMillis == null) {
         missing = ComposeHelpers.concatPlain(missing, " eventMillis");
      }

      if((Long)this.uptimeMillis == null) {
         missing = ComposeHelpers.concatPlain(missing, " uptimeMillis");
      }

      if((HashMap)this.autoMetadata == null) {
         missing = ComposeHelpers.concatPlain(missing, " autoMetadata");
      }

      if(missing.isEmpty()) {
         return new LogEvent((String)this.transportName, (Integer)this.code, (EncodedPayload)this.encodedPayload, (Long)this.eventMillis, (Long)this.uptimeMillis, (HashMap)this.autoMetadata);
      } else {
         throw new IllegalStateException("Missing required properties:".concat(missing));
      }
   }

   public void encodePayload(o1_2 timeline) {
      aa.a_2 builder = new aa.a_2(4);
      // With no queued ids, the three single ids are added once each, and any id equal to one
      // already added is skipped.
      if(((m0_2)this.code).isEmpty()) {
         this.appendWindow(builder, (a0_2)this.uptimeMillis, timeline);
         if(!Objects.equals((a0_2)this.autoMetadata, (a0_2)this.uptimeMillis)) {
            this.appendWindow(builder, (a0_2)this.autoMetadata, timeline);
         }

         if(!Objects.equals((a0_2)this.eventMillis, (a0_2)this.uptimeMillis) && !Objects.equals((a0_2)this.eventMillis, (a0_2)this.autoMetadata)) {
            this.appendWindow(builder, (a0_2)this.eventMillis, timeline);
         }
      } else {
         for(int i = 0; i < ((m0_2)this.code).size(); ++i) {
            this.appendWindow(builder, (a0_2)((m0_2)this.code).get(i), timeline);
         }

         if(!((m0_2)this.code).contains((a0_2)this.eventMillis)) {
            this.appendWindow(builder, (a0_2)this.eventMillis, timeline);
         }
      }

      // Replaced only after all lookups, because appendWindow reads the stored timelines from the
      // old encodedPayload.
      this.encodedPayload = builder.b(true);
   }

   public void putAutoMetadata(String key, String value) {
      HashMap metadata = (HashMap)this.autoMetadata;
      // A null map throws; this method never creates one.
      if(metadata != null) {
         metadata.put(key, value);
      } else {
         throw new IllegalStateException("Property \"autoMetadata\" has not been set");
      }
   }
}
