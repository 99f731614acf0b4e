/*
 * Draws the first-run intro pager, the layout of one intro page, the splash screen and a centred
 * loading spinner. IntroPager keeps the page position in a remembered pager state. The dots, the
 * Next/Start label and the button's action are all derived from its currentPage on each
 * recomposition. Skip and the last page's button both call onDone, and the caller decides what
 * comes next.
 */
package app.navigation

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Headphones
import androidx.compose.material.icons.filled.MenuBook
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import club.dorvevex.linva.R
import kotlinx.coroutines.launch
import theme.BrandColors

/** One page of the intro: an icon on a tinted tile, a title and a description. */
data class IntroPage(val icon: ImageVector, val color: Color, val titleRes: Int, val descriptionRes: Int)

/** Intro shown on the first run: three pages, skip, dots, and Next that turns into Start. */
@Composable
fun IntroPager(onDone: () -> Unit) {
    /**
     * Rebuilt on each recomposition; the pager's count lambda reads its size, which is 3.
     */
    val pages = listOf(
        IntroPage(Icons.Filled.Headphones, BrandColors.primary, R.string.intro_t1_title, R.string.intro_t1_desc),
        IntroPage(Icons.Filled.MenuBook, BrandColors.secondary, R.string.intro_t2_title, R.string.intro_t2_desc),
        IntroPage(Icons.Filled.Chat, BrandColors.primary, R.string.intro_t3_title, R.string.intro_t3_desc)
    )
    val pagerState = rememberPagerState { pages.size }
    /**
     * A scope tied to the composition, because the animated scroll is a suspend call started from
     * a click handler.
     */
    val scope = rememberCoroutineScope()
    /**
     * True only on index 2 of the three pages.
     */
    val isLastPage = pagerState.currentPage == pages.size - 1
    Column(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background)) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 22.dp, vertical = 10.dp)) {
            // The weighted spacer pushes Skip to the right end of the row.
            Spacer(Modifier.weight(1f))
            TextButton(onClick = onDone) { Text(stringResource(R.string.intro_skip)) }
        }
        // Weighted so the pager takes all the height between the top row and the dots.
        HorizontalPager(pagerState, Modifier.weight(1f)) { IntroPageItem(pages[it]) }
        Row(
            Modifier.fillMaxWidth().padding(bottom = 24.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally)
        ) {
            // One dot per page. The current dot animates its width to 22dp and the others back to
            // 8dp, so after a swipe from page 0 to page 1 the first dot shrinks while the second
            // grows.
            repeat(pages.size) { index ->
                val current = index == pagerState.currentPage
                val width = animateDpAsState(if (current) 22.dp else 8.dp, label = "dot")
                Box(
                    Modifier.height(8.dp).width(width.value).clip(CircleShape).background(
                        if (current) MaterialTheme.colorScheme.primary
                        else MaterialTheme.colorScheme.onSurface.copy(alpha = 0.25f)
                    )
                )
            }
        }
        // On the last page the button finishes instead of scrolling; otherwise it animates to
        // currentPage + 1, for example from 0 to 1.
        Button(
            onClick = { if (isLastPage) onDone() else scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + 1) } },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 28.dp).height(52.dp),
            colors = ButtonDefaults.buttonColors(containerColor = BrandColors.primary)
        ) {
            Text(stringResource(if (isLastPage) R.string.intro_start else R.string.intro_next))
        }
        Spacer(Modifier.height(40.dp))
    }
}

/**
 * Lays out one page: a 168dp rounded tile in the page colour at 16% alpha behind the icon tinted
 * in the full colour, then the title and the description, all centred.
 */
@Composable
fun IntroPageItem(page: IntroPage) {
    Column(
        Modifier.fillMaxSize().padding(horizontal = 8.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(Modifier.size(168.dp).clip(RoundedCornerShape(40.dp)).background(page.color.copy(alpha = 0.16f)), Alignment.Center) {
            Icon(page.icon, null, Modifier.size(68.dp), tint = page.color)
        }
        Spacer(Modifier.height(30.dp))
        Text(stringResource(page.titleRes), fontSize = 27.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center, color = MaterialTheme.colorScheme.onBackground)
        Spacer(Modifier.height(14.dp))
        Text(
            stringResource(page.descriptionRes), Modifier.padding(horizontal = 36.dp), fontSize = 16.sp,
            lineHeight = 22.sp, textAlign = TextAlign.Center, color = MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}

/** Shown while the saved session is read: the logo and the app's name. */
@Composable
fun SplashScreen() {
    // The app name here is a literal in the code, not a string resource.
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background), Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(16.dp)) {
            Image(painterResource(R.drawable.app_logo), null, Modifier.size(110.dp).clip(RoundedCornerShape(24.dp)))
            Text("Linva", fontSize = 30.sp, fontWeight = FontWeight.Bold, color = BrandColors.primary)
        }
    }
}

/**
 * Fills its parent and centres a spinner with no text.
 */
@Composable
fun LoadingIndicator() {
    Box(Modifier.fillMaxSize(), Alignment.Center) { CircularProgressIndicator() }
}
