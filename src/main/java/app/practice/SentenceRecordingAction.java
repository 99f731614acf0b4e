/*
 * Tap handler for recording one sentence, driven by the permission, recording and pending states.
 * Without permission it only launches the RECORD_AUDIO request. While recording it stops the
 * recorder and, when both a file and a pending sentence exist, sets saving to true and launches a
 * RecordingSaveTask in scope. Otherwise it calls stop, starts the recorder and, only if start()
 * returns true, stores the sentence as pending and sets recording to true.
 */
package app.practice;

import android.content.Context;

import app.audio.SentenceRecorder;
import app.ui4.RecordingSaveTask;
import club.dorvevex.linva.data.model.SentenceItem;

import java.io.File;
import androidx.activity.result.ActivityResultLauncher;
import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class SentenceRecordingAction implements Function0 {

		public final Context context;
		public final String path;
		public final MutableState permissionGranted;
		public final MutableState saving;
		public final Function0 stop;
	public final ActivityResultLauncher requestPermission;

	public final MutableState recording;
	public final MutableState pending;
	public final SentenceItem sentence;
	public final CoroutineScope scope;
	public final Function3 save;
		public final float[] samples;
		public final float[] levels;
		public final SentenceRecorder recorder;

		public SentenceRecordingAction(ActivityResultLauncher launcher, SentenceItem item, MutableState permissionGranted, MutableState recording, SentenceRecorder recorder, CoroutineScope scope, MutableState pendingSentence, MutableState saving, float[] samples, float[] levels, Function3 save, Context context, String path, Function0 stop) {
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

		// The method returns right after launching the request, so this tap never starts
		// recording.
		if (!bool) {
			requestPermission.launch("android.permission.RECORD_AUDIO");
			return Unit.INSTANCE;
		}

		MutableState flag = recording;
			SentenceRecorder sentenceRecorder = recorder;
			if ((Boolean) flag.getValue()) {
				// recording is cleared before stop() is called, so it reads false even if stop()
				// throws or returns null.
				flag.setValue(Boolean.FALSE);
				File file = sentenceRecorder.stop();
				SentenceItem value = (SentenceItem) pending.getValue();

				// A null file or an empty pending state leaves recording off, saves nothing and
				// does not touch saving.
				if (file != null) {
					if (value != null) {
						MutableState flag2 = saving;
						flag2.setValue(Boolean.TRUE);

						RecordingSaveTask source = new RecordingSaveTask(samples, levels, file, save, value, this.context, path, flag2, null);
						BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, source);
					}
				}
			} else {
				SentenceItem sentenceItem = sentence;
					// With a null sentence the tap does nothing: stop is not called and the
					// recorder is not started.
					if (sentenceItem != null) {
					// stop is invoked before start(), whether start() then succeeds or not.
					stop.invoke();
					if (sentenceRecorder.start()) {
						pending.setValue(sentenceItem);
						flag.setValue(Boolean.TRUE);
					}
				}
			}

		return Unit.INSTANCE;
	}
}
