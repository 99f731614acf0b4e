/*
 * Decodes the whole first audio track of a file into mono floats, paired with the track's sample
 * rate. The extractor selects the first track whose MIME type starts with "audio/", and a decoder
 * built from that track's format receives every compressed sample in order. Each output buffer is
 * read as little-endian 16-bit PCM, averaged across channels and scaled by 1/32768. Once the
 * extractor and codec exist, each return path releases them.
 */
package app.audio

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import kotlinx.coroutines.CoroutineScope
import java.nio.ByteOrder

/**
 * Decodes the first audio track of the file at [path] into mono samples in [-1, 1]
 * and returns them together with the track's sample rate, or null if nothing could be decoded.
 */
class AudioSamplesLoader(private val path: String) :
    suspend (CoroutineScope) -> Pair<FloatArray, Int>? {

    override suspend fun invoke(scope: CoroutineScope): Pair<FloatArray, Int>? {
        val ext = MediaExtractor()
        try {
            ext.setDataSource(path)
        } catch (e: Exception) {
            ext.release()
            return null
        }

        var index = -1
        var format: MediaFormat? = null
        for (i in 0 until ext.trackCount) {
            val f = ext.getTrackFormat(i)
            if (f.getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true) {
                index = i
                format = f
                break
            }
        }
        // Index and format are set together, so a null format alone means no audio track was
        // found.
        if (format == null) {
            ext.release()
            return null
        }
        ext.selectTrack(index)

        val mime = format.getString(MediaFormat.KEY_MIME)!!
        val rate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        var chan = if (format.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
            format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
        } else 1

        // If configure or start fails, the half-built decoder is released and the exception
        // rethrown, so the outer catch releases the extractor and returns null.
        val codec = try {
            MediaCodec.createDecoderByType(mime).also { c ->
                try {
                    c.configure(format, null, null, 0)
                    c.start()
                } catch (e: Exception) {
                    c.release()
                    throw e
                }
            }
        } catch (e: Exception) {
            ext.release()
            return null
        }

        // The initial capacity holds eight seconds of mono audio, for example 352800 at 44100 Hz;
        // longer tracks make the list grow.
        val samples = ArrayList<Float>(rate * 8)
        val info = MediaCodec.BufferInfo()
        var done = false
        var sawOut = false

        try {
            while (!sawOut) {
                if (!done) {
                    val idx = codec.dequeueInputBuffer(10000)
                    if (idx >= 0) {
                        val buf = codec.getInputBuffer(idx)
                        val sz = if (buf != null) ext.readSampleData(buf, 0) else -1
                        // A negative size means the track is exhausted or no input buffer was
                        // available. One empty end-of-stream buffer is queued and feeding stops.
                        if (sz < 0) {
                            codec.queueInputBuffer(idx, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            done = true
                        } else {
                            codec.queueInputBuffer(idx, 0, sz, ext.sampleTime, 0)
                            ext.advance()
                        }
                    }
                }
                when (val o = codec.dequeueOutputBuffer(info, 10000)) {
                    // The decoder may report a channel count that differs from the container's;
                    // the new count applies to every buffer drained afterwards.
                    MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                        val nf = codec.outputFormat
                        if (nf.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) {
                            chan = nf.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                        }
                    }
                    else -> if (o >= 0) {
                        val o2 = codec.getOutputBuffer(o)
                        if (o2 != null && info.size > 0) {
                            o2.position(info.offset)
                            o2.limit(info.offset + info.size)
                            val sBuf = o2.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                            val sLen = sBuf.remaining()
                            if (chan >= 2) {
                                // Average each frame's 16-bit samples, one per channel, into one mono sample
                                var i = 0
                                // Only complete frames are averaged: with 7 shorts and 3 channels,
                                // frames start at 0 and 3, and the short at index 6 is ignored.
                                while (i + chan - 1 < sLen) {
                                    var sum = 0
                                    for (c in 0 until chan) sum += sBuf[i + c].toInt()
                                    // Integer division truncates toward zero before scaling: a
                                    // stereo frame of -3 and 0 sums to -3, averages to -1 and
                                    // gives -1/32768.
                                    val m = (sum / chan).toFloat() / 32768f
                                    samples.add(m)
                                    i += chan
                                }
                            } else {
                                for (i in 0 until sLen) {
                                    // Mono values fall in [-1, 1): -32768 becomes -1.0 and 32767
                                    // becomes about 0.99997.
                                    samples.add(sBuf[i].toFloat() / 32768f)
                                }
                            }
                        }
                        codec.releaseOutputBuffer(o, false)
                        // The loop ends only when the end-of-stream flag reaches the output, after
                        // the input side has queued its end marker.
                        if ((info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            sawOut = true
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A decoding error keeps the samples decoded so far
        } finally {
            runCatching { codec.stop() }
            runCatching { codec.release() }
            ext.release()
        }

        if (samples.isEmpty()) return null
        return Pair(samples.toFloatArray(), rate)
    }
}
