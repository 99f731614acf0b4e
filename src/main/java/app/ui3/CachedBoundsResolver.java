/*
 * Wraps an a9.b_2 measurer so that a repeated position request with equal bounds, layout direction
 * and size returns the stored result instead of measuring again. Any mismatch calls the measurer
 * and replaces all four cached fields.
 */
package app.ui3;

import ui.density.t_2;

import q3.d0_2;

// Position provider that reuses the last computed position while the bounds, the layout
// direction and the size stay the same.
public final class CachedBoundsResolver implements d0_2 {
    public final a9.b_2 measurer;

    public m3.s_2 lastBounds;
    public t_2 lastLayoutDirection;
    public m3.s_2 lastSize;
    public m3.o_2 cachedResult;

    public CachedBoundsResolver(a9.b_2 measurer) {
        this.measurer = measurer;
    }

    @Override
    public final long a(m3.q_2 spec, long bounds, t_2 layoutDirection, long size) {
        // cachedResult is null until the first call, so the first request always reaches the
        // measurer.
        m3.o_2 result = cachedResult;
        if (result != null) {
            boolean boundsMatch = lastBounds != null && m3.s_2.a(lastBounds.a, bounds);
            if (boundsMatch && (lastLayoutDirection == layoutDirection)) {
                boolean sizeMatch = lastSize != null && m3.s_2.a(lastSize.a, size);
                if (sizeMatch) return result.a;
            }
        }

        long proposal = measurer.a(spec, bounds, layoutDirection, size);

        // The inputs are stored together with the result so that the next call compares against
        // exactly what produced it.
        lastBounds = new m3.s_2(bounds);
        lastLayoutDirection = layoutDirection;
        lastSize = new m3.s_2(size);
        cachedResult = new m3.o_2(proposal);
        return proposal;
    }
}
