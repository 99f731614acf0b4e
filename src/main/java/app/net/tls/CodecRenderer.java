/*
 * Implements several unrelated callback interfaces in one class, and its integer kind picks the
 * behaviour in the methods that switch on it. On the media side it creates, configures and starts
 * a MediaCodec named by a CodecInfo and wraps it in a MediaHolder. It also serializes text cues
 * into marshalled Parcel bytes and returns fixed answers for stream reads, seeks and durations. On
 * the profile side it turns install result codes into log lines under the ProfileInstaller tag,
 * and logs nothing when kind is 15.
 */
package app.net.tls;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Trace;
import android.util.Log;
import android.view.Surface;

import app.media.MediaHolder;
import app.metrics.LogEventBuilder;
import buffer.InputBuffer;
import callbacks.TimelineSource;
import checks.Assertions;
import codec.AdapterFactory;
import codec.CodecAdapter;
import codec.CodecInfo;
import diagnostics.DiagnosticsCallback;
import extractor.InputSource;
import extractor.SeekInfo;
import immutable.ReadOnlyList;
import platform.PlatformContext;
import playback.CanvasScope;
import seek.FixedDurationSeekInfo;
import source.DataStream;
import subtitle.TextCue;
import text.LinkMatcher;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CodecRenderer implements ProfileOperation, OperationSet, AdapterFactory, DataStream, DiagnosticsCallback, LinkMatcher, TimelineSource {
	/**
	 * Picks the behaviour of onResult and logDiagnostic. The two interfaces build instances of
	 * kind 0 and 1, and the PlatformContext constructor always uses 12.
	 */
	public final int kind;
	public static CodecRenderer sharedInstance;

	public CodecRenderer(int kind) {
		this.kind = kind;
	}

	/**
	 * Looks up the codec by the exact name in the CodecInfo held in transportName and wraps
	 * creation in a trace section. createByCodecName throws IOException when no codec can be
	 * created under that name.
	 */
	public static MediaCodec createCodec(LogEventBuilder logEventBuilder) throws IOException {
		String codecName = ((CodecInfo)logEventBuilder.transportName).name;
		Trace.beginSection("createCodec:" + codecName);
		MediaCodec mediaCodec = MediaCodec.createByCodecName(codecName);
		Trace.endSection();
		return mediaCodec;
	}

	private final void reset() {
	}

	/**
	 * Turns each cue into a Bundle and adds any bitmap as PNG bytes, then stores the list under
	 * key "c" and the timestamp under "d" and returns the Parcel's raw bytes. An empty cue list
	 * still yields a container holding an empty list and the timestamp.
	 */
	public static byte[] serializeFrames(ReadOnlyList cues, long timestamp) {
		ArrayList bundles = new ArrayList(cues.size());
		for(Object item: cues) {
			Bundle cueBundle = ((TextCue)item).toBundle();
			Bitmap bitmap = ((TextCue)item).bitmap;
			if(bitmap != null) {
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				// PNG is lossless, so the quality argument of 0 is ignored. A false result from
				// compress goes to checkState rather than being dropped.
				Assertions.checkState(bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream));
				cueBundle.putByteArray(TextCue.FIELD_BITMAP, stream.toByteArray());
			}
			bundles.add(cueBundle);
		}
		Bundle container = new Bundle();
		container.putParcelableArrayList("c", bundles);
		container.putLong("d", timestamp);
		Parcel parcel = Parcel.obtain();
		parcel.writeBundle(container);
		byte[] bytes = parcel.marshall();
		// The Parcel comes from Parcel.obtain's pool, so it is recycled once marshall has copied
		// its bytes out.
		parcel.recycle();
		return bytes;
	}

	@Override
	public CodecAdapter createRenderer(LogEventBuilder logEventBuilder) throws IOException {
		MediaCodec mediaCodec = null;
		try {
			mediaCodec = CodecRenderer.createCodec(logEventBuilder);
			Trace.beginSection("configureCodec");
			// Flag 8 configures the codec without an output surface on API 35+
			int flags = (Surface)logEventBuilder.eventMillis != null || !((CodecInfo)logEventBuilder.transportName).supportsDetachedSurface || Build.VERSION.SDK_INT < 35 ? 0 : 8;
			mediaCodec.configure(((MediaFormat)logEventBuilder.code), ((Surface)logEventBuilder.eventMillis), ((MediaCrypto)logEventBuilder.uptimeMillis), flags);
			Trace.endSection();
			Trace.beginSection("startCodec");
			mediaCodec.start();
			Trace.endSection();
			return new MediaHolder(mediaCodec, (CanvasScope)logEventBuilder.autoMetadata);
		}
		catch(IOException | RuntimeException exception) {
			// A codec that was created but failed to configure or start is released here so it
			// does not keep its resources. The original exception is then rethrown unchanged.
			if(mediaCodec != null) {
				mediaCodec.release();
			}
			throw exception;
		}
	}

	@Override
	public boolean isAvailable() {
		return true;
	}

	@Override
	public void onResult(int result, Object error) {
		// Kind 15 ignores every result; every other kind logs it.
		switch(this.kind) {
			case 15: {
				break;
			}
			default: {
				int firstErrorCode = 6;
				String s = "";
				switch(result) {
					case 1: {
						s = "RESULT_INSTALL_SUCCESS";
						break;
					}
					case 2: {
						s = "RESULT_ALREADY_INSTALLED";
						break;
					}
					case 3: {
						s = "RESULT_UNSUPPORTED_ART_VERSION";
						break;
					}
					case 4: {
						s = "RESULT_NOT_WRITABLE";
						break;
					}
					case 5: {
						s = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
						break;
					}
					case 6: {
						s = "RESULT_BASELINE_PROFILE_NOT_FOUND";
						break;
					}
					case 7: {
						s = "RESULT_IO_EXCEPTION";
						break;
					}
					case 8: {
						s = "RESULT_PARSE_EXCEPTION";
						break;
					}
					// Codes outside 1 to 8, 10 and 11 leave s empty, so an unknown code such as 9
					// logs an empty debug message.
					default: {
						switch(result) {
							case 10: {
								s = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
								break;
							}
							case 11: {
								s = "RESULT_DELETE_SKIP_FILE_SUCCESS";
								break;
							}
							default: {
								break;
							}
						}
					}
				}
				// Codes 6, 7 and 8 are logged as errors, with the error object cast to Throwable.
				// Any other code, for example 1, is logged at debug level and error is ignored.
				if(result != firstErrorCode && result != 7 && result != 8) {
					Log.d("ProfileInstaller", s);
					return;
				}
				Log.e("ProfileInstaller", s, ((Throwable)error));
			}
		}
	}

	@Override
	public int readData(MediaHolder mediaHolder, InputBuffer inputBuffer, int readFlags) {
		// Every read gives the same result: the buffer is marked with flag 4 and -4 is returned,
		// whatever the holder or readFlags.
		inputBuffer.flags = 4;
		return -4;
	}

	@Override
	public int readPosition(long position) {
		return 0;
	}

	@Override
	public SeekInfo createTimeline() {
		return new FixedDurationSeekInfo(0x8000000000000001L);
	}

	@Override
	public void onSeek(long position) {
	}

	/**
	 * Maps 7 to 6 and every other level, for example 2 or 8, to 3.
	 */
	public int mapLevel(int level) {
		if(level == 7) {
			return 6;
		}
		return 3;
	}

	@Override
	public void flush() {
	}

	@Override
	public void logDiagnostic() {
		// Uses the same kind split as onResult, so kind 15 logs nothing.
		switch(this.kind) {
			case 15: {
				return;
			}
			default: {
				Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
			}
		}
	}

	@Override
	public long getDurationUs(InputSource inputSource) {
		return -1L;
	}

	public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
		// Flag 64 is PackageManager.GET_SIGNATURES. An unknown package name throws
		// NameNotFoundException.
		return packageManager.getPackageInfo(packageName, 64).signatures;
	}

	public boolean containsLink(CharSequence text) {
		return false;
	}

	/**
	 * The platform context is not stored; this constructor only fixes kind at 12.
	 */
	public CodecRenderer(PlatformContext platformContext) {
		this.kind = 12;
	}

	private final void handleEvent(int event, Object payload) {
	}
}
