/*
 * On any MediaPlayer error, clears the session's state flow and returns true, which keeps
 * MediaPlayer from calling the completion listener.
 */
package app.audio;

import android.media.MediaPlayer;

public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
   public final PlaybackSession session;

   public PlaybackErrorListener(PlaybackSession session) {
      this.session = session;
   }

   @Override
   public final boolean onError(MediaPlayer player, int what, int extra) {
      this.session.stateFlow.setValue(null);
      return true;
   }
}
