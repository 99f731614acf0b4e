/*
 * Decodes one time window of the first audio track in a file into mono floats, paired with the
 * track's sample rate. The extractor seeks to the sync sample before the window and feeds
 * compressed samples to a MediaCodec decoder until the window ends. Decoded little-endian 16-bit
 * PCM is averaged across channels and scaled by 1/32768. Once the extractor and codec exist, each
 * return path releases them.
 */
package app.audio

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import kotlinx.coroutines.CoroutineScope
import java.nio.ByteOrder

/**
 * Decodes the part of the first audio track of the file at [path] that lies between
 * [toT] (start) and [fromT] (end), both in milliseconds, into mono samples in [-1, 1]
 * and returns them together with the track's sample rate, or null if nothing could be decoded.
 */
class AudioRangeLoader(
    private val fromT: Long,
    private val toT: Long,
    private val path: String,
) : suspend (CoroutineScope) -> Pair<FloatArray, Int>? {
    override suspend fun invoke(scope: CoroutineScope): Pair<FloatArray, Int>? {
        // The window must be non-empty, with fromT as the later bound: fromT 5000 with toT 2000
        // proceeds, while equal or reversed values return null before the file is opened.
        if (fromT <= toT) return null
        val ext = MediaExtractor()
        try {
            ext.setDataSource(path)
        } catch (e: Exception) {
            ext.release()
            return null
        }
        var idx = -1; var fmt: MediaFormat? = null
        for (i in 0 until ext.trackCount) {
            val f = ext.getTrackFormat(i)
            if (f.getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true) { idx = i; fmt = f; break }
        }
        if (idx < 0 || fmt == null) { ext.release(); return null }
        ext.selectTrack(idx)
        val endUs = toT * 1000L
        // Decoding starts at the sync sample at or before toT so the codec gets a frame it can
        // decode on its own; output earlier than endUs is dropped below.
        ext.seekTo(endUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC)

        val mime = fmt.getString(MediaFormat.KEY_MIME)!!
        val rate = fmt.getInteger(MediaFormat.KEY_SAMPLE_RATE)
        var chan = if (fmt.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) fmt.getInteger(MediaFormat.KEY_CHANNEL_COUNT) else 1
        val codec = try { MediaCodec.createDecoderByType(mime).also { c -> try { c.configure(fmt, null, null, 0); c.start() } catch (e: Exception) { c.release(); throw e } } }
            catch (e: Exception) { ext.release(); return null }

        val startUs = fromT * 1000L
        // This capacity hint covers the window plus one second: fromT 5000 and toT 2000 at 44100
        // Hz gives (3.0 + 1) * 44100 = 176400, clamped to 1024..8,000,000.
        val estimateSamples = (((fromT - toT) / 1000.0 + 1) * rate).toInt()
        val samples = ArrayList<Float>(estimateSamples.coerceIn(1024, 8_000_000))
        val info = MediaCodec.BufferInfo()
        var done = false; var sawOut = false
        try {
            while (!sawOut) {
                if (!done) {
                    val inIdx = codec.dequeueInputBuffer(10000)
                    if (inIdx >= 0) {
                        val buf = codec.getInputBuffer(inIdx)
                        val sz = if (buf != null) ext.readSampleData(buf, 0) else -1
                        val t = ext.sampleTime
                        // An end-of-stream buffer is queued once the track is exhausted, no input
                        // buffer is available, or the next sample starts after startUs, so nothing
                        // later than fromT is fed.
                        if (sz < 0 || t > startUs) {
                            codec.queueInputBuffer(inIdx, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            done = true
                        } else {
                            codec.queueInputBuffer(inIdx, 0, sz, t, 0)
                            ext.advance()
                        }
                    }
                }
                when (val o = codec.dequeueOutputBuffer(info, 10000)) {
                    MediaCodec.INFO_OUTPUT_FORMAT_CHANGED -> {
                        val nf = codec.outputFormat
                        if (nf.containsKey(MediaFormat.KEY_CHANNEL_COUNT)) chan = nf.getInteger(MediaFormat.KEY_CHANNEL_COUNT)
                    }
                    else -> if (o >= 0) {
                        val ob = codec.getOutputBuffer(o)
                        // A buffer is kept whole only if its presentation time is at or after
                        // endUs, so a buffer that starts before toT is discarded entirely, even if
                        // it overlaps the window.
                        if (ob != null && info.size > 0 && info.presentationTimeUs >= endUs) {
                            ob.position(info.offset); ob.limit(info.offset + info.size)
                            val sb = ob.order(ByteOrder.LITTLE_ENDIAN).asShortBuffer()
                            val sl = sb.remaining()
                            if (chan >= 2) {
                                // Average the 16-bit samples of each frame into one mono sample
                                var i = 0
                                // Only complete frames are averaged: with 5 shorts and 2 channels,
                                // frames start at 0 and 2, and the short at index 4 is ignored.
                                while (i + chan - 1 < sl) {
                                    // The mapping matches the full-file loader: each frame is
                                    // averaged with truncating integer division and then scaled by
                                    // 1/32768.
                                    var s = 0
                                    for (c in 0 until chan) s += sb[i + c].toInt()
                                    // For the stereo pair 100 and 201, the sum 301 divides to 150,
                                    // giving 150 / 32768 ≈ 0.00458.
                                    val m = (s / chan).toFloat() / 32768.0f
                                    samples.add(m); i += chan
                                }
                            } else {
                                for (i in 0 until sl) samples.add(sb[i].toFloat() / 32768.0f)
                            }
                        }
                        codec.releaseOutputBuffer(o, false)
                        // Samples are appended before this check, so a buffer stamped after
                        // startUs still contributes. The end-of-stream flag queued on the input
                        // side also ends the loop.
                        if ((info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0 || info.presentationTimeUs > startUs) sawOut = true
                    }
                }
            }
        } catch (e: Exception) {
            // A decoding error keeps the samples decoded so far
        } finally {
            runCatching { codec.stop() }; runCatching { codec.release() }; ext.release()
        }
        // If every decoded buffer fell before toT, the list is empty and null is returned instead
        // of an empty array.
        if (samples.isEmpty()) return null
        return Pair(samples.toFloatArray(), rate)
    }
}
