/*
 * Builds Compose content lambdas for two cards: one lists features as icon and label rows, and the
 * other ranks the most played materials with their play counts. Each function returns an extension
 * lambda on ColumnScope instead of drawing directly, so the caller supplies the enclosing card and
 * invokes the lambda inside its column. Nothing here holds state; colors, styles and strings come
 * from the theme and resources at composition time.
 */
package app.membership

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ui.stats.RankBadge
import app.theme.AccentColor as Accent
import club.dorvevex.linva.R
import club.dorvevex.linva.data.model.TopMaterial

/** Card content: one row per feature, its icon followed by its label. */
internal fun featureCardContent(features: List<Pair<ImageVector, String>>): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        // Each pair is destructured into icon and label, and an empty list yields a padded column
        // with no rows.
        features.forEach { (icon, label) ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                // With a null contentDescription, accessibility services skip the icon and rely on
                // the label text beside it.
                Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = Accent)
                Spacer(Modifier.size(14.dp))
                Text(
                    label,
                    color = MaterialTheme.colorScheme.onBackground,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}

/** Glass card content: a title and the five most played materials with their play counts. */
internal fun topMaterialsCardContent(materials: List<TopMaterial>): @Composable ColumnScope.() -> Unit = {
    Text(
        stringResource(R.string.stats_top_title),
        color = MaterialTheme.colorScheme.onSurface,
        fontWeight = FontWeight.Bold,
        style = MaterialTheme.typography.titleSmall,
    )
    Spacer(Modifier.height(4.dp))
    materials.take(5).forEachIndexed { index, material ->
        Row(
            modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The index comes from forEachIndexed and is zero-based, so the first material passes
            // 0, and take(5) keeps it at 4 or below.
            RankBadge(index)
            Spacer(Modifier.width(12.dp))
            // weight(1f) gives the title the width left over after the badge and the count, and
            // long titles end in an ellipsis on one line so the play count stays visible.
            Text(
                material.title,
                modifier = Modifier.weight(1f),
                color = MaterialTheme.colorScheme.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.width(8.dp))
            // play_count is passed as the format argument of stats_play_times.
            Text(
                stringResource(R.string.stats_play_times, material.play_count),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
