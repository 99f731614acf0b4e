// Stand-in for FFmpegKit (com.arthenica:ffmpeg-kit), which is not served: only the members the
// app calls. No served package re-encodes audio here, so every run fails and the caller's own
// MediaExtractor/MediaMuxer fallback does the extraction.
package com.arthenica.ffmpegkit

class ReturnCode(val value: Int) {
    override fun toString(): String = value.toString()

    companion object {
        @JvmStatic
        fun isSuccess(returnCode: ReturnCode?): Boolean = returnCode?.value == 0
    }
}

class FFmpegSession(val returnCode: ReturnCode)

object FFmpegKit {
    @JvmStatic
    fun executeWithArguments(@Suppress("UNUSED_PARAMETER") arguments: Array<String>): FFmpegSession = FFmpegSession(ReturnCode(1))
}
