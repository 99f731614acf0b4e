package app.remote

import api.network.Repository
import club.dorvevex.linva.data.model.PlacementTestRequest
import club.dorvevex.linva.data.model.VoicePreviewRequest
import club.dorvevex.linva.data.model.WechatLoginRequest
import club.dorvevex.linva.data.model.WechatPayOrderRequest

/**
 * Kind selects the remote call, each receiving payload. Kinds 3 and 4 named calls the backend
 * does not serve and have no caller.
 */
class RemoteCallSuspend(
    val payload: String,
    val kind: Int,
) : suspend (Repository) -> Any? {
    override suspend fun invoke(repository: Repository): Any? {
        return when (kind) {
            0 -> repository.wechatLogin(WechatLoginRequest(payload))
            1 -> repository.createWechatPayOrder(WechatPayOrderRequest(payload))
            2 -> repository.submitPlacementTest(PlacementTestRequest(payload))
            else -> repository.previewVoice(VoicePreviewRequest(payload, "\u4f60\u597d\uff0c\u8fd9\u662f\u8bed\u97f3\u8bd5\u542c\u3002Hello, this is a voice preview."))
        }
    }
}
