package app.coroutines

import api.network.ApiService
import club.dorvevex.linva.data.model.TranscribeReply
import okhttp3.MultipartBody
import okhttp3.RequestBody

/** The transcribe call of press-to-talk dictation: language part and recorded file. */
class SuspendBlock(
    private val lang: RequestBody,
    private val file: MultipartBody.Part,
) : suspend (ApiService) -> TranscribeReply {
    override suspend fun invoke(api: ApiService): TranscribeReply = api.transcribe(lang, file)
}
