/*
 * Renders the statistics screen, in which StatsScreen loads an overview reply once, shows a
 * spinner until it arrives, then stacks a streak banner, a totals card and a year-long activity
 * heatmap. The heatmap turns the reply's per-day list into 53 week columns keyed by yyyy-MM-dd
 * strings and shades each cell by that day's total minutes. It keeps the tapped cell in state so
 * SelectedDayCard can show that day's breakdown. Shared helpers turn millisecond durations into
 * short text and supply the card shell, row and badge layouts that the cards build on.
 */
package ui.stats

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.LocalFireDepartment
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import club.dorvevex.linva.R
import club.dorvevex.linva.data.StatsRepository
import club.dorvevex.linva.data.model.HeatmapDay
import club.dorvevex.linva.data.model.StatsOverviewReply
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.theme.AccentColor
import ui.theme.cardBackground

// Statistics screen: streak, overview and activity heatmap.

val dateKeyFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)

/**
 * Truncates to whole minutes, then picks a form: 45 minutes gives "45m", 120 gives "2h", 125 gives
 * "2h 5m"; anything under one minute shows as "0m".
 */
fun formatMinutes(ms: Long): String {
    val totalMin = ms / 60_000L
    return when {
        totalMin < 60 -> "${totalMin}m"
        totalMin % 60 == 0L -> "${totalMin / 60}h"
        else -> "${totalMin / 60}h ${totalMin % 60}m"
    }
}

/**
 * Works in whole seconds and keeps only the largest units: 59 000 ms gives "59s", 90 000 gives
 * "1m" with the leftover seconds dropped, 3 600 000 gives "1h", 5 400 000 gives "1h 30m".
 */
fun formatDuration(ms: Long): String {
    val s = ms / 1000
    return when {
        s < 60 -> "${s}s"
        s / 60 < 60 -> "${s / 60}m"
        (s / 60) % 60 == 0L -> "${(s / 60) / 60}h"
        else -> "${(s / 60) / 60}h ${(s / 60) % 60}m"
    }
}

/**
 * A week column is 7 cells with 6 gaps between them, so it is 15 * 7 + 3 * 6 = 123 dp tall.
 */
val cellSize = 15.dp
val cellGap = 3.dp

val emptyCellColor = Color(0xFF57A773)

/** Maps an activity level (0..4) to a shade of the given color. */
fun levelColor(level: Int, onSurface: Color): Color = when (level) {
    // Alpha rises with the level; a level of 4 or more, and any negative level, falls to the else
    // branch and gets the full color.
    0 -> onSurface.copy(alpha = 0.10f)
    1 -> onSurface.copy(alpha = 0.32f)
    2 -> onSurface.copy(alpha = 0.55f)
    3 -> onSurface.copy(alpha = 0.78f)
    else -> onSurface
}

/**
 * Card shell shared by the stats cards: a rounded surface with the theme's card background, and
 * the caller's content laid out in a padded full-width column.
 */
@Composable
fun StatsCard(content: @Composable ColumnScope.() -> Unit) {
    Surface(
        shape = RoundedCornerShape(20.dp),
        color = cardBackground(),
        shadowElevation = 1.dp,
    ) {
        Column(Modifier.fillMaxWidth().padding(16.dp), content = content)
    }
}

/**
 * A null cell becomes a blank spacer of the same size, so the unfilled days of the current week
 * keep the column aligned. Selection is matched by date string, not by object identity.
 */
@Composable
fun HeatmapCellBox(cell: HeatmapCell?, selected: HeatmapCell?, onSelect: (HeatmapCell) -> Unit) {
    if (cell == null) {
        Spacer(Modifier.size(cellSize))
        return
    }
    val isSelected = selected?.date == cell.date
    val shape = RoundedCornerShape(3.dp)
    val onSurface = MaterialTheme.colorScheme.onSurface
    // Shading uses only the sum of the three activity times; the materials count has no effect on
    // the level.
    val totalMs = cell.playMs + cell.shadowMs + cell.practiceMs
    val primary = MaterialTheme.colorScheme.primary
    // Integer division gives whole minutes, so 59 s of activity still maps to level 0, while 25
    // minutes maps to level 2 and is drawn at 0.55 alpha of the primary color.
    val minutes = totalMs / 60_000L
    // Activity level by total minutes of the day
    val level = when (minutes) {
        0L -> 0
        in 1L..10L -> 1
        in 11L..30L -> 2
        in 31L..60L -> 3
        else -> 4
    }
    Box(
        Modifier
            .size(cellSize)
            .clip(shape)
            .background(levelColor(level, primary))
            .then(if (isSelected) Modifier.border(1.5.dp, onSurface, shape) else Modifier)
            .clickable { onSelect(cell) }
    )
}

/**
 * Builds the grid, holds the selected day, keeps the newest weeks scrolled into view and shows the
 * active-day count, legend and detail card together in one card.
 */
@Composable
fun ActivityHeatmap(days: List<HeatmapDay>) {
    // The grid is rebuilt only when the days list changes, so the today used here stays fixed
    // until then, even across midnight.
    val weeks = remember(days) {
        // Lookup by date string; if the list repeats a date, associateBy keeps the last entry.
        val byDate = days.associateBy { it.date }
        val calendar = Calendar.getInstance()
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so subtracting DAY_OF_WEEK + 363 lands
        // on the Sunday 52 weeks before this week's Sunday; on a Wednesday (4) it steps back 367
        // days.
        val today = dateKeyFormat.format(calendar.time)
        // Go back to the first day of the week 52 weeks before the current one
        calendar.add(Calendar.DAY_OF_YEAR, -(calendar.get(Calendar.DAY_OF_WEEK) + 363))
        val result = ArrayList<List<HeatmapCell?>>(53)
        // 53 columns of 7 days, Sunday first, cover 371 days ending with the current week's
        // Saturday.
        for (w in 0 until 53) {
            val week = ArrayList<HeatmapCell?>(7)
            for (d in 0 until 7) {
                val key = dateKeyFormat.format(calendar.time)
                // yyyy-MM-dd strings sort the same way as the dates they name, so a plain string
                // compare finds days after today, and those become null placeholders.
                if (key > today) {
                    week.add(null)
                } else {
                    // Days missing from the reply still get a cell with zero counts, so they
                    // render at level 0 and can be selected.
                    val day = byDate[key]
                    week.add(
                        HeatmapCell(
                            key,
                            day?.materials ?: 0,
                            day?.play_ms ?: 0L,
                            day?.shadow_ms ?: 0L,
                            day?.practice_ms ?: 0L,
                        )
                    )
                }
                calendar.add(Calendar.DAY_OF_YEAR, 1)
            }
            result.add(week)
        }
        result
    }
    // Selection starts as today's cell, built the same way as the grid cells so its date matches
    // and today shows as selected; it resets to today whenever days changes.
    var selected by remember(days) {
        val today = dateKeyFormat.format(Calendar.getInstance().time)
        val day = days.firstOrNull { it.date == today }
        mutableStateOf<HeatmapCell?>(
            HeatmapCell(
                today,
                day?.materials ?: 0,
                day?.play_ms ?: 0L,
                day?.shadow_ms ?: 0L,
                day?.practice_ms ?: 0L,
            )
        )
    }
    // maxValue is 0 until the wide row is measured, so the effect keyed on it runs again after
    // layout and scrolls to the right end, where the current week is.
    val scrollState = rememberScrollState()
    // Keep the most recent weeks in view
    LaunchedEffect(scrollState.maxValue) {
        scrollState.scrollTo(scrollState.maxValue)
    }
    // Counts reply entries with any nonzero time, whether or not they fall inside the grid; a day
    // with materials but no time is not counted.
    val activeDays = remember(days) {
        days.count { it.play_ms > 0L || it.shadow_ms > 0L || it.practice_ms > 0L }
    }
    StatsCard {
        Text(
            stringResource(R.string.stats_active_days, activeDays),
            style = MaterialTheme.typography.titleSmall,
        )
        Spacer(Modifier.height(12.dp))
        Row(
            Modifier.horizontalScroll(scrollState),
            horizontalArrangement = Arrangement.spacedBy(cellGap),
        ) {
            weeks.forEach { week ->
                Column(verticalArrangement = Arrangement.spacedBy(cellGap)) {
                    week.forEach { cell ->
                        HeatmapCellBox(cell, selected) { selected = it }
                    }
                }
            }
        }
        Spacer(Modifier.height(8.dp))
        HeatmapLegend()
        // selected starts non-null and onSelect only ever stores a real cell, so the detail card
        // shows from the first frame.
        selected?.let {
            Spacer(Modifier.height(12.dp))
            SelectedDayCard(it)
        }
    }
}

/**
 * Shows levels 0 to 4 between the "less" and "more" labels, using the same levelColor and primary
 * color as the cells so the key matches the grid.
 */
@Composable
fun HeatmapLegend() {
    val primary = MaterialTheme.colorScheme.primary
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            stringResource(R.string.stats_legend_less),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
        for (level in 0 until 5) {
            Box(
                Modifier
                    .size(11.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(levelColor(level, primary))
            )
        }
        Text(
            stringResource(R.string.stats_legend_more),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * index is zero-based and shown as index + 1; indices 0 to 2 get the accent circle with white
 * text, and the rest get a faint neutral circle.
 */
@Composable
fun RankBadge(index: Int) {
    // The first three places are highlighted
    val top = index < 3
    val background = if (top) AccentColor else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.06f)
    val textColor = if (top) Color.White else MaterialTheme.colorScheme.onSurfaceVariant
    Box(
        Modifier
            .size(26.dp)
            .clip(CircleShape)
            .background(background),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            (index + 1).toString(),
            color = textColor,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
        )
    }
}

/**
 * Keyed on Unit, the load runs once while the screen stays in composition. loading turns false
 * after the call returns; if the result is null, the area below the top bar stays empty and no
 * error text is shown.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StatsScreen(onBack: () -> Unit) {
    var overview by remember { mutableStateOf<StatsOverviewReply?>(null) }
    var loading by remember { mutableStateOf(true) }
    LaunchedEffect(Unit) {
        overview = StatsRepository.loadOverview()
        loading = false
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.stats_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                    }
                },
            )
        },
        containerColor = Color.Transparent,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    ) { padding ->
        val data = overview
        // overview is copied into a local val first, because a delegated var cannot be smart-cast
        // to non-null for the calls below.
        if (loading) {
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        } else if (data != null) {
            Column(
                Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                StreakCard(data.streak_days, data.max_streak_days)
                OverviewCard(data)
                ActivityHeatmap(data.days)
            }
        }
    }
}

/**
 * Gradient banner with the current streak in large text on the left, and the best streak in a pill
 * pushed to the right edge by the weighted spacer.
 */
@Composable
fun StreakCard(streak: Int, maxStreak: Int) {
    val shape = RoundedCornerShape(22.dp)
    Row(
        Modifier
            .fillMaxWidth()
            .shadow(12.dp, shape, ambientColor = Color(0xFFF2643C), spotColor = Color(0xFFF2643C))
            .clip(shape)
            .background(Brush.horizontalGradient(listOf(Color(0xFFF7A73B), Color(0xFFF2643C))))
            .padding(20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            Modifier
                .size(56.dp)
                .clip(CircleShape)
                .background(Color.White.copy(alpha = 0.22f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                Icons.Filled.LocalFireDepartment,
                contentDescription = null,
                modifier = Modifier.size(30.dp),
                tint = Color.White,
            )
        }
        Spacer(Modifier.width(16.dp))
        Column {
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    streak.toString(),
                    color = Color.White,
                    fontSize = 40.sp,
                    fontWeight = FontWeight.ExtraBold,
                )
                Spacer(Modifier.width(5.dp))
                // The row aligns bottoms, so the bottom padding lifts the small unit label up
                // toward the baseline of the 40 sp number.
                Text(
                    stringResource(R.string.stats_unit_day),
                    modifier = Modifier.padding(bottom = 6.dp),
                    color = Color.White.copy(alpha = 0.92f),
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Medium,
                )
            }
            Text(
                stringResource(R.string.stats_streak),
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 13.sp,
            )
        }
        Spacer(Modifier.weight(1f))
        Column(
            Modifier
                .clip(RoundedCornerShape(14.dp))
                .background(Color.White.copy(alpha = 0.18f))
                .padding(horizontal = 14.dp, vertical = 10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                maxStreak.toString(),
                color = Color.White,
                fontSize = 20.sp,
                fontWeight = FontWeight.ExtraBold,
            )
            Text(
                stringResource(R.string.stats_max_streak),
                color = Color.White.copy(alpha = 0.85f),
                fontSize = 11.sp,
            )
        }
    }
}

/**
 * Puts the icon in a square tinted at 14% alpha, then the label, then the value pushed to the
 * right end by a weighted spacer; the value is kept to one line.
 */
@Composable
fun MetricRow(icon: ImageVector, tint: Color, label: String, value: String) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Box(
            Modifier
                .size(38.dp)
                .clip(RoundedCornerShape(11.dp))
                .background(tint.copy(alpha = 0.14f)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = tint)
        }
        Spacer(Modifier.width(14.dp))
        Text(
            label,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 14.sp,
        )
        Spacer(Modifier.weight(1f))
        Text(
            value,
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 19.sp,
            fontWeight = FontWeight.ExtraBold,
            maxLines = 1,
        )
    }
}

/**
 * The materials figure is summed from reply.days, while the three time figures use the reply's own
 * total fields.
 */
@Composable
fun OverviewCard(reply: StatsOverviewReply) {
    StatsCard {
        val color = MaterialTheme.colorScheme.onSurface
        StatRow(stringResource(R.string.stats_materials), reply.days.sumOf { it.materials }.toString(), color)
        StatRow(stringResource(R.string.stats_play), formatDuration(reply.total_play_ms), color)
        StatRow(stringResource(R.string.stats_shadow), formatDuration(reply.total_shadow_ms), color)
        StatRow(stringResource(R.string.stats_practice), formatDuration(reply.total_practice_ms), color)
    }
}

/**
 * The label is drawn at 70% alpha of the given color and the value at full color, pushed right by
 * the spacer; because the caller picks the color, the same row works on the themed card and on the
 * dark day card.
 */
@Composable
fun StatRow(label: String, value: String, color: Color) {
    Row(
        Modifier
            .fillMaxWidth()
            .padding(vertical = 1.dp)
    ) {
        Text(
            label,
            color = color.copy(alpha = 0.7f),
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.weight(1f))
        Text(
            value,
            color = color,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Uses a fixed dark background with white text, whatever the theme; shows the cell's date key and
 * its four figures, with the times formatted by formatDuration.
 */
@Composable
fun SelectedDayCard(cell: HeatmapCell) {
    val textColor = Color.White
    Surface(
        shape = RoundedCornerShape(12.dp),
        color = Color(0xFF262838),
        border = BorderStroke(1.dp, textColor.copy(alpha = 0.1f)),
    ) {
        Column(Modifier.padding(horizontal = 14.dp, vertical = 10.dp)) {
            Text(
                cell.date,
                color = textColor,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelLarge,
            )
            Spacer(Modifier.height(6.dp))
            StatRow(stringResource(R.string.stats_materials), cell.materials.toString(), textColor)
            StatRow(stringResource(R.string.stats_play), formatDuration(cell.playMs), textColor)
            StatRow(stringResource(R.string.stats_shadow), formatDuration(cell.shadowMs), textColor)
            StatRow(stringResource(R.string.stats_practice), formatDuration(cell.practiceMs), textColor)
        }
    }
}

/**
 * Rows follow the list order as given, and each rank comes from the row's position; each time is
 * shown in whole minutes through formatMinutes.
 */
@Composable
fun RankingCard(items: List<Pair<String, Long>>) {
    StatsCard {
        items.forEachIndexed { index, (title, ms) ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                RankBadge(index)
                Spacer(Modifier.width(12.dp))
                Text(
                    title,
                    modifier = Modifier.weight(1f),
                    maxLines = 1,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Text(
                    formatMinutes(ms),
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}
