/*
 * Adds one lazy list item that presents a pronunciation result. It draws a ring filled in
 * proportion to a 0–100 score with the whole number inside, then a grade label chosen by score
 * band. Below that come an accuracy row and, when the pronunciation result supplies them,
 * intonation and rhythm rows. The score drives the ring, the number and the label, and the caller
 * supplies both colours.
 */
package app.practice

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import club.dorvevex.linva.R
import club.dorvevex.linva.audio.PronunciationResult
import club.dorvevex.linva.data.model.AssessReply

/**
 * As a LazyListScope extension it can only be called inside a lazy list's content block, and it
 * contributes exactly one item.
 */
internal fun LazyListScope.PronunciationScoreContent(
    score: Double,
    assessReply: AssessReply,
    barColor: Color,
    pronunciationResult: PronunciationResult?,
    scoreColor: Color,
) {
    item {
        Spacer(modifier = Modifier.height(8.dp))

        // ==================== 分数区域 ====================
        // 大分数数字 + 评分标签
        Box(
            modifier = Modifier.size(168.dp),
            contentAlignment = Alignment.Center,
        ) {
            // 分数环
            Canvas(modifier = Modifier.fillMaxSize()) {
                val strokeWidth = 12.dp.toPx()
                // The arc is inset by half the stroke width and shrunk by the full width, so the
                // stroke centred on the arc stays inside the 168dp box rather than being clipped
                // at its edges.
                val inset = strokeWidth / 2
                val arcSize = Size(size.width - strokeWidth, size.height - strokeWidth)
                // A full circle at 15% alpha serves as the track behind the progress arc.
                drawArc(
                    color = scoreColor.copy(alpha = 0.15f),
                    startAngle = -90f,
                    sweepAngle = 360f,
                    useCenter = false,
                    topLeft = Offset(inset, inset),
                    size = arcSize,
                    style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
                )
                // The arc starts at -90 degrees (the top) and sweeps clockwise in proportion to
                // the score, so 75 gives 270 degrees.
                drawArc(
                    color = scoreColor,
                    startAngle = -90f,
                    sweepAngle = (score / 100.0 * 360.0).toFloat(),
                    useCenter = false,
                    topLeft = Offset(inset, inset),
                    size = arcSize,
                    style = Stroke(width = strokeWidth, cap = StrokeCap.Round),
                )
            }
            // toInt drops the fraction, so a score of 89.9 is shown as 89.
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // 大字体分数数字
                Text(
                    text = score.toInt().toString(),
                    color = scoreColor,
                    fontSize = 52.sp,
                    fontWeight = FontWeight.Bold,
                )
                val pronunciationText = stringResource(R.string.score_pronunciation)
                Text(
                    text = pronunciationText,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // 评分标签
        val scoreLabel = when {
            // Bands are tested from high to low, and the first match wins: 90 and up, 80, 70, 55,
            // then anything lower. A score of 69.5 therefore gets the keep-going label.
            score >= 90 -> stringResource(R.string.score_grade_excellent)
            score >= 80 -> stringResource(R.string.score_grade_great)
            score >= 70 -> stringResource(R.string.score_grade_ok)
            score >= 55 -> stringResource(R.string.score_grade_keep_going)
            else -> stringResource(R.string.score_grade_practice_more)
        }
        Text(
            text = scoreLabel,
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
        )

        // 分隔
        Spacer(modifier = Modifier.height(16.dp))

        // 准确度
        ScoreItem(
            label = stringResource(R.string.score_accuracy),
            score = assessReply.accuracy,
            color = barColor
        )

        // 语调 + 节奏（有数据时显示）
        val pr = pronunciationResult
        // Accuracy is always shown. Intonation and rhythm appear together when a result exists and
        // either is above zero, so intonation 0 with rhythm 60 still shows a zero intonation row.
        if (pr != null && (pr.intonation > 0.0 || pr.rhythm > 0.0)) {
            Spacer(modifier = Modifier.height(16.dp))
            ScoreItem(
                label = stringResource(R.string.score_intonation),
                score = pr.intonation,
                color = barColor
            )
            Spacer(modifier = Modifier.height(16.dp))
            ScoreItem(
                label = stringResource(R.string.score_rhythm),
                score = pr.rhythm,
                color = barColor
            )
        }

        // 底部留白
        Spacer(modifier = Modifier.height(16.dp))
    }
}
