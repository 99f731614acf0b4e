/*
 * Lays out the practice screen's main panel and sentence list by available width: at 600dp or
 * wider they sit side by side, and below that they stack. One lazy list state is shared by the
 * sentence panel and a scroll effect keyed on the current index. An optional dialog sits above the
 * main panel and hides itself by clearing showDialog.
 */
package app.practice

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.audio.PlaybackController
import club.dorvevex.linva.data.model.MaterialDetail

@Composable
internal fun MaterialScoreLayout(
    inner: PaddingValues,
    currentIndex: Int,
    sentences: List<*>,
    controller: PracticeController,
    levels: FloatArray,
    segments: List<*>,
    progress: Float,
    uiState: State<*>,
    primaryState: MutableState<*>,
    secondaryState: MutableState<*>,
    playback: PlaybackController,
    detail: MaterialDetail,
    detailState: MutableState<*>,
    showDialog: MutableState<Boolean>,
) {
    BoxWithConstraints(modifier = Modifier.padding(inner).fillMaxSize()) {
        // 宽屏时左右分栏，否则上下排列
        val isWide = maxWidth >= 600.dp
        // Remembered above the width branch, so the effect and the sentence panel get the same
        // instance in either arrangement.
        val listState = rememberLazyListState()

        // Keyed on currentIndex: each index change cancels the running effect and starts
        // scrollToCurrentSentence again with the new index.
        LaunchedEffect(currentIndex) {
            scrollToCurrentSentence(currentIndex, sentences, listState, controller)
        }

        // Wrapping both panels in lambdas lets the two branches place the same content without
        // repeating the argument lists.
        val mainPanel: @Composable () -> Unit = {
            PracticeMainPanel(
                levels,
                segments,
                progress,
                sentences,
                currentIndex,
                uiState,
                primaryState,
                secondaryState,
                playback,
                detail,
                detailState,
            )
        }
        val sentencePanel: @Composable (Modifier) -> Unit = { modifier ->
            SentenceListPanel(
                modifier,
                listState,
                sentences,
                currentIndex,
                uiState,
                secondaryState,
                playback,
                primaryState,
            )
        }

        if (isWide) {
            Row(modifier = Modifier.fillMaxSize()) {
                // Weights 0.55 and 0.45 split the row width, so an 800dp row gives about 440dp and
                // 360dp.
                Column(modifier = Modifier.weight(0.55f).fillMaxHeight()) {
                    if (showDialog.value) {
                        PracticeDialog { showDialog.value = false }
                    }
                    mainPanel()
                }
                sentencePanel(Modifier.weight(0.45f).fillMaxHeight())
            }
        } else {
            Column(modifier = Modifier.fillMaxSize()) {
                if (showDialog.value) {
                    PracticeDialog { showDialog.value = false }
                }
                mainPanel()
                // The main panel takes its own height first, and weight 1f then gives the sentence
                // list the rest of the column.
                sentencePanel(Modifier.weight(1f).fillMaxSize())
            }
        }
    }
}
