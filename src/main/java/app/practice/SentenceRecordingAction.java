package app.practice;

import android.content.Context;

import app.audio.SentenceRecorder;
import app.ui4.RecordingSaveTask;
import club.dorvevex.linva.data.model.SentenceItem;

import java.io.File;

/**
 * Toggles recording for a sentence. With permission granted, one call starts recording and the
 * next one stops it and saves.
 */
public final class SentenceRecordingAction implements tb.a_2 {

		public final Context context;
		public final String path;
		public final y0.x0_2 permissionGranted;
		public final y0.x0_2 saving;
		public final tb.a_2 stop;
	public final d.o_2 requestPermission;

	public final y0.x0_2 recording;
	public final y0.x0_2 pending;
	public final SentenceItem sentence;
	public final ec.v_2 scope;
	public final tb.f_2 save;
		public final float[] samples;
		public final float[] levels;
		public final SentenceRecorder recorder;

		public SentenceRecordingAction(d.o_2 launcher, SentenceItem item, y0.x0_2 permissionGranted, y0.x0_2 recording, SentenceRecorder recorder, ec.v_2 scope, y0.x0_2 pendingSentence, y0.x0_2 saving, float[] samples, float[] levels, tb.f_2 save, Context context, String path, tb.a_2 stop) {
			this.requestPermission = launcher;
			this.sentence = item;
			this.permissionGranted = permissionGranted;
			this.recording = recording;
			this.recorder = recorder;
			this.scope = scope;
			this.pending = pendingSentence;
			this.saving = saving;
			this.samples = samples;
			this.levels = levels;
			this.save = save;
			this.context = context;
			this.path = path;
			this.stop = stop;
		}

	@Override
	public final Object invoke() {
		boolean bool = (Boolean) permissionGranted.getValue();

		// Without permission, this call only requests RECORD_AUDIO and returns. Recording starts
		// on a later call once permissionGranted reads true.
		if (!bool) {
			requestPermission.a("android.permission.RECORD_AUDIO", null);
			return gb.g0_2.a;
		}

		y0.x0_2 flag = recording;
			SentenceRecorder sentenceRecorder = recorder;
			if ((Boolean) flag.getValue()) {
				// recording is cleared before stop() is called, so it ends false even when stop
				// returns null.
				flag.setValue(Boolean.FALSE);
				File file = sentenceRecorder.stop();
				SentenceItem value = (SentenceItem) pending.getValue();

				// Saving starts only when stop returned a file and a pending sentence exists.
				// Otherwise nothing is saved and the saving flag is left untouched.
				if (file != null) {
					if (value != null) {
						y0.x0_2 flag2 = saving;
						flag2.setValue(Boolean.TRUE);

						RecordingSaveTask source = new RecordingSaveTask(samples, levels, file, save, value, this.context, path, flag2, null);
						ec.y_2.s(scope, null, source, 3);
					}
				}
			} else {
				SentenceItem sentenceItem = sentence;
					// A null sentence makes starting a no-op.
					if (sentenceItem != null) {
					// stop runs before the recorder starts. pending and recording are set only
					// when start returns true, so a failed start leaves both unchanged.
					stop.invoke();
					if (sentenceRecorder.start()) {
						pending.setValue(sentenceItem);
						flag.setValue(Boolean.TRUE);
					}
				}
			}

		return gb.g0_2.a;
	}
}
