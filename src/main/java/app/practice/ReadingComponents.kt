/*
 * Renders the reading screen for one material: it loads the material's detail, drives a
 * PlaybackController and shows the sentences either as a swipeable pager of cards or as a
 * scrolling list. showMaterialDetail owns all the screen state and works out which sentence is
 * playing from the player's position. It passes that index, the position and the display toggles
 * down to showProgress (cards) or showSentenceTools (list). Both of those draw each sentence
 * through showSentence, which colours words as spoken using progressFraction. Taps on words or
 * phrases travel back up as callbacks that set the selection, and the selection opens
 * WordLookupSheet.
 */
@file:JvmName("ReadingComponents")

package app.practice

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Checkbox
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.MaterialDetail
import club.dorvevex.linva.data.model.Phrase
import club.dorvevex.linva.data.model.SentenceItem
import app.audio.PlaybackController
import app.theme.HeadingFamily
import app.stats.RecordingFiles

/**
 * These are the speeds offered in the top-bar menu; each is passed to player.setSpeed and labelled
 * by formatSpeed, so 0.75f shows as "0.75×".
 */
val PLAYBACK_SPEEDS = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)

/**
 * Card mode shows one sentence per pager page. Tapping the page that is playing toggles playback,
 * and tapping any other page plays that sentence's time range.
 */
@Composable
fun showProgress(
  sentences: List<SentenceItem>,
  playingIndex: Int?,
  positionMs: Long,
  isPlaying: Boolean,
  showOriginal: Boolean,
  showPhonetics: Boolean,
  onPlaySentence: (Int) -> Unit,
  onTogglePlay: () -> Unit,
  onWordTap: (WordToken, String) -> Unit,
  onPhraseTap: (Phrase, String) -> Unit,
) {
  // Returning here means no pager, phrase strip or counter is drawn for an empty list, which also
  // stops the counter from reading "1 / 0".
  if (sentences.isEmpty()) return

  val pagerState = rememberPagerState(pageCount = { sentences.size })

  // Follow the playing sentence while playback runs.
  LaunchedEffect(playingIndex) {
    // The effect restarts only when playingIndex changes, so a manual swipe away from the playing
    // card stays put until playback reaches the next sentence. The isPlaying check is read at the
    // moment the effect launches.
    if (isPlaying && playingIndex != null && playingIndex != pagerState.currentPage) {
      pagerState.animateScrollToPage(playingIndex)
    }
  }

  Box(modifier = Modifier.fillMaxSize()) {
    HorizontalPager(
      state = pagerState,
      modifier = Modifier.fillMaxSize(),
    ) { page ->
      val sentence = sentences[page]
      // playingIndex is null unless audio is playing, so while paused no page counts as current
      // and every page gets progress 0.0.
      val isCurrent = page == playingIndex
      showSentence(
        sentence = sentence,
        isCurrent = isCurrent,
        progress = if (isCurrent) progressFraction(positionMs, sentence) else 0.0,
        sentenceIdx = page,
        showOriginal = showOriginal,
        showPhonetics = showPhonetics,
        cardMode = true,
        onClick = {
          if (isCurrent && isPlaying) {
            // A second tap on the card that is playing pauses it, rather than restarting its
            // range.
            onTogglePlay()
          } else {
            // This covers both a paused card and a non-current card, and in each case playback
            // starts from that sentence's start_ms.
            onPlaySentence(page)
          }
        },
        onWordTap = { token -> onWordTap(token, sentence.original) },
        onPhraseTap = { phrase -> onPhraseTap(phrase, sentence.original) },
      )
    }

    // The phrases of the sentence on screen, above the page counter.
    val pagePhrases = sentences.getOrNull(pagerState.currentPage)?.phrases
    // The strip is aligned over the pager at 44dp from the bottom, which keeps it above the page
    // counter at 14dp.
    if (!pagePhrases.isNullOrEmpty()) {
      showPhraseSection(
        pagePhrases,
        { phrase -> onPhraseTap(phrase, sentences[pagerState.currentPage].original) },
        Modifier
            .align(Alignment.BottomCenter)
            .padding(start = 16.dp, end = 16.dp, bottom = 44.dp),
      )
    }

    // Pages are zero-based but the counter is one-based, so page 0 of 12 sentences reads "1 / 12".
    Text(
      text = "${pagerState.currentPage + 1} / ${sentences.size}",
      modifier = Modifier
          .align(Alignment.BottomCenter)
          .padding(bottom = 14.dp),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      fontSize = 12.sp,
    )
  }
}

/**
 * List mode shows every sentence in a LazyColumn. It always hides the source text, and because it
 * passes no onWordTap, tapping a word outside a phrase does nothing here.
 */
@Composable
fun showSentenceTools(
  sentences: List<SentenceItem>,
  playingIndex: Int?,
  positionMs: Long,
  showPhonetics: Boolean,
  onPlaySentence: (Int) -> Unit,
  onPhraseTap: (Phrase, String) -> Unit,
) {
  val listState = rememberLazyListState()

  LaunchedEffect(playingIndex) {
    // There is no isPlaying or visibility check here, but playingIndex is only non-null while
    // audio plays, so the list scrolls each time playback moves into a new sentence.
    if (playingIndex != null) {
      listState.animateScrollToItem(playingIndex)
    }
  }

  LazyColumn(
    modifier = Modifier.fillMaxSize(),
    state = listState,
    contentPadding = PaddingValues(16.dp),
  ) {
    itemsIndexed(sentences) { index, sentence ->
      val isCurrent = index == playingIndex
      showSentence(
        sentence = sentence,
        isCurrent = isCurrent,
        progress = if (isCurrent) progressFraction(positionMs, sentence) else 0.0,
        sentenceIdx = index,
        showOriginal = false,
        showPhonetics = showPhonetics,
        cardMode = false,
        onClick = { onPlaySentence(index) },
        onPhraseTap = { phrase -> onPhraseTap(phrase, sentence.original) },
      )
    }
  }
}

/**
 * Draws one sentence as a flow of tappable word tokens with an optional phonetics line and source
 * text. Tokens up to the progress fraction get the primary colour, and tokens inside a phrase are
 * underlined and open that phrase when tapped.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun showSentence(
  sentence: SentenceItem,
  isCurrent: Boolean,
  progress: Double,
  sentenceIdx: Int,
  showOriginal: Boolean,
  showPhonetics: Boolean,
  cardMode: Boolean,
  onClick: () -> Unit,
  onWordTap: ((WordToken) -> Unit)? = null,
  onPhraseTap: (Phrase) -> Unit,
) {
  // Tokens are rebuilt only when the translated text or phonetics change, so progress updates
  // recompose the row without splitting the sentence again.
  val tokens = remember(sentence.translated, sentence.phonetics) {
    splitSentenceTokens(sentence)
  }

  // True only when every word token carries its own aligned text.
  val canLookup = remember(sentence.translated, sentence.phonetics) {
    // Only tokens containing a letter or digit are checked, so punctuation tokens with empty
    // aligned text do not block lookup. A sentence with no such tokens gives false.
    val words = splitSentenceTokens(sentence).filter { containsLetterOrDigit(it.word) }
    words.isNotEmpty() && words.all { it.alignZh.isNotEmpty() }
  }

  // For each token, the index of the first phrase covering its middle, or -1.
  val tokenPhrases = remember(sentence.translated, sentence.phrases) {
    val phrases = sentence.phrases
    // A value of -1 means the token belongs to no phrase. With null or empty phrases, every entry
    // stays -1.
    val result = IntArray(tokens.size) { -1 }
    if (!phrases.isNullOrEmpty()) {
      for (ti in tokens.indices) {
        val token = tokens[ti]
        // For example, a token starting at 10 with a five-letter word gives mid = 5 / 2 + 10 = 12.
        // The token then takes the first phrase whose contains(12) is true.
        val mid = token.word.length / 2 + token.start
        result[ti] = phrases.indexOfFirst { it.contains(mid) }
      }
    }
    result
  }
  // List mode lays the text out by the alignment chosen in the reader; cards stay centred.
  val align = RecordingFiles.settings.alignmentStateFlow.collectAsState().value

  // clickable comes before padding, so the whole 12dp padded block is the tap area for the
  // sentence.
  Column(
    modifier = Modifier
        .fillMaxWidth()
        .clickable(onClick = onClick)
        .background(
          if (isCurrent && !cardMode) {
            // Only the list row is tinted; in cards the current sentence is marked only by word
            // colouring.
            MaterialTheme.colorScheme.primary.copy(alpha = 0.06f)
          } else {
            Color.Transparent
          }
        )
        .padding(12.dp),
    horizontalAlignment = if (cardMode) Alignment.CenterHorizontally else Alignment.Start,
  ) {
    // The one-line phonetics is a fallback for when per-word aligned text cannot be used.
    // Otherwise each word shows its alignZh beneath it (see below), so the two forms never appear
    // together.
    if (showPhonetics && !canLookup) {
      // Bars in the phonetics become spaces, so "a|b" displays as "a b".
      val phonetics = sentence.displayPhonetics.replace("|", " ")
      if (phonetics.isNotEmpty()) {
        Text(
          text = phonetics,
          modifier = Modifier
              .fillMaxWidth()
              .padding(bottom = 8.dp),
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          fontSize = 15.sp,
          textAlign = if (cardMode) TextAlign.Center else readingTextAlign(align),
        )
      }
    }

    FlowRow(
      modifier = Modifier.fillMaxWidth(),
      horizontalArrangement = if (cardMode) {
        Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
      } else {
        readingWordArrangement(align)
      },
      verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
      tokens.forEachIndexed { ti, token ->
        key(sentenceIdx, ti) {
          val phraseIndex = tokenPhrases[ti]
          val phrase = if (phraseIndex >= 0) sentence.phrases?.getOrNull(phraseIndex) else null
          // A token is spoken when its index is below progress × token count. With progress 0.5
          // and 8 tokens, tokens 0–3 qualify. A progress of 0.0 lights none, 1.0 lights all, and
          // -1.0 (bad timing) lights none.
          val spoken = progress >= 0 && ti < progress * tokens.size
          Column(
            modifier = Modifier.clickable {
              // A phrase takes precedence over the single word, so tapping any underlined token
              // opens the whole phrase.
              if (phrase != null) {
                onPhraseTap(phrase)
              } else {
                onWordTap?.invoke(token)
              }
            },
            horizontalAlignment = Alignment.CenterHorizontally,
          ) {
            Text(
              text = token.word,
              color = if (spoken) {
                MaterialTheme.colorScheme.primary
              } else {
                MaterialTheme.colorScheme.onSurface
              },
              fontSize = 18.sp,
              textDecoration = if (phrase != null) TextDecoration.Underline else null,
            )
            // These aligned strings are the same ones canLookup checked, so they are shown only
            // when every word has one.
            if (showPhonetics && canLookup) {
              Text(
                text = token.alignZh,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                fontSize = 11.sp,
              )
            }
          }
        }
      }
    }

    // The source text sits under the tokens, larger and centred in cards and smaller and aligned
    // by the reader setting in the list.
    if (showOriginal && sentence.original.isNotEmpty()) {
      Spacer(Modifier.height(8.dp))
      Text(
        text = sentence.original,
        modifier = Modifier.fillMaxWidth(),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        fontSize = if (cardMode) 16.sp else 13.sp,
        fontFamily = HeadingFamily,
        textAlign = if (cardMode) TextAlign.Center else readingTextAlign(align),
      )
    }
  }
}

/**
 * Draws a labelled, centred row of phrase chips, each of which reports its phrase to onTap.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun showPhraseSection(
  phrases: List<Phrase>,
  onTap: (Phrase) -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.spacedBy(6.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(
      text = stringResource(R.string.phrase_section_label),
      color = MaterialTheme.colorScheme.onSurfaceVariant,
      fontSize = 12.sp,
      fontWeight = FontWeight.SemiBold,
      letterSpacing = 2.sp,
    )
    FlowRow(
      horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
      verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
      phrases.forEach { entry ->
        Surface(
          onClick = { onTap(entry) },
          shape = RoundedCornerShape(8.dp),
          color = typeColor(entry.type).copy(alpha = 0.12f),
        ) {
          Text(
            text = entry.text,
            color = typeColor(entry.type),
            fontSize = 14.sp,
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
          )
        }
      }
    }
  }
}

/**
 * This is a two-tab switch between the full and card views. It holds no state of its own: the
 * selection comes from mode, and a tap only reports the chosen mode to onSetMode.
 */
@Composable
fun showReadModeTabs(
  mode: ReadMode,
  onSetMode: (ReadMode) -> Unit,
) {
  Row(
    modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 10.dp)
        .background(
          MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.5f),
          RoundedCornerShape(12.dp),
        )
        .padding(4.dp),
    horizontalArrangement = Arrangement.spacedBy(4.dp),
  ) {
    showTab(
      label = stringResource(R.string.read_tab_full),
      selected = mode == ReadMode.Immersive,
      modifier = Modifier.weight(1f),
      onClick = { onSetMode(ReadMode.Immersive) },
    )
    showTab(
      label = stringResource(R.string.read_tab_card),
      selected = mode == ReadMode.Card,
      modifier = Modifier.weight(1f),
      onClick = { onSetMode(ReadMode.Card) },
    )
  }
}

/**
 * The reading screen owns the player, the loaded detail, the view mode, the display toggles and
 * the current word or phrase selection. It also works out which sentence is under the playback
 * position.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showMaterialDetail(
  materialId: Long,
  model: MaterialListViewModel,
  onBack: () -> Unit,
) {
  val context = LocalContext.current
  // The player is created once for this composition and released when the screen leaves
  // composition via DisposableEffect(Unit).
  val player = remember { PlaybackController(context, false) }
  DisposableEffect(Unit) {
    onDispose { player.release() }
  }

  // The detail starts from MaterialListViewModel.cachedDetail so content can appear before loading
  // finishes, and the load below replaces it.
  val detail = remember { mutableStateOf<MaterialDetail?>(MaterialListViewModel.cachedDetail(materialId)) }
  val positionMs = player.position.collectAsState()
  val isPlaying = player.isPlaying.collectAsState()
  // These are plain remember values, so the mode, toggles and selection start fresh each time this
  // screen enters composition.
  val mode = remember { mutableStateOf(ReadMode.Immersive) }
  val showOriginal = remember { mutableStateOf(false) }
  val showPhonetics = remember { mutableStateOf(true) }
  val selectedToken = remember { mutableStateOf<WordToken?>(null) }
  val contextText = remember { mutableStateOf("") }
  val selectedPhrase = remember { mutableStateOf<Phrase?>(null) }
  val speed = player.speed.collectAsState()
  val speedMenuOpen = remember { mutableStateOf(false) }

  LaunchedEffect(materialId) {
    // player.load is called only here, with the freshly loaded detail. A null result leaves both
    // the shown detail and the player untouched.
    val loaded = model.loadDetail(materialId)
    if (loaded != null) {
      detail.value = loaded
      player.load(loaded)
    }
  }

  val sentences = detail.value?.sentences ?: emptyList()
  // The sentence under the playback position, only while playing.
  val playingIndex: Int? = if (isPlaying.value && sentences.isNotEmpty()) {
    sentences.indexOfFirst {
      positionMs.value >= it.start_ms && positionMs.value < it.end_ms
    }.takeIf { it >= 0 }
  } else {
    null
  }

  Scaffold(
    topBar = {
      TopAppBar(
        title = {
          showReadModeTabs(mode.value) { mode.value = it }
        },
        navigationIcon = {
          IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
          }
        },
        actions = {
          Box {
            // The button label follows the player's speed flow, so it changes only after setSpeed
            // takes effect.
            TextButton(onClick = { speedMenuOpen.value = true }) {
              Text(formatSpeed(speed.value))
            }
            DropdownMenu(
              expanded = speedMenuOpen.value,
              onDismissRequest = { speedMenuOpen.value = false },
            ) {
              // Choosing a speed both applies it and closes the menu.
              PLAYBACK_SPEEDS.forEach { s ->
                DropdownMenuItem(
                  text = { Text(formatSpeed(s)) },
                  onClick = {
                    player.setSpeed(s)
                    speedMenuOpen.value = false
                  },
                )
              }
            }
          }
          ReadingAlignMenu()
          Checkbox(
            checked = showPhonetics.value,
            onCheckedChange = { showPhonetics.value = it },
          )
          Checkbox(
            checked = showOriginal.value,
            onCheckedChange = { showOriginal.value = it },
          )
        },
      )
    },
  ) { padding ->
    Box(
      modifier = Modifier
          .fillMaxSize()
          .padding(padding),
    ) {
      // Only one view is composed at a time, so switching tabs discards the pager or list state,
      // including scroll position.
      if (mode.value == ReadMode.Card) {
        showProgress(
          sentences = sentences,
          playingIndex = playingIndex,
          positionMs = positionMs.value,
          isPlaying = isPlaying.value,
          showOriginal = showOriginal.value,
          showPhonetics = showPhonetics.value,
          onPlaySentence = { index ->
            val sentence = sentences[index]
            player.playRange(sentence.start_ms, sentence.end_ms)
          },
          onTogglePlay = { player.togglePlay() },
          onWordTap = { token, text ->
            selectedToken.value = token
            contextText.value = text
          },
          onPhraseTap = { phrase, text ->
            selectedPhrase.value = phrase
            contextText.value = text
          },
        )
      } else {
        // In list mode a tap always plays that sentence's range; there is no toggle-to-pause path
        // as in card mode.
        showSentenceTools(
          sentences = sentences,
          playingIndex = playingIndex,
          positionMs = positionMs.value,
          showPhonetics = showPhonetics.value,
          onPlaySentence = { index ->
            val sentence = sentences[index]
            player.playRange(sentence.start_ms, sentence.end_ms)
          },
          onPhraseTap = { phrase, text ->
            selectedPhrase.value = phrase
            contextText.value = text
          },
        )
      }
    }
  }

  val token = selectedToken.value
  val loaded = detail.value
  // Both sheets need the loaded detail for its target and source languages, so neither opens while
  // detail is null.
  if (token != null && loaded != null) {
    WordLookupSheet(
      token,
      contextText.value,
      loaded.target_lang,
      loaded.source_lang,
      onDismiss = { selectedToken.value = null },
    )
  }

  val phrase = selectedPhrase.value
  if (phrase != null && loaded != null) {
    // A phrase reuses the word sheet by putting its text and start into a WordToken whose other
    // fields are empty or zero, with the text also passed as phraseText.
    WordLookupSheet(
      WordToken(phrase.text, "", 0.0, 0.0, phrase.start),
      contextText.value,
      loaded.target_lang,
      loaded.source_lang,
      onDismiss = { selectedPhrase.value = null },
      phraseText = phrase.text,
    )
  }
}

/**
 * Draws one segment of the mode switch, with a surface-coloured pill, primary colour and bold text
 * when selected.
 */
@Composable
fun showTab(
  label: String,
  selected: Boolean,
  modifier: Modifier,
  onClick: () -> Unit,
) {
  Box(
    modifier = modifier
        .clickable(onClick = onClick)
        .background(
          if (selected) MaterialTheme.colorScheme.surface else Color.Transparent,
          RoundedCornerShape(9.dp),
        )
        .padding(vertical = 9.dp),
    contentAlignment = Alignment.Center,
  ) {
    Text(
      text = label,
      color = if (selected) {
        MaterialTheme.colorScheme.primary
      } else {
        MaterialTheme.colorScheme.onSurfaceVariant
      },
      fontSize = 14.sp,
      fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
    )
  }
}

/**
 * Maps a phrase type to its chip colour. Any unlisted type, including an empty string, gets the
 * last colour.
 */
fun typeColor(type: String): Color = when (type) {
  "phrasal_verb" -> Color(0xFF5E68C0)
  "idiom" -> Color(0xFFC2924E)
  "pattern" -> Color(0xFFA9628E)
  else -> Color(0xFF3E9E8E)
}

fun formatSpeed(s: Float): String {
  // Whole values drop the decimal part, so 2f gives "2×" and 1f gives "1×". Other values keep
  // their digits, so 1.25f gives "1.25×".
  val str = if (s % 1f == 0f) {
    s.toInt().toString()
  } else {
    s.toString().trimEnd('0').trimEnd('.')
  }
  return "$str×"
}

fun progressFraction(positionMs: Long, sentence: SentenceItem): Double {
  // A sentence with zero or negative length returns -1.0, which showSentence treats as nothing
  // spoken.
  if (sentence.end_ms <= sentence.start_ms) return -1.0
  val endPadMs = 120
  // Adding 120 ms moves highlighting slightly ahead of the audio. For a sentence from 1000 to 3000
  // ms at position 1380, currentMs is 1500 and the fraction is 500 / 2000 = 0.25.
  val currentMs = positionMs + endPadMs
  if (currentMs <= sentence.start_ms) return 0.0
  // The result is clamped at 1.0, so at position 2880 ms (3000 with the pad) the whole sentence
  // already reads as spoken.
  if (currentMs >= sentence.end_ms) return 1.0
  return (currentMs - sentence.start_ms).toDouble() / (sentence.end_ms - sentence.start_ms)
}
