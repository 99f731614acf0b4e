/*
 * Holds the arguments for one of four UI functions and forwards them when invoked with a composer
 * and change flags. Each constructor fixes kind to a value from 0 to 3 and stores its arguments in
 * enabled, callback and five untyped slots, first through fifth. invoke switches on kind and casts
 * each slot back to the type that branch expects. Kinds 0, 1 and 3 forward straight to another
 * function. Kind 2 builds a settings list inline: an optional stats row, pickers for native
 * language, target language and level, then rows for retaking the level test and choosing a voice.
 * Its displayed values come from the LanguageSettingsState in its third slot, and its click
 * handlers are kept through the composer so they are rebuilt only when their input tests as
 * changed or none is stored yet.
 */
package app.placement

import app.settings2.SettingSelectFunction
import app.settings2.SettingsScreenKt
import app.settings2.StateSetterFunction
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.LanguageLevel
import club.dorvevex.linva.data.model.VoiceItem
import java.util.Locale
import lambdas.CallbackLambda
import languagesettings.LanguageSettingsState
import languagesettings.SettingsRepository

/**
 * Restartable composable body shared by several screens; [kind] selects which one runs.
 */
class SettingsLambda : Function2<Any?, Any?, Any?> {

    /**
     * Set once by whichever constructor ran, to 0, 1, 2 or 3, and never changed afterwards. The
     * else branch of invoke is reached only by kind 3, since no constructor sets any other value.
     */
    @JvmField
    val kind: Int

    /**
     * Kinds 0, 1 and 3 forward this unchanged. Kind 2 uses it only when enabled is true, wrapping
     * it in a CallbackLambda that serves as the stats row's click handler.
     */
    @JvmField
    val callback: Function0<Unit>

    /**
     * In kind 2 this decides whether the stats row and the call right after it run at all; the
     * other kinds pass it through.
     */
    @JvmField
    val enabled: Boolean

    /**
     * first to fifth are untyped slots whose meaning depends on kind. invoke casts each one back,
     * so a value of the wrong type fails with ClassCastException when invoke runs, not in the
     * constructor. For kind 2, first is the language option list, second the SettingsRepository,
     * third the state holder, fourth the retake MutableState and fifth the voice MutableState.
     */
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    @JvmField
    val third: Any?

    @JvmField
    val fourth: Any?

    @JvmField
    val fifth: Any?

    constructor(
        first: List<*>,
        third: Map<*, *>,
        second: List<*>,
        fourth: String,
        fifth: String,
        enabled: Boolean,
        callback: Function0<Unit>,
        flags: Int,
    ) {
        // The parameters arrive in the order first, third, second, and invoke passes the slots to
        // showLevelSelection in that same order. Reordering only one side would cast the Map slot
        // as a List and throw.
        kind = 0
        this.first = first
        this.third = third
        this.second = second
        this.fourth = fourth
        this.fifth = fifth
        this.enabled = enabled
        this.callback = callback
    }

    /**
     * Only kind 2 reads changedArg; the other kinds pass the result of y0.q_2.G with a fixed
     * constant instead. The result is Unit for every kind.
     */
    override operator fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                // Forwards the kind-0 slots after casting them back to the two LanguageLevel
                // lists, the String-to-Int map and the two strings.
                OnboardingScreensKt.showLevelSelection(
                    first as List<LanguageLevel>,
                    third as Map<String, Int>,
                    second as List<LanguageLevel>,
                    fourth as String,
                    fifth as String,
                    enabled, callback, composerArg as y0.k_2, y0.q_2.G(1),
                )
            }
            1 -> {
                // Forwards the kind-1 slots with callback first and enabled third, matching the
                // parameter order of the kind-1 constructor.
                u0.s_2.f(
                    callback,
                    first as p1.s_2,
                    enabled,
                    second as w1.o1_2,
                    third as u0.x_2,
                    fourth as u0.c0_2,
                    fifth as v.v1_2,
                    composerArg as y0.k_2,
                    y0.q_2.G(817889335),
                )
            }
            // uiState.value is cast to LanguageSettingsState again at every read below, so the
            // value held there must have that type whenever this branch runs.
            2 -> {
                val languages = first as ArrayList<*>
                val repository = second as SettingsRepository
                val uiState = third as y0.t2_2
                val retakeState = fourth as androidx.compose.runtime.MutableState
                val voiceState = fifth as androidx.compose.runtime.MutableState
                val composer = composerArg as y0.k_2
                val changed = changedArg as Int
                val composerImpl = composer as y0.g0_2
                // The guard gets the low bit of changed and whether the low two bits differ from
                // 2. For example, changed = 2 passes (0, false), changed = 3 passes (1, true) and
                // changed = 0 passes (0, true). When the guard returns false, the whole list is
                // skipped and only the else branch runs.
                if (composerImpl.R(changed and 1, (changed and 3) != 2)) {
                    // Each value read from O is compared with this marker by identity to tell
                    // whether a handler has been stored yet.
                    val empty = y0.j_2.b
                    if (enabled) {
                        // Each branch of this if calls a0 with its own integer key and then
                        // q(false), so both outcomes make the same paired calls.
                        composerImpl.a0(-751904689)
                        val statsTitle = r0.f_2.o(R.string.stats_title, composer)
                        val statsSubtitle = r0.f_2.o(R.string.stats_subtitle, composer)
                        // lazily build and cache the icon
                        var insightsIcon = a.a_2.f
                        // The vector is built only while this static field is null and is then
                        // stored in it. Every later invocation, from any instance, reuses that
                        // same object, and building it needs no input.
                        if (insightsIcon == null) {
                            // The icon is made of three shapes. Each has its own fill object from
                            // the same black color and is passed to c2.f_2.a before the next shape
                            // starts; builder.b() runs only after all three.
                            val builder = c2.f_2("Filled.Insights", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val black = w1.a0_2.b
                            val fill = w1.q1_2(black)
                            val path = o0.j_2.d(w1.u1_2.Companion, 21.0f, 8.0f)
                            path.h(-1.45f, 0.0f, -2.26f, 1.44f, -1.93f, 2.51f)
                            path.m(-3.55f, 3.56f)
                            path.h(-0.3f, -0.09f, -0.74f, -0.09f, -1.04f, 0.0f)
                            path.m(-2.55f, -2.55f)
                            path.g(12.27f, 10.45f, 11.46f, 9.0f, 10.0f, 9.0f)
                            path.h(-1.45f, 0.0f, -2.27f, 1.44f, -1.93f, 2.52f)
                            path.m(-4.56f, 4.55f)
                            path.g(2.44f, 15.74f, 1.0f, 16.55f, 1.0f, 18.0f)
                            path.h(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                            path.h(1.45f, 0.0f, 2.26f, -1.44f, 1.93f, -2.51f)
                            path.m(4.55f, -4.56f)
                            path.h(0.3f, 0.09f, 0.74f, 0.09f, 1.04f, 0.0f)
                            path.m(2.55f, 2.55f)
                            path.g(12.73f, 16.55f, 13.54f, 18.0f, 15.0f, 18.0f)
                            path.h(1.45f, 0.0f, 2.27f, -1.44f, 1.93f, -2.52f)
                            path.m(3.56f, -3.55f)
                            path.g(21.56f, 12.26f, 23.0f, 11.45f, 23.0f, 10.0f)
                            path.g(23.0f, 8.9f, 22.1f, 8.0f, 21.0f, 8.0f)
                            path.f()
                            c2.f_2.a(builder, path.a, fill)
                            val fill2 = w1.q1_2(black)
                            val path2 = c2.i_2(0, false)
                            path2.n(15.0f, 9.0f)
                            path2.m(0.94f, -2.07f)
                            path2.m(2.06f, -0.93f)
                            path2.m(-2.06f, -0.93f)
                            path2.m(-0.94f, -2.07f)
                            path2.m(-0.92f, 2.07f)
                            path2.m(-2.08f, 0.93f)
                            path2.m(2.08f, 0.93f)
                            path2.f()
                            c2.f_2.a(builder, path2.a, fill2)
                            val fill3 = w1.q1_2(black)
                            val path3 = c2.i_2(0, false)
                            path3.n(3.5f, 11.0f)
                            path3.m(0.5f, -2.0f)
                            path3.m(2.0f, -0.5f)
                            path3.m(-2.0f, -0.5f)
                            path3.m(-0.5f, -2.0f)
                            path3.m(-0.5f, 2.0f)
                            path3.m(-2.0f, 0.5f)
                            path3.m(2.0f, 0.5f)
                            path3.f()
                            c2.f_2.a(builder, path3.a, fill3)
                            insightsIcon = builder.b()
                            a.a_2.f = insightsIcon
                        }
                        // recreate the remembered click handler when the callback changed
                        val callbackChanged = composerImpl.g(callback)
                        // The stored handler is replaced when g(callback) returns true or when the
                        // stored value is still the empty marker. Otherwise the CallbackLambda
                        // found there is passed to settingsRow again.
                        var onStatsClick = composerImpl.O()
                        if (callbackChanged || onStatsClick === empty) {
                            onStatsClick = CallbackLambda(callback, 6)
                            composerImpl.k0(onStatsClick)
                        }
                        SettingsScreenKt.settingsRow(
                            statsTitle,
                            statsSubtitle,
                            insightsIcon,
                            0L,
                            false,
                            0L,
                            false,
                            false,
                            onStatsClick as Function0<Unit>,
                            composer,
                            0,
                            248,
                        )
                        u0.s_2.g(null, 0.0f, 0L, composer, 0, 7)
                        composerImpl.q(false)
                    } else {
                        // When enabled is false, only the paired a0 and q(false) calls run, so no
                        // stats row is drawn and the native-language picker comes first.
                        composerImpl.a0(-751675010)
                        composerImpl.q(false)
                    }
                    val nativeTitle = r0.f_2.o(R.string.settings_native_lang, composer)
                    // optionLabel gets the state's nativeLanguage and the full language list. The
                    // picker below also gets the raw nativeLanguage, separately, as its selected
                    // value.
                    val nativeName = SettingsScreenKt.optionLabel(
                        (uiState.value as LanguageSettingsState).nativeLanguage,
                        languages,
                    )
                    // The same build-once pattern as the stats icon, cached in r0.b_2.b; here one
                    // path holds several subpaths and uses a single fill.
                    var translateIcon = r0.b_2.b
                    if (translateIcon == null) {
                        val builder = c2.f_2("Filled.Translate", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val black = w1.a0_2.b
                        val fill = w1.q1_2(black)
                        val path = c2.i_2(0, false)
                        path.n(12.87f, 15.07f)
                        path.m(-2.54f, -2.51f)
                        path.m(0.03f, -0.03f)
                        path.h(1.74f, -1.94f, 2.98f, -4.17f, 3.71f, -6.53f)
                        path.l(17.0f, 6.0f)
                        path.l(17.0f, 4.0f)
                        path.k(-7.0f)
                        path.l(10.0f, 2.0f)
                        path.l(8.0f, 2.0f)
                        path.r(2.0f)
                        path.l(1.0f, 4.0f)
                        path.r(1.99f)
                        path.k(11.17f)
                        path.g(11.5f, 7.92f, 10.44f, 9.75f, 9.0f, 11.35f)
                        path.g(8.07f, 10.32f, 7.3f, 9.19f, 6.69f, 8.0f)
                        path.k(-2.0f)
                        path.h(0.73f, 1.63f, 1.73f, 3.17f, 2.98f, 4.56f)
                        path.m(-5.09f, 5.02f)
                        path.l(4.0f, 19.0f)
                        path.m(5.0f, -5.0f)
                        path.m(3.11f, 3.11f)
                        path.m(0.76f, -2.04f)
                        path.f()
                        path.n(18.5f, 10.0f)
                        path.k(-2.0f)
                        path.l(12.0f, 22.0f)
                        path.k(2.0f)
                        path.m(1.12f, -3.0f)
                        path.k(4.75f)
                        path.l(21.0f, 22.0f)
                        path.k(2.0f)
                        path.m(-4.5f, -12.0f)
                        path.f()
                        path.n(15.88f, 17.0f)
                        path.m(1.62f, -4.33f)
                        path.l(19.12f, 17.0f)
                        path.k(-3.24f)
                        path.f()
                        c2.f_2.a(builder, path.a, fill)
                        translateIcon = builder.b()
                        r0.b_2.b = translateIcon
                    }
                    val nativeLanguage = (uiState.value as LanguageSettingsState).nativeLanguage
                    // All three pickers use i(repository) as their change test. A new
                    // SettingSelectFunction is built only when that returns true or the slot still
                    // holds the marker, and tags 0, 1 and 2 keep the native, target and level
                    // handlers apart.
                    val nativeChanged = composerImpl.i(repository)
                    var onNativeSelect = composerImpl.O()
                    if (nativeChanged || onNativeSelect === empty) {
                        onNativeSelect = SettingSelectFunction(repository, 0)
                        composerImpl.k0(onNativeSelect)
                    }
                    SettingsScreenKt.settingsPickerRow(
                        nativeTitle,
                        nativeName,
                        translateIcon,
                        languages,
                        nativeLanguage,
                        0L,
                        onNativeSelect as (String) -> Unit,
                        composer,
                        0,
                    )
                    u0.s_2.g(null, 0.0f, 0L, composer, 0, 7)
                    val targetTitle = r0.f_2.o(R.string.settings_target_lang, composer)
                    val targetName = SettingsScreenKt.optionLabel(
                        (uiState.value as LanguageSettingsState).targetLanguage,
                        languages,
                    )
                    // The target and level icons come from calls rather than an inline builder, so
                    // no null check is made for them here.
                    val targetIcon = android.support.v4.media.session.c_2.o()
                    val targetLanguage = (uiState.value as LanguageSettingsState).targetLanguage
                    val targetChanged = composerImpl.i(repository)
                    var onTargetSelect = composerImpl.O()
                    if (targetChanged || onTargetSelect === empty) {
                        onTargetSelect = SettingSelectFunction(repository, 1)
                        composerImpl.k0(onTargetSelect)
                    }
                    SettingsScreenKt.settingsPickerRow(
                        targetTitle,
                        targetName,
                        targetIcon,
                        languages,
                        targetLanguage,
                        0L,
                        onTargetSelect as (String) -> Unit,
                        composer,
                        0,
                    )
                    u0.s_2.g(null, 0.0f, 0L, composer, 0, 7)
                    val levelTitle = r0.f_2.o(R.string.settings_level, composer)
                    // Looks up the level whose id equals the state's level. If none matches, the
                    // next line falls back to the raw level string, so a level of N3 that is
                    // missing from levels is shown as N3.
                    val currentLevel = (uiState.value as LanguageSettingsState).levels
                        .find { it.id == (uiState.value as LanguageSettingsState).level }
                    val levelLabel = currentLevel?.label ?: (uiState.value as LanguageSettingsState).level
                    val levelIcon = vb.a_2.t()
                    // This a0 is paired with the q(false) after the map, and each option inside
                    // opens and closes its own pair. The calls therefore stay balanced for any
                    // number of levels, including none.
                    composerImpl.a0(1084156770)
                    val levelOptions = (uiState.value as LanguageSettingsState).levels.map { option ->
                        val id = option.id
                        val label = option.label
                        var desc = option.desc
                        // localized description for the known exam levels
                        val descRes = when (option.id.uppercase(Locale.ROOT)) {
                            "N1" -> R.string.level_desc_n1
                            "N2" -> R.string.level_desc_n2
                            "N3" -> R.string.level_desc_n3
                            "N4" -> R.string.level_desc_n4
                            "N5" -> R.string.level_desc_n5
                            "A1" -> R.string.level_desc_a1
                            "A2" -> R.string.level_desc_a2
                            "B1" -> R.string.level_desc_b1
                            "B2" -> R.string.level_desc_b2
                            "C1" -> R.string.level_desc_c1
                            "C2" -> R.string.level_desc_c2
                            "HSK1" -> R.string.level_desc_hsk1
                            "HSK2" -> R.string.level_desc_hsk2
                            "HSK3" -> R.string.level_desc_hsk3
                            "HSK4" -> R.string.level_desc_hsk4
                            "HSK5" -> R.string.level_desc_hsk5
                            "HSK6" -> R.string.level_desc_hsk6
                            "TOPIK1" -> R.string.level_desc_topik1
                            "TOPIK3" -> R.string.level_desc_topik3
                            "TOPIK5" -> R.string.level_desc_topik5
                            else -> null
                        }
                        // The two branches use distinct a0 keys and share the q(false) that
                        // follows, so each option makes one paired call whether or not a resource
                        // was found.
                        if (descRes != null) {
                            composerImpl.a0(1223399561)
                            desc = r0.f_2.o(descRes, composer)
                        } else {
                            composerImpl.a0(1223400350)
                        }
                        composerImpl.q(false)
                        // Each option becomes a pair of its id and a display string: the label,
                        // four spaces, then the description. For label N5 the text is N5, four
                        // spaces, then the localized N5 description.
                        Pair(id, "$label    $desc")
                    }
                    composerImpl.q(false)
                    // The raw level id is passed as the selected value, even when no option has
                    // that id.
                    val selectedLevel = (uiState.value as LanguageSettingsState).level
                    val levelChanged = composerImpl.i(repository)
                    var onLevelSelect = composerImpl.O()
                    if (levelChanged || onLevelSelect === empty) {
                        onLevelSelect = SettingSelectFunction(repository, 2)
                        composerImpl.k0(onLevelSelect)
                    }
                    SettingsScreenKt.settingsPickerRow(
                        levelTitle,
                        levelLabel,
                        levelIcon,
                        levelOptions,
                        selectedLevel,
                        0L,
                        onLevelSelect as (String) -> Unit,
                        composer,
                        0,
                    )
                    u0.s_2.g(null, 0.0f, 0L, composer, 0, 7)
                    val retakeTitle = r0.f_2.o(R.string.settings_retake_level, composer)
                    val retakeSubtitle = r0.f_2.o(R.string.settings_retake_level_desc, composer)
                    var quizIcon = android.support.v4.media.session.c_2.h
                    if (quizIcon == null) {
                        val builder = c2.f_2("Filled.Quiz", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val black = w1.a0_2.b
                        val fill = w1.q1_2(black)
                        val path = c2.i_2(0, false)
                        path.n(4.0f, 6.0f)
                        path.j(2.0f)
                        path.r(14.0f)
                        path.h(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path.k(14.0f)
                        path.r(-2.0f)
                        path.j(4.0f)
                        path.q(6.0f)
                        path.f()
                        c2.f_2.a(builder, path.a, fill)
                        val fill2 = w1.q1_2(black)
                        val path2 = c2.i_2(0, false)
                        path2.n(20.0f, 2.0f)
                        path2.j(8.0f)
                        path2.g(6.9f, 2.0f, 6.0f, 2.9f, 6.0f, 4.0f)
                        path2.r(12.0f)
                        path2.h(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                        path2.k(12.0f)
                        path2.h(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path2.q(4.0f)
                        path2.g(22.0f, 2.9f, 21.1f, 2.0f, 20.0f, 2.0f)
                        path2.f()
                        path2.n(14.01f, 15.0f)
                        path2.h(-0.59f, 0.0f, -1.05f, -0.47f, -1.05f, -1.05f)
                        path2.h(0.0f, -0.59f, 0.47f, -1.04f, 1.05f, -1.04f)
                        path2.h(0.59f, 0.0f, 1.04f, 0.45f, 1.04f, 1.04f)
                        path2.g(15.04f, 14.53f, 14.6f, 15.0f, 14.01f, 15.0f)
                        path2.f()
                        path2.n(16.51f, 8.83f)
                        path2.h(-0.63f, 0.93f, -1.23f, 1.21f, -1.56f, 1.81f)
                        path2.h(-0.13f, 0.24f, -0.18f, 0.4f, -0.18f, 1.18f)
                        path2.k(-1.52f)
                        path2.h(0.0f, -0.41f, -0.06f, -1.08f, 0.26f, -1.65f)
                        path2.h(0.41f, -0.73f, 1.18f, -1.16f, 1.63f, -1.8f)
                        path2.h(0.48f, -0.68f, 0.21f, -1.94f, -1.14f, -1.94f)
                        path2.h(-0.88f, 0.0f, -1.32f, 0.67f, -1.5f, 1.23f)
                        path2.m(-1.37f, -0.57f)
                        path2.g(11.51f, 5.96f, 12.52f, 5.0f, 13.99f, 5.0f)
                        path2.h(1.23f, 0.0f, 2.08f, 0.56f, 2.51f, 1.26f)
                        path2.g(16.87f, 6.87f, 17.08f, 7.99f, 16.51f, 8.83f)
                        path2.f()
                        c2.f_2.a(builder, path2.a, fill2)
                        quizIcon = builder.b()
                        android.support.v4.media.session.c_2.h = quizIcon
                    }
                    // Unlike the pickers, this handler is guarded only by the empty-marker test.
                    // retakeState is not compared, so the StateSetterFunction stored first stays
                    // in use for as long as the slot holds it.
                    var onRetakeClick = composerImpl.O()
                    if (onRetakeClick === empty) {
                        onRetakeClick = StateSetterFunction(retakeState, 0)
                        composerImpl.k0(onRetakeClick)
                    }
                    SettingsScreenKt.settingsRow(
                        retakeTitle,
                        retakeSubtitle,
                        quizIcon,
                        0L,
                        false,
                        0L,
                        false,
                        false,
                        onRetakeClick as Function0<Unit>,
                        composer,
                        100663296,
                        248,
                    )
                    u0.s_2.g(null, 0.0f, 0L, composer, 0, 7)
                    val voiceTitle = r0.f_2.o(R.string.settings_voice, composer)
                    // The voice is matched by id. When a match is found, voice_male is chosen only
                    // if gender equals Male exactly, with case counting; any other gender gives
                    // voice_female. When nothing matches, voiceLabel stays null.
                    val currentVoice: VoiceItem? = (uiState.value as LanguageSettingsState).voices
                        .find { it.id == (uiState.value as LanguageSettingsState).voice }
                    var voiceLabel: String? = null
                    // The found and not-found cases call a0 with different keys and share the
                    // q(false) after the if.
                    if (currentVoice == null) {
                        composerImpl.a0(-750330882)
                    } else {
                        composerImpl.a0(-750330881)
                        voiceLabel = r0.f_2.o(
                            if (currentVoice.gender == "Male") R.string.voice_male else R.string.voice_female,
                            composer,
                        )
                    }
                    composerImpl.q(false)
                    // A null here means no voice matched, so the default voice string is used;
                    // either way, settingsRow always gets a non-null subtitle.
                    if (voiceLabel == null) {
                        composerImpl.a0(1084178323)
                        voiceLabel = r0.f_2.o(R.string.settings_voice_default, composer)
                    } else {
                        composerImpl.a0(1084172278)
                    }
                    composerImpl.q(false)
                    // The same build-once pattern, cached in the static f5.i_2.k; the icon has two
                    // shapes with separate fills.
                    var voiceIcon = f5.i_2.k
                    if (voiceIcon == null) {
                        val builder = c2.f_2("Filled.RecordVoiceOver", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val black = w1.a0_2.b
                        val fill = w1.q1_2(black)
                        // This first shape is handed to c2.f_2.a as an explicit node list instead
                        // of being built through a c2.i_2 path; the capacity of 32 only sizes the
                        // list.
                        val nodes = ArrayList<Any>(32)
                        nodes.add(c2.q_2(9.0f, 9.0f))
                        nodes.add(c2.y_2(-4.0f, 0.0f))
                        nodes.add(c2.u_2(4.0f, 4.0f, 0.0f, true, true, 8.0f, 0.0f))
                        nodes.add(c2.u_2(4.0f, 4.0f, 0.0f, true, true, -8.0f, 0.0f))
                        c2.f_2.a(builder, nodes, fill)
                        val fill2 = w1.q1_2(black)
                        val path = c2.i_2(0, false)
                        path.n(9.0f, 15.0f)
                        path.h(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
                        path.r(2.0f)
                        path.k(16.0f)
                        path.r(-2.0f)
                        path.h(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
                        path.f()
                        path.n(16.76f, 5.36f)
                        path.m(-1.68f, 1.69f)
                        path.h(0.84f, 1.18f, 0.84f, 2.71f, 0.0f, 3.89f)
                        path.m(1.68f, 1.69f)
                        path.h(2.02f, -2.02f, 2.02f, -5.07f, 0.0f, -7.27f)
                        path.f()
                        path.n(20.07f, 2.0f)
                        path.m(-1.63f, 1.63f)
                        path.h(2.77f, 3.02f, 2.77f, 7.56f, 0.0f, 10.74f)
                        path.l(20.07f, 16.0f)
                        path.h(3.9f, -3.89f, 3.91f, -9.95f, 0.0f, -14.0f)
                        path.f()
                        c2.f_2.a(builder, path.a, fill2)
                        voiceIcon = builder.b()
                        f5.i_2.k = voiceIcon
                    }
                    // Like the retake row, this handler is built only when the stored value is the
                    // marker, here using voiceState and tag 1; voiceState is not compared.
                    var onVoiceClick = composerImpl.O()
                    if (onVoiceClick === empty) {
                        onVoiceClick = StateSetterFunction(voiceState, 1)
                        composerImpl.k0(onVoiceClick)
                    }
                    SettingsScreenKt.settingsRow(
                        voiceTitle,
                        voiceLabel,
                        voiceIcon,
                        0L,
                        true,
                        0L,
                        false,
                        false,
                        onVoiceClick as Function0<Unit>,
                        composer,
                        100687872,
                        232,
                    )
                } else {
                    // Reached when the guard returns false. Nothing in the list is evaluated, the
                    // icon builders included.
                    composerImpl.U()
                }
            }
            else -> {
                // Kind 3 forwards its slots with enabled and callback first, matching the
                // parameter order of the kind-3 constructor.
                w0.k_2.b(
                    enabled,
                    callback,
                    first as p1.s_2,
                    second as w0.s_2,
                    third as p1.d_2,
                    fourth as Function3<*, *, *, *>,
                    fifth as j1.g_2,
                    composerArg as y0.k_2,
                    y0.q_2.G(1573249),
                )
            }
        }
        // Every branch returns Unit; the value each forwarded call returns is not used.
        return Unit
    }

    /**
     * The slot types here must match the casts in the kind-1 branch of invoke; changing only one
     * side makes invoke throw ClassCastException.
     */
    constructor(
        callback: Function0<Unit>,
        first: p1.s_2,
        enabled: Boolean,
        second: w1.o1_2,
        third: u0.x_2,
        fourth: u0.c0_2,
        fifth: v.v1_2,
        flags: Int,
    ) {
        kind = 1
        this.callback = callback
        this.first = first
        this.enabled = enabled
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Only this constructor sets kind 2, and it has no flags parameter. Its third slot must hold,
     * in value, a LanguageSettingsState each time invoke runs, because every row reads from it.
     */
    constructor(
        enabled: Boolean,
        callback: Function0<Unit>,
        first: ArrayList<*>,
        second: SettingsRepository,
        third: y0.t2_2,
        fourth: androidx.compose.runtime.MutableState,
        fifth: androidx.compose.runtime.MutableState,
    ) {
        kind = 2
        this.enabled = enabled
        this.callback = callback
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }

    /**
     * Sets kind 3, which invoke handles in its else branch. fourth holds a three-argument function
     * that is forwarded unchanged.
     */
    constructor(
        enabled: Boolean,
        callback: Function0<Unit>,
        first: p1.s_2,
        second: w0.s_2,
        third: p1.d_2,
        fourth: Function3<*, *, *, *>,
        fifth: j1.g_2,
        flags: Int,
    ) {
        kind = 3
        this.enabled = enabled
        this.callback = callback
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
    }
}
