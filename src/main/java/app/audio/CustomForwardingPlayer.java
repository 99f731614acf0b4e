package app.audio;

import androidx.media3.exoplayer.ExoPlayer;

import androidx.media3.common.ForwardingPlayer;
import androidx.media3.common.Player;

import java.util.Arrays;

public final class CustomForwardingPlayer extends ForwardingPlayer {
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
   public final Player.Commands getAvailableCommands() {
      Player.Commands commands = getWrappedPlayer().getAvailableCommands();
      Player.Commands.Builder builder = new Player.Commands.Builder();
      builder.addAll(commands);
      int[] extraCommands = Arrays.copyOf(seekIncrements, 4);
      for(int command : extraCommands) {
         builder.add(command);
      }

      return builder.build();
   }

   @Override
   public final boolean isCommandAvailable(int command) {
      boolean available;
      // A command counts as available if it is in seekIncrements or the wrapped player reports it.
      if(!kotlin.collections.ArraysKt.contains(seekIncrements, command) && !getWrappedPlayer().isCommandAvailable(command)) {
         available = false;
      } else {
         available = true;
      }

      return available;
   }

   /**
    * seekToPrevious and seekToPreviousMediaItem never call the wrapped player. They run pendingRangeEnd only when queueTail exists
    * and returns true, and are otherwise no-ops.
    */
   @Override
   public final void seekToPrevious() {
      PlaybackController host = this.host;
      if(host.queueTail != null && ((Boolean)host.queueTail.invoke()).booleanValue() && host.pendingRangeEnd != null) {
         host.pendingRangeEnd.invoke();
      }

   }

   @Override
   public final void seekToPreviousMediaItem() {
      PlaybackController host = this.host;
      if(host.queueTail != null && ((Boolean)host.queueTail.invoke()).booleanValue() && host.pendingRangeEnd != null) {
         host.pendingRangeEnd.invoke();
      }

   }

   /**
    * seekToNext and seekToNextMediaItem never call the wrapped player. They run pendingRangeStart only when queueHead exists
    * and returns true, and are otherwise no-ops.
    */
   @Override
   public final void seekToNext() {
      PlaybackController host = this.host;
      if(host.queueHead != null && ((Boolean)host.queueHead.invoke()).booleanValue() && host.pendingRangeStart != null) {
         host.pendingRangeStart.invoke();
      }

   }

   @Override
   public final void seekToNextMediaItem() {
      PlaybackController host = this.host;
      if(host.queueHead != null && ((Boolean)host.queueHead.invoke()).booleanValue() && host.pendingRangeStart != null) {
         host.pendingRangeStart.invoke();
      }

   }
}
