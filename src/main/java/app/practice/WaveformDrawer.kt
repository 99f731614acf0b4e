/*
 * Draws a scrolling waveform in three layers. First comes one rounded bar per amplitude, brighter
 * before the playhead. Then a wavy pitch curve is drawn for each prosody segment, followed by a
 * vertical playhead line. The strip is shifted horizontally so the playhead stays centred until
 * either end of the content is reached. Everything is recomputed from the constructor values on
 * each call, and nothing is kept between frames.
 */
package app.practice

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.audio.ProsodySegment
import kotlin.math.floor
import kotlin.math.sin

/**
 * Implements the DrawScope function type, so an instance can be passed wherever a draw block is
 * expected.
 */
class WaveformDrawer(
    private val amplitudes: FloatArray,
    private val fraction: Float,
    private val barColor: Color,
    private val sentences: List<ProsodySegment>,
    private val highlightColor: Color,
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            val barW = 2.5.dp.toPx()
            val slot = barW + 1.5.dp.toPx()
            val wf = size.width; val hf = size.height
            // With no amplitudes, contentW is still one slot wide, so the offset and playhead
            // maths never work with zero width.
            val contentW = amplitudes.size.coerceAtLeast(1) * slot
            val progW = fraction * contentW
            // With wf 300 and contentW 1000: at progW 100 the offset is 0, so there is no scroll
            // yet. At 500 it is -350, which puts the playhead at 150. At 950 it clamps to -700,
            // the end of the content.
            val ox = maxOf(minOf(0f, wf - contentW), minOf(0f, wf / 2f - progW))
            // Bars use 72% of the height. Curve heights run from 5% of the height at pitch 1 to
            // 49% at pitch 0, since y grows downward.
            val cy = hf * 0.5f; val amp = hf * 0.72f; val amp0 = hf * 0.05f; val amp1 = hf * 0.44f
            val minH = 2.dp.toPx()
            // With 200 bars and fraction 0.25 this gives 50, so bars 0 to 49 get the stronger
            // alpha.
            val playHead = (amplitudes.size * fraction).toInt()
            for (idx in amplitudes.indices) {
                val x = ox + idx * slot
                // Skips bars fully off the canvas. The -barW bound keeps a bar that is partly
                // visible on the left.
                if (x > -barW && x < wf) {
                    // minH keeps silent samples visible as a short pill.
                    val h = maxOf(minH, amplitudes[idx] * amp)
                    val c = if (idx < playHead) barColor.copy(alpha = 0.50f) else barColor.copy(alpha = 0.22f)
                    drawRoundRect(color = c, topLeft = Offset(x, cy - h / 2), size = Size(barW, h), cornerRadius = CornerRadius(barW / 2))
                }
            }
            if (sentences.isEmpty()) Unit else {
                val blobSlot = slot * 7f; val stroke = 2.dp.toPx().let { w -> Stroke(width = w, cap = StrokeCap.Round, join = StrokeJoin.Round) }
                for (idx in sentences.indices) {
                    val ps = sentences[idx]
                    val pp = ps.pitch
                    val prevP = if (idx > 0) sentences[idx - 1].pitch else pp
                    val nextP = if (idx < sentences.size - 1) sentences[idx + 1].pitch else pp
                    // End heights average this pitch with the neighbouring one, so adjacent curves
                    // meet. The first and last segments reuse their own pitch.
                    val y0 = (1f - (prevP + pp) / 2f) * amp1 + amp0
                    val y1 = (1f - (nextP + pp) / 2f) * amp1 + amp0
                    // Stored as four times the mid height, because the quadratic below evaluates
                    // to y2 / 4 at f = 0.5 while giving y0 at 0 and y1 at 1.
                    val y2 = 4f * ((1f - pp) * amp1 + amp0)
                    // quadratic through the start, middle and end heights
                    val k1 = -3f * y0 + y2 - y1; val k2 = 2f * y1 + (2f * y0 - y2)
                    val cx = ox + ((ps.left + ps.right) / 2f) * slot + barW / 2f
                    // Width grows with pitch, from 0.35 to 0.75 of seven slots.
                    val w = (0.35f + pp * 0.40f) * blobSlot
                    val left = cx - w / 2f
                    if (cx + w / 2f > -2f && left < wf + 2f) {
                        val seed = idx.toFloat()
                        // The fractional part of a scaled sine gives a repeatable pseudo-random
                        // value per segment index, so the wobble is identical on every frame.
                        val n = sin(7.1f * seed * 12.9898f) * 43758.5453f
                        // This places c in the range -3 to 3.
                        val c = (n - floor(n) - 0.5f) * 6f // per-segment wobble phase
                        val p = Path()
                        val steps = 16
                        // Plots 17 points from the left edge to the right edge.
                        for (s in 0..steps) {
                            val f = s.toFloat() / steps
                            val px = left + f * w
                            val baseY = k2 * f * f + (k1 * f + y0)
                            val ang = f * 3.1415927f
                            val rip = sin((s * 5.7f + 31.4f * seed) * 12.9898f) * 43758.5453f
                            val wob = sin(3.2f * ang + c) * 1.3f + (rip - floor(rip) - 0.5f) * 1.0f
                            // Scaling by sin(ang) brings the wobble to zero at both ends, so the
                            // curve still starts at y0 and ends at y1.
                            val py = wob * sin(ang) + baseY
                            if (s == 0) p.moveTo(px, py) else p.lineTo(px, py)
                        }
                        // A segment whose middle bar lies before the playhead is drawn at full
                        // highlight, and later ones at 40% alpha.
                        val col = if ((ps.left + ps.right) / 2 < playHead) highlightColor else highlightColor.copy(alpha = 0.40f)
                        drawPath(path = p, color = col, style = stroke)
                    }
                }
            }
            // Uses the same shifted progress position as the offset, so while centred the line
            // sits at wf / 2.
            val headX = ox + progW
            // A 2px line inset 2px top and bottom, drawn last so it stays above the bars and
            // curves.
            drawRoundRect(color = highlightColor.copy(alpha = 0.65f), topLeft = Offset(headX - 1f, 2f), size = Size(2f, hf - 4f), cornerRadius = CornerRadius(1f))
        }
    }
}
