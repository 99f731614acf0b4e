/*
 * Receives WeChat SDK callbacks, passes their results to shared holders, then closes itself.
 * onCreate and onNewIntent give the incoming intent to WxLoginHolder.api, which calls back onReq
 * or onResp on this activity. A login result invokes the stored success or failure handler and
 * then clears both. A status from a message extension or a mini-program reply is written to
 * WxStatusHolder.status.
 */
package club.dorvevex.linva.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity as BaseActivity
import androidx.activity.enableEdgeToEdge
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.json.JSONObject
import wechat.WxLoginHolder
import wechat.WxStatusHolder

class WXEntryActivity : BaseActivity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // If handing off the intent throws, the activity finishes at once rather than staying open
        // with no content.
        runCatching {
            val api = WxLoginHolder.api
            api?.handleIntent(intent, this)
        }.onFailure {
            finish()
        }
    }
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent updates the activity's stored intent, so later reads of intent return this one
        // instead of the launch intent.
        setIntent(intent)
        val api = WxLoginHolder.api
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        // Extract the "status" value from the message extension sent by WeChat
        if (req.type == 4) { // ShowMessageFromWX
            val showReq = req as? ShowMessageFromWX.Req
            val extMsg = showReq?.message?.messageExt?.trim() ?: ""
            val status = if (extMsg.isNotEmpty()) {
                // The "status" field is read from the JSON text, and a blank or missing field
                // gives null, so nothing is stored. Text that is not valid JSON is stored whole.
                // For example, {"status":""} stores nothing, while plain ok stores ok.
                try { JSONObject(extMsg).optString("status").takeIf { it.isNotBlank() }
                } catch (_: Exception) { extMsg }
            } else null
            if (status != null) WxStatusHolder.status = status
        }
        finish()
    }

    override fun onResp(resp: BaseResp) {
        when (resp.type) {
            1 -> { // COMMAND_SENDAUTH
                when (resp.errCode) {
                    BaseResp.ErrCode.ERR_OK -> {
                        // A response that is not SendAuth.Resp, or one with no code, becomes an
                        // empty string and is handled as a failure below.
                        val code = (resp as? SendAuth.Resp)?.code.orEmpty()
                        if (code.isNotEmpty()) {
                            WxLoginHolder.successHandler?.invoke(code)
                            // Both handlers are cleared after every outcome, so each login's
                            // callbacks run at most once.
                            WxLoginHolder.successHandler = null
                            WxLoginHolder.failureHandler = null
                        } else {
                            WxLoginHolder.failureHandler?.invoke("微信登录失败，请重试")
                            WxLoginHolder.successHandler = null
                            WxLoginHolder.failureHandler = null
                        }
                    }
                    BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                        WxLoginHolder.failureHandler?.invoke("微信授权被拒绝")
                        WxLoginHolder.successHandler = null
                        WxLoginHolder.failureHandler = null
                    }
                    BaseResp.ErrCode.ERR_USER_CANCEL -> {
                        WxLoginHolder.failureHandler?.invoke("已取消微信登录")
                        WxLoginHolder.successHandler = null
                        WxLoginHolder.failureHandler = null
                    }
                    else -> {
                        WxLoginHolder.failureHandler?.invoke("微信登录失败，请重试")
                        WxLoginHolder.successHandler = null
                        WxLoginHolder.failureHandler = null
                    }
                }
            }
            19 -> { // COMMAND_LAUNCH_WX_MINIPROGRAM
                // The text is parsed as in onReq, and a null status leaves the stored value
                // unchanged.
                val extMsg = (resp as? WXLaunchMiniProgram.Resp)?.extMsg?.trim() ?: ""
                val status = if (extMsg.isNotEmpty()) {
                    try { JSONObject(extMsg).optString("status").takeIf { it.isNotBlank() }
                    } catch (_: Exception) { extMsg }
                } else null
                if (status != null) {
                    WxStatusHolder.status = status
                }
            }
        }
        // Responses of other types are ignored but still close the activity.
        finish()
    }
}
