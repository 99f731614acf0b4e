/*
 * Serves two unrelated jobs, chosen by `kind`, and the eight constructor slots are read
 * differently for each. Kind 0 fills a navigation builder. Each route is paired with a destination
 * object wrapped by `j1.g_2` under a fixed integer key and registered through `a8.b_2.j`. Any
 * other kind draws into the given draw scope: a rounded box, either filled whole or filled with a
 * stroked border, then a three-point path trimmed by an animated fraction. The path objects in
 * `drawingCache` are shared across calls and rewound before each reuse.
 */
package app.navigation

import arguments.ArgumentSetup
import conversation.ConversationViewModel
import home.HomeViewModel
import lesson.LessonViewModel
import lesson.ShadowViewModel
import m7.h0_2
import m7.l0_2
import settings.SettingsViewModel
import subscription.SubscriptionViewModel
import app.sheet.o0_2
import y0.t2_2

class NavHostContent(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val seventh: Any?,
    private val eighth: Any?,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // Each slot is cast with `as`, so a slot holding the wrong type throws
                // `ClassCastException` before any route is registered.
                val homeViewModel = first as HomeViewModel
                val subscriptionViewModel = second as SubscriptionViewModel
                val settingsViewModel = third as SettingsViewModel
                val navController = fourth as l0_2
                val conversationViewModel = fifth as ConversationViewModel
                val lessonViewModel = sixth as LessonViewModel
                val listState = seventh as x.u_2
                val shadowViewModel = eighth as ShadowViewModel
                val builder = value as h0_2
                val homeRoute = HomeScreen.instance.route
                val homeContent = HomeDestination(homeViewModel, subscriptionViewModel, settingsViewModel, navController)
                // Every registration passes the route, an optional argument list, the wrapped
                // content and a trailing mask. The mask is 254 everywhere except the detail route,
                // which passes an argument list and uses 252.
                a8.b_2.j(builder, homeRoute, null, j1.g_2(-1825658215, homeContent, true), 254)
                val conversationRoute = ConversationScreen.instance.route
                val conversationContent = SimpleDestination(conversationViewModel, navController, 0)
                a8.b_2.j(builder, conversationRoute, null, j1.g_2(-425628926, conversationContent, true), 254)
                // The conversation and chat routes share one view model and controller, and their
                // destination objects differ only in the last constructor argument.
                val chatContent = SimpleDestination(conversationViewModel, navController, 1)
                a8.b_2.j(builder, "chat_conversation", null, j1.g_2(-1177178079, chatContent, true), 254)
                val lessonsRoute = LessonsScreen.instance.route
                val lessonsContent = ExtendedDestination(lessonViewModel, navController, listState)
                a8.b_2.j(builder, lessonsRoute, null, j1.g_2(-1928727232, lessonsContent, true), 254)
                val settingsRoute = SettingsScreen.instance.route
                // `ExtendedDestination` is built in two shapes here: a view model, controller and
                // list state for lessons, and two view models, a controller and an int for
                // settings and shadow.
                val settingsContent = ExtendedDestination(settingsViewModel, subscriptionViewModel, navController, 2)
                a8.b_2.j(builder, settingsRoute, null, j1.g_2(1614690911, settingsContent, true), 254)
                val statsContent = i3.c_2(2, navController)
                a8.b_2.j(builder, "stats", null, j1.g_2(863141758, statsContent, true), 254)
                // The `id` and `is_new` entries match the placeholders in the detail pattern, so
                // `detail/42` and `detail/42?is_new=true` both resolve to this one destination.
                val detailArguments = vb.a_2.F(k7.e_2.y("id", ArgumentSetup(18)),
                        k7.e_2.y("is_new", ArgumentSetup(19)))
                val detailContent = LessonDestination(lessonViewModel, navController, 1)
                a8.b_2.j(builder, "detail/{id}?is_new={is_new}", detailArguments, j1.g_2(111592605, detailContent, true), 252)
                val readingContent = LessonDestination(lessonViewModel, navController, 2)
                // The reading, shadow and practice routes carry an `{id}` path placeholder but
                // pass no argument list.
                a8.b_2.j(builder, "reading/{id}", null, j1.g_2(-639956548, readingContent, true), 254)
                val shadowContent = ExtendedDestination(lessonViewModel, shadowViewModel, navController, 0)
                a8.b_2.j(builder, "shadow/{id}", null, j1.g_2(-1391505701, shadowContent, true), 254)
                val practiceContent = LessonDestination(lessonViewModel, navController, 0)
                a8.b_2.j(builder, "practice/{id}", null, j1.g_2(-2143054854, practiceContent, true), 254)
                val paywallContent = SimpleDestination(subscriptionViewModel, navController, 2)
                a8.b_2.j(builder, "paywall", null, j1.g_2(1678478734, paywallContent, true), 254)
            }
            else -> {
                // In this branch every slot holds draw state, and each state `value` is read on
                // every call, so each draw uses the current animated values.
                val boxColorState = first as t2_2
                val borderColorState = second as t2_2
                val borderStroke = third as y1.k_2
                val checkColorState = fourth as t2_2
                val checkFractionState = fifth as t2_2
                val crossCenterState = sixth as t2_2
                val checkStroke = seventh as y1.k_2
                val drawingCache = eighth as u0.l0_2
                val drawScope = value as y1.f_2
                val boxColor = (boxColorState.value as w1.a0_2).a
                val borderColor = (borderColorState.value as w1.a0_2).a
                val radius = drawScope.e0(o0_2.c)
                val strokeWidth = borderStroke.a
                val halfStrokeWidth = strokeWidth / 2.0f
                // The size is packed as two floats: width in the high 32 bits
                val checkboxSize = Float.fromBits((drawScope.d() shr 32).toInt())
                // Only the width half of the packed size is read, so a non-square size is drawn as
                // a width-by-width square.
                val fill = y1.i_2.a
                // When `w1.a0_2.c` returns true for the two colors, one filled rounded rectangle
                // covers the whole box. Otherwise an inset fill is drawn, then a stroked border.
                if (w1.a0_2.c(boxColor, borderColor)) {
                    // Each size or radius is packed by putting the float's bits into both 32-bit
                    // halves. This makes a square of `checkboxSize` with equal x and y corner
                    // radii.
                    y1.f_2.b0(drawScope, boxColor, 0L,
                            (checkboxSize.toRawBits().toLong() shl 32)
                                    or (checkboxSize.toRawBits().toLong() and 0xffffffffL),
                            (radius.toRawBits().toLong() shl 32) or (radius.toRawBits().toLong() and 0xffffffffL),
                            fill, 226)
                } else {
                    val strokeBits = strokeWidth.toRawBits().toLong()
                    val strokeIntBits = strokeWidth.toRawBits()
                    // With a size of 20 and a stroke of 2, the fill starts at (2,2) and is 16
                    // square. Its radius is clamped at zero, so a radius of 1 gives 0 rather than
                    // -1.
                    val innerSize = checkboxSize - 2 * strokeWidth
                    val innerSizePacked = (innerSize.toRawBits().toLong() shl 32) or (innerSize.toRawBits().toLong() and 0xffffffffL)
                    val innerRadius = Math.max(0.0f, radius - strokeWidth)
                    y1.f_2.b0(drawScope, boxColor, (strokeBits shl 32) or (strokeIntBits.toLong() and 0xffffffffL), innerSizePacked,
                            (innerRadius.toRawBits().toLong() shl 32) or (innerRadius.toRawBits().toLong() and 0xffffffffL),
                            fill, 224)
                    // A stroke is centered on its outline, so the border is offset by half the
                    // stroke. With 20 and 2 the outline runs from 1 to 19, and the stroke covers 0
                    // to 20 without leaving the box.
                    val borderTopLeft = (halfStrokeWidth.toRawBits().toLong() shl 32) or (halfStrokeWidth.toRawBits().toLong() and 0xffffffffL)
                    val borderSize = checkboxSize - strokeWidth
                    val borderSizeBits = borderSize.toRawBits().toLong()
                    val borderSizePacked = (borderSize.toRawBits().toLong() and 0xffffffffL) or (borderSizeBits shl 32)
                    val borderRadius = radius - halfStrokeWidth
                    val borderRadiusBits = borderRadius.toRawBits().toLong()
                    y1.f_2.b0(drawScope, borderColor, borderTopLeft, borderSizePacked,
                            (borderRadius.toRawBits().toLong() and 0xffffffffL) or (borderRadiusBits shl 32), borderStroke, 224)
                }
                val checkColor = (checkColorState.value as w1.a0_2).a
                val checkFraction = (checkFractionState.value as Number).toFloat()
                val crossCenter = (crossCenterState.value as Number).toFloat()
                val width = Float.fromBits((drawScope.d() shr 32).toInt())
                // `k7.e_2.v` works out each coordinate fraction from two constants and
                // `crossCenter`. All points are later scaled by `width`, so the mark stays
                // proportional to the box.
                val middleX = k7.e_2.v(0.4f, 0.5f, crossCenter)
                val middleY = k7.e_2.v(0.7f, 0.5f, crossCenter)
                val startY = k7.e_2.v(0.5f, 0.5f, crossCenter)
                val endY = k7.e_2.v(0.3f, 0.5f, crossCenter)
                // Both cached paths are rewound first; without this, segments from earlier frames
                // would pile up in the reused objects.
                drawingCache.a.a.rewind()
                val checkPath = drawingCache.a
                // The path runs through three points at x fractions 0.2, `middleX` and 0.8 of the
                // width.
                checkPath.f(0.2f * width, startY * width)
                checkPath.e(middleX * width, middleY * width)
                checkPath.e(0.8f * width, width * endY)
                val pathMeasure = drawingCache.b
                // Passing `false` to `setPath` keeps the measured length from including a closing
                // segment back to the start point.
                pathMeasure.a.setPath(checkPath.a, false)
                val pathToDraw = drawingCache.c
                pathToDraw.a.rewind()
                // Only the part of the check mark given by the animated fraction is drawn
                pathMeasure.a(0.0f, pathMeasure.a.length * checkFraction, pathToDraw)
                // For a path length of 30 and a `checkFraction` of 0.5, the segment from 0 to 15
                // is copied into `pathToDraw`, which is then stroked with `checkStroke` in
                // `checkColor`.
                y1.f_2.p(drawScope, drawingCache.c, checkColor, 0.0f, checkStroke, 52)
            }
        }
    }
}
