/*
 * Writes the audio of a video file to a separate target file and reports the outcome as a
 * VideoStatus instead of throwing. Mode 0 hands the work to FFmpeg, which decodes and re-encodes.
 * Any other mode uses the platform MediaExtractor and MediaMuxer to copy samples of the first
 * audio track unchanged. Both paths run synchronously inside invoke.
 */
package app.home

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.util.Log
import app.stats.VideoStatus
import com.arthenica.ffmpegkit.FFmpegKit
import com.arthenica.ffmpegkit.ReturnCode
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.nio.ByteBuffer

/**
 * Audio extraction for the video translate pipeline. Mode 0 re-encodes the
 * audio with FFmpeg; any other mode copies the first audio track as-is.
 */
internal class VideoAudioExtractor(
    private val source: File,
    private val target: File,
    private val mode: Int,
) : suspend (CoroutineScope) -> VideoStatus {

    override suspend fun invoke(scope: CoroutineScope): VideoStatus = when (mode) {
        0 -> extractAudio(source, target)
        else -> copyAudioTrack(source, target)
    }

    /**
     * Re-encodes the audio stream of [input] into [out] as 160 kbps AAC.
     *
     * @return [VideoStatus.OK] on success, [VideoStatus.UNREADABLE] on ffmpeg failure.
     */
    private fun extractAudio(input: File, out: File): VideoStatus {
        // A leftover file is deleted first, so the length check below can only pass on output
        // written by this run.
        if (out.exists()) out.delete()
        val args = arrayOf(
            "-y",
            "-i", input.absolutePath,
            "-vn",
            "-c:a", "aac",
            "-b:a", "160k",
            out.absolutePath,
        )
        val session = FFmpegKit.executeWithArguments(args)
        // A success return code alone is not enough; the output must also be non-empty, and a
        // failed run deletes any partial file.
        return if (ReturnCode.isSuccess(session.returnCode) && out.length() > 0L) {
            VideoStatus.OK
        } else {
            Log.w("VideoAudioExtractor", "ffmpeg audio extract failed rc=${session.returnCode}")
            out.delete()
            VideoStatus.UNREADABLE
        }
    }

    /**
     * Copies the first audio track of [videoFile] into an MP4 container at [out]
     * without re-encoding.
     *
     * @return [VideoStatus.OK] on success, [VideoStatus.UNREADABLE] if the file
     *         can't be read or muxed, [VideoStatus.NO_AUDIO] if it has no audio track.
     */
    private fun copyAudioTrack(videoFile: File, out: File): VideoStatus {
        val extractor = MediaExtractor()
        try {
            try {
                extractor.setDataSource(videoFile.absolutePath)
            } catch (e: Exception) {
                return VideoStatus.UNREADABLE
            }
            var trackIndex = -1
            var format: MediaFormat? = null
            // Only the first track whose MIME type starts with audio/ is used; later audio tracks
            // are ignored.
            for (i in 0 until extractor.trackCount) {
                val candidate = extractor.getTrackFormat(i)
                val mime = candidate.getString(MediaFormat.KEY_MIME)
                if (mime != null && mime.startsWith("audio/")) {
                    trackIndex = i
                    format = candidate
                    break
                }
            }
            // A file that opens but has no audio track is reported as NO_AUDIO rather than
            // UNREADABLE.
            if (trackIndex < 0 || format == null) return VideoStatus.NO_AUDIO
            return try {
                extractor.selectTrack(trackIndex)
                val muxer = MediaMuxer(out.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
                val muxerTrack = muxer.addTrack(format)
                muxer.start()
                // The buffer must hold the largest sample. It uses the track's declared maximum
                // input size, or 1048576 when none is declared. The coerceAtLeast below raises it
                // to at least 65536, so a declared 4096 still allocates 65536.
                val maxInputSize = if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE)
                } else {
                    1048576
                }
                val buffer = ByteBuffer.allocate(maxInputSize.coerceAtLeast(65536))
                val info = MediaCodec.BufferInfo()
                try {
                    while (true) {
                        val size = extractor.readSampleData(buffer, 0)
                        // readSampleData returns a negative size once no samples remain, which
                        // ends the copy.
                        if (size < 0) break
                        info.offset = 0
                        info.size = size
                        info.presentationTimeUs = extractor.sampleTime
                        // The extractor's sync flag is translated into the muxer's key-frame flag;
                        // every other sample flag is dropped.
                        info.flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) {
                            MediaCodec.BUFFER_FLAG_KEY_FRAME
                        } else {
                            0
                        }
                        muxer.writeSampleData(muxerTrack, buffer, info)
                        extractor.advance()
                    }
                } finally {
                    // stop is wrapped so that an exception from it still lets release run, and the
                    // outer catch then maps other failures to UNREADABLE.
                    runCatching { muxer.stop() }
                    muxer.release()
                }
                VideoStatus.OK
            } catch (e: Exception) {
                VideoStatus.UNREADABLE
            }
        } finally {
            // The extractor is released on every exit path, including the early UNREADABLE and
            // NO_AUDIO returns.
            extractor.release()
        }
    }
}
