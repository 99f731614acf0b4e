package app.home

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.theme.BrandAccent as AccentSecondary
import app.theme.GradientStart as AccentPrimary

// The greeting carousel of the home header, as app/app/home/HomeScreenKt.kt holds it (that file
// stays out of the build: its alternate home screen has no backend).

/** The phase of one bounce of the greeting bubbles. */
enum class MotionState { REST, APART, COLLIDE }

/**
 * Needs at least two entries: secondGreeting starts at index 1, and bounceGreetings skips the
 * other bubble's index, so the two bubbles never show the same greeting.
 */
val greetings = listOf(
    "Hello", "你好", "Hola", "안녕", "Ciao", "Olá", "Hi", "Salut"
)

/**
 * One greeting bubble: offset, rotation and scale follow the current motion state,
 * the bubble in front is drawn on top with a stronger shadow.
 */
@Composable
fun AnimatedGreeting(
    text: String,
    fontSize: Color,
    visible: Boolean,
    bounceState: MotionState
) {
    // Tween durations match the delays in bounceGreetings (150 ms apart, 100 ms collide), so each
    // phase reaches its target before the next starts. The low-damping REST spring overshoots,
    // which gives the bounce.
    val transformSpec: FiniteAnimationSpec<Float> = when (bounceState) {
        MotionState.REST -> spring(dampingRatio = 0.4f, stiffness = 400f)
        MotionState.APART -> tween(durationMillis = 150, easing = FastOutSlowInEasing)
        MotionState.COLLIDE -> tween(durationMillis = 100, easing = LinearOutSlowInEasing)
    }
    // Same timings as transformSpec, declared again because the offsets animate Dp rather than
    // Float.
    val offsetSpec: FiniteAnimationSpec<Dp> = when (bounceState) {
        MotionState.REST -> spring(dampingRatio = 0.4f, stiffness = 400f)
        MotionState.APART -> tween(durationMillis = 150, easing = FastOutSlowInEasing)
        MotionState.COLLIDE -> tween(durationMillis = 100, easing = LinearOutSlowInEasing)
    }
    val targetX: Dp
    val targetY: Dp
    val targetRotation: Float
    // Visible marks the bubble in front. In APART the two bubbles move in opposite directions, for
    // example x = -12 dp versus 21 dp, so they spread before colliding.
    when (bounceState) {
        MotionState.REST -> {
            targetX = if (visible) 0.dp else 15.dp
            targetY = if (visible) 0.dp else (-10).dp
            targetRotation = if (visible) 0f else 8f
        }
        MotionState.APART -> {
            targetX = if (visible) (-12).dp else 21.dp
            targetY = if (visible) 7.dp else (-14).dp
            targetRotation = if (visible) -9f else 12f
        }
        MotionState.COLLIDE -> {
            targetX = if (visible) 3.dp else 8.dp
            targetY = if (visible) (-2).dp else (-5).dp
            targetRotation = if (visible) 5f else -5f
        }
    }
    // COLLIDE squashes both bubbles to 0.8 whichever is in front. At rest the back bubble stays
    // slightly smaller, at 0.82.
    val targetScale = if (bounceState == MotionState.COLLIDE) 0.8f else if (visible) 1f else 0.82f
    val animatedX by animateDpAsState(
        targetValue = targetX,
        animationSpec = offsetSpec,
        label = "x"
    )
    val animatedY by animateDpAsState(
        targetValue = targetY,
        animationSpec = offsetSpec,
        label = "y"
    )
    val rotation by animateFloatAsState(
        targetValue = targetRotation,
        animationSpec = transformSpec,
        label = "rot"
    )
    val scale by animateFloatAsState(
        targetValue = targetScale,
        animationSpec = transformSpec,
        label = "scl"
    )
    // zIndex, not call order, puts the front bubble on top. The shadow and background come after
    // graphicsLayer, so they rotate and scale with the bubble.
    Box(
        modifier = Modifier
            .zIndex(if (visible) 1f else 0f)
            .offset(x = animatedX, y = animatedY)
            .graphicsLayer {
                rotationZ = rotation
                scaleX = scale
                scaleY = scale
            }
            .shadow(
                elevation = if (visible) 7.dp else 3.dp,
                shape = RoundedCornerShape(13.dp),
                ambientColor = fontSize,
                spotColor = fontSize
            )
            .size(42.dp, 34.dp)
            .background(
                Brush.linearGradient(listOf(fontSize, fontSize.copy(alpha = 0.72f))),
                RoundedCornerShape(13.dp)
            ),
        contentAlignment = Alignment.Center
    ) {
        // One line only, so a longer greeting cannot wrap inside the 42×34 dp bubble.
        Text(
            text = text,
            color = Color.White,
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            maxLines = 1
        )
    }
}

@Composable
fun GreetingCarousel() {
    // animating is the re-entry flag that bounceGreetings checks and clears. Which bubble is in
    // front and each bubble's greeting index survive recomposition.
    val firstInFront = remember { mutableStateOf(true) }
    val bounceState = remember { mutableStateOf(MotionState.REST) }
    val firstGreeting = remember { mutableIntStateOf(0) }
    val secondGreeting = remember { mutableIntStateOf(1) }
    val animating = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // One bounce takes 800 ms (150 + 100 + 550), so with the 2.5 s wait an automatic bounce starts
    // about every 3.3 s.
    LaunchedEffect(Unit) {
        while (true) {
            delay(2_500L)
            bounceGreetings(animating, bounceState, firstInFront, firstGreeting, secondGreeting)
        }
    }
    // No indication, so a tap shows no ripple. The bounce itself is the feedback.
    Box(
        modifier = Modifier
            .size(92.dp, 66.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Uses the same guarded function as the timer. A tap during a running bounce is
                // ignored.
                scope.launch {
                    bounceGreetings(animating, bounceState, firstInFront, firstGreeting, secondGreeting)
                }
            },
        contentAlignment = Alignment.Center
    ) {
        AnimatedGreeting(
            greetings[firstGreeting.intValue],
            AccentPrimary,
            firstInFront.value,
            bounceState.value
        )
        AnimatedGreeting(
            greetings[secondGreeting.intValue],
            AccentSecondary,
            !firstInFront.value,
            bounceState.value
        )
    }
}

/**
 * Plays one bounce of the two greeting bubbles, swaps which one is in front and
 * advances the greeting of the bubble that was in front, skipping the other one's greeting.
 */
suspend fun bounceGreetings(
    visible: MutableState<Boolean>,
    animMode: MutableState<MotionState>,
    firstInFront: MutableState<Boolean>,
    greeting1: MutableIntState,
    greeting2: MutableIntState
) {
    // visible is the shared re-entry flag. A second call while a bounce runs returns at once, so
    // timer and tap bounces never overlap.
    if (visible.value) return
    visible.value = true
    // The delays equal the tween durations in AnimatedGreeting, so each phase finishes before the
    // next is set.
    animMode.value = MotionState.APART
    delay(150L)
    animMode.value = MotionState.COLLIDE
    delay(100L)
    // The front bubble is swapped at the collision, while both bubbles are squashed, so the change
    // of order is hidden.
    val toggle = firstInFront.value
    firstInFront.value = !firstInFront.value
    val s = greetings.size
    // Only the bubble that was in front gets a new greeting. If the next index equals the other
    // bubble's, it is skipped. Example with 8 greetings: greeting1 = 0 and greeting2 = 1 give 2,
    // and 7 wraps to 0.
    if (toggle) {
        var next = (greeting1.intValue + 1) % s
        if (next == greeting2.intValue) next = (next + 1) % s
        greeting1.intValue = next
    } else {
        var next = (greeting2.intValue + 1) % s
        if (next == greeting1.intValue) next = (next + 1) % s
        greeting2.intValue = next
    }
    // The 550 ms gives the REST spring time to settle before another bounce is allowed.
    animMode.value = MotionState.REST
    delay(550L)
    visible.value = false
}
