/*
 * Hosts the Compose UI and ties app-wide objects to the activity lifecycle. onCreate registers a
 * permission launcher and the WeChat API, starts an init coroutine and sets the content. onStart
 * refreshes stats only while auth is AUTHENTICATED, and onStop reports playback progress. Every
 * step reads RecordingFiles, so LinvaApplication.onCreate must have filled it first.
 */
package club.dorvevex.linva

import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.coroutineScope
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import errors.ErrorMapper
import kotlinx.coroutines.launch
import remote.AuthState
import app.stats.RecordingFiles
import app.stats.StatsFetchSuspend
import stats.StatsFetcher
import ui.ActivityResultHandler
import wechat.WxLoginHolder

class MainActivity : ComponentActivity() {

    /**
     * Null until onCreate assigns the permission-request launcher.
     */
    var permissionLauncher: ActivityResultLauncher<*>? = null

    companion object {
        const val DEFAULT_RESULT = 0
    }

    var initialized = false
    override fun onCreate(savedInstanceState: Bundle?) {

        // Edge-to-edge is enabled only below API 35, and before super.onCreate.
        if (Build.VERSION.SDK_INT < 35) {
            enableEdgeToEdge()
        }
        super.onCreate(savedInstanceState)

        // 注册 Activity 结果回调（必须在 Activity 初始化阶段调用，不能放在事件回调里）
        permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler(11))

        val appContext = applicationContext
        // 注册微信 SDK
        if ("YOUR_WECHAT_APP_ID".isNotBlank()) {
            val wxApi = WXAPIFactory.createWXAPI(appContext.applicationContext, "YOUR_WECHAT_APP_ID", true)
            wxApi.registerApp("YOUR_WECHAT_APP_ID")
            WxLoginHolder.api = wxApi
        }
        // 在 Activity 生命周期协程里异步执行初始化
        lifecycle.coroutineScope.launch(block = ErrorMapper(0))
        setContent {
            AppContent(this@MainActivity)
        }
    }
    override fun onStart() {
        super.onStart()
        // 已登录时刷新统计数据
        val auth = RecordingFiles.auth
        val authState = auth.readOnlyState
        // Reads the current value once; any other state, such as LOADING, skips the refresh.
        if (authState.value === AuthState.AUTHENTICATED) {
            // 走单例 stats scope，不依赖 Activity 协程
            val scope = StatsFetcher.scope
            // Runs in StatsFetcher's scope, so this activity's lifecycle does not cancel the
            // fetch.
            scope.launch { StatsFetchSuspend(1).invoke(this) }
            StatsFetcher.refresh()
        }
    }

    override fun onStop() {
        val playback = RecordingFiles.playback
        // Reports progress before super.onStop, each time the activity stops being visible.
        playback.reportProgress()
        super.onStop()
    }

}
