/*
 * Handles MediaPlayer completion for three kinds of target: a PlaybackSession, a Compose
 * MutableState, or a temporary File.
 */
package app.audio;

import android.media.MediaPlayer;

import java.io.File;

import androidx.compose.runtime.MutableState;

/** Shared completion listener; {@link #kind} selects how {@link #target} is handled. */
public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
   public final int kind;
   public final Object target;

   public PlaybackCompletionListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onCompletion(MediaPlayer player) {
      switch(this.kind) {
      case 0: {
         PlaybackSession session = (PlaybackSession)this.target;
         session.stateFlow.setValue(null);
         player.release();
         // The field is cleared only if it still holds this player, so a newer player assigned
         // since then is kept.
         if(session.player == player) {
            session.player = null;
         }
         return;
      }
      case 1:
         ((MutableState)this.target).setValue(null);
         return;
      default: {
         // Temporary audio file: removed once playback has finished
         File file = (File)this.target;
         // The release comes before the delete, so the player is finished with the file first.
         player.release();
         file.delete();
         return;
      }
      }
   }
}
