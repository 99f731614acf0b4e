package app.auth

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.actions.SendCodeAction
import app.components.appTextFieldColors
import app.audio.PlaybackController
import app.audio.PlaybackController2
import app.practice.EmptyPhraseList
import app.practice.PagingState
import app.practice.PhraseLazyList
import app.theme.AccentColor
import club.dorvevex.linva.R
import kotlinx.coroutines.CoroutineScope

/** Content of the pull-to-refresh box: an empty placeholder or the phrase list. */
@Composable
fun PhraseListContent(
    items: List<*>,
    listState: LazyListState,
    activeItemId: State<String?>,
    isPlaying: State<Boolean>,
    progress: State<Float>,
    onItemClick: (Any?) -> Unit,
    playbackController: PlaybackController,
    playbackController2: PlaybackController2,
    pagingState: MutableState<PagingState>,
    expandedItemId: MutableState<String?>,
    editingItem: MutableState<Any?>,
    deletingItem: MutableState<Any?>
) {
    // The placeholder appears only when the list is empty and no page is loading. During a load an
    // empty list is shown instead, so the placeholder does not flash before the items arrive.
    if (items.isEmpty() && !pagingState.value.isLoading) {
        EmptyPhraseList()
    } else {
        // The content lambda is rebuilt only when one of the listed keys changes. expandedItemId,
        // editingItem and deletingItem are not keys, so the remembered content keeps the state
        // objects passed first. listState is applied directly and is not captured.
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            content = remember(
                items,
                activeItemId,
                isPlaying,
                progress,
                onItemClick,
                playbackController,
                playbackController2,
                pagingState
            ) {
                PhraseLazyList(
                    items,
                    onItemClick,
                    playbackController,
                    playbackController2,
                    pagingState,
                    activeItemId,
                    isPlaying,
                    progress,
                    expandedItemId,
                    editingItem,
                    deletingItem
                )
            }
        )
    }
}
