/*
 * Lazy-list item body shared by two lists and chosen by variant. Variant 0 draws a sentence as a
 * TranslationRow with a playback action. Variant 1 draws a recorded file as a clickable card with
 * its date, score, selection, and play, details and delete actions. The constructor slots carry
 * different meanings in each variant, so each branch casts them back to the types its constructor
 * stored. Callbacks and the parsed assessment live in composer slots and are rebuilt only when
 * their inputs change.
 */
package app.practice

import android.media.MediaPlayer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.chat.ui.CapturedAction
import app.chat.ui.PlaybackAction
import app.chat.ui.UiCallback
import app.stats.AssessFiles
import app.audio.PlaybackController
import club.dorvevex.linva.data.RecordingAssessment
import club.dorvevex.linva.data.model.SentenceItem
import java.io.File
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Each public constructor fills these slots in a fixed order, and every slot name joins its two
 * meanings, sentence-list meaning first and file-list meaning second.
 */
internal class ItemRowContent private constructor(
    private val variant: Int,
    private val items: List<*>,
    private val dateFormatOrIndex: Serializable?,
    private val playerOrState: Any?,
    private val callbackOrText: Any?,
    private val controllerOrSelection: Any?,
    private val flagOrCounter: MutableState<*>,
) : (Any, Int, Composer, Int) -> Unit {

    /**
     * Sentence-list form, variant 0. expandedIndex goes to the index slot, actionState to the
     * state slot, translationText to the text slot, controller to the selection slot and
     * showTranslation to the flag slot.
     */
    constructor(
        sentences: List<*>,
        expandedIndex: Int?,
        actionState: State<*>,
        controller: PlaybackController,
        showTranslation: MutableState<*>,
        translationText: State<*>,
    ) : this(0, sentences, expandedIndex, actionState, translationText, controller, showTranslation)

    /**
     * Recording-list form, variant 1. refreshKey goes to flagOrCounter and selectedFile to
     * controllerOrSelection, the reverse of their parameter order.
     */
    constructor(
        files: List<*>,
        dateFormat: SimpleDateFormat,
        player: MediaPlayer,
        onOpenDetails: Function1<*, *>,
        refreshKey: MutableState<*>,
        selectedFile: MutableState<*>,
    ) : this(1, files, dateFormat, player, onOpenDetails, selectedFile, refreshKey)

    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any, index: Int, composer: Composer, changed: Int) {
        // Any variant other than 0 takes the file branch.
        when (variant) {
            0 -> {
                val itemScope = scope as LazyItemScope
                val controller = controllerOrSelection as PlaybackController
                val actionState = playerOrState as State<*>
                var dirty = changed
                // When the 6 bits of changed say nothing about the scope, the composer is asked
                // and bit 4 (changed) or bit 2 (same) is recorded; the 0x30 bits do the same for
                // index.
                if (changed and 6 == 0) {
                    dirty = changed or (if (composer.changed(itemScope)) 4 else 2)
                }
                if (changed and 0x30 == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // The row is drawn unless the dirty bits under mask 0x93 equal 146 and
                // shouldExecute allows skipping.
                if (composer.shouldExecute(dirty and 0x93 != 146, dirty and 1)) {
                    val item = items[index] as SentenceItem
                    // The replace group brackets the remembered-value reads, so each slot lines up
                    // with the same read on later compositions.
                    composer.startReplaceGroup(1677564347)
                    // A row is expanded only when expandedIndex is non-null and equals this index;
                    // for example, expandedIndex 3 expands only item 3.
                    val expandedIndex = dateFormatOrIndex as Int?
                    val isExpanded = expandedIndex != null && expandedIndex == index
                    // The flag slot must hold a Boolean and the text slot a State of String or
                    // null, or these casts fail.
                    val showTranslation = flagOrCounter.value as Boolean
                    val translationText = (callbackOrText as State<*>).value as String?
                    val invalid = composer.changed(actionState) or composer.changedInstance(controller) or
                        composer.changedInstance(item)
                    // The callback is rebuilt when actionState, controller or item changes, or
                    // when the slot is still Composer.Empty on first composition. Otherwise the
                    // stored instance is reused, so TranslationRow gets the same lambda.
                    var stableCallback = composer.rememberedValue()
                    if (invalid || stableCallback === Composer.Empty) {
                        stableCallback = CapturedAction(controller, item, actionState, 1)
                        composer.updateRememberedValue(stableCallback)
                    }
                    (@Composable { TranslationRow(item, isExpanded, showTranslation, translationText, stableCallback as () -> Unit) } as (Composer, Int) -> Unit)(composer, 0)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Casts follow the variant 1 constructor: callback slot, selection state and
                // player.
                val onOpenDetails = callbackOrText as Function1<*, *>
                val selectedFile = controllerOrSelection as MutableState<*>
                val mp = playerOrState as MediaPlayer
                var dirty = changed
                if (changed and 6 == 0) {
                    dirty = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (changed and 0x30 == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if (composer.shouldExecute(dirty and 0x93 != 146, dirty and 1)) {
                    val recFile = items[index] as File
                    composer.startReplaceGroup(1687475122)
                    // The counter from refreshKey is read as an Int key, so changing its value
                    // forces the assessment to be read again.
                    val deleteKey = (flagOrCounter.value as Number).toInt()

                    // The assessment is parsed again when the recording file or the counter
                    // changes.
                    val assessmentInvalid = composer.changed(recFile) or composer.changed(deleteKey)
                    var remembered = composer.rememberedValue()
                    if (assessmentInvalid || remembered === Composer.Empty) {
                        // The JSON is read from the file that AssessFiles.assessFile returns for
                        // this recording. Any failure, such as a missing file or bad JSON, gives
                        // null, and then mainScore is null too.
                        remembered = runCatching {
                            AssessFiles.json.decodeFromString<RecordingAssessment>(
                                AssessFiles.assessFile(recFile).readText()
                            )
                        }.getOrNull()
                        composer.updateRememberedValue(remembered)
                    }
                    val assessment = remembered as RecordingAssessment?

                    val dateStr: String = (dateFormatOrIndex as SimpleDateFormat).format(Date(recFile.lastModified()))
                    // Only the first item in the list is marked first.
                    val isFirst = index == 0
                    // A card is selected when the selected file equals this recording under File
                    // equality.
                    val selected = selectedFile.value as File? == recFile
                    val mainScore: Double? = assessment?.mainScore

                    // The play callback is rebuilt when the player or the file instance changes.
                    val playInvalid = composer.changedInstance(mp) or composer.changedInstance(recFile)
                    var playCb = composer.rememberedValue()
                    if (playInvalid || playCb === Composer.Empty) {
                        playCb = CapturedAction(recFile, mp, selectedFile, 3)
                        composer.updateRememberedValue(playCb)
                    }

                    // The details callback is rebuilt when the assessment object or onOpenDetails
                    // changes, so it always captures the latest parsed result.
                    val detailInvalid = composer.changedInstance(assessment) or composer.changed(onOpenDetails)
                    var detailCb = composer.rememberedValue()
                    if (detailInvalid || detailCb === Composer.Empty) {
                        detailCb = UiCallback(assessment, 5, onOpenDetails)
                        composer.updateRememberedValue(detailCb)
                    }

                    // The scope counts as changed when its dirty bits say so or the composer reports a change
                    val deleteInvalid = composer.changedInstance(recFile) or
                        (((dirty and 0xe) xor 6 > 4 && composer.changed(scope)) || (dirty and 6) == 4) or
                        composer.changedInstance(mp)
                    var deleteCb = composer.rememberedValue()
                    if (deleteInvalid || deleteCb === Composer.Empty) {
                        // The delete action gets the scope, player, selection and the same counter
                        // state that keys the assessment read above.
                        deleteCb = PlaybackAction(recFile, scope, mp, selectedFile, flagOrCounter)
                        composer.updateRememberedValue(deleteCb)
                    }

                    (@Composable {
                        // Tapping the card runs the details callback, while delete and play go to
                        // ShadowResultCard as separate callbacks.
                        Card(onClick = detailCb as () -> Unit) { ShadowResultCard(dateStr, isFirst, ShadowAccent, deleteCb as () -> Unit, playCb as () -> Unit, mainScore, selected) }
                    } as (Composer, Int) -> Unit)(composer, 0)
                    // Closes the replace group opened for this recording.
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
