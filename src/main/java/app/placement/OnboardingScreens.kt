/*
 * Runs onboarding as a three-step Compose flow, with an optional fourth step for the placement
 * test. OnboardingFlow keeps the step and the user's language picks in remembered state. Any
 * language not yet picked falls back to the settings loaded into ResourceManager. Every way of
 * choosing a level goes through one finish callback, which saves the choice and, only when saving
 * succeeds, ends onboarding and calls onDone. PlacementTest loads questions through
 * PlacementTestLoader, hands answers to PlacementQuestionSelector, and switches its body on the
 * PlacementState those two update.
 */
@file:JvmName("OnboardingScreensKt")

package app.placement

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.settings2.levelDescription
import app.stats.RecordingFiles
import club.dorvevex.linva.data.model.LanguageLevel
import club.dorvevex.linva.data.model.PlacementQuestion
import kotlinx.coroutines.launch
import languagesettings.ResourceManager
import languagesettings.loadSettings
import java.util.Locale

/**
 * Both texts are passed to PlacementTestLoader together with the errorMessage state; the Error
 * branch shows whatever text ends up there.
 */
const val PLACEMENT_EMPTY_MESSAGE = "No level test is available for this language yet."
const val PLACEMENT_FAILED_MESSAGE = "The level test could not be loaded."

/**
 * Onboarding after the first login: the native and target language, then the level (picked,
 * the target's default, or found by the placement test), saved to the profile; then [onDone].
 */
@Composable
fun OnboardingFlow(onDone: () -> Unit) {
    // Obtained through viewModel(), so it comes from the composition's ViewModelStoreOwner rather
    // than being created here.
    val resources: ResourceManager = viewModel()
    val uiState by resources.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    // 0 is the native language, 1 the learned language, 2 the level choice, and any higher value
    // the placement test.
    val step = remember { mutableStateOf(0) }
    // Null until the user taps a language; after that it overrides the loaded settings.
    val source = remember { mutableStateOf<String?>(null) }
    val target = remember { mutableStateOf<String?>(null) }
    // True while a save runs; it disables the level controls so finish cannot start a second save
    // at the same time.
    val saving = remember { mutableStateOf(false) }

    // Loads the saved settings once per entry, which fills uiState with the languages and the
    // current pair.
    LaunchedEffect(Unit) { resources.loadSettings() }

    // If the settings hold "en" and nothing was tapped, sourceLang is "en"; tapping "de" makes it
    // "de".
    val sourceLang = source.value ?: uiState.sourceLang
    val targetLang = target.value ?: uiState.targetLang
    // A null level means the user asked for the default. If saveChoice returns false the flow
    // stays on its step, and saving is reset so the user can try again.
    val finish: (String?) -> Unit = { level ->
        saving.value = true
        scope.launch {
            if (resources.saveChoice(sourceLang, targetLang, level)) {
                RecordingFiles.auth.finishOnboarding()
                onDone()
            }
            saving.value = false
        }
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .statusBarsPadding()
            .padding(20.dp)
    ) {
        // Three dots although the step can reach 3, so all three are filled during the placement
        // test.
        showProgressDots(step.value, 3)
        Spacer(Modifier.height(16.dp))
        val uiLocale = Locale.getDefault()
        // Language names are localised to the device locale and rebuilt on each recomposition.
        val languages = uiState.languages.map { it.code to it.localizedName(uiLocale) }
        when (step.value) {
            0 -> {
                Text("Your native language", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                Spacer(Modifier.height(8.dp))
                Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                    // Tapping only records the code; Next on this step has no check.
                    languages.forEach { (code, name) ->
                        showLanguageOption(name, code == sourceLang) { source.value = code }
                    }
                }
                Button(onClick = { step.value = 1 }, modifier = Modifier.fillMaxWidth()) { Text("Next") }
            }
            1 -> {
                Text("The language you learn", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                Spacer(Modifier.height(8.dp))
                Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                    // The chosen native language is hidden from the list. targetLang can still
                    // equal sourceLang, for example through the loaded settings, and then Next
                    // stays disabled.
                    languages.filter { it.first != sourceLang }.forEach { (code, name) ->
                        showLanguageOption(name, code == targetLang) { target.value = code }
                    }
                }
                Button(onClick = { step.value = 2 }, enabled = targetLang != sourceLang, modifier = Modifier.fillMaxWidth()) { Text("Next") }
            }
            2 -> {
                // The level list for the learned language comes from LanguageLevel.fallback.
                val levels = LanguageLevel.fallback(targetLang)
                Text("Your level", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
                Spacer(Modifier.height(8.dp))
                Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                    // Nothing is highlighted because selected is null, and tapping a level saves
                    // it at once through finish.
                    showLevelSelection(levels, null, !saving.value) { finish(it) }
                }
                Button(onClick = { step.value = 3 }, enabled = !saving.value, modifier = Modifier.fillMaxWidth()) {
                    Text("Take the level test")
                }
                TextButton(onClick = { finish(null) }, enabled = !saving.value, modifier = Modifier.fillMaxWidth()) {
                    Text("Use the default level (${LanguageLevel.defaultLevel(targetLang).label})")
                }
            }
            else -> {
                // Gets the same fallback levels and the default level's id; the level it finds is
                // saved through finish like a picked one.
                PlacementTest(
                    targetLang = targetLang,
                    levels = LanguageLevel.fallback(targetLang),
                    defaultLevel = LanguageLevel.defaultLevel(targetLang).id,
                    onDone = { finish(it) },
                )
            }
        }
    }
}

/** Dots for the onboarding steps, the current one filled. */
@Composable
fun showProgressDots(current: Int, count: Int) {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
        // Fills every dot up to the current step, so step 1 fills dots 0 and 1.
        repeat(count) { i ->
            Box(
                Modifier
                    .padding(4.dp)
                    .size(8.dp)
                    .background(
                        if (i <= current) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
                        CircleShape,
                    )
            )
        }
    }
}

@Composable
fun showLanguageOption(name: String, selected: Boolean, onClick: () -> Unit) {
    Surface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        shape = RoundedCornerShape(12.dp),
        color = if (selected) MaterialTheme.colorScheme.primary.copy(alpha = 0.14f) else Color.Transparent,
    ) {
        Text(
            name,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            color = if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
        )
    }
}

/** The levels to pick from, each with its description. */
@Composable
fun showLevelSelection(levels: List<LanguageLevel>, selected: String?, enabled: Boolean, onSelect: (String) -> Unit) {
    // Rows respond to taps only when enabled; the row whose id equals selected has its label in
    // the primary colour.
    levels.forEach { level ->
        Row(
            Modifier
                .fillMaxWidth()
                .clickable(enabled = enabled) { onSelect(level.id) }
                .padding(horizontal = 16.dp, vertical = 12.dp),
        ) {
            Text(
                level.label,
                fontWeight = FontWeight.Bold,
                color = if (level.id == selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            )
            Spacer(Modifier.padding(start = 12.dp))
            Text(levelDescription(level), color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/**
 * The placement test for [targetLang]: the questions are loaded, answered one by one and scored
 * level by level; the level found goes to [onDone].
 */
@Composable
fun PlacementTest(
    targetLang: String,
    levels: List<LanguageLevel>,
    defaultLevel: String,
    onDone: (String) -> Unit,
) {
    // Starts in Loading; only the loader and the selector below move it to the other states.
    val loadState = remember { mutableStateOf(PlacementState.Loading) }
    val errorMessage = remember { mutableStateOf("") }
    val questions = remember { mutableStateOf<List<PlacementQuestion>>(emptyList()) }
    val answers = remember { mutableStateOf<Map<String, Int>>(emptyMap()) }
    val questionIndex = remember { mutableStateOf(0) }
    val selectedLevel = remember { mutableStateOf(defaultLevel) }
    // A counter whose only job is to restart the load effect when Retry is pressed.
    val attempt = remember { mutableStateOf(0) }

    // Keyed on targetLang and attempt, so a new language or a Retry cancels any running load and
    // starts a fresh one.
    LaunchedEffect(targetLang, attempt.value) {
        PlacementTestLoader(
            loadState, RecordingFiles.repository, targetLang, PLACEMENT_EMPTY_MESSAGE, errorMessage,
            questions, answers, questionIndex, PLACEMENT_FAILED_MESSAGE,
        ).invoke(this)
    }
    // The selector captures the state holders, so it stays valid across recompositions; it is
    // rebuilt only when levels or defaultLevel change.
    val onAnswer = remember(levels, defaultLevel) {
        PlacementQuestionSelector(levels, defaultLevel, questions, questionIndex, answers, selectedLevel, loadState)
    }

    Column(
        Modifier
            .fillMaxWidth()
            .padding(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        when (loadState.value) {
            PlacementState.Loading -> CircularProgressIndicator()
            PlacementState.Error -> {
                Text(errorMessage.value, color = MaterialTheme.colorScheme.error)
                Spacer(Modifier.height(12.dp))
                // Bumping attempt restarts the load effect above.
                OutlinedButton(onClick = { attempt.value++ }) { Text("Retry") }
            }
            PlacementState.Quiz -> {
                val list = questions.value
                // Expects questionIndex to point inside the question list while the state is Quiz.
                val question = list[questionIndex.value]
                // A 1-based counter, so index 0 of 10 questions shows "1 / 10".
                Text("${questionIndex.value + 1} / ${list.size}", color = MaterialTheme.colorScheme.onSurfaceVariant)
                Spacer(Modifier.height(8.dp))
                Text(question.prompt, style = MaterialTheme.typography.titleMedium)
                Spacer(Modifier.height(12.dp))
                // Each option reports its position in the list, and the selector scores it.
                question.options.forEachIndexed { i, option ->
                    OutlinedButton(onClick = { onAnswer(i) }, modifier = Modifier.fillMaxWidth()) { Text(option) }
                }
            }
            PlacementState.Result -> {
                // Shows the level's label when the id is in the list, else the raw id.
                val level = levels.find { it.id == selectedLevel.value }
                Text("Your level", color = MaterialTheme.colorScheme.onSurfaceVariant)
                Text(level?.label ?: selectedLevel.value, style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(12.dp))
                // Continue passes the level id found by the test to onDone.
                Button(onClick = { onDone(selectedLevel.value) }, modifier = Modifier.fillMaxWidth()) { Text("Continue") }
            }
        }
    }
}
