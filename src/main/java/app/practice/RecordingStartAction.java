/*
 * Callback that starts audio recording for a material through
 * MaterialItemViews.startAudioRecording, passing a launcher, playback controller, view model,
 * progress state, coroutine scope, four state holders, context, timestamp and target file. The two
 * constructors differ only in parameter order and the mode they set. The one taking the view model
 * first sets mode 0, which calls reset() on the view model before recording; the other sets mode
 * 1, which starts recording without a reset.
 */
package app.practice;

import android.content.Context;

import app.audio.PlaybackController;
import club.dorvevex.linva.data.model.MaterialDetail;

import java.io.File;

public final class RecordingStartAction implements tb.a_2 {
  public final int mode;
  public final Context context;
  public final File file;
  public final androidx.compose.runtime.MutableState flagA;
  public final androidx.compose.runtime.MutableState flagB;
  public final androidx.compose.runtime.MutableState flagC;
  public final androidx.compose.runtime.MutableState flagD;
  public final d.o_2 launcher;
  public final PlaybackController store;
  public final ec.v_2 scope;
  public final androidx.compose.runtime.MutableState progress;
  public final PracticeViewModel service;
  public final long timestamp;
  public final MaterialDetail material;

  public RecordingStartAction(
    MaterialDetail material,
    d.o_2 launcher,
    PlaybackController store,
    PracticeViewModel service,
    androidx.compose.runtime.MutableState progress,
    ec.v_2 scope,
    androidx.compose.runtime.MutableState flagA,
    androidx.compose.runtime.MutableState flagB,
    androidx.compose.runtime.MutableState flagC,
    androidx.compose.runtime.MutableState flagD,
    Context context,
    long timestamp,
    File file
  )
  {
    // Mode 1 starts recording on top of whatever state the view model already holds.
    this.mode = 1;
    this.material = material;
    this.launcher = launcher;
    this.store = store;
    this.service = service;
    this.progress = progress;
    this.scope = scope;
    this.flagA = flagA;
    this.flagB = flagB;
    this.flagC = flagC;
    this.flagD = flagD;
    this.context = context;
    this.timestamp = timestamp;
    this.file = file;
  }

  public RecordingStartAction(
    PracticeViewModel service,
    MaterialDetail material,
    d.o_2 launcher,
    PlaybackController store,
    androidx.compose.runtime.MutableState progress,
    ec.v_2 scope,
    androidx.compose.runtime.MutableState flagA,
    androidx.compose.runtime.MutableState flagB,
    androidx.compose.runtime.MutableState flagC,
    androidx.compose.runtime.MutableState flagD,
    Context context,
    long timestamp,
    File file
  )
  {
    // Mode 0 resets the view model before each recording starts.
    this.mode = 0;
    this.service = service;
    this.material = material;
    this.launcher = launcher;
    this.store = store;
    this.progress = progress;
    this.scope = scope;
    this.flagA = flagA;
    this.flagB = flagB;
    this.flagC = flagC;
    this.flagD = flagD;
    this.context = context;
    this.timestamp = timestamp;
    this.file = file;
  }

  @Override
  public final Object invoke() {
    // Any mode other than 0 takes the default branch, so 1 and any other value skip reset().
    switch (mode) {
      case 0: {
        PracticeViewModel viewModel = this.service;
        // reset() runs before startAudioRecording, and if it throws no recording is started; the
        // same view model is then passed on.
        viewModel.reset();
        MaterialItemViews.startAudioRecording(material, launcher, store, viewModel, progress, scope, flagA, flagB, flagC,
            flagD, context, this.timestamp, this.file);
        break;
      }
      default: {
        long _timestamp = this.timestamp;
        File _file = this.file;
        MaterialItemViews.startAudioRecording(material, launcher, store, this.service, progress, scope, flagA, flagB,
            flagC, flagD, context, _timestamp, _file);
        break;
      }
    }
    return gb.g0_2.a;
  }
}
