/*
 * Acts as a shared holder whose int tag and two untyped slots, target and state, take on a
 * different role depending on the constructor that built the instance. Each method casts the slots
 * to the types it needs, so it only works on an instance built for that role, and a mismatch fails
 * with a ClassCastException. The roles shown include scanning a program stream for a timestamp,
 * managing a wake lock, applying text edit batches, building playback renderers, discovering
 * transport backends from service metadata, checking audio offload support, adapting a MediaCodec,
 * mapping a view into window coordinates, stepping over word boundaries and setting up a media
 * session. Several methods fill state lazily on their first call and reuse it on later calls.
 */
package app.media;

import app.auth.ui.SelectionRange;
import app.auth.ui.TextRanges;
import app.auth.ui.TrackId;

import app.compose.lambda.ImeRequest;

import app.coroutines.SuspendBlock;

import app.coroutines2.MatrixCalculator;
import app.coroutines2.MatrixUtil;

import app.dispatch.SwitchLambda;

import app.dispatch2.ByteReader;
import app.dispatch2.HandlerCallback;
import app.dispatch2.Logger;
import app.dispatch2.MediaUtil;
import app.dispatch2.TimeAdjuster;

import app.ui.CoroutineUtils;
import app.ui.LaunchScope;
import app.ui.StartMode;
import app.ui.TaskHandle;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.Matrix;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.LoudnessCodecController;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IInterface;
import android.os.Looper;
import android.os.PowerManager;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowInsetsAnimation;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;

import app.assertions.StateChecks;

import app.audio.AudioSinkBuilder;
import app.audio.AudioSinkImpl;
import app.audio.AudioSinkRenderer;
import app.audio.AudioTrackConfig;
import app.audio.AudioTrackConfigBuilder;
import app.audio.AudioTrackDefaults;
import app.audio.CanvasScope;
import app.audio.OffloadSupport;
import app.audio.OffloadSupportBuilder;
import app.audio.OutputCapabilities;

import app.audioprocessing.AudioManagers;
import app.audioprocessing.SampleProcessor;

import app.autofill.AutofillHelper;

import app.bytes.ByteReads;

import app.codec.CodecAdapter;
import app.codec.FrameRenderedListener;

import app.collections.CollectionsUtil;

import app.crypto.EncryptionInfo;

import app.decoding.ImageDecoderFactory;

import app.editing.EditBuffer;
import app.editing.StateKey;
import app.editing.TextEditCommand;

import app.editor.EditorFetcher;
import app.editor.EditorKeys;

import app.errors.Errors;

import app.extractor.SeekResult;
import app.extractor.SeekableInput;
import app.extractor.TimestampSearcher;

import app.flow.ConsumerDefaults;
import app.flow.FlowConsumer;
import app.flow.FlowProducer;
import app.flow.ProducerDefaults;

import app.format.AudioEncoding;
import app.format.PlaybackAttributes;
import app.format.TrackFormat;

import app.functions.Transform;

import app.graphics.Matrix2D;
import app.graphics.RectConverter;

import app.image.StillImageRenderer;

import app.input.CommandFilter;

import app.insets.InsetsValues;

import app.metadata.MetadataOutputRenderer;

import app.motion.MotionRenderer;

import app.node.ResourceHandle;
import app.node.UiRefresher;

import app.observe.ReadObserver;

import app.primitives.IntStack;

import app.programstream.ProgramStreamUtil;

import app.registry.ApplyResult;
import app.registry.EntryRegistry;
import app.registry.RegistryEntry;
import app.registry.ResultCallback;

import app.render.PlaybackRenderer;
import app.render.RendererListener;

import app.selection.CodecSelector;

import app.session.MessageHandler;
import app.session.RemoteController;

import app.snapshot.Snapshots;
import app.snapshot.StateSnapshot;

import app.source.Buffers;
import app.source.SourceBuffer;

import app.subtitle.SubtitleRenderer;

import app.text.BoundaryFinder;
import app.text.WordBoundaries;

import app.toolbar.ToolbarNode;
import app.toolbar.ToolbarState;

import app.video.FrameListener;
import app.video.VideoCodecRenderer;
import app.video.VideoRendererBuilder;

import app.wrap.CanvasTransform;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Implements six interfaces, but each interface's methods expect the target and state set by one
 * particular constructor, such as a MediaCodec for the codec methods or a CharSequence with
 * WordBoundaries for the boundary searches.
 */
public class MediaHolder implements BoundaryFinder, TimestampSearcher, ResultCallback, MatrixCalculator, CodecAdapter, Transform {
   /**
    * Set by every constructor; within this class only toString reads it, and only tag 1 changes
    * its output.
    */
   public final int type;
   /**
    * Mutable on purpose: applyEditCommands replaces it with the new StateKey, and reset clears it.
    */
   public Object target;
   /**
    * Often a lazily filled cache, such as the wake lock, the backend map, the offload flag or the
    * metadata snapshot; a null value means it has not been computed yet.
    */
   public Object state;

   /**
    * Leaves state null, so methods that fill state lazily will compute it on their first call.
    */
   public MediaHolder(int type, Object target) {
      this.type = type;
      this.target = target;
   }

   /**
    * Tag 6 pairs the time adjuster with a fresh ByteReader, which searchForTimestamp uses as its
    * scratch buffer and clearBuffer empties.
    */
   public MediaHolder(TimeAdjuster timeAdjuster) {
      this.type = 6;
      this.target = timeAdjuster;
      this.state = new ByteReader();
   }

   /**
    * Target must be a Context; state lazily holds the wake lock. Locking the holder keeps
    * concurrent callers from creating two locks. The lock is created only when enabled is true,
    * and it is acquired only when both flags are true; any other call releases it. If the
    * permission is missing or there is no PowerManager, the method returns without storing
    * anything, so a later call tries again.
    */
   public static void updateWakeLock(MediaHolder mediaHolder, boolean enabled, boolean stayAwake) {
      synchronized (mediaHolder) {
         if (enabled && (PowerManager.WakeLock)mediaHolder.state == null) {
            // A non-zero result means the permission is not granted, and the method gives up
            // before creating anything.
            if (((Context)mediaHolder.target).checkSelfPermission("android.permission.WAKE_LOCK") != 0) {
               Logger.warn("WakeLockManager", "WAKE_LOCK permission not granted, can't acquire wake lock for playback");
               return;
            }

            PowerManager powerManager = (PowerManager)((Context)mediaHolder.target).getSystemService("power");
            if (powerManager == null) {
               Logger.warn("WakeLockManager", "PowerManager is null, therefore not creating the WakeLock.");
               return;
            }

            PowerManager.WakeLock newLock = powerManager.newWakeLock(1, "ExoPlayer:WakeLockManager");
            mediaHolder.state = newLock;
            // With reference counting off, a single release undoes any number of earlier acquire
            // calls, so repeated enable calls cannot leave the lock held.
            newLock.setReferenceCounted(false);
         }

         PowerManager.WakeLock wakeLock = (PowerManager.WakeLock)mediaHolder.state;
         // Reached with null when the lock was never created, for example when disabling before
         // any enable; there is nothing to release.
         if (wakeLock == null) {
            return;
         }

         if (enabled && stayAwake) {
            wakeLock.acquire();
         } else {
            wakeLock.release();
         }
      }

   }

   @Override
   public SeekResult searchForTimestamp(SeekableInput input, long timeUs) {
      long position = input.getPosition();
      // Near the end of the input the window shrinks to the remaining bytes; since the value is
      // capped at 20000 it fits in an int.
      int bytesToSearch = (int)Math.min(20000L, input.getLength() - position);
      ByteReader reader = (ByteReader)this.state;
      reader.resetSize(bytesToSearch);
      input.peekFully(reader.data, 0, bytesToSearch);
      int lastScrEnd = -1;
      int lastScrPosition = -1;
      // Uses this value as the "no SCR seen yet" sentinel, both here and as the unreadable-SCR
      // result tested below.
      long lastScrTimeUs = -9223372036854775807L;

      while (reader.bytesLeft() >= 4) {
         // 0x1BA: pack start code
         if (ByteReads.readInt(reader.data, reader.position) != 442) {
            // Not aligned on a pack start, so the scan moves one byte at a time to find the next
            // start code.
            reader.skipBytes(1);
            continue;
         }

         reader.skipBytes(4);
         long scrValue = ProgramStreamUtil.readScrValue(reader);
         // An unreadable SCR is ignored for timing, but its pack is still skipped below, so the
         // scan stays aligned.
         if (scrValue != -9223372036854775807L) {
            long scrTimeUs = ((TimeAdjuster)this.target).adjust(scrValue);
            // The target lies before this pack. If no earlier SCR exists, the caller learns the
            // first time found; otherwise it gets the previous pack's recorded offset as the place
            // to land.
            if (scrTimeUs > timeUs) {
               if (lastScrTimeUs == -9223372036854775807L) {
                  return new SeekResult(-1, scrTimeUs, position);
               }

               return new SeekResult(0, -9223372036854775807L, position + lastScrPosition);
            }

            // Within 100000 us (0.1 s) before the target counts as a hit, which ends the search at
            // the current reader offset.
            if (scrTimeUs + 100000L > timeUs) {
               return new SeekResult(0, -9223372036854775807L, position + reader.position);
            }

            lastScrPosition = reader.position;
            lastScrTimeUs = scrTimeUs;
         }

         // Any header or packet that is cut off by the end of the window jumps the reader to this
         // limit, which ends the outer loop.
         int limit = reader.limit;
         skipPackHeader: {
            if (reader.bytesLeft() < 10) {
               reader.setPosition(limit);
            } else {
               reader.skipBytes(9);
               // Only the low three bits give the stuffing length, so 0 to 7 bytes are skipped.
               int stuffingLength = reader.readUnsignedByte() & 7;
               if (reader.bytesLeft() < stuffingLength) {
                  reader.setPosition(limit);
               } else {
                  reader.skipBytes(stuffingLength);
                  if (reader.bytesLeft() >= 4) {
                     // 0x1BB: system header start code
                     if (ByteReads.readInt(reader.data, reader.position) == 443) {
                        reader.skipBytes(4);
                        // A system header carries a 16-bit length; if that length runs past the
                        // window, the labelled break abandons the rest of the pack.
                        int headerLength = reader.readUnsignedShort();
                        if (reader.bytesLeft() < headerLength) {
                           reader.setPosition(limit);
                           break skipPackHeader;
                        }

                        reader.skipBytes(headerLength);
                     }

                     // Skip packets until the next pack start or the end code (0x1B9)
                     while (reader.bytesLeft() >= 4) {
                        int startCode = ByteReads.readInt(reader.data, reader.position);
                        // Stops at the next pack start or the end code, and also at any word whose
                        // top three bytes are not 00 00 01, because such a word is not a packet
                        // start code.
                        if (startCode == 442 || startCode == 441 || startCode >>> 8 != 1) {
                           break;
                        }

                        reader.skipBytes(4);
                        if (reader.bytesLeft() < 2) {
                           reader.setPosition(limit);
                           break;
                        }

                        int packetLength = reader.readUnsignedShort();
                        // Clamping to the limit means an oversized packet length ends the scan
                        // instead of moving the reader past the buffer.
                        reader.setPosition(Math.min(reader.limit, reader.position + packetLength));
                     }
                  } else {
                     reader.setPosition(limit);
                  }
               }
            }
         }

         // Updated after every pack, including packs whose SCR was unreadable, so a -2 result
         // points just past the last pack scanned.
         lastScrEnd = reader.position;
      }

      // -2 means every SCR found lies before the target, so the caller should keep searching
      // beyond this window.
      if (lastScrTimeUs != -9223372036854775807L) {
         return new SeekResult(-2, lastScrTimeUs, position + lastScrEnd);
      }

      return SeekResult.NO_TIMESTAMP;
   }

   /**
    * Applies each command in order to the EditBuffer held in state, then builds a StateKey from
    * its text, selection and composition, stores that key in target and returns it. If any command
    * throws, the commands before it stay applied to the buffer, and the method rethrows as a
    * RuntimeException whose message gives the buffer length, composition, selection and a listing
    * of the batch.
    */
   public StateKey applyEditCommands(List commands) {
      SelectionRange keptSelection = null;
      TextEditCommand command = null;

      try {
         int size = commands.size();
         command = null;

         for (int i = 0; i < size; i++) {
            // Kept outside the loop so that, on failure, it still refers to the command being
            // applied when the exception occurred; it is handed to the listing lambda.
            command = (TextEditCommand)commands.get(i);
            command.applyTo((EditBuffer)this.state);
         }
      } catch (Exception error) {
         StringBuilder builder = new StringBuilder();
         int length = ((EditBuffer)this.state).text.length();
         String composition = String.valueOf(((EditBuffer)this.state).getComposition());
         EditBuffer failedBuffer = (EditBuffer)this.state;
         builder.append("Error while applying EditCommand batch to buffer (length=" + length + ", composition=" + composition + ", selection=" + SelectionRange.format(TextRanges.pack(failedBuffer.selectionStart, failedBuffer.selectionEnd)) + "):");
         builder.append('\n');
         CollectionsUtil.joinTo(commands, builder, new SwitchLambda(command, 7, this), 60);
         String message = builder.toString();
         throw new RuntimeException(message, error);
      }

      EditBuffer buffer = (EditBuffer)this.state;
      String text = buffer.text.toString();
      TrackId annotatedText = new TrackId(text);
      EditBuffer selectionBuffer = (EditBuffer)this.state;
      long packedSelection = TextRanges.pack(selectionBuffer.selectionStart, selectionBuffer.selectionEnd);
      SelectionRange newSelection = new SelectionRange(packedSelection);
      // Keeps the orientation of the previous state: if its selection was not reversed the new
      // packed range is used as is, otherwise start and end are swapped. For example, a buffer
      // selection of start 2, end 5 after a reversed previous selection yields pack(5, 2).
      if (!SelectionRange.isReversed(((StateKey)this.target).selection)) {
         keptSelection = newSelection;
      }

      long finalSelection = keptSelection != null
         ? keptSelection.packedValue
         : TextRanges.pack(SelectionRange.getEnd(packedSelection), SelectionRange.getStart(packedSelection));
      SelectionRange composition = ((EditBuffer)this.state).getComposition();
      StateKey value = new StateKey(annotatedText, finalSelection, composition);
      this.target = value;
      return value;
   }

   /**
    * After this, methods that use target or state directly fail with a NullPointerException, while
    * lazily filled methods such as getBackendFactory rebuild their cache.
    */
   public void reset() {
      this.target = null;
      this.state = null;
   }

   /**
    * Expects the tag 16 layout: a Context in target and a CodecSelector in state, which the video
    * and audio renderers share. It returns nine renderers in a fixed order: video, audio,
    * subtitle, four metadata outputs, motion and still image. Each builder is marked built once,
    * and StateChecks rejects a builder that is reused. eventHandler must not be null, because its
    * looper is read for the text and metadata renderers.
    */
   public PlaybackRenderer[] createRenderers(Handler eventHandler, RendererListener videoListener, RendererListener audioListener, RendererListener textListener, RendererListener metadataListener) {
      ArrayList renderers = new ArrayList();
      Context context = (Context)this.target;
      VideoRendererBuilder videoBuilder = new VideoRendererBuilder(context);
      CodecSelector codecSelector = (CodecSelector)this.state;
      videoBuilder.codecSelector = codecSelector;
      videoBuilder.allowedJoiningTimeMs = 5000L;
      videoBuilder.eventHandler = eventHandler;
      videoBuilder.eventListener = videoListener;
      videoBuilder.maxDroppedFrames = 50;
      StateChecks.check(!videoBuilder.built);
      Handler builderHandler = videoBuilder.eventHandler;
      // The event handler and the event listener must be set together or both left null; a null
      // videoListener with a non-null handler fails this check.
      StateChecks.check(builderHandler == null && videoBuilder.eventListener == null || builderHandler != null && videoBuilder.eventListener != null);
      videoBuilder.built = true;
      renderers.add(new VideoCodecRenderer(videoBuilder));
      AudioSinkBuilder sinkBuilder = new AudioSinkBuilder(context);
      StateChecks.check(!sinkBuilder.built);
      sinkBuilder.built = true;
      // With no processors supplied, the chain is an empty one rather than null.
      if (sinkBuilder.processorChain == null) {
         sinkBuilder.processorChain = new CanvasScope(new SampleProcessor[0]);
      }

      // The track config is built only when none was supplied. It defaults the offload provider to
      // a tag 21 holder, which answers getOffloadSupport, and the track provider to the shared
      // defaults. When a config is already present, both providers must still be null.
      if (sinkBuilder.trackConfig == null) {
         if (sinkBuilder.offloadProvider == null) {
            sinkBuilder.offloadProvider = new MediaHolder(context, 21);
         }

         if (sinkBuilder.trackProvider == null) {
            sinkBuilder.trackProvider = AudioTrackDefaults.INSTANCE;
         }

         AudioTrackConfigBuilder configBuilder = new AudioTrackConfigBuilder(context);
         OutputCapabilities capabilities = context != null ? null : sinkBuilder.capabilities;
         Context configContext = configBuilder.context;
         if (configContext == null) {
            configBuilder.capabilities = capabilities;
         }

         MediaHolder offloadProvider = configBuilder.offloadProvider = sinkBuilder.offloadProvider;
         configBuilder.trackProvider = sinkBuilder.trackProvider;
         if (offloadProvider == null) {
            configBuilder.offloadProvider = new MediaHolder(configContext, 21);
         }

         sinkBuilder.trackConfig = new AudioTrackConfig(configBuilder);
      } else {
         StateChecks.check(sinkBuilder.offloadProvider == null);
         StateChecks.check(sinkBuilder.trackProvider == null);
      }

      AudioSinkImpl audioSink = new AudioSinkImpl(sinkBuilder);
      Context rendererContext = (Context)this.target;
      renderers.add(new AudioSinkRenderer(rendererContext, codecSelector, eventHandler, audioListener, audioSink));
      Looper textLooper = eventHandler.getLooper();
      renderers.add(new SubtitleRenderer(textListener, textLooper));
      Looper metadataLooper = eventHandler.getLooper();

      for (int i = 0; i < 4; i++) {
         renderers.add(new MetadataOutputRenderer(metadataListener, metadataLooper));
      }

      renderers.add(new MotionRenderer());
      renderers.add(new StillImageRenderer(new ImageDecoderFactory(context, 5)));
      return (PlaybackRenderer[])renderers.toArray(new PlaybackRenderer[0]);
   }

   /**
    * State must be the RemoteController from the tag 13 constructor. The flush is sent only while
    * the session binder is alive; a RemoteException is logged and not rethrown, so the caller
    * never sees the failure.
    */
   public void flushCommandQueue() {
      RemoteController controller = (RemoteController)this.state;
      IInterface session = controller.session;
      if (session != null && session.asBinder().isBinderAlive()) {
         try {
            controller.session.flushCommands(controller.controllerStub);
         } catch (RemoteException error) {
            Logger.warnWithException("MCImplBase", "Error in sending flushCommandQueue", error);
         }
      }
   }

   /**
    * On the first call, builds a map from backend name to class name out of the metadata of the
    * TransportBackendDiscovery service and caches it in state. On every call, it creates the named
    * class through its no-argument constructor. If the metadata cannot be read, an empty map is
    * cached, so later calls do not try again and always return null. Each reflection failure is
    * logged and also yields null.
    */
   public CctBackendFactory getBackendFactory(String name) {
      if ((Map)this.state == null) {
         Context context = (Context)this.target;

         Bundle metadata;
         try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
               Log.w("BackendRegistry", "Context has no PackageManager.");
               metadata = null;
            } else {
               ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
               if (serviceInfo != null) {
                  metadata = serviceInfo.metaData;
               } else {
                  Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                  metadata = null;
               }
            }
         } catch (PackageManager.NameNotFoundException error) {
            Log.w("BackendRegistry", "Application info not found.");
            metadata = null;
         }

         Map backends;
         if (metadata == null) {
            Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
            backends = Collections.EMPTY_MAP;
         } else {
            HashMap found = new HashMap();

            // Only string values under keys that start with "backend:" count. Each
            // comma-separated, trimmed, non-empty name maps to the key without its 8-character
            // prefix. For example, key "backend:a.B" with value "x, y" gives x→a.B and y→a.B, and
            // a name that appears again under a later key overwrites the earlier entry.
            for (String key : metadata.keySet()) {
               Object value = metadata.get(key);
               if (value instanceof String && key.startsWith("backend:")) {
                  String[] parts = ((String)value).split(",", -1);

                  for (String part : parts) {
                     String backendName = part.trim();
                     if (!backendName.isEmpty()) {
                        found.put(backendName, key.substring(8));
                     }
                  }
               }
            }

            backends = found;
         }

         this.state = backends;
      }

      String className = (String)((Map)this.state).get(name);
      if (className == null) {
         return null;
      }

      try {
         return Class.forName(className).asSubclass(CctBackendFactory.class).getDeclaredConstructor().newInstance();
      } catch (ClassNotFoundException error) {
         Log.w("BackendRegistry", "Class " + className + " is not found.", error);
      } catch (IllegalAccessException error) {
         Log.w("BackendRegistry", "Could not instantiate " + className + ".", error);
      } catch (InstantiationException error) {
         Log.w("BackendRegistry", "Could not instantiate " + className + ".", error);
      } catch (NoSuchMethodException error) {
         Log.w("BackendRegistry", "Could not instantiate ".concat(className), error);
      } catch (InvocationTargetException error) {
         Log.w("BackendRegistry", "Could not instantiate ".concat(className), error);
      }

      return null;
   }

   /**
    * Expects the tag 21 layout, with an application Context or null in target. Below API 29, or
    * when the sample rate is unknown (-1), the answer is always unsupported. The variable-rate
    * flag is queried once and cached in state as a Boolean. The check after that depends on the
    * API level: 33 and up read a bitmask, 31 to 32 read an integer level, and 29 to 30 use the
    * boolean platform check, which never sets gapless support.
    */
   public OffloadSupport getOffloadSupport(TrackFormat format, PlaybackAttributes attributes) {
      int sampleRate = format.sampleRate;
      int sdk = Build.VERSION.SDK_INT;
      if (sdk >= 29 && sampleRate != -1) {
         Context context = (Context)this.target;
         Boolean cached = (Boolean)this.state;
         boolean variableRateSupported;
         if (cached != null) {
            variableRateSupported = cached;
         } else {
            if (context != null) {
               String parameters = AudioManagers.get(context).getParameters("offloadVariableRateSupported");
               // Only the exact reply "offloadVariableRateSupported=1" counts as support; a null
               // or different reply caches false.
               this.state = parameters != null && parameters.equals("offloadVariableRateSupported=1");
            } else {
               this.state = Boolean.FALSE;
            }

            variableRateSupported = (Boolean)this.state;
         }

         String mimeType = format.sampleMimeType;
         int encoding = AudioEncoding.encodingOf(mimeType, format.codecs);
         // An encoding of 0 means the MIME type and codecs have no offload encoding, and each
         // encoding also has its own minimum SDK level.
         if (encoding != 0 && sdk >= MediaUtil.minSdkForEncoding(encoding)) {
            int channelMask = MediaUtil.channelMaskFor(format.channelCount);
            if (channelMask == 0) {
               return OffloadSupport.UNSUPPORTED;
            }

            AudioFormat audioFormat;
            try {
               // The platform builder rejects some combinations of rate, mask and encoding with an
               // exception, which is treated as unsupported here rather than passed to the caller.
               audioFormat = new AudioFormat.Builder().setSampleRate(sampleRate).setChannelMask(channelMask).setEncoding(encoding).build();
            } catch (IllegalArgumentException error) {
               return OffloadSupport.UNSUPPORTED;
            }

            if (sdk >= 33) {
               int directPlaybackSupport = AudioManager.getDirectPlaybackSupport(audioFormat, attributes.getPlatformAttributes());
               // The lowest bit must be set for offload to be possible at all; gapless support
               // needs both of the two low bits, so a value of 1 gives offload without gapless and
               // 3 gives both.
               if ((directPlaybackSupport & 1) == 0) {
                  return OffloadSupport.UNSUPPORTED;
               }

               boolean gaplessSupported = (directPlaybackSupport & 3) == 3;
               OffloadSupportBuilder builder = new OffloadSupportBuilder();
               builder.formatSupported = true;
               builder.gaplessSupported = gaplessSupported;
               builder.speedChangeSupported = variableRateSupported;
               return builder.build();
            }

            if (sdk >= 31) {
               int playbackOffloadSupport = AudioManager.getPlaybackOffloadSupport(audioFormat, attributes.getPlatformAttributes());
               if (playbackOffloadSupport == 0) {
                  return OffloadSupport.UNSUPPORTED;
               }

               OffloadSupportBuilder builder = new OffloadSupportBuilder();
               boolean gaplessSupported = sdk > 32 && playbackOffloadSupport == 2;
               builder.formatSupported = true;
               builder.gaplessSupported = gaplessSupported;
               builder.speedChangeSupported = variableRateSupported;
               return builder.build();
            }

            if (!AudioManager.isOffloadedPlaybackSupported(audioFormat, attributes.getPlatformAttributes())) {
               return OffloadSupport.UNSUPPORTED;
            }

            OffloadSupportBuilder builder = new OffloadSupportBuilder();
            builder.formatSupported = true;
            builder.speedChangeSupported = variableRateSupported;
            return builder.build();
         }

         return OffloadSupport.UNSUPPORTED;
      }

      return OffloadSupport.UNSUPPORTED;
   }

   /**
    * Expects target to be an EntryRegistry and state a key into it: the key maps to a handle, and
    * the handle maps to an entry. The result is null if either lookup misses.
    */
   public RegistryEntry getCurrentItem() {
      EntryRegistry registry = (EntryRegistry)this.target;
      ResourceHandle handle = (ResourceHandle)registry.handles.get(this.state);
      return handle != null ? (RegistryEntry)registry.entries.get(handle) : null;
   }

   /**
    * On the first call, copies the HashMap held in target into an unmodifiable snapshot cached in
    * state. Later changes to target are not reflected, and being synchronized means only one
    * snapshot is ever built.
    */
   public synchronized Map getMetadataMap() {
      if ((Map)this.state == null) {
         this.state = Collections.unmodifiableMap(new HashMap<>((HashMap)this.target));
      }

      return (Map)this.state;
   }

   /**
    * Needs API 29 or higher, with a ContentCaptureSession in target and the parent View in state;
    * it derives the new id from the view's autofill id and returns null on older APIs.
    */
   public AutofillId createAutofillId(long id) {
      return Build.VERSION.SDK_INT >= 29
         ? AutofillHelper.newAutofillId((ContentCaptureSession)this.target, ((View)this.state).getAutofillId(), id)
         : null;
   }

   /**
    * Target must be a SessionImpl. This takes the session lock first and the holder lock second,
    * so any other code holding both should take them in that order. The weak back-reference keeps
    * the holder from keeping the session alive, and removing all pending messages from the
    * previous handler stops stale messages reaching the new callback. handler must not be null,
    * since its looper drives the new MessageHandler.
    */
   public void setCallback(LifecycleOwnerHolder lifecycleOwnerHolder, Handler handler) {
      SessionImpl impl = (SessionImpl)this.target;
      synchronized (impl.lock) {
         impl.callbackHolder = lifecycleOwnerHolder;
         impl.session.setCallback((DurationProbe)lifecycleOwnerHolder.callback, handler);
         synchronized (lifecycleOwnerHolder.lock) {
            lifecycleOwnerHolder.sessionRef = new WeakReference<>(impl);
            Handler previousHandler = (MessageHandler)lifecycleOwnerHolder.handler;
            if (previousHandler != null) {
               previousHandler.removeCallbacksAndMessages(null);
            }

            lifecycleOwnerHolder.handler = new MessageHandler(lifecycleOwnerHolder, handler.getLooper(), 2);
         }
      }
   }

   /**
    * Stores the state, then notifies every registered remote callback from the last index to the
    * first. A callback that throws RemoteException or SecurityException is logged and skipped, so
    * one dead controller cannot stop the rest. The platform PlaybackState is built only once per
    * state object and cached in its platformState field, so passing the same object again reuses
    * the cached result.
    */
   public void setPlaybackState(PlaybackStateInfo state) {
      SessionImpl impl = (SessionImpl)this.target;
      impl.playbackState = state;
      synchronized (impl.lock) {
         for (int i = impl.callbacks.beginBroadcast() - 1; i >= 0; i--) {
            ControllerCallback callback = (ControllerCallback)impl.callbacks.getBroadcastItem(i);

            try {
               callback.onPlaybackStateChanged(state);
            } catch (RemoteException error) {
               Logger.errorWithException("MediaSessionCompat", "Dead object in setPlaybackState.", error);
            } catch (SecurityException error) {
               Logger.errorWithException("MediaSessionCompat", "Dead object in setPlaybackState.", error);
            }
         }

         impl.callbacks.finishBroadcast();
      }

      MediaSession session = impl.session;
      if (state.platformState == null) {
         PlaybackState.Builder builder = new PlaybackState.Builder();
         builder.setState(state.stateCode, state.position, state.speed, state.updateTime);
         builder.setBufferedPosition(state.bufferedPosition);
         builder.setActions(state.actions);
         builder.setErrorMessage(state.errorMessage);

         for (Iterator iterator = ((List)state.customActions).iterator(); iterator.hasNext();) {
            CustomActionInfo actionInfo = (CustomActionInfo)iterator.next();
            PlaybackState.CustomAction.Builder actionBuilder = new PlaybackState.CustomAction.Builder(actionInfo.action, actionInfo.name, actionInfo.icon);
            actionBuilder.setExtras(actionInfo.extras);
            PlaybackState.CustomAction action = actionBuilder.build();
            // A built action is added only when it is not null.
            if (action != null) {
               builder.addCustomAction(action);
            }
         }

         builder.setActiveQueueItemId(state.activeItemId);
         builder.setExtras(state.extras);
         state.platformState = builder.build();
      }

      session.setPlaybackState(state.platformState);
   }

   /**
    * State must have moved past Uninitialized, which the tag 14 constructor sets; otherwise an
    * illegal state is reported. A new toolbar job is launched only when the node is attached, no
    * earlier job is still active and a fetcher is available, so repeated requests do not start
    * overlapping jobs.
    */
   public void requestToolbarUpdate() {
      if ((ToolbarState)this.state == ToolbarState.Uninitialized) {
         Errors.illegalState("ToolbarRequester is not initialized.");
      }

      ToolbarNode node = (ToolbarNode)this.target;
      if (node != null && node.isAttached) {
         TaskHandle job = node.toolbarJob;
         if (job == null || !job.isActive()) {
            EditorFetcher fetcher = (EditorFetcher)UiRefresher.currentValueOf(node, EditorKeys.FETCHER);
            if (fetcher != null) {
               LaunchScope scope = node.getCoroutineScope();
               StartMode startMode = StartMode.DEFAULT;
               node.toolbarJob = CoroutineUtils.launch(scope, null, new SuspendBlock(node, fetcher, null, 3), 1);
            }
         }
      }
   }

   /**
    * Builds the view-to-window transform by recursing to the root first, then multiplying in, for
    * each level, the negated scroll, the offset (the parent-relative left and top, or the window
    * location at the root) and the view's own matrix when it is not identity. Target is a reused
    * float[] scratch buffer, and state is the int[2] for the window location (see the tag 24
    * constructor). For example, a child at left 10, top 20, scrolled down 5, inside an unscrolled
    * root at window (0, 50), ends up with a net translation of (10, 65).
    */
   public void mapViewMatrix(View view, float[] matrix) {
      float[] scratch = (float[])this.target;
      ViewParent parent = view.getParent();
      if (parent instanceof View) {
         // The parent's transform is applied before this view's own steps; after the recursion
         // returns, the scratch array can be overwritten here.
         this.mapViewMatrix((View)parent, matrix);
         float scrollX = -(float)view.getScrollX();
         float scrollY = -(float)view.getScrollY();
         Matrix2D.reset(scratch);
         Matrix2D.translate(scratch, scrollX, scrollY);
         MatrixUtil.multiply(matrix, scratch);
         float left = view.getLeft();
         float top = view.getTop();
         Matrix2D.reset(scratch);
         Matrix2D.translate(scratch, left, top);
         MatrixUtil.multiply(matrix, scratch);
      } else {
         int[] location = (int[])this.state;
         view.getLocationInWindow(location);
         float scrollX = -(float)view.getScrollX();
         float scrollY = -(float)view.getScrollY();
         Matrix2D.reset(scratch);
         Matrix2D.translate(scratch, scrollX, scrollY);
         MatrixUtil.multiply(matrix, scratch);
         float left = location[0];
         float top = location[1];
         Matrix2D.reset(scratch);
         Matrix2D.translate(scratch, left, top);
         MatrixUtil.multiply(matrix, scratch);
      }

      Matrix viewMatrix = view.getMatrix();
      if (!viewMatrix.isIdentity()) {
         RectConverter.setFrom(viewMatrix, scratch);
         MatrixUtil.multiply(matrix, scratch);
      }
   }

   @Override
   public int findNextNonWhitespace(int startIndex) {
      CharSequence text = (CharSequence)this.target;

      do {
         startIndex = ((WordBoundaries)this.state).following(startIndex);
         if (startIndex == -1 || startIndex == text.length()) {
            return -1;
         }
      } while (Character.isWhitespace(text.charAt(startIndex)));

      return startIndex;
   }

   @Override
   public ApplyResult apply() {
      EntryRegistry registry = (EntryRegistry)this.target;
      RegistryEntry entry = this.getCurrentItem();
      if (entry != null) {
         registry.detach(entry, false);
      }

      return registry.resultFor(this.state);
   }

   @Override
   public int findPreviousNonWhitespace(int startIndex) {
      do {
         startIndex = ((WordBoundaries)this.state).preceding(startIndex);
         if (startIndex == -1 || startIndex == 0) {
            return -1;
         }
      } while (Character.isWhitespace(((CharSequence)this.target).charAt(startIndex - 1)));

      return startIndex;
   }

   @Override
   public void setParameters(Bundle params) {
      ((MediaCodec)this.target).setParameters(params);
   }

   @Override
   public void cancel() {
      // Cancellation is requested only when the current entry exists and has a filter.
      RegistryEntry filter = this.getCurrentItem();
      if ((filter != null ? filter.filter : null) != null) {
         EntryRegistry.cancelEntry((EntryRegistry)this.target, this.state);
      }
   }

   @Override
   public void queueInputBuffer(int index, int size, int flags, long presentationTimeUs) {
      ((MediaCodec)this.target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
   }

   @Override
   public void queueSecureInputBuffer(int index, EncryptionInfo cryptoInfo, long presentationTimeUs, int flags) {
      ((MediaCodec)this.target).queueSecureInputBuffer(index, 0, cryptoInfo.frameworkInfo, presentationTimeUs, flags);
   }

   @Override
   public void flush() {
      ((MediaCodec)this.target).flush();
   }

   @Override
   public void releaseOutputBuffer(int index) {
      ((MediaCodec)this.target).releaseOutputBuffer(index, false);
   }

   @Override
   public boolean processEditCommand(ImeRequest command) {
      RegistryEntry entry = this.getCurrentItem();
      ReadObserver observer = null;
      CommandFilter filter;
      if (entry != null) {
         filter = entry.filter;
      } else {
         filter = null;
      }

      if (filter != null && !filter.isIdle()) {
         StateSnapshot snapshot = Snapshots.current();
         if (snapshot != null) {
            observer = snapshot.getReadObserver();
         }

         StateSnapshot entered = Snapshots.enter(snapshot);
         try {
            return filter.process(command);
         } finally {
            Snapshots.restore(snapshot, entered, observer);
         }
      }

      return true;
   }

   @Override
   public void setOnFrameRenderedListener(FrameListener listener, Handler handler) {
      ((MediaCodec)this.target).setOnFrameRenderedListener(new FrameRenderedListener(this, listener, 1), handler);
   }

   @Override
   public MediaFormat getOutputFormat() {
      return ((MediaCodec)this.target).getOutputFormat();
   }

   @Override
   public void detachOutputSurface() {
      ((MediaCodec)this.target).detachOutputSurface();
   }

   @Override
   public void releaseOutputBuffer(int index, long timestamp) {
      ((MediaCodec)this.target).releaseOutputBuffer(index, timestamp);
   }

   @Override
   public int dequeueInputBufferIndex() {
      // A zero timeout makes this non-blocking; when no buffer is free, MediaCodec returns a
      // negative index instead of waiting.
      return ((MediaCodec)this.target).dequeueInputBuffer(0L);
   }

   @Override
   public int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
      int index;
      // -3: output buffers changed, query again
      do {
         // Retries at once on -3, so callers never see that code; other negative codes are
         // returned to the caller.
         index = ((MediaCodec)this.target).dequeueOutputBuffer(bufferInfo, 0L);
      } while (index == -3);

      return index;
   }

   @Override
   public void setVideoScalingMode(int mode) {
      ((MediaCodec)this.target).setVideoScalingMode(mode);
   }

   @Override
   public void computeViewMatrix(View view, float[] matrix) {
      // Must start from identity, because mapViewMatrix only multiplies into the array it is
      // given.
      Matrix2D.reset(matrix);
      this.mapViewMatrix(view, matrix);
   }

   @Override
   public int findNextNonWhitespaceAt(int startIndex) {
      do {
         startIndex = ((WordBoundaries)this.state).preceding(startIndex);
         if (startIndex == -1) {
            return -1;
         }
      } while (Character.isWhitespace(((CharSequence)this.target).charAt(startIndex)));

      return startIndex;
   }

   @Override
   public void release() {
      // On APIs 30 to 32 the codec is stopped before it is released. On API 35 and up it is also
      // unregistered from the helper. If stop throws, the codec is still unregistered and released
      // before the error is rethrown, so a failing codec is not left held.
      CanvasScope helper = (CanvasScope)this.state;
      MediaCodec codec = (MediaCodec)this.target;
      int sdk;
      try {
         sdk = Build.VERSION.SDK_INT;
         if (sdk >= 30 && sdk < 33) {
            codec.stop();
         }
      } catch (Throwable error) {
         if (Build.VERSION.SDK_INT >= 35 && helper != null) {
            helper.unregister(codec);
         }

         codec.release();
         throw error;
      }

      if (sdk >= 35 && helper != null) {
         helper.unregister(codec);
      }

      codec.release();
   }

   @Override
   public int findPreviousNonWhitespaceAt(int startIndex) {
      do {
         startIndex = ((WordBoundaries)this.state).following(startIndex);
         if (startIndex == -1) {
            return -1;
         }
      } while (Character.isWhitespace(((CharSequence)this.target).charAt(startIndex - 1)));

      return startIndex;
   }

   @Override
   public ByteBuffer getInputBufferAt(int index) {
      return ((MediaCodec)this.target).getInputBuffer(index);
   }

   @Override
   public String toString() {
      // Tag 1 instances, built from animation bounds, print their lower and upper insets; every
      // other tag uses Object's text.
      switch (this.type) {
         case 1:
            StringBuilder builder = new StringBuilder("Bounds{lower=");
            InsetsValues insets = (InsetsValues)this.target;
            builder.append(insets);
            builder.append(" upper=");
            insets = (InsetsValues)this.state;
            builder.append(insets);
            builder.append("}");
            return builder.toString();
         default:
            return super.toString();
      }
   }

   @Override
   public void setOutputSurface(Surface surface) {
      ((MediaCodec)this.target).setOutputSurface(surface);
   }

   @Override
   public ByteBuffer getOutputBufferAt(int index) {
      return ((MediaCodec)this.target).getOutputBuffer(index);
   }

   @Override
   public void subscribeVendorParameters(ArrayList names) {
      ((MediaCodec)this.target).subscribeToVendorParameters(names);
   }

   @Override
   public boolean hasNoPendingCommands() {
      RegistryEntry entry = this.getCurrentItem();
      if (entry != null) {
         CommandFilter filter = entry.filter;
         if (filter != null) {
            return filter.isIdle();
         }
      }

      return true;
   }

   @Override
   public void clearBuffer() {
      // Points the reader at the shared empty array, which drops the data peeked by the last
      // search; searchForTimestamp resizes it again on its next call.
      ByteReader reader = (ByteReader)this.state;
      byte[] empty = MediaUtil.EMPTY_BYTES;
      reader.reset(empty, empty.length);
   }

   @Override
   public void unsubscribeVendorParameters(ArrayList names) {
      ((MediaCodec)this.target).unsubscribeFromVendorParameters(names);
   }

   @Override
   public Object apply(Object input) {
      // Forwards to the delegate of the CanvasTransform held in target, which must itself be a
      // Transform.
      return ((Transform)((CanvasTransform)this.target).delegate).apply(input);
   }

   /**
    * Tag 14 starts the toolbar state as Uninitialized, which requestToolbarUpdate rejects. Tag 15
    * pairs a byte stream (initial capacity 512) with a DataOutputStream that writes into it. Tag
    * 26 creates two empty IntStacks. Any other tag gets a fresh HashMap, which getMetadataMap can
    * later snapshot.
    */
   public MediaHolder(int type) {
      this.type = type;
      switch (type) {
         case 14:
            this.state = ToolbarState.Uninitialized;
            return;
         case 15: {
            ByteArrayOutputStream stream = new ByteArrayOutputStream(512);
            this.target = stream;
            this.state = new DataOutputStream(stream);
            return;
         }
         case 26:
            this.target = new IntStack(0);
            this.state = new IntStack(0);
            return;
         default:
            this.target = new HashMap<>();
      }
   }

   /**
    * Both slots stay null until they are assigned directly.
    */
   public MediaHolder(int type, boolean unused) {
      this.type = type;
   }

   public MediaHolder(Context context, int type) {
      this.type = type;
      // Tag 16 sets up createRenderers with a new CodecSelector. Tag 21 serves getOffloadSupport,
      // storing the application context, which lives as long as the process, rather than the given
      // one, and leaving state null so the offload flag is queried on the first call.
      switch (type) {
         case 16:
            this.target = context;
            this.state = new CodecSelector(context);
            return;
         case 21:
            this.target = context == null ? null : context.getApplicationContext();
            return;
         default:
            this.state = null;
            this.target = context;
      }
   }

   /**
    * On API 35 and up with a helper present, the codec joins the loudness controller, and it is
    * recorded in the helper's codec set only if there is no controller or adding it succeeded. The
    * check fails if the codec was already in that set, so release later finds exactly one entry to
    * unregister.
    */
   public MediaHolder(MediaCodec codec, CanvasScope helper) {
      this.type = 25;
      this.target = codec;
      this.state = helper;
      if (Build.VERSION.SDK_INT >= 35 && helper != null) {
         LoudnessCodecController controller = (LoudnessCodecController)helper.controller;
         if (controller == null || controller.addMediaCodec(codec)) {
            StateChecks.check(((HashSet)helper.codecs).add(codec));
         }
      }
   }

   public MediaHolder(FlowProducer producer, FlowConsumer consumer) {
      this.type = 19;
      ProducerDefaults producerDefaults = ProducerDefaults.INSTANCE;
      ConsumerDefaults consumerDefaults = ConsumerDefaults.INSTANCE;
      this.target = producer;
      this.state = consumer;
   }

   public MediaHolder(Object target, int type, Object state) {
      this.type = type;
      this.target = target;
      this.state = state;
   }

   /**
    * Converts both platform bounds at construction, so toString and other readers work with the
    * app's own inset values.
    */
   public MediaHolder(WindowInsetsAnimation.Bounds bounds) {
      this.type = 1;
      this.target = InsetsValues.fromPlatform(bounds.getLowerBound());
      this.state = InsetsValues.fromPlatform(bounds.getUpperBound());
   }

   /**
    * Tag must not be null or empty. With no receiver given, the package is searched for a
    * MEDIA_BUTTON receiver, and one is used only if it is unique; zero or several leave it null
    * and log an error. A PendingIntent is built only when a receiver is known and no intent was
    * passed. The session implementation is chosen by API level (29, 28 or older), and a controller
    * over the session's token is stored in state.
    */
   public MediaHolder(Context context, String tag, ComponentName mediaButtonReceiver, PendingIntent mediaButtonIntent, Bundle extras) {
      this.type = 0;
      if (TextUtils.isEmpty(tag)) {
         throw new IllegalArgumentException("tag must not be null or empty");
      }

      if (mediaButtonReceiver == null) {
         int receiverMarker = ButtonReceiverLookup.marker;
         Intent queryIntent = new Intent("android.intent.action.MEDIA_BUTTON");
         queryIntent.setPackage(context.getPackageName());
         List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(queryIntent, 0);
         if (receivers.size() == 1) {
            ActivityInfo activityInfo = receivers.get(0).activityInfo;
            String packageName = activityInfo.packageName;
            String className = activityInfo.name;
            mediaButtonReceiver = new ComponentName(packageName, className);
         } else {
            if (receivers.size() > 1) {
               Logger.warn("MediaButtonReceiver", "More than one BroadcastReceiver that handles android.intent.action.MEDIA_BUTTON was found, returning null.");
            }

            mediaButtonReceiver = null;
         }

         if (mediaButtonReceiver == null) {
            Logger.error("MediaSessionCompat", "Couldn't find a unique registered media button receiver in the given context.");
         }
      }

      if (mediaButtonReceiver != null && mediaButtonIntent == null) {
         Intent buttonIntent = new Intent("android.intent.action.MEDIA_BUTTON");
         buttonIntent.setComponent(mediaButtonReceiver);
         // 33554432 = PendingIntent.FLAG_MUTABLE
         mediaButtonIntent = PendingIntent.getBroadcast(context, 0, buttonIntent, Build.VERSION.SDK_INT >= 31 ? 33554432 : 0);
      }

      int sdk = Build.VERSION.SDK_INT;
      if (sdk >= 29) {
         this.target = new SessionImplApi29(context, tag, extras);
      } else if (sdk >= 28) {
         this.target = new SessionImplApi28(context, tag, extras);
      } else {
         this.target = new SessionImpl(context, tag, extras);
      }

      Looper myLooper = Looper.myLooper();
      // Threads without a looper get the main looper, so session callbacks always have a thread to
      // run on.
      Looper looper = myLooper == null ? Looper.getMainLooper() : myLooper;
      Handler handler = new Handler(looper);
      this.setCallback(new AudioExtractor(), handler);
      ((SessionImpl)this.target).session.setMediaButtonReceiver(mediaButtonIntent);
      CompatToken token = ((SessionImpl)this.target).token;
      ControllerCompat controller = new ControllerCompat();
      Collections.synchronizedSet(new HashSet<>());
      if (Build.VERSION.SDK_INT >= 29) {
         controller.impl = new ControllerImplApi29(context, token);
      } else {
         controller.impl = new ControllerImplBase(context, token);
      }

      this.state = controller;
   }

   public MediaHolder(SourceBuffer sourceBuffer, int[] offsets) {
      this.type = 10;
      // Tag 10 keeps a copy of the source buffer, obtained through Buffers.copyOf, together with
      // the offsets array passed in.
      this.target = Buffers.copyOf(sourceBuffer);
      this.state = offsets;
   }

   public MediaHolder(RemoteController remoteController, Looper looper) {
      this.type = 13;
      this.state = remoteController;
      // The HandlerCallback is given this holder, so messages handled on the given looper can
      // reach the RemoteController stored in state, which flushCommandQueue also uses.
      this.target = new Handler(looper, new HandlerCallback(2, this));
   }

   public MediaHolder(float[] matrix) {
      this.type = 24;
      this.target = matrix;
      // Tag 24 provides the float scratch matrix and the int[2] location buffer that mapViewMatrix
      // reuses on every call, so it allocates nothing while recursing.
      this.state = new int[2];
   }
}
