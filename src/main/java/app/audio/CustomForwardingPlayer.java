package app.audio;

import androidx.media3.exoplayer.ExoPlayer;

import e5.a1_2;
import e5.e1_2;

import java.util.Arrays;

public final class CustomForwardingPlayer extends e.b_2 {
   private static final CustomForwardingPlayerCompanion Companion = new CustomForwardingPlayerCompanion();
   public final PlaybackController host;
   // Commands always advertised in addition to those of the wrapped player
   public static final int[] seekIncrements = new int[]{9, 8, 7, 6};

   public CustomForwardingPlayer(ExoPlayer player, PlaybackController host) {
      super(player);
      this.host = host;
   }

   /**
    * Advertises the wrapped player's commands plus every entry in seekIncrements, even ones the
    * wrapped player lacks.
    */
   @Override
   public final a1_2 k() {
      a1_2 commands = ((e1_2)this.a).k();
      c5.b_2 builder = new c5.b_2(1);
      builder.b(commands.a);
      int[] extraCommands = Arrays.copyOf(seekIncrements, 4);
      for(int command : extraCommands) {
         builder.a(command);
      }

      return new a1_2(builder.d());
   }

   @Override
   public final boolean p0(int command) {
      boolean available;
      // A command counts as available if it is in seekIncrements or the wrapped player reports it.
      if(!hb.o_2.I(command, seekIncrements) && !((e1_2)this.a).p0(command)) {
         available = false;
      } else {
         available = true;
      }

      return available;
   }

   /**
    * L0 and e0 never call the wrapped player. They run pendingRangeEnd only when queueTail exists
    * and returns true, and are otherwise no-ops.
    */
   @Override
   public final void L0() {
      PlaybackController host = this.host;
      if(host.queueTail != null && ((Boolean)host.queueTail.invoke()).booleanValue() && host.pendingRangeEnd != null) {
         host.pendingRangeEnd.invoke();
      }

   }

   @Override
   public final void e0() {
      PlaybackController host = this.host;
      if(host.queueTail != null && ((Boolean)host.queueTail.invoke()).booleanValue() && host.pendingRangeEnd != null) {
         host.pendingRangeEnd.invoke();
      }

   }

   /**
    * S and w never call the wrapped player. They run pendingRangeStart only when queueHead exists
    * and returns true, and are otherwise no-ops.
    */
   @Override
   public final void S() {
      PlaybackController host = this.host;
      if(host.queueHead != null && ((Boolean)host.queueHead.invoke()).booleanValue() && host.pendingRangeStart != null) {
         host.pendingRangeStart.invoke();
      }

   }

   @Override
   public final void w() {
      PlaybackController host = this.host;
      if(host.queueHead != null && ((Boolean)host.queueHead.invoke()).booleanValue() && host.pendingRangeStart != null) {
         host.pendingRangeStart.invoke();
      }

   }
}
