/*
 * Holds a density, a font scale and a converter that turns Float values to and from packed Long
 * values.
 */
package ui.density

import ui.density.d_2
import ui.density.w_2
import ui.density.y_2

data class DensityWithConverter(
    @JvmField val density: Float,
    @JvmField val fontScale: Float,
    @JvmField val converter: n3.a_2
) : d_2 {

    override fun a(): Float {
        return this.density
    }

    override fun Z(): Float {
        return this.fontScale
    }

    override fun n(value: Float): Long {
        return da.a_2.x(this.converter.a(value), 4294967296L)
    }

    override fun x(j: Long): Float {
        val h = w_2.b(j)
        // Only values whose w_2.b result matches 4294967296L are converted; any other input
        // throws.
        if (y_2.a(h, 4294967296L)) {
            return this.converter.b(w_2.c(j))
        }
        throw IllegalStateException("Only Sp can convert to Px")
    }
}
