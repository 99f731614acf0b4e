package club.dorvevex.linva

import androidx.activity.ComponentActivity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import app.auth.AuthScreen
import app.egg.EggHost
import app.navigation.IntroPager
import app.navigation.SettingsRoute
import app.navigation.SplashScreen
import app.placement.OnboardingFlow
import app.settings.setHasSeenIntro
import app.stats.RecordingFiles
import kotlinx.coroutines.launch
import remote.AuthState
import theme.ThemedApp

/**
 * The app's root: the theme from the appearance setting ("dark", "light", else the system's),
 * the system bars to match, then the splash while the saved session is read, the intro on the
 * first run, the auth screen when signed out, onboarding after a first login, else the main
 * scaffold with the milestone dialog over it.
 */
@Composable
fun AppContent(activity: ComponentActivity) {
    val appearance by RecordingFiles.settings.appearanceStateFlow.collectAsState()
    val dark = when (appearance) {
        "dark" -> true
        "light" -> false
        else -> isSystemInDarkTheme()
    }
    LaunchedEffect(dark) {
        WindowCompat.getInsetsController(activity.window, activity.window.decorView).apply {
            isAppearanceLightStatusBars = !dark
            isAppearanceLightNavigationBars = !dark
        }
    }
    ThemedApp.render(dark) {
        Surface(Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) { MainContent() }
    }
}

@Composable
fun MainContent() {
    val auth = RecordingFiles.auth
    val settings = RecordingFiles.settings
    val authState by auth.readOnlyState.collectAsState()
    val seenIntro by settings.hasSeenIntroStateFlow.collectAsState()
    val onboarding by auth.needsOnboarding.collectAsState()
    val scope = rememberCoroutineScope()
    when {
        authState == AuthState.LOADING -> SplashScreen()
        !seenIntro -> IntroPager(onDone = { scope.launch { settings.setHasSeenIntro(true) } })
        authState == AuthState.UNAUTHENTICATED -> AuthScreen()
        onboarding -> OnboardingFlow(onDone = { scope.launch { auth.finishOnboarding() } })
        else -> Box(Modifier.fillMaxSize()) {
            SettingsRoute()
            EggHost()
        }
    }
}
