/*
 * Wires the process-wide objects once: an API client, an auth manager, user preferences and two
 * playback objects are built and stored on RecordingFiles, where the activity later reads them.
 * The auth manager starts in LOADING, and a callback is finally installed as
 * ApiConfig.onUnauthorized.
 */
package club.dorvevex.linva

import android.app.Application
import api.ApiClient
import app.audio.PlaybackController
import app.audio.PlaybackController2
import app.auth.AuthManager
import app.di.DependencyProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import api.network.ApiConfig
import remote.AuthState
import app.settings.UserPreferences
import app.stats.DataStoreProvider
import app.stats.RecordingFiles

/**
 * 应用入口
 *
 * 进程启动时执行一次：把仓库、账户管理器、本地配置、播放组件、鉴权失效回调全部接好。
 */
class LinvaApplication : Application() {

    override fun onCreate() {
        super.onCreate()

        // 防止同一进程内重复初始化
        if (RecordingFiles.initialized) return
        // Set before any wiring, so a repeated onCreate in the same process returns at the check
        // above.
        RecordingFiles.initialized = true

        // 全局保存 applicationContext
        val appContext = applicationContext
        RecordingFiles.appContext = appContext

        // 初始化仓库与账户管理器
        val recognizer = ApiClient(11)
        RecordingFiles.speechRepository = recognizer
        val manager = AuthManager()
        manager.apiClient = recognizer
        manager.stateFlow = MutableStateFlow(AuthState.LOADING)
        // Wraps the flow assigned on the line above, so these two lines must stay in this order.
        manager.readOnlyState = manager.stateFlow.asStateFlow()
        manager.dataStore = DataStoreProvider.getDataStore(appContext)
        RecordingFiles.auth = manager

        // 本地配置
        val localConfig = UserPreferences(appContext)
        RecordingFiles.settings = localConfig

        val playback = PlaybackController(appContext, true)
        RecordingFiles.playback = playback
        // Needs both playback and localConfig, so it is built after them.
        RecordingFiles.cloudStorage = PlaybackController2(playback, localConfig)

        ApiConfig.onUnauthorized = DependencyProvider(14)
    }
}
