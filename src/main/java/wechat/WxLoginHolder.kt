package wechat

import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The registered WeChat API (set by MainActivity) and the handlers of the sign-in in progress,
 * which WXEntryActivity calls with the code or an error text. Also called WechatBridge.
 */
object WxLoginHolder {
    @Volatile
    var api: IWXAPI? = null
    var successHandler: ((String) -> Unit)? = null
    var failureHandler: ((String) -> Unit)? = null
}

/** The payment status WeChat hands back ("cancel", "fail" or another value), also PaymentStatus. */
object WxStatusHolder {
    val state = MutableStateFlow<String?>(null)
    var status: String?
        get() = state.value
        set(value) { state.value = value }
}
