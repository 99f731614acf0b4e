/*
 * Implements a single-argument function whose behavior is chosen by caseIndex. It holds three
 * untyped captures and an Int offset whose meaning changes from case to case. Cases 0 to 2 take a
 * placement scope as the argument and position captured placeables: one horizontally scrolled
 * item, rows of items laid out by an arrangement, and a line of items aligned on the cross axis.
 * Any other caseIndex treats the argument as a state object being read. It rejects a read of the
 * captured derived state itself and records the lowest read level for the object in a captured
 * map. Every case returns Unit.
 */
package app.compose.lambda

class LayoutLambda(
    val offset: Int,
    val caseIndex: Int,
    val capture0: Any?,
    val capture1: Any?,
    val capture2: Any?
) : (Any?) -> Any? {
    /**
     * The secondary constructors fix caseIndex to 1 or 2 and store the main-axis or cross-axis
     * size in offset, keeping the size and the case consistent.
     */
    constructor(rows: ArrayList<*>, scope: n2.v0_2, mainAxisSize: Int, crossAxisPositions: ArrayList<*>) : this(mainAxisSize, 1, rows, scope, crossAxisPositions)
    constructor(placeables: Array<n2.i1_2?>, policy: v.c2_2, crossAxisSize: Int, mainAxisPositions: IntArray) : this(crossAxisSize, 2, placeables, policy, mainAxisPositions)
    override fun invoke(argument: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val layoutModifier = capture0 as e0.h1_2
                val scope = capture1 as n2.v0_2
                val placeable = capture2 as n2.i1_2
                val placementScope = argument as n2.h1_2
                val cursorOffset = layoutModifier.b
                val scrollerPosition = layoutModifier.a
                val transformedText = layoutModifier.c
                val layoutResult = layoutModifier.d.invoke() as e0.c3_2?
                val cursorRect = e0.z_2.l(placementScope, cursorOffset, transformedText, layoutResult?.a, scope.layoutDirection == m3.t_2.Rtl, placeable.a_4)
                val orientation = r.r1_2.Horizontal
                val aSize = placeable.a_4
                scrollerPosition.a(orientation, cursorRect, offset, aSize)
                // The x coordinate is the negated, rounded scroller value, so a value of 12.6
                // places the item at x = -13, y = 0.
                n2.h1_2.k(placementScope, placeable, Math.round(-scrollerPosition.a.h()), 0)
                return Unit
            }
            1 -> {
                val rows = capture0 as ArrayList<*>
                val scope = capture1 as n2.v0_2
                val spacing = u0.j_2.c
                val crossAxisPositions = capture2 as ArrayList<*>
                val placementScope = argument as n2.h1_2
                var i = 0
                val size = rows.size
                while (i < size) {
                    val list = rows[i] as List<*>
                    val size1 = list.size
                    val sizes = IntArray(size1)
                    var j = 0
                    while (j < size1) {
                        // Spacing is added only while j is below vb.a_2.w(list). For three items
                        // each 40 wide, if spacing converts to 8 and w returns 2, sizes become 48,
                        // 48, 40.
                        sizes[j] = (list[j] as n2.i1_2).a_4 + (if (j < vb.a_2.w(list)) scope.o0(spacing) else 0)
                        j++
                    }
                    val arrangement = v.k_2.b
                    val positions = IntArray(size1) { 0 }
                    // Here offset holds the main-axis size. arrangement.c fills positions in
                    // place, and crossAxisPositions must hold an entry for every row index.
                    arrangement.c(scope, offset, sizes, scope.layoutDirection, positions)
                    j = 0
                    val size2 = list.size
                    while (j < size2) {
                        n2.h1_2.i(placementScope, list[j] as n2.i1_2, positions[j], (crossAxisPositions[i] as Number).toInt())
                        j++
                    }
                    i++
                }
                return Unit
            }
            2 -> {
                val placeables = capture0 as Array<n2.i1_2?>
                val policy = capture1 as v.c2_2
                val positions = capture2 as IntArray
                val placementScope = argument as n2.h1_2
                var i = 0
                for (placeable in placeables) {
                    val next = i + 1
                    // Every element must be non-null, because !! throws otherwise.
                    placeable!!
                    val parentData = placeable.G()
                    // A placeable whose parent data is not v.a2_2 has no alignment of its own and
                    // falls back to policy.b.
                    val rowColumnData: v.a2_2? = if (parentData is v.a2_2) parentData else null
                    val crossAxisAlignment: v.d0_2? = rowColumnData?.c
                    val crossAxisSize = offset
                    val position = if (crossAxisAlignment != null) {
                        crossAxisAlignment.a.a(placeable.b, crossAxisSize, m3.t_2.Ltr)
                    } else {
                        policy.b.a(placeable.b, crossAxisSize)
                    }
                    n2.h1_2.i(placementScope, placeable, positions[i], position)
                    i = next
                }
                return Unit
            }
            else -> {
                val derivedState = capture0 as y0.x_2
                val snapshot = capture1 as j1.h_2
                val readLevels = capture2 as k.f0_2
                if (argument === derivedState) throw IllegalStateException("A derived state calculation cannot read itself")
                if (argument is n1.h0_2) {
                    // Example: snapshot.a 7 and offset 2 give level 5. If the map already holds 3
                    // for this object, 3 is kept. An absent entry counts as Int.MAX_VALUE, so 5 is
                    // stored.
                    val level = snapshot.a - offset
                    val index = readLevels.d(argument)
                    val previous = if (index >= 0) readLevels.c[index] else Int.MAX_VALUE
                    readLevels.g(Math.min(level, previous), argument)
                }
                return Unit
            }
        }
    }
}
